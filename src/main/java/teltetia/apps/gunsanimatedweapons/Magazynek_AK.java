package teltetia.apps.gunsanimatedweapons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * The AK's magazine. draw_steady draws it in place, full or empty by ak_ammo. draw is one frame of
 * the magazine change: the magazine drops out of the rifle, comes back full, and the change ends
 * with ak_ammo at 30. MyView_AK leaves the change's frames to draw, so draw asks for the next one.
 * Built like Tryb_MP: its size is kept in the activity's magazynek_ak_width and
 * magazynek_ak_height. Unlike Tryb_MP, each new instance scales that kept size by MyView_AK's
 * ratios, which scale_change gives relative to the previous size; init clears the kept size first.
 */
public class Magazynek_AK {

    static Bitmap mag_full;
    static Bitmap mag_empty;
    static int wprzy, hprzy;
    float width, height, odleglosc_od_gory;
    float mag_y = 0;
    float mag_vy;
    float mag_dist;

    public Magazynek_AK(float w, float h, float odleglosc_od_gory, Context context1) {
        width = w;
        height = h;
        this.odleglosc_od_gory = odleglosc_od_gory;
        mag_full = BitmapFactory.decodeResource(context1.getResources(), R.drawable.mag_full_ak);
        mag_empty = BitmapFactory.decodeResource(context1.getResources(), R.drawable.mag_empty_ak);

        if (GunsAnimatedWeaponsActivity.magazynek_ak_width == 0) {
            wprzy = Math.round(mag_full.getWidth() * MyView_AK.width_ratio);
            hprzy = Math.round(mag_full.getHeight() * MyView_AK.height_ratio);
        } else {
            wprzy = Math.round(GunsAnimatedWeaponsActivity.magazynek_ak_width * MyView_AK.width_ratio);
            hprzy = Math.round(GunsAnimatedWeaponsActivity.magazynek_ak_height * MyView_AK.height_ratio);
        }
        mag_full = Bitmap.createScaledBitmap(mag_full, wprzy, hprzy, true);
        mag_empty = Bitmap.createScaledBitmap(mag_empty, wprzy, hprzy, true);

        GunsAnimatedWeaponsActivity.magazynek_ak_width = wprzy;
        GunsAnimatedWeaponsActivity.magazynek_ak_height = hprzy;

        // 12 frames down and 12 back up
        mag_dist = 0.5f * height;
        mag_vy = mag_dist / 12;
    }

    void draw_steady(Canvas canvas) {
        canvas.drawBitmap(GunsAnimatedWeaponsActivity.ak_ammo == 0 ? mag_empty : mag_full,
                width * 0.63f, odleglosc_od_gory + height * 0.41f, null);
    }

    void draw(Canvas canvas) {
        mag_y += mag_vy;
        if (mag_y >= mag_dist) {
            mag_vy *= -1;
        } else if (mag_y <= 0) {
            mag_y = 0;
            mag_vy *= -1;
            GunsAnimatedWeaponsActivity.ak_ammo = 30;
            GunsAnimatedWeaponsActivity.mag_change_ak = false;
            GunsAnimatedWeaponsActivity.soundPool.play(GunsAnimatedWeaponsActivity.mag_in, 1, 1, 0, 0, 1);
        }
        // the magazine that comes back up is the full one
        canvas.drawBitmap(mag_vy < 0 || GunsAnimatedWeaponsActivity.ak_ammo > 0 ? mag_full : mag_empty,
                width * 0.63f, odleglosc_od_gory + height * 0.41f + mag_y, null);
        GunsAnimatedWeaponsActivity.myView_ak.invalidate();
    }
}
