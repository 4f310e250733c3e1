/*
 * Drives the AK screen through Gra as a user would and checks both flags and drawn pixels. Each
 * test starts from Gra's reset of static fields; naEkranAK then opens the menu, picks weapon 4 and
 * closes its instruction dialog. A check samples the centre colour of a part's bitmap and the
 * screen pixel where that part should sit. Positions are given as fractions of MyView_AK's width2
 * and height2, as the scene places them. The tests cover single and automatic fire, emptying,
 * reloading, the magazine swap, the safety and selector, equipment, the grenade launcher, refusal
 * hints, options and re-entry.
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

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;

public class AkTest extends Gra {

    @Before
    public void naEkranAK() {
        doMenu();
        wybierz(4);
        zamknij();
        // One frame, so the screen bitmap holds the scene before any test samples it.
        klatka();
    }

    void klik(View widok) {
        widok.performClick();
    }

    void klik(int id) {
        activity.findViewById(id).performClick();
    }

    void czekaj(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screen's pixel at a point of the AK scene, given as fractions as MyView_AK gives them. */
    int scena(float x, float y) {
        // Only y is offset by odleglosc_od_gory, which matches how MyView_AK places its parts.
        return piksel(x * MyView_AK.width2, MyView_AK.odleglosc_od_gory + y * MyView_AK.height2);
    }

    /** The screen's pixel at the middle of a part drawn at (x, y) of the scene. */
    int czesc(float x, float y, Bitmap obrazek) {
        // Half the bitmap's size is added, so the sample lands on the pixel that srodek(Bitmap)
        // reads from the picture.
        return piksel(x * MyView_AK.width2 + obrazek.getWidth() / 2f,
                MyView_AK.odleglosc_od_gory + y * MyView_AK.height2 + obrazek.getHeight() / 2f);
    }

    void zaladuj() {
        // The safety is released before the bolt is worked. przeladowuje_ak stays true while the
        // reload runs, so frames are drawn until it clears.
        klik(layout_blokada_ak);
        klik(layout_zamek_ak);
        dopoki(() -> przeladowuje_ak);
    }

    void obszaryLezaNadCzesciami() {
        // Draws first, so the pixels reflect the current scale. Each assertion matches a part
        // picture's centre colour with the screen under the centre of its touch area, so a moved
        // or resized area fails here.
        klatka();
        assertEquals(srodek(MyView_AK.spust), srodek(layout_spust_ak));
        assertEquals(srodek(MyView_AK.zamek), srodek(layout_zamek_ak));
        assertEquals(srodek(MyView_AK.blokada_magazynka), srodek(layout_zwolnienie_mag_ak));
        assertEquals(srodek(Magazynek_AK.mag_full), srodek(layout_magazynek_ak));
        assertEquals(srodek(Tryb_AK.tryb_ak), srodek(layout_tryb_ak));
        assertEquals(srodek(Blokada_AK.blokada_ak), srodek(layout_blokada_ak));
    }

    @Test
    public void spustStrzelaJednymNabojem() {
        zaladuj();
        assertTrue(przeladowany_ak);

        dotknij(layout_spust_ak, MotionEvent.ACTION_DOWN);
        // One press fires one round, and 30 becomes 29 before any frame is drawn.
        assertEquals(29, ak_ammo);
        assertTrue(strzal_ak);
        klatka();
        // During the shot the muzzle flame is drawn at scene fraction (0, 0.22).
        assertEquals(srodek(MyView_AK.ogien), czesc(0, 0.22f, MyView_AK.ogien));

        dotknij(layout_spust_ak, MotionEvent.ACTION_UP);
        dopoki(() -> strzal_ak);
        klatka();
        assertFalse(spust_pusc_ak);
        // A full second of idle time shows that single mode fires no more rounds and that a round
        // was chambered again.
        czekaj(1000);
        assertEquals(29, ak_ammo);
        assertTrue(przeladowany_ak);
    }

    @Test
    public void seriaStrzelaWTempieZSpeedChangeDopokiSpustWcisniety() {
        zaladuj();
        // One click moves the selector to mode 1, which keeps firing while the trigger is held.
        klik(layout_tryb_ak);
        klik(R.id.options_ak);
        // Mode 1 starts at 50 ms between rounds and each minus adds 10 ms, so ten clicks give 150.
        for (int i = 0; i < 10; i++) {
            klik(dialog().findViewById(R.id.speed_minus));
        }
        zamknij();
        assertEquals(150, miedzyczas_ak);

        long strzal = SystemClock.uptimeMillis();
        dotknij(layout_spust_ak, MotionEvent.ACTION_DOWN);
        // Checks three rounds, with 29, 28 and 27 left before each.
        for (int naboje = 29; naboje > 26; naboje--) {
            assertEquals(naboje, ak_ammo);
            dopoki(() -> strzal_ak);
            // the next round comes miedzyczas_ak after the last one, not sooner
            czekaj(strzal + miedzyczas_ak - 1 - SystemClock.uptimeMillis());
            // One millisecond early the count is unchanged; one more millisecond fires the next
            // round, and its time becomes the new start.
            assertEquals(naboje, ak_ammo);
            czekaj(1);
            strzal = SystemClock.uptimeMillis();
        }
        assertEquals(26, ak_ammo);

        dotknij(layout_spust_ak, MotionEvent.ACTION_UP);
        dopoki(() -> strzal_ak);
        // After release no round follows, even after 1000 ms.
        czekaj(1000);
        assertEquals(26, ak_ammo);
    }

    @Test
    public void ostatniNabojZostawiaZamekWTyleISeriaStaje() {
        zaladuj();
        klik(layout_tryb_ak);
        dotknij(layout_spust_ak, MotionEvent.ACTION_DOWN);
        // Bounded by 1000 passes, and each pass waits one interval so the series runs down to 0.
        for (int i = 0; (ak_ammo > 0 || strzal_ak) && i < 1000; i++) {
            klatka();
            czekaj(miedzyczas_ak);
        }
        klatka();
        czekaj(1000);
        assertEquals(0, ak_ammo);
        // The last round leaves nothing chambered, and the magazine hint is not raised yet.
        assertFalse(przeladowany_ak);
        assertFalse(hint_mag_ak);
        // the bolt is held back, over its empty slot
        assertEquals(srodek(MyView_AK.zamek), piksel(0.615f * MyView_AK.width2 + MyView_AK.zamek_dist
                + MyView_AK.zamek.getWidth() / 2f, MyView_AK.odleglosc_od_gory + 0.37125f * MyView_AK.height2
                + MyView_AK.zamek.getHeight() / 2f));
        // The magazine now shows its empty picture.
        assertEquals(srodek(Magazynek_AK.mag_empty), srodek(layout_magazynek_ak));

        dotknij(layout_spust_ak, MotionEvent.ACTION_UP);
        // A fresh press on the empty rifle raises the empty-trigger and magazine-hint flags.
        dotknij(layout_spust_ak, MotionEvent.ACTION_DOWN);
        assertTrue(spust_pusty_ak);
        assertTrue(hint_mag_ak);
    }

    @Test
    public void zamekPrzeladowujeAMagazynekWymieniaSieNaPelny() {
        klik(layout_blokada_ak);
        klik(layout_zamek_ak);
        klatki(4);
        // the bolt has moved back and shows its slot
        assertEquals(srodek(MyView_AK.zamek_tlo), scena(0.6125f, 0.38f));
        dopoki(() -> przeladowuje_ak);
        assertTrue(przeladowany_ak);
        // A single shot leaves 29, so the swap below replaces a partly used magazine.
        dotknij(layout_spust_ak, MotionEvent.ACTION_DOWN);
        dotknij(layout_spust_ak, MotionEvent.ACTION_UP);
        dopoki(() -> strzal_ak);
        assertEquals(29, ak_ammo);

        klik(layout_zwolnienie_mag_ak);
        klatka();
        // Clicking the catch opens it; odmowaPokazujePodpowiedz shows the swap refused while it is
        // closed.
        assertFalse(blokada_mag_ak);
        // The full magazine's centre colour, used to see it leave its area and come back.
        int magazynek = srodek(Magazynek_AK.mag_full);
        klik(layout_magazynek_ak);
        assertTrue(mag_change_ak);
        klatki(6);
        // Six frames in, the magazine has moved off its area.
        assertNotEquals(magazynek, srodek(layout_magazynek_ak));
        dopoki(() -> mag_change_ak);
        // The swap refills to 30 whatever was left.
        assertEquals(30, ak_ammo);
        klatka();
        assertEquals(magazynek, srodek(layout_magazynek_ak));
    }

    @Test
    public void przelacznikOgniaIBezpiecznikZeSwiatlem() {
        // At start the safety is on and its light is not drawn at (0.58166, 0.36125).
        int swiatlo = srodek(MyView_AK.swiatlo_blokada);
        assertNotEquals(swiatlo, czesc(0.58166f, 0.36125f, MyView_AK.swiatlo_blokada));
        // The safety is sampled two pixels inside its right end, taking its left edge at half the
        // scene width.
        float prawy_koniec = 0.5f * MyView_AK.width2 + Blokada_AK.wprzy - 2;
        int blokada = srodek(Blokada_AK.blokada_ak);
        assertEquals(blokada, piksel(prawy_koniec, srodek_y(layout_blokada_ak)));

        klik(layout_blokada_ak);
        klatka();
        assertFalse(block_ak);
        assertEquals(swiatlo, czesc(0.58166f, 0.36125f, MyView_AK.swiatlo_blokada));
        // Once released, the light shows and the safety has moved away from that point.
        assertNotEquals(blokada, piksel(prawy_koniec, srodek_y(layout_blokada_ak)));

        // Two pixels inside the selector's left end; Tryb_AK.change puts the picture at 0.7 of the
        // width.
        float lewy_koniec = 0.7f * MyView_AK.width2 + 2;
        int tryb = srodek(Tryb_AK.tryb_ak);
        assertEquals(30, miedzyczas_ak);
        assertEquals(tryb, piksel(lewy_koniec, srodek_y(layout_tryb_ak)));
        klik(layout_tryb_ak);
        klatka();
        assertEquals(1, tryb_ak);
        assertEquals(50, miedzyczas_ak);
        // Mode 1 turns the selector by -30 degrees about a point at 0.9 of its width, so its left
        // end leaves this point, and the interval goes from 30 to 50 ms.
        assertNotEquals(tryb, piksel(lewy_koniec, srodek_y(layout_tryb_ak)));
    }

    float srodek_y(View widok) {
        int[] xy = new int[2];
        widok.getLocationInWindow(xy);
        // Window y of the view's vertical centre, the row where the end samples are taken.
        return xy[1] + widok.getHeight() / 2f;
    }

    @Test
    public void dodatkiPokazujaHologramLaserBagnetIGranatnik() {
        klik(R.id.equip_ak);
        ImageView laser = dialog().findViewById(R.id.equip_laser_ak);
        klik(laser);
        assertTrue(laser_ak);
        // The icon switches to laser_ak_on, and the hologram shows after the next frame.
        assertEquals(R.drawable.laser_ak_on, shadowOf(laser.getDrawable()).getCreatedFromResId());
        klatka();
        assertTrue(hologram_ak);
        // the hologram marks the laser's place in the scene
        int x = Math.round(0.40333f * MyView_AK.width2 + MyView_AK.laser.getWidth() / 2f);
        int y = Math.round(0.25625f * MyView_AK.height2 + MyView_AK.laser.getHeight() / 2f);
        // Non-zero means the hologram has a pixel there. It is drawn with no horizontal shift, and
        // with odleglosc_od_gory added vertically.
        assertNotEquals(0, MyView_AK.hologram.getPixel(x, y));
        assertEquals(MyView_AK.hologram.getPixel(x, y), piksel(x, MyView_AK.odleglosc_od_gory + y));

        klik(layout_laser_ak);
        klatka();
        assertTrue(laser_on_ak);
        // With the laser switched on, its light is drawn at (0.1, 0.275).
        assertEquals(srodek(MyView_AK.swiatlo_lasera), czesc(0.1f, 0.275f, MyView_AK.swiatlo_lasera));

        klik(dialog().findViewById(R.id.equip_bagnet_ak));
        assertTrue(bagnet_ak);
        // A pixel near the front of the rifle, used to see the thrust.
        int cialo = scena(0.93f, 0.32f);
        // With the bayonet fitted, clicking the whole rifle starts a stab.
        klik(layout_calosc_ak);
        assertTrue(bagnet_stab_ak);
        klatki(6);
        // the whole rifle thrusts forward
        assertNotEquals(cialo, scena(0.93f, 0.32f));
        dopoki(() -> bagnet_stab_ak);
        klatka();
        assertEquals(cialo, scena(0.93f, 0.32f));

        klik(dialog().findViewById(R.id.equip_granatnik_ak));
        assertTrue(granatnik_ak);
        // The launcher's body picture is loaded only while the launcher is fitted, and released
        // when it is removed.
        assertNotNull(MyView_AK.granatnik_body);
        klik(dialog().findViewById(R.id.equip_granatnik_ak));
        assertFalse(granatnik_ak);
        assertNull(MyView_AK.granatnik_body);
        klik(dialog().findViewById(R.id.equip_laser_ak));
        assertFalse(laser_ak);
    }

    @Test
    public void granatnikOtwieraLadujeZamykaIStrzela() {
        klik(R.id.equip_ak);
        klik(dialog().findViewById(R.id.equip_granatnik_ak));
        zamknij();
        // Waits for the hologram to end before the launcher is used.
        dopoki(() -> hologram_ak);

        klik(layout_granatnik_spust_ak);
        // Pulling with the barrel closed and empty raises the empty-trigger and
        // hint_granatnik_down_ak flags.
        assertTrue(spust_pusty_granatnik_ak);
        assertTrue(hint_granatnik_down_ak);
        dopoki(() -> spust_pusty_granatnik_ak || hint_granatnik_down_ak);

        klik(layout_granatnik_lufa_ak);
        dopoki(() -> lufa_granatnik_ak);
        assertTrue(granatnik_ak_lufa_otwarta);
        klik(layout_granatnik_spust_ak);
        // With the barrel open, the trigger raises hint_granatnik_up_ak and gives no shot.
        assertTrue(hint_granatnik_up_ak);
        assertFalse(strzal_granatnik_ak);
        dopoki(() -> spust_pusty_granatnik_ak || hint_granatnik_up_ak);

        klik(layout_granatnik_lufa_ak);
        // Clicking the open barrel loads a grenade, and the next click closes it.
        assertTrue(ladowanie_granatnik_ak);
        dopoki(() -> ladowanie_granatnik_ak);
        assertTrue(granatnik_ak_w_srodku);
        klik(layout_granatnik_lufa_ak);
        dopoki(() -> lufa_granatnik_ak);
        assertFalse(granatnik_ak_lufa_otwarta);
        assertTrue(granatnik_ak_zaladowany);

        klik(layout_granatnik_spust_ak);
        assertTrue(strzal_granatnik_ak);
        assertTrue(granatnik_granat_leci);
        // the launcher stays on while its grenade flies
        klik(R.id.equip_ak);
        klik(dialog().findViewById(R.id.equip_granatnik_ak));
        assertTrue(granatnik_ak);
        zamknij();

        // the explosion flashes once, then fades out
        int wybuch = srodek(MyView_AK.granatnik_wybuch);
        int pelny_wybuch = 0;
        // Bounded by 1000 frames. pelny_wybuch counts frames where the screen pixel at the
        // explosion picture's centre, measured from the top-left corner, has that picture's centre
        // colour, so exactly one frame is expected.
        for (int i = 0; granatnik_granat_leci && i < 1000; i++) {
            klatka();
            if (piksel(MyView_AK.granatnik_wybuch.getWidth() / 2f,
                    MyView_AK.granatnik_wybuch.getHeight() / 2f) == wybuch) {
                pelny_wybuch++;
            }
        }
        assertEquals(1, pelny_wybuch);
        // After the flight the explosion flag is down and the launcher is empty.
        assertFalse(wybuch_granatnik_ak);
        assertFalse(granatnik_ak_zaladowany);
    }

    @Test
    public void odmowaPokazujePodpowiedz() {
        // The hint's centre colour; each refusal below draws the hint at its own scene fraction.
        int hint = srodek(MyView_AK.hint);
        dotknij(layout_spust_ak, MotionEvent.ACTION_DOWN);
        // With the safety on, the trigger raises hint_blokada_ak and gives no shot.
        assertTrue(hint_blokada_ak);
        assertFalse(strzal_ak);
        klatka();
        assertEquals(hint, czesc(0.55080f, 0.355f, MyView_AK.hint));
        dotknij(layout_spust_ak, MotionEvent.ACTION_UP);
        dopoki(() -> hint_blokada_ak);

        klik(layout_blokada_ak);
        dotknij(layout_spust_ak, MotionEvent.ACTION_DOWN);
        // With the safety off but no round chambered, the trigger gives the reload hint and the
        // empty trigger, and the magazine still holds 30.
        assertTrue(hint_reload_ak);
        assertTrue(spust_pusty_ak);
        assertEquals(30, ak_ammo);
        klatki(2);
        assertEquals(hint, czesc(0.59166f, 0.3725f, MyView_AK.hint));
        dotknij(layout_spust_ak, MotionEvent.ACTION_UP);
        dopoki(() -> hint_reload_ak);

        klik(layout_magazynek_ak);
        // The magazine catch is still closed, so the swap is refused.
        assertTrue(hint_mag_block_ak);
        assertFalse(mag_change_ak);
        klatka();
        assertEquals(hint, czesc(0.7425f, 0.56625f, MyView_AK.hint));
    }

    @Test
    public void opcjeSkalujaScenaIObszaryISzybkosc() {
        obszaryLezaNadCzesciami();
        // Decor view width is the reference for the scale, and width2 equals the scale times it.
        float szerokosc = activity.getWindow().getDecorView().getWidth();
        klik(R.id.options_ak);
        TextView scale_tv = dialog().findViewById(R.id.scale_tv);
        TextView speed_tv = dialog().findViewById(R.id.speed_tv);
        // The scale starts at 80% and each button moves it by 10 points.
        assertEquals("80%", scale_tv.getText().toString());

        klik(dialog().findViewById(R.id.scale_plus));
        assertEquals("90%", scale_tv.getText().toString());
        assertEquals(0.9f * szerokosc, MyView_AK.width2, 0.5f);
        obszaryLezaNadCzesciami();
        klik(dialog().findViewById(R.id.scale_plus));
        klik(dialog().findViewById(R.id.scale_plus));
        // From 90, two steps up stop at 100, the top.
        assertEquals(100, s_ak);
        for (int i = 0; i < 6; i++) {
            klik(dialog().findViewById(R.id.scale_minus));
        }
        // Six steps down from 100 stop at 50, the bottom.
        assertEquals(50, s_ak);
        assertEquals("50%", scale_tv.getText().toString());
        obszaryLezaNadCzesciami();

        assertEquals("30 ms", speed_tv.getText().toString());
        klik(dialog().findViewById(R.id.speed_minus));
        assertEquals("40 ms", speed_tv.getText().toString());
        assertEquals(2, period_ak);
        klik(dialog().findViewById(R.id.speed_plus));
        klik(dialog().findViewById(R.id.speed_plus));
        // One step brings 40 back to 30, and the next keeps 30 in mode 0.
        assertEquals("30 ms", speed_tv.getText().toString());
        zamknij();

        // the scale holds when the AK screen is entered again
        wroc();
        wybierz(4);
        // The 50% scale is kept across leaving and re-entering the screen.
        assertEquals(0.5f * szerokosc, MyView_AK.width2, 0.5f);
        obszaryLezaNadCzesciami();
    }

    @Test
    public void ponowneWejscieZwalniaIWczytujeGranatnikITrzymaTryb() {
        klik(layout_tryb_ak);
        klik(R.id.equip_ak);
        klik(dialog().findViewById(R.id.equip_granatnik_ak));
        zamknij();
        dopoki(() -> hologram_ak);
        klatka();
        // Screen snapshot with the selector in mode 1 and the launcher fitted.
        Bitmap tryb1 = ekran.copy(Bitmap.Config.ARGB_8888, false);
        int lufa = srodek(layout_granatnik_lufa_ak);
        assertEquals(srodek(MyView_AK.granatnik_lufa), lufa);

        wroc();
        // Leaving releases the launcher barrel and hologram pictures.
        assertNull(MyView_AK.granatnik_lufa);
        assertNull(MyView_AK.hologram);
        wybierz(4);
        klatka();
        // Re-entering draws the launcher barrel again in the same place.
        assertEquals(lufa, srodek(layout_granatnik_lufa_ak));
        int[] xy = new int[2];
        layout_tryb_ak.getLocationInWindow(xy);
        // The pixel at the selector's left end matches the snapshot, so mode 1 is kept.
        assertEquals(tryb1.getPixel(xy[0] + 2, xy[1] + layout_tryb_ak.getHeight() / 2),
                ekran.getPixel(xy[0] + 2, xy[1] + layout_tryb_ak.getHeight() / 2));
    }
}
