/*
 * Holds the MP scene's size, ratios and fire selector in static fields that Tryb_MP and the
 * activity share. A constructor records the context. init, run when the screen is entered, reads
 * the display size, derives the ratios from a density-based reference size, clears the kept
 * selector size and builds a new Tryb_MP. onDraw then draws the selector over the view's own
 * image, and unload_images releases the selector picture on leaving.
 */
package teltetia.apps.gunsanimatedweapons;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The MP screen's view. Of the MP it holds only what its fire selector Tryb_MP needs: the scene's
 * size and ratios, computed in MyView_AK's manner when the screen is entered, and the selector.
 */
public class MyView_MP extends ImageView {

    /**
     * Set by whichever constructor ran last, and init reads it, so a view must exist before init
     * is called.
     */
    static Context context2;
    static Tryb_MP tryb_mp;
    static float width2 = 0;
    static float height2 = 0;
    static float width_ratio = 0;
    static float height_ratio = 0;
    static float odleglosc_od_gory = 0;

    public MyView_MP(Context context) {
        super(context);
        context2 = context;
    }

    public MyView_MP(Context context, AttributeSet attrs) {
        super(context, attrs);
        context2 = context;
    }

    public MyView_MP(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context2 = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // tryb_mp stays null until init has run, so a draw before init throws a
        // NullPointerException.
        tryb_mp.draw(canvas);
    }

    static void init() {
        Display display = ((WindowManager) context2.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        width2 = display.getWidth();
        height2 = display.getHeight();
        odleglosc_od_gory = display.getHeight() - height2;

        // the reference size of MyView_AK's density buckets
        float density = context2.getResources().getDisplayMetrics().density;
        // Example: density 1.5 picks the 800 by 533 reference, so a 1200 by 720 px display gives
        // ratios of 1.5 and about 1.35.
        float szerokosc = density >= 3 ? 1200 : density >= 2 ? 1000 : density >= 1.5f ? 800 : density >= 1 ? 600 : 400;
        float wysokosc = density >= 3 ? 800 : density >= 2 ? 667 : density >= 1.5f ? 533 : density >= 1 ? 400 : 267;
        // Over 1920 px wide, the reference follows density directly: density 2 gives round(2 / 3 *
        // 1200) = 800 by round(533.3) = 533.
        if (display.getWidth() > 1920) {
            szerokosc = Math.round(density / 3 * 1200);
            wysokosc = Math.round(density / 3 * 800);
        }
        width_ratio = width2 / szerokosc;
        height_ratio = height2 / wysokosc;

        // Clears the size kept from an earlier entry, so the new selector is not sized from it.
        GunsAnimatedWeaponsActivity.tryb_mp_width = 0;
        GunsAnimatedWeaponsActivity.tryb_mp_height = 0;
        Tryb_MP.wprzy = 0;
        Tryb_MP.hprzy = 0;
        tryb_mp = new Tryb_MP(width2, height2, context2, GunsAnimatedWeaponsActivity.tryb_mp);
    }

    static void unload_images() {
        // Nulling after recycle makes a second call do nothing, and MpTest checks that the field
        // is null after leaving.
        if (Tryb_MP.tryb_mp != null) {
            Tryb_MP.tryb_mp.recycle();
            Tryb_MP.tryb_mp = null;
        }
    }
}
