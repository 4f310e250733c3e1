package teltetia.apps.gunsanimatedweapons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * The AK's safety: level while it is on, turned down while it is off. Built like Tryb_MP: its size
 * is kept in the activity's blokada_ak_width and blokada_ak_height. Unlike Tryb_MP, each new
 * instance scales that kept size by MyView_AK's ratios, which scale_change gives relative to the
 * previous size; init clears the kept size first.
 */
public class Blokada_AK {

    Matrix matrix = new Matrix();
    static Bitmap blokada_ak;
    static float width, height;
    static int wprzy, hprzy;

    public Blokada_AK(float w, float h, Context context1, boolean block) {
        width = w;
        height = h;
        blokada_ak = BitmapFactory.decodeResource(context1.getResources(), R.drawable.blokada_ak);

        if (GunsAnimatedWeaponsActivity.blokada_ak_width == 0) {
            wprzy = Math.round(blokada_ak.getWidth() * MyView_AK.width_ratio);
            hprzy = Math.round(blokada_ak.getHeight() * MyView_AK.height_ratio);
        } else {
            wprzy = Math.round(GunsAnimatedWeaponsActivity.blokada_ak_width * MyView_AK.width_ratio);
            hprzy = Math.round(GunsAnimatedWeaponsActivity.blokada_ak_height * MyView_AK.height_ratio);
        }
        blokada_ak = Bitmap.createScaledBitmap(blokada_ak, wprzy, hprzy, true);
        change(block);

        GunsAnimatedWeaponsActivity.blokada_ak_width = wprzy;
        GunsAnimatedWeaponsActivity.blokada_ak_height = hprzy;
    }

    void change(boolean block) {
        matrix.reset();
        matrix.postTranslate(width * 0.5f, MyView_AK.odleglosc_od_gory + height * 0.33f);
        if (!block) {
            // turned about its left end, which stays in place
            matrix.preRotate(60, wprzy * 0.1f, hprzy * 0.5f);
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(blokada_ak, matrix, null);
    }
}
