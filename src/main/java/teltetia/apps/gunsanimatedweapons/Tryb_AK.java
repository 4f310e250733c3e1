package teltetia.apps.gunsanimatedweapons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * The AK's fire selector: at rest in mode 0, turned down in mode 1. Built like Tryb_MP: its size is
 * kept in the activity's tryb_ak_width and tryb_ak_height. Unlike Tryb_MP, each new instance scales
 * that kept size by MyView_AK's ratios, which scale_change gives relative to the previous size;
 * init clears the kept size first.
 */
public class Tryb_AK {

    Matrix matrix = new Matrix();
    static Bitmap tryb_ak;
    static float width, height;
    static int wprzy, hprzy;

    public Tryb_AK(float w, float h, Context context1, int roznica) {
        width = w;
        height = h;
        tryb_ak = BitmapFactory.decodeResource(context1.getResources(), R.drawable.tryb_ak);

        if (GunsAnimatedWeaponsActivity.tryb_ak_width == 0) {
            wprzy = Math.round((float) tryb_ak.getWidth() * MyView_AK.width_ratio);
            hprzy = Math.round((float) tryb_ak.getHeight() * MyView_AK.height_ratio);
        } else {
            wprzy = Math.round(GunsAnimatedWeaponsActivity.tryb_ak_width * MyView_AK.width_ratio);
            hprzy = Math.round(GunsAnimatedWeaponsActivity.tryb_ak_height * MyView_AK.height_ratio);
        }
        tryb_ak = Bitmap.createScaledBitmap(tryb_ak, wprzy, hprzy, true);
        change(roznica);

        GunsAnimatedWeaponsActivity.tryb_ak_width = wprzy;
        GunsAnimatedWeaponsActivity.tryb_ak_height = hprzy;
    }

    void change(int roznica) {
        matrix.reset();
        matrix.postTranslate(width * 0.7f, MyView_AK.odleglosc_od_gory + height * 0.32f);
        if (roznica == 1) {
            // turned about its right end, which stays in place
            matrix.preRotate(-30, wprzy * 0.9f, hprzy * 0.5f);
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(tryb_ak, matrix, null);
    }
}
