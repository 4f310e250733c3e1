/*
 * Checks the menu and curtain flow: startup with its loading picture, picking a weapon, and the
 * instruction dialog shown only on a weapon's first opening. It also checks that back returns to
 * the menu and releases that screen's pictures, and that presses are ignored before the menu shows
 * or while the curtain moves. Gra resets static fields before each test, and restart() does so
 * again while stored data stays. A bare uruchom() keeps the static fields, as a start in the same
 * process does.
 */
package teltetia.apps.gunsanimatedweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static teltetia.apps.gunsanimatedweapons.GunsAnimatedWeaponsActivity.*;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NawigacjaTest extends Gra {

    /**
     * The resource a view's drawable was created from, as Robolectric records it.
     */
    static int obrazek(ImageView widok) {
        return shadowOf(widok.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startPokazujeLadowanieAKurtynaOtwieraSieNaMenu() {
        // Only create runs here, so the loading picture can be checked before the curtain starts.
        controller = Robolectric.buildActivity(GunsAnimatedWeaponsActivity.class).create();
        assertEquals(R.drawable.loading, obrazek(iv_loading));

        controller.start().resume().visible();
        activity = controller.get();
        doMenu();
        // Once the menu shows, the loading picture is released and program_dzialal is set.
        assertNull(iv_loading.getDrawable());
        assertTrue(program_dzialal);
        assertEquals(0, vf_ekran.getDisplayedChild());
        // the open curtain shows the first weapon's picture in the middle of the screen
        int[] xy = new int[2];
        bronie[0].getLocationInWindow(xy);
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.glox_menu).getPixel(4, 4),
                piksel(xy[0] + 4, xy[1] + 4));

        // the back key on the menu closes the app; started again in the same process, the open
        // curtain closes, a pick is not taken, and the curtain opens on the menu again
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // uruchom alone keeps the static fields, so the activity starts as in a process that is
        // still running.
        uruchom();
        int kurtyna = srodek(MyView_kurtyna.kurtyna_gora);
        boolean zaslonieta = false;
        for (int i = 0; !menu_widac; i++) {
            assertTrue("still running after 1000 frames", i < 1000);
            // Picks are tried in the first three frames only, and none is taken.
            if (i < 3) {
                vf_wybor_broni.performClick();
            }
            klatka();
            // Records whether the curtain's picture ever covered the screen centre.
            zaslonieta |= piksel(ekran.getWidth() / 2f, ekran.getHeight() / 2f) == kurtyna;
        }
        assertTrue(zaslonieta);
        assertFalse(kurtyna_dol_gora);
        assertEquals(0, vf_ekran.getDisplayedChild());
        assertNotEquals(0, srodek(bronie[0]));
    }

    @Test
    public void wybranaBronOtwieraSieZInstrukcjaTylkoZaPierwszymRazem() throws Exception {
        doMenu();
        wybierz(4);
        // The screen index is the weapon's index plus one, and the menu is 0.
        assertEquals(5, vf_ekran.getDisplayedChild());
        // The picked weapon's menu picture is released while its screen shows.
        assertNull(bronie[4].getDrawable());
        assertTrue(dialog().isShowing());
        assertEquals(R.drawable.ak_instrukcja, obrazek(dialog().findViewById(R.id.imageView1)));
        // MyView_AK.init() has built the scene that now shows
        assertEquals(srodek(Magazynek_AK.mag_full), srodek(layout_magazynek_ak));
        zamknij();

        wroc();
        wybierz(4);
        // Re-entering shows no new dialog, and the info button shows it again on request.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        instrukcja_ak.performClick();
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // After a restart with stored data kept, the first opening still shows no dialog.
        restart();
        dopoki(() -> !menu_widac);
        wybierz(4);
        assertEquals(5, vf_ekran.getDisplayedChild());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void wsteczWracaDoMenuIZwalniaObrazkiEkranu() {
        doMenu();
        wybierz(4);
        zamknij();
        wroc();
        assertEquals(0, vf_ekran.getDisplayedChild());
        // Leaving releases the AK body and the info button picture, and restores the menu picture.
        assertNull(MyView_AK.body);
        assertNull(instrukcja_ak.getDrawable());
        assertEquals(R.drawable.glox_menu, obrazek(bronie[0]));
        assertNotEquals(0, srodek(bronie[0]));

        wybierz(4);
        assertNotNull(MyView_AK.body);
        assertEquals(R.drawable.info_button, obrazek(instrukcja_ak));
    }

    @Test
    public void kazdaBronMaSwojEkranIInstrukcje() {
        int[] instrukcje = {R.drawable.instrukcja, R.drawable.mp_instrukcja, R.drawable.granat_instrukcja,
                R.drawable.shotgun_instrukcja, R.drawable.ak_instrukcja, R.drawable.magnum_instrukcja,
                R.drawable.minigun_instrukcja, R.drawable.garand_instrukcja, R.drawable.sawed_instrukcja,
                R.drawable.uzi_instrukcja};
        doMenu();
        for (int bron = 0; bron < 10; bron++) {
            wybierz(bron);
            assertEquals(bron + 1, vf_ekran.getDisplayedChild());
            // Each weapon's first opening in this test shows its own instruction picture.
            assertEquals(instrukcje[bron], obrazek(dialog().findViewById(R.id.imageView1)));
            zamknij();
            wroc();
            assertEquals(0, vf_ekran.getDisplayedChild());
        }
    }

    @Test
    public void wyborPrzedMenuIWRuchuKurtynyNieJestBrany() {
        uruchom();
        vf_wybor_broni.performClick();
        // A pick before the menu shows does not start the curtain.
        assertFalse(kurtyna_dol_gora);
        dopoki(() -> !menu_widac);

        vf_wybor_broni.performClick();
        klatki(3);
        // During the three frames after the pick, next, a second pick and back are all ignored, so
        // screen 1 for weapon 0 opens with one dialog.
        activity.findViewById(R.id.next).performClick();
        vf_wybor_broni.performClick();
        activity.onBackPressed();
        dopoki(() -> kurtyna_leci);
        assertEquals(1, vf_ekran.getDisplayedChild());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
