package teltetia.apps.gunsanimatedweapons;

import java.io.FileOutputStream;
import java.io.OutputStream;

import android.graphics.Bitmap;

import org.junit.Test;

/**
 * Starts the app under Robolectric, its host here: it launches GunsAnimatedWeaponsActivity, draws
 * frames until the opening curtain is open on the menu, and saves the screen to target/screen.png.
 */
public class Start extends Gra {

    @Test
    public void start() throws Exception {
        doMenu();
        try (OutputStream plik = new FileOutputStream("target/screen.png")) {
            ekran.compress(Bitmap.CompressFormat.PNG, 100, plik);
        }
        System.out.println("The menu shows: target/screen.png");
    }
}
