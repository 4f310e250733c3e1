package teltetia.apps.gunsanimatedweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * R.java is checked in and no R is generated: every resource the app names, in its code, layouts
 * and manifest, must have in the built apk the id that R.java gives it, or the app loads the wrong
 * picture without an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ZasobyTest {

    @Test
    public void zasobyAplikacjiMajaIdZRJava() throws Exception {
        Pattern uzycie = Pattern.compile("\\bR\\.(\\w+)\\.(\\w+)|@\\+?(drawable|layout|raw|string|id)/(\\w+)");
        Set<String> uzyte = new TreeSet<>();
        try (Stream<Path> pliki = Files.walk(Paths.get("src/main"))) {
            for (Path plik : (Iterable<Path>) pliki::iterator) {
                String nazwa = plik.getFileName().toString();
                if (nazwa.equals("R.java") || nazwa.equals("public.xml")
                        || !(nazwa.endsWith(".java") || nazwa.endsWith(".xml"))) {
                    continue;
                }
                Matcher m = uzycie.matcher(new String(Files.readAllBytes(plik), "UTF-8"));
                while (m.find()) {
                    uzyte.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : m.group(3) + "/" + m.group(4));
                }
            }
        }
        assertTrue(uzyte.contains("drawable/body_ak"));

        Resources zasoby = RuntimeEnvironment.getApplication().getResources();
        for (String zasob : uzyte) {
            String[] typ_nazwa = zasob.split("/");
            int wR = Class.forName(R.class.getName() + "$" + typ_nazwa[0]).getField(typ_nazwa[1]).getInt(null);
            assertEquals(zasob, Integer.toHexString(wR), Integer.toHexString(
                    zasoby.getIdentifier(typ_nazwa[1], typ_nazwa[0], "teltetia.apps.gunsanimatedweapons")));
        }
    }
}
