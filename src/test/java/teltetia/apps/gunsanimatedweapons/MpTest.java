/*
 * Checks the MP fire selector against frame snapshots, after weapon 1 is picked and its dialog
 * closed. Clicks cycle it through 0, 1, 2 and back to 0. Leaving and re-entering rebuilds it the
 * same, and a further Tryb_MP keeps the kept size.
 */
package teltetia.apps.gunsanimatedweapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static teltetia.apps.gunsanimatedweapons.GunsAnimatedWeaponsActivity.*;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class MpTest extends Gra {

    @Before
    public void naEkranMP() {
        doMenu();
        wybierz(1);
        zamknij();
    }

    /**
     * Draws one frame and copies it, so later frames leave the snapshot unchanged.
     */
    Bitmap zrzut() {
        klatka();
        return ekran.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Test
    public void przelacznikPrzechodziPrzezTrzyPolozenia() {
        Bitmap spoczynek = zrzut();
        assertEquals(srodek(Tryb_MP.tryb_mp), srodek(layout_tryb_mp));

        layout_tryb_mp.performClick();
        assertEquals(1, tryb_mp);
        Bitmap polozenie1 = zrzut();
        assertFalse(polozenie1.sameAs(spoczynek));

        layout_tryb_mp.performClick();
        assertEquals(2, tryb_mp);
        Bitmap polozenie2 = zrzut();
        assertFalse(polozenie2.sameAs(spoczynek));
        assertFalse(polozenie2.sameAs(polozenie1));

        layout_tryb_mp.performClick();
        assertEquals(0, tryb_mp);
        // The third click returns to 0, and the picture matches the resting one exactly.
        assertTrue(zrzut().sameAs(spoczynek));
    }

    @Test
    public void ponownieWejscieMaTenSamPrzelacznik() {
        layout_tryb_mp.performClick();
        Bitmap polozenie1 = zrzut();
        int szerokosc = Tryb_MP.wprzy;

        wroc();
        // Leaving recycles and nulls the selector picture through MyView_MP.unload_images.
        assertNull(Tryb_MP.tryb_mp);
        wybierz(1);
        // Rebuilt after init clears the kept size, the selector gets the same width and the same
        // drawing.
        assertEquals(szerokosc, Tryb_MP.wprzy);
        assertTrue(zrzut().sameAs(polozenie1));
    }

    @Test
    @Config(qualifiers = "w600dp-h360dp-land-hdpi")
    public void kolejnaKonstrukcjaNieSkalujePrzelacznikaPonownie() {
        int szerokosc = Tryb_MP.wprzy;
        int wysokosc = Tryb_MP.hprzy;
        new Tryb_MP(MyView_MP.width2, MyView_MP.height2, MyView_MP.context2, tryb_mp);
        assertEquals(szerokosc, Tryb_MP.wprzy);
        assertEquals(wysokosc, Tryb_MP.hprzy);
    }
}
