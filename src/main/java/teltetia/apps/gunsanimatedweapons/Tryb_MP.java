/*
 * Loads the tryb_mp drawable, scales it and uses a Matrix to place it at fixed fractions of the
 * view size, shifted down by MyView_MP.odleglosc_od_gory, so draw can paint it on a Canvas. On the
 * first construction the scaled size comes from MyView_MP ratios; later constructions reuse sizes
 * cached in GunsAnimatedWeaponsActivity. roznica picks the rotation: 0 for none, 1 for 45 degrees
 * and 2 for 95 degrees, and change rebuilds the matrix the same way. All fields except matrix and
 * zap_wprzy are static, so every instance shares one bitmap, size and context.
 */
package teltetia.apps.gunsanimatedweapons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class Tryb_MP {

    static int zap_hprzy;
    int zap_wprzy = 0;
    static boolean power_button=false;
    Matrix matrix = new Matrix();
    static Bitmap tryb_mp;
    static float width, height;
    static int wprzy, hprzy;
    static Context context;

    public Tryb_MP(float w, float h,Context context1,int roznica) {
        width = w;
        height = h;
        float mpx, mpy;
        Tryb_MP.context = context1;
        tryb_mp = BitmapFactory.decodeResource(context1.getResources(), R.drawable.tryb_mp);

        // A cached width of zero means no earlier construction has run, so the size is the
        // drawable's pixel size times the ratios: for example, 200 pixels wide at a ratio of 0.5
        // gives 100.
        if(GunsAnimatedWeaponsActivity.tryb_mp_width==0) {
            wprzy = Math.round(tryb_mp.getWidth() * MyView_MP.width_ratio); //przeliczamy szerokosc i wysokosc na nową
            hprzy = Math.round(tryb_mp.getHeight() * MyView_MP.height_ratio);
        }
        else{
            wprzy = GunsAnimatedWeaponsActivity.tryb_mp_width; //zapisany rozmiar jest juz przeliczony
            hprzy = GunsAnimatedWeaponsActivity.tryb_mp_height;
        }
        tryb_mp = Bitmap.createScaledBitmap(tryb_mp, wprzy, hprzy, true);        //skalujemy obrazek
        // A roznica value other than 0, 1 or 2 leaves the matrix as the identity, so the bitmap
        // draws at the canvas origin.
        if (roznica == 1) {
            mpx = width * 0.710833f;
            mpy = MyView_MP.odleglosc_od_gory + height * 0.425f;
            matrix.reset();
            matrix.postTranslate(mpx, mpy);
            // preRotate applies the rotation before the translation, so the image turns about a
            // pivot inside the bitmap and then moves into place; a 126 by 53 bitmap gives a pivot
            // of about (38, 32).
            matrix.preRotate(45,wprzy * 0.3015873f, hprzy * 0.603773f);
        } else if (roznica == 0) {
            mpx = width * 0.710833f;
            mpy = MyView_MP.odleglosc_od_gory + height * 0.425f;
            matrix.reset();
            matrix.postTranslate(mpx, mpy);

        } else if (roznica == 2) {
            mpx = width * 0.710833f;
            mpy = MyView_MP.odleglosc_od_gory + height * 0.425f;
            matrix.reset();
            matrix.postTranslate(mpx, mpy);
            matrix.preRotate(95,wprzy * 0.3015873f, hprzy * 0.603773f);
        }
        // The longer side is always stored as the width, so the stored width is never less than
        // the stored height. Later constructions take these stored, already scaled sizes as
        // they are.
        if(tryb_mp.getHeight()>tryb_mp.getWidth()) {
            GunsAnimatedWeaponsActivity.tryb_mp_width = tryb_mp.getHeight();
            GunsAnimatedWeaponsActivity.tryb_mp_height = tryb_mp.getWidth();
        }
        else {
            GunsAnimatedWeaponsActivity.tryb_mp_width = tryb_mp.getWidth();
            GunsAnimatedWeaponsActivity.tryb_mp_height = tryb_mp.getHeight();
        }
    }
    /**
     * Rebuilds the matrix from the shared width, height, wprzy and hprzy, which the most recent
     * construction set; any other roznica keeps the current matrix.
     */
    void change(int roznica){
        if (roznica == 1) {
            matrix.reset();
            matrix.postTranslate(width * 0.710833f, MyView_MP.odleglosc_od_gory + height * 0.425f );
            matrix.preRotate(45,wprzy *  0.3015873f, hprzy * 0.603773f);
        } else if (roznica == 0) {
            matrix.reset();
            matrix.postTranslate(width * 0.710833f, MyView_MP.odleglosc_od_gory + height * 0.425f );
        }
        else if(roznica==2){
            matrix.reset();
            matrix.postTranslate(width * 0.710833f, MyView_MP.odleglosc_od_gory + height * 0.425f );
            matrix.preRotate(95,wprzy *  0.3015873f, hprzy * 0.603773f);
        }

    }
    public void draw(Canvas canvas) {
        canvas.drawBitmap(tryb_mp, matrix, null);

    }
    /**
     * Returns the size of the shared scaled bitmap, which each new construction replaces.
     */
    float getWidth(){
        return tryb_mp.getWidth();
    }
    float getHeight(){
        return tryb_mp.getHeight();
    }
    }
