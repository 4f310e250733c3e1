package teltetia.apps.gunsanimatedweapons;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app under Robolectric as a user does: it starts the activity, draws frames the way the
 * screen does, and presses, touches and picks. The app keeps its state in static fields, so each
 * test begins as a new process does: with the static fields of the first start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Gra {

    private static final Class<?>[] KLASY = {GunsAnimatedWeaponsActivity.class, MyView_kurtyna.class,
            MyView_AK.class, MyView_MP.class, Tryb_AK.class, Tryb_MP.class, Blokada_AK.class, Magazynek_AK.class};
    private static Map<Field, Object> nowy_proces;

    ActivityController<GunsAnimatedWeaponsActivity> controller;
    GunsAnimatedWeaponsActivity activity;
    Bitmap ekran;
    private Canvas canvas;

    @Before
    public void nowyProces() throws Exception {
        // the host's part: Robolectric's media player plays a sound once it knows its length
        ShadowMediaPlayer.setMediaInfoProvider(zrodlo -> new ShadowMediaPlayer.MediaInfo(250, 0));
        if (nowy_proces == null) {
            nowy_proces = new HashMap<>();
            for (Class<?> klasa : KLASY) {
                for (Field pole : klasa.getDeclaredFields()) {
                    if (Modifier.isStatic(pole.getModifiers()) && !Modifier.isFinal(pole.getModifiers())) {
                        pole.setAccessible(true);
                        nowy_proces.put(pole, pole.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> pole : nowy_proces.entrySet()) {
            pole.getKey().set(null, pole.getValue());
        }
    }

    void uruchom() {
        controller = Robolectric.buildActivity(GunsAnimatedWeaponsActivity.class).setup();
        activity = controller.get();
        View okno = activity.getWindow().getDecorView();
        ekran = Bitmap.createBitmap(okno.getWidth(), okno.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(ekran);
    }

    /** The app is closed and its process ends; what it stored stays. */
    void restart() throws Exception {
        controller.pause().stop().destroy();
        nowyProces();
        uruchom();
    }

    void klatka() {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getWindow().getDecorView().draw(canvas);
    }

    void klatki(int ile) {
        for (int i = 0; i < ile; i++) {
            klatka();
        }
    }

    /** Draws frames while the condition holds. */
    void dopoki(BooleanSupplier warunek) {
        for (int i = 0; warunek.getAsBoolean(); i++) {
            assertTrue("still running after 1000 frames", i < 1000);
            klatka();
        }
    }

    void doMenu() {
        uruchom();
        dopoki(() -> !GunsAnimatedWeaponsActivity.menu_widac);
    }

    /** Shows weapon bron (0 to 9) in the menu and picks it; frames run until its screen is open. */
    void wybierz(int bron) {
        while (GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild() != bron) {
            activity.findViewById(R.id.next).performClick();
        }
        GunsAnimatedWeaponsActivity.vf_wybor_broni.performClick();
        dopoki(() -> GunsAnimatedWeaponsActivity.kurtyna_leci);
    }

    void wroc() {
        activity.onBackPressed();
        dopoki(() -> GunsAnimatedWeaponsActivity.kurtyna_leci);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void zamknij() {
        dialog().findViewById(R.id.button_close).performClick();
    }

    static void dotknij(View obszar, int akcja) {
        obszar.dispatchTouchEvent(MotionEvent.obtain(0, 0, akcja, 1, 1, 0));
    }

    int piksel(float x, float y) {
        return ekran.getPixel(Math.round(x), Math.round(y));
    }

    /** The screen's pixel at the middle of a view. */
    int srodek(View widok) {
        int[] xy = new int[2];
        widok.getLocationInWindow(xy);
        return piksel(xy[0] + widok.getWidth() / 2f, xy[1] + widok.getHeight() / 2f);
    }

    static int srodek(Bitmap obrazek) {
        return obrazek.getPixel(obrazek.getWidth() / 2, obrazek.getHeight() / 2);
    }
}
