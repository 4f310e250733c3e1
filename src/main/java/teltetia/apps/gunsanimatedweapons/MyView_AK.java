/*
 * Draws an animated, layered picture of a weapon inside an ImageView and moves it on by one step
 * per frame. onDraw checks a fixed priority chain of static flags, most of them read from
 * GunsAnimatedWeaponsActivity through the static import. The first flag that is set picks a
 * branch. That branch draws the same back-to-front stack of scaled bitmaps with its own offsets,
 * rotations or fades, moves its per-frame counters and calls invalidate() to get the next frame,
 * until its end condition clears the flag. Every bitmap, matrix, paint and counter below is
 * static, so all instances share them. A constructor must run first to set context2; init() then
 * decodes and scales the bitmaps and derives step sizes, scale_change() rescales them, and
 * granatnik_prepare_images() and prepare_hologram() load the optional layers.
 */
package teltetia.apps.gunsanimatedweapons;

import static teltetia.apps.gunsanimatedweapons.GunsAnimatedWeaponsActivity.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ImageView whose onDraw paints the weapon layers over whatever the ImageView itself draws.
 * Almost all of its state is static, so a second instance would read and move the same counters
 * and bitmaps as the first.
 */
public class MyView_AK extends ImageView {

    /**
     * Drawn first in every branch so that it sits under the body; init and scale_change replace it
     * with a new Magazynek_AK built for the current size and top offset.
     */
    static Magazynek_AK mag;
    static Luska luska;
    public Bitmap magazynek;
    Canvas canvas = new Canvas();
    public Bitmap poswiata_lufy;
    public Bitmap zamek_przed;
    public Bitmap bgr = null;
    /**
     * Written by every constructor and read by init, scale_change, the image loaders and the sound
     * in the explosion branch, so a view must be constructed before any of those static methods
     * run. If several views are created, the last one's context is the one used.
     */
    static Context context2;
    /**
     * Rebuilt by init with mode 0 and by scale_change with the activity's current tryb_ak; onDraw
     * only calls its draw method, and tryb_change forwards mode changes to it.
     */
    static Tryb_AK tryb_ak;
    /**
     * Built from the current block_ak value; block_change forwards later changes to it, and every
     * branch draws it right after the body.
     */
    static Blokada_AK blokadka_ak;
    public Bitmap blokada_off;
    public Bitmap blokada_on;
    public Bitmap lufa;
    /**
     * Shared static layers, null until init (or granatnik_prepare_images for the granatnik_
     * layers) decodes them. unload_images and granatnik_unload_images recycle them and set them
     * back to null, so onDraw needs them loaded again before it runs.
     */
    public static Bitmap blokada;
    public static Bitmap ogien2;
    public static Bitmap body;
    public static Bitmap spust;
    public static Bitmap zamek;
    public static Bitmap zamek_tlo;
    public static Bitmap blokada_magazynka;
    public static Bitmap ogien;
    public static Bitmap wylot;
    public static Bitmap wylot_tlo;
    public static Bitmap laser;
    public static Bitmap swiatlo_lasera;
    public static Bitmap swiatlo_przy_spuscie;
    public static Bitmap latarka;
    public static Bitmap swiatlo_latarki;
    public static Bitmap bagnet;
    public static Bitmap swiatlo_blokada;
    public static Bitmap hologram;
    public static Bitmap granatnik_body;
    public static Bitmap granatnik_lufa;
    public static Bitmap granatnik_luska;
    public static Bitmap granatnik_spust;
    public static Bitmap granatnik_naboj;
    public static Bitmap granatnik_ogien;
    public static Bitmap granatnik_wybuch;
    public static Bitmap hint; //hintow

    int w = 864;
    int h = 1536;
    float y = 0;
    float vy = 30;
    /**
     * Running rotation in degrees applied to the whole picture during the shot branch. It grows by
     * obrot each frame, and when the far end is reached with ammo left the sign of obrot flips, so
     * it climbs back down to 0, where it is reset.
     */
    int kat = 0;
    /**
     * Step added to kat per frame. It stays +2 at rest because the shot branch negates it once at
     * the far end and once more at the return end.
     */
    int obrot = 2;
    /**
     * Rotation angle and per-frame step for the granatnik shot branch. Like kat/obrot, the step is
     * negated at each end of the trigger stroke, so kat2 rises and then falls back to 0, where it
     * is reset.
     */
    int kat2 = 0;
    int obrot2 = 3;
    int spust_pusty_kat = 0;
    int spust_pusty_obrot = -5;
    /**
     * Angle of matrix_lufa in degrees. Stepping by -10 from 0 it reaches exactly -90 after 9
     * frames. There the step flips to +10, and the next opening brings it back to exactly 0. The
     * end checks compare with ==, so the step must divide 90 evenly.
     */
    int granatnik_lufa_kat = 0;
    int granatnik_lufa_obrot = -10;


    /**
     * Each constructor only stores the context in the static context2; loading bitmaps is left to
     * init().
     */
    public MyView_AK(Context context) {
        super(context);
        context2 = context;
    }

    /**
     * Layout-inflation constructor; it shares the same static context assignment as the others.
     */
    public MyView_AK(Context context, AttributeSet attrs) {

        super(context, attrs);
        context2 = context;

    }

    /**
     * Styled constructor; like the other two it overwrites context2 for all instances.
     */
    public MyView_AK(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        context2 = context;

    }

    /**
     * Picks exactly one branch per frame from the flag chain: shot, quick magazine change, then,
     * inside the else, lock toggle, last round fired, reload, dry trigger, trigger release,
     * bayonet stab, hologram, grenade barrel, dry grenade trigger, grenade shot, explosion,
     * grenade loading, five hints, and finally the still picture. Branches that end with
     * invalidate() keep animating; the still, magazine-change and last-round branches do not ask
     * for another frame themselves.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Lets the ImageView draw its own drawable first, so all the layers below end up on top of
        // it.
        super.onDraw(canvas);//

//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888

//strzal
        if (GunsAnimatedWeaponsActivity.strzal_ak) {

            // The save is matched by the restore near the end of this branch, so the rotation
            // applied next affects only this frame's layers.
            canvas.save();
            // Rotates every following draw about the centre of the scaled area, not of the whole
            // view; width2 and height2 are floats, so the pivot is not truncated. With obrot at 2
            // and three forward frames, kat peaks at about 6 degrees before it swings back.
            canvas.rotate(kat += obrot, width2 / 2, height2 / 2);

            // draw_steady keeps the magazine in place during the shot; only the quick-change
            // branch uses the animated draw.
            mag.draw_steady(canvas);
            // The zamek_tlo layer stays fixed while the zamek layer on top of it slides by x, so x
            // is the only value that differs from the still picture here.
            canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
            canvas.drawBitmap(zamek, 0.615f * width2 + x, 0.37125f * height2 + odleglosc_od_gory, null);
            // Uses matrix, which is rebuilt with a -12 degree tilt each frame while spust_ak_stop
            // is false, so the spust layer shows pulled for the forward stroke.
            canvas.drawBitmap(spust, matrix, null);
            canvas.drawBitmap(blokada_magazynka, 0.77f * width2, 0.55f * height2 + odleglosc_od_gory, null);

            // The body is painted after the magazine, zamek, spust and lock layers, so those show
            // only where the body bitmap is transparent.
            canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

            // The mode and safety widgets come after the body so they sit on top of it.
            tryb_ak.draw(canvas);
            blokadka_ak.draw(canvas);

            //swiatlo_blokada
            if (!block_ak) {
                // The swiatlo_blokada overlay is shown only while block_ak is false; the same test
                // is repeated in every branch.
                canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
            }

            // The laser body is drawn whenever laser_ak is set, and its beam only while
            // laser_on_ak is also set; the beam starts at the left edge, x = 0.
            if (laser_ak) {
                if (laser_on_ak) {
                    canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                }
                canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
            }
            //bagnet
            if (bagnet_ak) {
                // The bayonet layer is anchored at the left edge of the scaled area and drawn
                // after the body.
                canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
            }
            //granatnik draw
            if (granatnik_ak) {
                // The granatnik layers are drawn only when granatnik_ak is set, so their bitmaps
                // must have been loaded by granatnik_prepare_images before the flag is turned on.
                canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                // The loose grenade round shows only while the barrel is open and the round is not
                // yet inside; ladowanie sets granatnik_ak_w_srodku to hide it.
                if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                    canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                }
                // matrix_lufa carries the barrel's current angle, so an open barrel stays drawn at
                // -90 degrees in every branch until it is closed.
                canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
            }
            // The flash is drawn last, over everything, with paint whose alpha falls each frame so
            // that it fades during the stroke.
            canvas.drawBitmap(ogien, 0, 0.22f * height2 + odleglosc_od_gory, paint);

            // Once the far end sets spust_ak_stop, the matrix is no longer rebuilt, so it keeps
            // its last tilted state until the return end clears the flag.
            if (!spust_ak_stop) {
                // The matrix is reset before each rebuild because postTranslate and preRotate add
                // to what is already there; without the reset the tilt would pile up every frame.
                matrix.reset();
                matrix.postTranslate(0.83666f * width2, 0.49125f * height2 + odleglosc_od_gory);
                // preRotate turns the bitmap in its own coordinates about a point about three
                // quarters across its width and near its top edge, taken from the scaled spust
                // size, before the translate moves it into place.
                matrix.preRotate(-12, wprzy_spust * 0.74074f, hprzy_spust * 0.0857f);
            }

            // x moves after the frame is drawn, so each frame shows the previous position. With
            // the default szybkosc_dzialania of 3, vx is a third of zamek_dist, so x reaches the
            // far end in about three steps.
            x += vx;

            // With ogien_aplha starting at 255 and ogien_odejmij computed in init as 255 / 6 = 42,
            // six frames bring the alpha down to 255 - 252 = 3. It stays non-negative over the
            // whole out-and-back stroke.
            ogien_aplha -= ogien_odejmij;
            paint.setAlpha(ogien_aplha);

            // Far end of the stroke. The ammo count decides whether the zamek layer returns or
            // stays back for the empty state.
            if (x >= zamek_dist) {
//sprawdz ammo
                if (GunsAnimatedWeaponsActivity.ak_ammo > 0) {
                    spust_ak_stop = true;
                    obrot *= -1;
                    vx *= -1;

                } else {
                    // With no rounds left, everything is put back at once and wystrzelany hands
                    // the next frame to the branch that parks the zamek layer at zamek_dist.
                    // strzal_blok_ak is left as it is in this path.
                    ogien_aplha = 255;
                    x = 0;
                    paint.setAlpha(255);
                    // The last-round branch reads this on the very next frame because strzal_ak is
                    // cleared right after it.
                    wystrzelany = true;
                    // vx and obrot are not negated in this path. Both are still positive, which is
                    // the direction the reload branch expects when it starts.
                    GunsAnimatedWeaponsActivity.strzal_ak = false;
                    GunsAnimatedWeaponsActivity.przeladowany_ak = false;
                    spust_ak_stop = false;
                    invalidate();
                }
            } else if (x <= 0) {
                // Back at the start, vx and obrot are negated a second time, so they are positive
                // again for the next shot, and x and kat are snapped to exactly 0 so that rounding
                // drift does not build up.
                vx *= -1;
                obrot *= -1;
                x = 0;
                kat = 0;
                ogien_aplha = 255;
                paint.setAlpha(255);
                // Clearing strzal_blok_ak here lets the activity start another shot; the
                // empty-magazine path above leaves it set.
                GunsAnimatedWeaponsActivity.strzal_blok_ak = false;
                GunsAnimatedWeaponsActivity.strzal_ak = false;
                spust_ak_stop = false;
            }

            // Undoes the rotation before invalidate() asks for the next frame.
            canvas.restore();
            invalidate();

//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
//zmiana MAGAZYNKA szybko
        } else if (GunsAnimatedWeaponsActivity.mag_change_ak) {

            // Uses the magazine's own animated draw instead of draw_steady. This branch does not
            // call invalidate() itself, so any further frames must be requested by other code.
            mag.draw(canvas);
            // Draws the zamek layer at its rest position without zamek_tlo and without
            // pozycja_zamka, unlike most other branches.
            canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
            canvas.drawBitmap(spust, matrix, null);
            // Uses matrix_blokada, so a lock lever turned by the toggle branch stays turned here.
            canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
            canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);
            tryb_ak.draw(canvas);
            blokadka_ak.draw(canvas);

            //swiatlo_blokada
            if (!block_ak) {
                canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
            }

            //laser
            if (laser_ak) {
                if (laser_on_ak) {
                    canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                }
                canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
            }
            //bagnet
            if (bagnet_ak) {
                canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
            }
            //granatnik draw
            if (granatnik_ak) {
                canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                    canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                }
                canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
            }

        } else {

//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
// ODBLOKOWANIE MAGAZYNKA

            if (odblokuj_mag_ak) {

                // A one-frame toggle. If blokada_mag_ak is true, the lock lever is tilted by -25
                // degrees and the flag becomes false; otherwise the lever is put back to its plain
                // position and the flag becomes true.
                if (blokada_mag_ak) {
                    // Reset first, because the Matrix post and pre calls add to whatever transform
                    // it already holds.
                    matrix_blokada.reset();
                    matrix_blokada.postTranslate(0.77f * width2, 0.55f * height2 + odleglosc_od_gory);
                    // Pivot at about 57% of the scaled lever width and 21% of its height, applied
                    // in the bitmap's own coordinates before the translate.
                    matrix_blokada.preRotate(-25, wprzy_blokada_magazynka * 0.566666f, hprzy_blokada_magazynka * 0.21153f);

                    blokada_mag_ak = false;
                } else {

                    // Plain translate only, which is the same placement init and scale_change give
                    // the lever.
                    matrix_blokada.reset();
                    matrix_blokada.postTranslate(0.77f * width2, 0.55f * height2 + odleglosc_od_gory);
                    blokada_mag_ak = true;
                }

                // After the matrix change, the whole stack is drawn once with the new lever state
                // and the zamek layer at pozycja_zamka.
                mag.draw_steady(canvas);

                canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                // pozycja_zamka is 0 or zamek_dist, so the toggle keeps an open or closed zamek as
                // it was.
                canvas.drawBitmap(zamek, 0.615f * width2 + pozycja_zamka, 0.37125f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(spust, matrix, null);
                // This draw already uses the matrix set just above, so the change shows in the
                // same frame.
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);
                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // Cleared after one frame; the invalidate() that follows redraws through whatever
                // branch comes next in the chain, which keeps the new matrix_blokada.
                odblokuj_mag_ak = false;
                invalidate();

//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
//wystrzelany ostatni naboj
            } else if (wystrzelany) {

                // Storing zamek_dist in pozycja_zamka makes later branches that draw at
                // pozycja_zamka (toggle, dry trigger, release, stab) show the zamek layer held
                // back.
                pozycja_zamka = zamek_dist;
                // This branch runs once after the last shot and calls no invalidate(), so the
                // held-back picture stays until another redraw is requested.
                mag.draw_steady(canvas);

                canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(spust, matrix, null);
                // The lock lever is drawn at its fixed position here, not through matrix_blokada,
                // so a turned lever shows straight in this one frame.
                canvas.drawBitmap(blokada_magazynka, 0.77f * width2, 0.55f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // Clears the one-shot flag and marks the weapon as not reloaded, so the activity
                // has to run the reload branch before firing again.
                wystrzelany = false;
                GunsAnimatedWeaponsActivity.przeladowany_ak = false;
                // x and kat are reset here because the empty path of the shot branch left kat at
                // its peak.
                x = 0;
                kat = 0;
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //przeladowuje ak
            }else if (GunsAnimatedWeaponsActivity.przeladowuje_ak){

                // Reload animation: the zamek layer slides out to zamek_dist and back at a quarter
                // of the shot speed, then the weapon is marked reloaded.
                mag.draw_steady(canvas);
                canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                // Uses x, which the shot branch left at 0, so the slide starts from the closed
                // position.
                canvas.drawBitmap(zamek, 0.615f * width2 + x, 0.37125f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, 0.77f * width2, 0.55f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // A quarter of vx gives about four times as many frames. With vx = zamek_dist / 3,
                // each step is zamek_dist / 12, so about 12 frames out and 12 back.
                x += vx/4;
                // Clamped to zamek_dist at the far end so the return starts from the exact limit
                // whatever the rounding.
                if (x >= zamek_dist){
                    vx *= -1;
                    x = zamek_dist;

                }else if(x <= 0){
                    // Negating vx again leaves it positive, as the shot branch expects, and x is
                    // snapped to 0.
                    vx *= -1;
                    x = 0;
                    // Resetting pozycja_zamka closes the zamek layer for the still branches that
                    // draw at pozycja_zamka.
                    pozycja_zamka = 0;
                    GunsAnimatedWeaponsActivity.strzal_blok_ak = false;
                    GunsAnimatedWeaponsActivity.przeladowuje_ak = false;
                    // The order of these three assignments does not matter within the frame; all
                    // take effect before the next onDraw.
                    GunsAnimatedWeaponsActivity.przeladowany_ak = true;
                }

                // Keeps the reload running until the return end clears przeladowuje_ak.
                invalidate();
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //spust pusty ak
            }else if (GunsAnimatedWeaponsActivity.spust_pusty_ak) {

                // Dry trigger: tilts the spust layer by -12 degrees about the same pivot the shot
                // uses and draws one frame. The tilt stays in matrix until the release branch or a
                // shot rebuilds it.
                matrix.reset();
                matrix.postTranslate(0.83666f * width2, 0.49125f * height2 + odleglosc_od_gory);
                matrix.preRotate(-12, wprzy_spust * 0.74074f, hprzy_spust * 0.0857f);

                mag.draw_steady(canvas);

                canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(zamek, 0.615f * width2 + pozycja_zamka, 0.37125f * height2 + odleglosc_od_gory, null);
                // Drawn with the just-tilted matrix; the zamek layer sits at pozycja_zamka, so an
                // empty weapon still shows it held back.
                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // Cleared after one frame, but matrix keeps the tilt, so the still branch goes on
                // drawing the spust layer pulled.
                spust_pusty_ak = false;
                invalidate();

//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //spust_pusc_ak
            }else if(spust_pusc_ak){

                // Release: the matrix is reset to the plain translate so later frames draw the
                // spust layer straight again.
                matrix.reset();
                matrix.postTranslate(0.83666f * width2, 0.49125f * height2 + odleglosc_od_gory);

                mag.draw_steady(canvas);

                canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(zamek, 0.615f * width2 + pozycja_zamka, 0.37125f * height2 + odleglosc_od_gory, null);
                // This frame draws the spust layer directly at the same spot as the plain matrix
                // instead of through it, giving the same result.
                canvas.drawBitmap(spust, 0.83666f * width2, 0.49125f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(blokada_magazynka, 0.77f * width2, 0.55f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // One frame only; the invalidate() redraws through the next branch in the chain
                // with the straightened matrix.
                spust_pusc_ak = false;
                invalidate();
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                // bagnet stab ak

            }else if (bagnet_stab_ak){

                // Stab: stab_x is moved before drawing. It falls by stab_vx to -stab_dist, then
                // the speed is halved and reversed, so the return takes twice as many frames.
                stab_x -= stab_vx;
                // init makes stab_dist exactly szybkosc_stab * stab_vx with integer values, so
                // stab_x reaches -stab_dist exactly. With stab_vx 16 and szybkosc_stab 12 that is
                // -192 after 12 frames, then 24 frames back at 8 per frame.
                if (stab_x <= -stab_dist){
                    // After this, stab_vx is negative, so stab_x -= stab_vx moves the picture back
                    // to the right.
                    stab_vx *= -0.5;
                }else if (stab_x >= 0){
                    // -stab_vx2 * -1 equals stab_vx2, restoring the saved forward speed for the
                    // next stab.
                    stab_vx = -stab_vx2*-1;
                    // The flag is cleared before this frame is drawn, so the final frame is
                    // painted at stab_x = 0 and no further stab frames follow.
                    bagnet_stab_ak = false;
                    stab_x = 0;
                }

                // Shifts the whole stack horizontally by stab_x, which is 0 or negative, inside a
                // save and restore pair so later frames are not shifted.
                canvas.save();
                canvas.translate(stab_x, 0);

                mag.draw_steady(canvas);
                canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(zamek, 0.615f * width2 + pozycja_zamka, 0.37125f * height2 + odleglosc_od_gory, null);
                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }
                // Restores the canvas before the next frame is requested; without it the
                // translation would carry into the rest of this draw call.
                canvas.restore();
                invalidate();
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //hologram_ak

            } else if (hologram_ak) {

                // Hologram overlay: the weapon is drawn as in the still picture, then the hologram
                // bitmap is drawn on top for hologram_dlugosc frames, fading during the last
                // fifth.
                mag.draw_steady(canvas);

                // With no ammo the zamek layer is drawn held back at zamek_dist over zamek_tlo;
                // otherwise only the closed zamek layer is drawn. The branches below repeat this
                // choice.
                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    // zamek_tlo is left out when the zamek layer is closed, as in the still
                    // branch.
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    // The loose grenade round is not drawn in this branch, even when the barrel is
                    // open.
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                //hologram
                canvas.drawBitmap(hologram, 0f, 0f + odleglosc_od_gory, paint_hologram);

                // Counts the frames shown; hologram_dlugosc is 280, so the overlay lasts 280
                // frames.
                licz_hologram++;

                // The fade starts once the count passes 280 - 56 = 224. holo_odejmij is 4, so the
                // 55 frames from 225 to 279 bring the alpha from 255 down to 35.
                if (licz_hologram < hologram_dlugosc) {
                    if (licz_hologram > (hologram_dlugosc - (hologram_dlugosc * 0.2f))) {
                        // holo_aplha is an int and is only lowered inside the fade window, so it
                        // cannot go below 35 with the default values.
                        holo_aplha -= holo_odejmij;
                        paint_hologram.setAlpha(holo_aplha);
                    }
                    invalidate();

                } else {
                    // End of the overlay: the counter and alpha are reset so the next hologram
                    // starts at full opacity.
                    GunsAnimatedWeaponsActivity.hologram_ak = false;
                    licz_hologram = 0;
                    holo_aplha = 255;
                    paint_hologram.setAlpha(255);
                    // Recycles the bitmap and sets it to null; prepare_hologram must run again
                    // before the flag is set once more.
                    unload_hologram();
                    invalidate();
                }
//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //lufa granatnik ak
            } else if (lufa_granatnik_ak){

                // The angle is stepped before the matrix is rebuilt, so the first frame already
                // shows -10 degrees when opening.
                granatnik_lufa_kat += granatnik_lufa_obrot;

                // Rebuilt from scratch each frame because preRotate would otherwise add to the
                // previous frame's angle.
                matrix_lufa.reset();
                matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);
                // Pivot at about 94% of the scaled barrel width and 88% of its height, in bitmap
                // coordinates, before the translate to the barrel position.
                matrix_lufa.preRotate(granatnik_lufa_kat, wprzy_granatnik_lufa * 0.941463f, hprzy_granatnik_lufa * 0.880733f);

                mag.draw_steady(canvas);

                // The zamek layer choice matches the still picture, so an empty weapon stays held
                // back while the barrel moves.
                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    // The end tests sit inside the granatnik_ak check, so the angle only stops at
                    // -90 or 0 while the granatnik layers are enabled.
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);

                    // Fully open after nine steps of -10. The step is negated here so the next run
                    // of this branch closes the barrel.
                    if (granatnik_lufa_kat == -90) {
                        // Open flag set; the other branches use it to show the loose round.
                        granatnik_ak_lufa_otwarta = true;
                        granatnik_lufa_obrot *= -1;
                        lufa_granatnik_ak = false;

                    } else if (granatnik_lufa_kat == 0) {
                        // Fully closed. The matrix is put back to the plain translate and the
                        // angle is forced to 0, so the closed barrel matches the init placement
                        // exactly.
                        granatnik_ak_lufa_otwarta = false;
                        granatnik_lufa_obrot *= -1;
                        matrix_lufa.reset();
                        matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);
                        granatnik_lufa_kat = 0;
                        // Marks the launcher as ready when the barrel closes, whatever
                        // granatnik_ak_w_srodku is.
                        granatnik_ak_zaladowany = true;
                        lufa_granatnik_ak = false;


                    }
                }
                // Keeps stepping until one of the end tests clears lufa_granatnik_ak.
                invalidate();
//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //spust pusty granatnik ak
            } else if(spust_pusty_granatnik_ak){

                // Dry grenade trigger: the granatnik_spust layer slides right by
                // spust_granatnik_vx each frame to spust_granatnik_dist and back. With width2 at
                // 864 that is 17.28 px in steps of 3.456, about five frames each way.
                spust_granatnik_x += spust_granatnik_vx;

                mag.draw_steady(canvas);
                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    // Only the granatnik_spust layer takes the offset; the rest of the stack is
                    // drawn as in the still picture.
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2 + spust_granatnik_x, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    // x is not clamped at the far end, so the return may start slightly past the
                    // limit; the direction simply flips.
                    if (spust_granatnik_x >= spust_granatnik_dist) {
                        spust_granatnik_vx *= -1;

                    } else if (spust_granatnik_x <= 0) {
                        // At the start the step is negated back to positive and x snapped to 0 so
                        // the next stroke starts clean.
                        spust_granatnik_vx *= -1;
                        spust_granatnik_x = 0;
                        // Cleared inside the granatnik_ak check, so the branch ends only while the
                        // granatnik layers are enabled.
                        GunsAnimatedWeaponsActivity.spust_pusty_granatnik_ak = false;
                    }
                }

                invalidate();
//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //strzal granatnik ak
            } else if (strzal_granatnik_ak) {
                // Grenade shot: the whole stack rocks by kat2 while the granatnik_spust layer
                // strokes and the flash fades; at the end control passes to the explosion branch.
                canvas.save();
                // kat2 grows by 3 per frame. Over about five forward frames it peaks near 15
                // degrees, then unwinds as obrot2 flips.
                canvas.rotate(kat2 += obrot2, width2 / 2, height2 / 2);
                // Same stroke as the dry grenade trigger, driven by the same x, step and distance.
                spust_granatnik_x += spust_granatnik_vx;

                // ogien_granatnik_odejmij is 255 / 10 = 25, so over about ten frames the flash
                // alpha goes from 255 to 5 without going negative.
                ogien_granatnik_alpha -= ogien_granatnik_odejmij;
                // paint_granatnik is used only for the grenade flash, so this fade does not touch
                // the rifle flash paint.
                paint_granatnik.setAlpha(ogien_granatnik_alpha);

                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2 + spust_granatnik_x, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                    // The flash is drawn after the barrel with the fading paint; it is anchored at
                    // the left edge.
                    canvas.drawBitmap(granatnik_ogien, 0f, 0.46625f * height2 + odleglosc_od_gory, paint_granatnik);

                    // Both the stroke direction and the rocking direction flip together, keeping
                    // kat2 in step with x.
                    if (spust_granatnik_x >= spust_granatnik_dist) {
                        spust_granatnik_vx *= -1;
                        // After the second flip at the start, obrot2 is positive again for the
                        // next shot.
                        obrot2 *= -1;
                    } else if (spust_granatnik_x <= 0) {
                        // End of the shot: every value the branch moved is reset before the flags
                        // change.
                        spust_granatnik_vx *= -1;
                        obrot2 *= -1;

                        // The launcher has to be reloaded and closed again, which sets
                        // granatnik_ak_zaladowany, before it counts as ready.
                        granatnik_ak_zaladowany = false;
                        spust_granatnik_x = 0;
                        kat2 = 0;
                        ogien_granatnik_alpha = 255;
                        paint_granatnik.setAlpha(255);

                        // Clearing this and setting wybuch_granatnik_ak makes the very next frame
                        // run the explosion branch.
                        strzal_granatnik_ak = false;
                        wybuch_granatnik_ak = true;

                    }
                }

                // The restore is matched with the save at the start of the branch; invalidate()
                // then asks for the next frame.
                canvas.restore();
                invalidate();
//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //wybuch granatnik ak
            } else if (wybuch_granatnik_ak){

                // Counts frames since the shot. The explosion waits until the count equals
                // granatnik_wybuch_licz, which is 75 frames by default.
                granatnik_licz++;

                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }
                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2 + spust_granatnik_x, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);

                    // Phase 0 waits for the delay; phase 1 fades the explosion out.
                    // granat_wybuch_faza carries the phase across frames.
                    if (granat_wybuch_faza == 0){
                        // Equality works because the counter rises by exactly one per frame from
                        // 0.
                        if (granatnik_wybuch_licz == granatnik_licz){

                            // The explosion covers the canvas from its top-left corner, without
                            // the odleglosc_od_gory offset the weapon layers use.
                            canvas.drawBitmap(granatnik_wybuch, 0, 0, paint_granatnik2);

                            // ogien_granatnik_odejmij2 is 255 / 15 = 17, which divides 255
                            // exactly, so the alpha steps 255, 238, and so on down to 0.
                            ogien_granatnik_alpha2 -= ogien_granatnik_odejmij2;
                            paint_granatnik2.setAlpha(ogien_granatnik_alpha2);

                            // A new MediaPlayer is created for each explosion and started at once,
                            // so sounds from back-to-back explosions can overlap.
                            MediaPlayer granatnik_wybuch_sound = MediaPlayer.create(context2, R.raw.granatnik_wybuch);

                            granatnik_wybuch_sound.start();//

                            // The listener releases the player when playback ends, so the native
                            // player each explosion creates is freed.
                            granatnik_wybuch_sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer granatnik_wybuch_sound) {
                                    granatnik_wybuch_sound.release();

                                }

                            });

                            // Moving to phase 1 stops the sound and delay check from running again
                            // on later frames.
                            granat_wybuch_faza = 1;
                        }
                    }else if (granat_wybuch_faza == 1){

                        // Fades while at least one more full step remains. The last step takes
                        // alpha from 17 to 0, and the else branch then draws one final frame at 0.
                        if (ogien_granatnik_alpha2 >= ogien_granatnik_odejmij2){
                            canvas.drawBitmap(granatnik_wybuch, 0, 0, paint_granatnik2);
                            ogien_granatnik_alpha2 -= ogien_granatnik_odejmij2;
                            paint_granatnik2.setAlpha(ogien_granatnik_alpha2);
                        }else {
                            // The final frame draws the explosion at alpha 0, then the counter,
                            // phase and alpha are reset for the next shot.
                            canvas.drawBitmap(granatnik_wybuch, 0, 0, paint_granatnik2);
                            granatnik_licz = 0;
                            granat_wybuch_faza = 0;
                            ogien_granatnik_alpha2 = 255;
                            paint_granatnik2.setAlpha(255);
                            // Clears the activity's in-flight flag and then this branch's flag, so
                            // the next frame falls through to later branches.
                            GunsAnimatedWeaponsActivity.granatnik_granat_leci = false;
                            wybuch_granatnik_ak = false;
                        }
                    }
                }
                // Keeps frames coming through both the delay and the fade.
                invalidate();
//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
            //ladowanie granatnika ak
            }else if (GunsAnimatedWeaponsActivity.ladowanie_granatnik_ak){

                // Grenade loading: the round slides down by granat_vy each frame until
                // granat_dist. With height2 1536, granat_dist is 276.48 and granat_vy is 276.48 /
                // 25 ≈ 11.06, about 25 frames.
                granat_y += granat_vy;

                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2 + spust_granatnik_x, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    // Here the round is always drawn, offset by granat_y, rather than following
                    // the open-barrel test of the other branches.
                    canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + granat_y + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                    // The granat_y >= granat_dist test is inside the granatnik_ak check, so the
                    // slide only ends while the granatnik layers are enabled.
                    if (granat_y >= granat_dist) {
                        // SoundPool.play(id, left volume, right volume, priority, loop, rate):
                        // both channels at full volume, priority 0, played once at normal speed.
                        GunsAnimatedWeaponsActivity.soundPool.play(mag_out, 1, 1, 0, 0, 1);
                        // Clearing the flag ends the slide; granat_y is then reset so the next
                        // load starts at the top.
                        GunsAnimatedWeaponsActivity.ladowanie_granatnik_ak = false;
                        granat_y = 0;
                        granat_x = 0;
                        // Marks the round as inside, which hides the loose round in every branch
                        // that tests !granatnik_ak_w_srodku.
                        granatnik_ak_w_srodku = true;
                    }
                }
                invalidate();
//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                // BLOKADA BRONI HINT
            } else if (hint_blokada_ak){
                // Hint branches draw the still picture plus the hint bitmap through paint_hint,
                // lowering its alpha each frame. This one stays in place for 20 frames counted by
                // hint_licz.
                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }
                // Drawn before the alpha drops, so the first frame shows the hint at full opacity.
                canvas.drawBitmap(hint, 0.55080f * width2, 0.355f * height2 + odleglosc_od_gory, paint_hint);
                // The compound assignment lowers hint_aplha and passes the new value in one step.
                // hint_odejmij is 255 / 20 = 12, so after 20 frames the alpha is 15.
                paint_hint.setAlpha(hint_aplha -= hint_odejmij);

                // hint_licz starts at 20 and must count down to exactly 0; the end block puts it
                // back to 20.
                hint_licz--;
                if (hint_licz == 0) {
                    hint_blokada_ak = false;
                    hint_aplha = 255;
                    paint_hint.setAlpha(255);
                    // All the hint branches share paint_hint, hint_aplha and hint_licz, so
                    // resetting them here readies any hint for its next run.
                    hint_licz = 20;
                }
                invalidate();
//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                //mag blok ak hint
            } else if(hint_mag_block_ak){

                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // Same fixed 20-frame fade as the previous hint, drawn at a different spot near
                // the lock lever position.
                canvas.drawBitmap(hint, 0.7425f * width2, 0.56625f * height2 + odleglosc_od_gory, paint_hint);
                paint_hint.setAlpha(hint_aplha -= hint_odejmij);

                hint_licz--;
                if (hint_licz == 0) {
                    hint_mag_block_ak = false;
                    hint_aplha = 255;
                    paint_hint.setAlpha(255);
                    hint_licz = 20;
                }

                invalidate();
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
//mag hint reload ak
            } else if (hint_reload_ak) {

                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }
                // This hint drifts right by hint_x while it fades; it ends on distance, not on
                // hint_licz.
                canvas.drawBitmap(hint, 0.59166f * width2 + hint_x, 0.3725f * height2 + odleglosc_od_gory, paint_hint);

                // hint_vx is hintx_dist / 20, so the end comes after about 20 steps. Even a 21st
                // step from float rounding leaves the alpha at 255 - 21 * 12 = 3, still
                // non-negative.
                hint_x += hint_vx;
                paint_hint.setAlpha(hint_aplha -= hint_odejmij);

                // Reaching hintx_dist ends the hint; hint_licz is reset here as well, although
                // this branch does not count it down.
                if (hint_x >= hintx_dist) {
                    hint_reload_ak = false;
                    hint_aplha = 255;
                    paint_hint.setAlpha(255);
                    hint_licz = 20;
                    hint_x = 0;
                }

                invalidate();

//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
// hint mag ak

            }else if (hint_mag_ak){

                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // Drifts down by hint_y while fading. hint_y is shared with the two grenade hints,
                // and each resets it to 0 when it ends.
                canvas.drawBitmap(hint, 0.635f * width2, 0.5875f * height2 + hint_y + odleglosc_od_gory, paint_hint);
                // hint_vy is hinty_dist / 20, a quarter of height2 spread over 20 frames.
                hint_y += hint_vy;
                paint_hint.setAlpha(hint_aplha -= hint_odejmij);

                // Ends on distance, so the frame count follows hint_vy rather than hint_licz.
                if (hint_y >= hinty_dist) {
                    hint_mag_ak = false;
                    hint_aplha = 255;
                    paint_hint.setAlpha(255);
                    hint_licz = 20;
                    hint_y = 0;
                }

                invalidate();
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                // hint granatnik down ak

            }else if (hint_granatnik_down_ak){

                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }

                // Same downward drift and fade as the magazine hint, placed over the launcher.
                canvas.drawBitmap(hint, 0.31f * width2, 0.525f * height2 + hint_y + odleglosc_od_gory, paint_hint);
                hint_y += hint_vy;
                paint_hint.setAlpha(hint_aplha -= hint_odejmij);

                if (hint_y >= hinty_dist) {
                    hint_granatnik_down_ak = false;
                    hint_aplha = 255;
                    paint_hint.setAlpha(255);
                    hint_licz = 20;
                    hint_y = 0;
                }

                invalidate();
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
//hint granatnik up
            }else if (hint_granatnik_up_ak){
                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }
                // Subtracting hint_y makes this hint rise from near the bottom instead of falling;
                // the end test is the same.
                canvas.drawBitmap(hint, 0.3f * width2, 0.8125f * height2 - hint_y + odleglosc_od_gory, paint_hint);
                hint_y += hint_vy;
                paint_hint.setAlpha(hint_aplha -= hint_odejmij);

                if (hint_y >= hinty_dist) {
                    hint_granatnik_up_ak = false;
                    hint_aplha = 255;
                    paint_hint.setAlpha(255);
                    hint_licz = 20;
                    hint_y = 0;
                }

                invalidate();
//8888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
                // NORMALNIE
            }else {
                // Still picture: nothing moves, and no invalidate() is called, so it is redrawn
                // only when something else invalidates the view.
                mag.draw_steady(canvas);

                if (GunsAnimatedWeaponsActivity.ak_ammo == 0) {
                    canvas.drawBitmap(zamek_tlo, 0.6075f * width2, 0.37f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(zamek, 0.615f * width2 + zamek_dist, 0.37125f * height2 + odleglosc_od_gory, null);
                } else {
                    canvas.drawBitmap(zamek, 0.615f * width2, 0.37125f * height2 + odleglosc_od_gory, null);
                }

                // matrix and matrix_blokada keep whatever tilt the last one-frame branch left, so
                // a pulled trigger or turned lever stays visible here.
                canvas.drawBitmap(spust, matrix, null);
                canvas.drawBitmap(blokada_magazynka, matrix_blokada, null);
                canvas.drawBitmap(body, 0.145f * width2, 0.31125f * height2 + odleglosc_od_gory, null);

                tryb_ak.draw(canvas);
                blokadka_ak.draw(canvas);

                //swiatlo_blokada
                if (!block_ak) {
                    canvas.drawBitmap(swiatlo_blokada, 0.58166f * width2, 0.36125f * height2 + odleglosc_od_gory, null);
                }

                //laser
                if (laser_ak) {
                    if (laser_on_ak) {
                        canvas.drawBitmap(swiatlo_lasera, 0f, 0.275f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(laser, 0.40333f * width2, 0.25625f * height2 + odleglosc_od_gory, null);
                }
                //bagnet
                if (bagnet_ak) {
                    canvas.drawBitmap(bagnet, 0.00f * width2, 0.39875f * height2 + odleglosc_od_gory, null);
                }
                //granatnik
                if (granatnik_ak) {
                    canvas.drawBitmap(granatnik_spust, 0.46666667f * width2, 0.54875f * height2 + odleglosc_od_gory, null);
                    canvas.drawBitmap(granatnik_body, 0.40083334f * width2, 0.40375f * height2 + odleglosc_od_gory, null);
                    if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                        canvas.drawBitmap(granatnik_naboj, 0.3558333f * width2, 0.49875f * height2 + odleglosc_od_gory, null);
                    }
                    canvas.drawBitmap(granatnik_lufa, matrix_lufa, null);
                }
            }
        }

    }

//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
// INICJALIZACJA
    static boolean luska_leci = false;

    /**
     * A shared static list created once for the class; nothing in the code shown here adds to or
     * reads from it.
     */
    static List<Luska> luski = new ArrayList<Luska>();

    /**
     * Alpha of the rifle flash. It is lowered during the shot branch and set back to 255 at both
     * ends.
     */
    static Paint paint = new Paint();
    /**
     * Alpha of the hologram overlay, lowered only during the last fifth of its frames.
     */
    static Paint paint_hologram = new Paint();
    /**
     * paint_granatnik fades the grenade muzzle flash; paint_granatnik2 fades the explosion. They
     * are kept separate so the two fades do not disturb each other.
     */
    static Paint paint_granatnik = new Paint();
    static Paint paint_granatnik2 = new Paint();
    /**
     * Placement of the spust layer. init and scale_change set it to a plain translate; the shot,
     * dry trigger and release branches add or remove a tilt.
     */
    static Matrix matrix = new Matrix();
    /**
     * Placement of the lock lever, toggled between a plain translate and a -25 degree tilt.
     */
    static Matrix matrix_blokada = new Matrix();
    /**
     * Placement of the launcher barrel, with the rotation set by the grenade barrel branch or
     * rebuilt from the open flag when images are rescaled.
     */
    static Matrix matrix_lufa = new Matrix();

    /**
     * While true, the shot branch stops rebuilding matrix. It is set at the far end and cleared at
     * the return end or in the empty-magazine reset.
     */
    static boolean spust_ak_stop = false;

    /**
     * Size of the scaled drawing area in pixels. Every position in onDraw is a fraction of these
     * two values, with odleglosc_od_gory added to y.
     */
    static float width2 = 0;
    /**
     * Multiplier applied to bitmap sizes. In init it is scaled width over the density reference
     * width. In scale_change it is the new width over the previous one, because the bitmaps are
     * already at the old size.
     */
    static float width_ratio = 0;
    /**
     * Ratio of current to init-time body size, used to bring freshly loaded granatnik bitmaps to
     * the current scale.
     */
    static float width_ratio_granatnik = 0; //granatnik
    /**
     * Counterpart of width2 for y; positions use fractions of it plus odleglosc_od_gory.
     */
    static float height2 = 0;
    static float height_ratio = 0;
    static float height_ratio_granatnik = 0; //granatnik

    static float luska_width = 0;
    static float luska_height = 0;
    static int wi = 0;
    static int luska_wi = 0;
    static int he = 0;
    static int luska_he = 0;

    /**
     * Horizontal offset of the zamek layer during the shot and reload branches. Both leave it at 0
     * when they end.
     */
    static float x = 0;
    /**
     * Horizontal shift of the whole picture during a stab. It runs from 0 down to -stab_dist and
     * back.
     */
    static float stab_x = 0;
    /**
     * Per-frame step of x. It is positive at rest and negated at each end of the shot or reload
     * stroke.
     */
    static float vx = 0;
    /**
     * Per-frame stab step. It is halved and reversed for the return, then restored from stab_vx2.
     */
    static float stab_vx = 0; //sila bagnetu
    /**
     * Copy of the forward stab speed, kept so stab_vx can be restored after the halved return.
     */
    static float stab_vx2 = 0;
    /**
     * Alpha values, 0 to 255, for the rifle flash, the hologram and the two grenade fades. Each is
     * put back to 255 at the end of its animation.
     */
    static int ogien_aplha = 255;
    static int holo_aplha = 255;
    static int ogien_granatnik_alpha = 255;
    static int ogien_granatnik_alpha2 = 255;
    /**
     * Per-frame alpha decrements, computed with integer division from the 255 starting values so
     * each fade stays at or above 0.
     */
    static int ogien_odejmij = 0;
    static int holo_odejmij = 0;
    static int ogien_granatnik_odejmij = 0;
    static int ogien_granatnik_odejmij2 = 0;

    /**
     * Scaled widths in pixels of each bitmap. Some also set rotation pivots, for example the spust
     * and barrel pivots are fractions of these.
     */
    static int wprzy = 0;
    static int wprzy_body = 0;
    static int wprzy_bagnet = 0;
    static int wprzy_blokada_magazynka = 0;
    static int wprzy_swiatlo_blokada = 0;
    static int wprzy_spust = 0;
    static int wprzy_kurek = 0;
    static int wprzy_laser = 0;
    static int wprzy_laser_sw = 0;
    static int wprzy_latarka = 0;
    static int wprzy_latarka_sw = 0;
    static int wprzy_laser_ps = 0;
    static int wprzy_zamek = 0;
    static int wprzy_zamek_tlo = 0;
    static int wprzy_wylot_tlo = 0;
    static int wprzy_wylot = 0;
    static int wprzy_granatnik_body = 0;
    static int wprzy_granatnik_lufa = 0;
    static int wprzy_granatnik_spust = 0;
    static int wprzy_granatnik_ogien = 0;
    static int wprzy_granatnik_naboj = 0;
    static int wprzy_granatnik_wybuch = 0;
    static int wprzy_hint = 0;


    /**
     * Scaled heights in pixels, matching the wprzy_ widths one to one.
     */
    static int hprzy = 0;
    static int hprzy_body = 0;
    static int hprzy_bagnet = 0;
    static int hprzy_blokada_magazynka = 0;
    static int hprzy_swiatlo_blokada = 0;
    static int hprzy_spust = 0;
    static int hprzy_kurek = 0;
    static int hprzy_laser = 0;
    static int hprzy_laser_sw = 0;
    static int hprzy_latarka = 0;
    static int hprzy_latarka_sw = 0;
    static int hprzy_laser_ps = 0;
    static int hprzy_zamek = 0;
    static int hprzy_zamek_tlo = 0;
    static int hprzy_wylot_tlo = 0;
    static int hprzy_wylot = 0;
    static int hprzy_hologram = 0;
    static int hprzy_granatnik_body = 0;
    static int hprzy_granatnik_lufa = 0;
    static int hprzy_granatnik_spust = 0;
    static int hprzy_granatnik_ogien = 0;
    static int hprzy_granatnik_naboj = 0;
    static int hprzy_granatnik_wybuch = 0;
    static int hprzy_hint = 0;


    /**
     * Body size recorded at init; granatnik_prepare_images compares the current body width with it
     * to tell whether the scale has changed since init.
     */
    static int wprzy_obrazek = 0;
    static int hprzy_obrazek = 0;
    static int obrazek_width = 0;
    static int obrazek_width2 = 0;
    /**
     * Reference size chosen from screen density. init divides the scaled area by it to get the
     * first width and height ratios.
     */
    static int szerokosc = 0;
    static int obrazek_height = 0;
    static int obrazek_height2 = 0;
    static int wysokosc = 0;

    /**
     * Size the bitmaps were last scaled to. scale_change divides the new size by it and then
     * stores the new size here.
     */
    static float szerokosc_layouta = 0f;
    static float wysokosc_layouta = 0f;
    /**
     * Size from init. It is left as it was by scale_change, so granatnik_prepare_images can scale
     * fresh bitmaps to the init size before granatnik_scale_images adjusts them.
     */
    static float szerokosc_layouta2 = 0f;
    static float wysokosc_layouta2 = 0f;

    /**
     * Resting offset of the zamek layer in the still-type branches: 0 when closed or zamek_dist
     * when held back.
     */
    static float pozycja_zamka = 0;

    /**
     * Travel of the zamek layer: 0.1191666 of width2, about 103 px when width2 is 864.
     */
    static float zamek_dist = 0;
    /**
     * Set when the last round is fired, so the following frame draws the held-back picture once.
     */
    static boolean wystrzelany = false;
    /**
     * Distance of the stab, rounded in init to a whole multiple of stab_vx.
     */
    static float stab_dist = 0;
    /**
     * Trigger travel of the launcher and its per-frame step, recomputed by init, scale_change and
     * speed_change.
     */
    static float spust_granatnik_dist = 0;
    /**
     * Per-frame step of spust_granatnik_x. It is negated at each end of the stroke and is positive
     * again at rest.
     */
    static float spust_granatnik_vx = 0;
    /**
     * Current offset of the granatnik_spust layer, shared by the dry trigger and grenade shot
     * branches and reset to 0 by both.
     */
    static float spust_granatnik_x = 0;
    /**
     * Drop distance of the loaded round, 0.18 of height2, and the per-frame step that covers it in
     * about 25 frames.
     */
    static float granat_dist = 0; //granatnik
    static float granat_vy = 0;
    static float granat_y = 0;
    static float granat_dist2 = 0;
    static float granat_vx = 0;
    static float granat_x = 0;
    static int hologram_wys = 0;
    /**
     * Phase of the explosion branch: 0 waits for the delay count, 1 fades the explosion out.
     */
    static int granat_wybuch_faza = 0;
    /**
     * Number of frames the hologram overlay stays up; the last fifth of them fades.
     */
    static int hologram_dlugosc = 280; //hologram ak hologram
    /**
     * Frame delay between the end of a grenade shot and the explosion; granatnik_licz counts up to
     * it.
     */
    static int granatnik_wybuch_licz = 75;
    /**
     * Frame counter for that delay, reset to 0 when the explosion ends.
     */
    static int granatnik_licz = 0;
    /**
     * Added to the divisor of the launcher trigger and round steps; a larger value means smaller
     * steps and a slower animation.
     */
    static int szybkosc_spust_granatnik = 0; //granatnik
    static int szybkosc_sztrzal_granatnik = 0;
    //szybkosc skalowania
    static int szybkosc_dzialania = 3;
    static int szybkosc_strzalu = 3;
    /**
     * Adjusted by 10 on each scale change; it is not read by the drawing code here.
     */
    static int szybkosc_magazynka = 0;
    /**
     * Number of frames in the forward part of a stab; it also sets how stab_dist is rounded.
     */
    static int szybkosc_stab = 12;
    static int szybkosc_lusek = 0;
    /**
     * Moved by 0.05 on each scale change, opposite to the direction of scala.
     */
    static float wyjazd_magazynka = 0;
    /**
     * Counts scale changes in both directions. Once it passes 3, scale_change and
     * granatnik_scale_images decode each bitmap again from its resource before stretching it,
     * instead of resampling the already scaled copy once more.
     */
    static int licznik_skali = 0;

    /**
     * Frames the current hologram has been shown, compared with hologram_dlugosc.
     */
    static int licz_hologram = 0;

    /**
     * Distance from the top of the display to the scaled area, so the picture sits at the bottom.
     * With a 1920 px tall display scaled to 1536, it is 384.
     */
    static float odleglosc_od_gory = 0;
    /**
     * Scale factor used by scale_change, starting at 1 and moving by 0.1 per step; init uses s_ak
     * instead.
     */
    static float scala = 1f;

    /**
     * Paint shared by every hint branch, with its alpha lowered by hint_odejmij per frame and put
     * back to 255 at the end.
     */
    static Paint paint_hint = new Paint(); //hint ak
    /**
     * Frame countdown used by the two fixed-position hints; the moving hints only reset it.
     */
    static int hint_licz = 20;
    static int hint_aplha = 255; //hint ak
    /**
     * Alpha decrement per hint frame, 255 / 20 = 12 with integer division.
     */
    static int hint_odejmij = 0;
    /**
     * Travel of the sideways and vertical hints: a tenth of width2 and a quarter of height2.
     */
    static float hintx_dist = 0;
    static float hinty_dist = 0;
    /**
     * Per-frame hint steps: each travel divided by 20.
     */
    static float hint_vx = 0;
    static float hint_vy = 0;
    /**
     * Current hint offsets, reset to 0 when their hint ends.
     */
    static float hint_x = 0;
    static float hint_y = 0;

//888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888888
//INITIAL ak

    static void init() {

        // Needs context2, so a view must have been constructed first. The display size is the base
        // that s_ak scales.
        Display display = ((WindowManager) context2.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        // s_ak is a percentage. A 1080 x 1920 display at s_ak 80 gives a 864 x 1536 drawing area.
        float width = (display.getWidth() * (s_ak * 0.01f));
        float height = (display.getHeight() * (s_ak * 0.01f));

        // Stored as floats for positions, and rounded into wi and he for bitmap sizes that need
        // ints.
        width2 = width;
        height2 = height;

        wi = Math.round(width);
        he = Math.round(height);

        // Pushes the current alpha values into the paints, so a fade left partway through starts
        // from that value.
        paint.setAlpha(ogien_aplha);
        paint_hologram.setAlpha(holo_aplha);

        // Density picks the reference width and height that the drawables are scaled against.
        // Higher-density buckets use larger reference sizes, down to 400 x 267 below 1.0.
        float density = context2.getResources().getDisplayMetrics().density;

        // A density of 4.0 or more and one from 3.0 to below 4.0 both use 1200 x 800.
        if (density >= 4.0) {
            szerokosc = 1200;
            wysokosc = 800;
        } else if (density >= 3.0 && density < 4.0) {
            szerokosc = 1200;
            wysokosc = 800;
        } else if (density >= 2.0 && density < 3.0) {
            szerokosc = 1000;
            wysokosc = 667;
        } else if (density >= 1.5 && density < 2.0) {
            szerokosc = 800;
            wysokosc = 533;
        } else if (density >= 1.0 && density < 1.5) {
            szerokosc = 600;
            wysokosc = 400;
        } else {
            szerokosc = 400;
            wysokosc = 267;
        }

        //tablet
        if (display.getWidth() >1920){
            // Displays wider than 1920 px replace the density choice with 1200 x 800 times density
            // / 3; at density 2.0 that is 800 x 533. This local x shadows the static zamek offset,
            // which is reset separately below.
            float x = density/3;
            szerokosc = Math.round(x*1200);
            wysokosc = Math.round(x*800);
        }

        // Sets the basis for the first scale_change ratio.
        szerokosc_layouta = width;
        wysokosc_layouta = height;

        // Keeps the init size, which granatnik_prepare_images uses even after rescaling.
        szerokosc_layouta2 = width;
        wysokosc_layouta2 = height;

        // Display height minus the scaled height, so the picture is anchored to the bottom of the
        // screen.
        odleglosc_od_gory = display.getHeight() - height;

        // Integer division: 255 / (3 * 2) = 42, giving a six-frame flash fade that ends at 3.
        ogien_odejmij = (int) Math.floor(ogien_aplha / (szybkosc_dzialania * 2));
        // 255 / (280 * 0.2) = 255 / 56 ≈ 4.55, floored to 4, giving a fade from 255 to 35 over the
        // hologram's last frames.
        holo_odejmij = (int) Math.floor(holo_aplha / (hologram_dlugosc * 0.2f));

        // Sizes derived from the drawing area: 864 / 13.333 ≈ 64.8 rounds to 65 px wide.
        luska_width = width / 13.333f;
        luska_height = height / 29.6296f;
        luska_wi = Math.round(luska_width);
        luska_he = Math.round(luska_height);

        // Starts the shot animation from the closed position after a (re)initialisation.
        x = 0;

        // Each bitmap is decoded at its resource size and then replaced by a copy scaled by
        // width_ratio and height_ratio.
        body = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.body_ak);
        // Both the working and the init copies of the reference size are kept; only the init copy
        // is read later, by granatnik_prepare_images.
        obrazek_width = szerokosc;
        obrazek_height = wysokosc;

        obrazek_width2 = szerokosc;
        obrazek_height2 = wysokosc;

        // Each axis has its own ratio. With a 1200 px reference width and an 864 px area,
        // width_ratio is 0.72.
        width_ratio = width / obrazek_width2;
        height_ratio = height / obrazek_height2;

        //RESIZE
        wprzy_body = Math.round(body.getWidth() * width_ratio);
        hprzy_body = Math.round(body.getHeight() * height_ratio);

        // Records the init body size; a later mismatch with wprzy_body tells
        // granatnik_prepare_images that the scale has changed.
        wprzy_obrazek = wprzy_body;
        hprzy_obrazek = hprzy_body;

        // The filtered scaled copy replaces the decoded bitmap in the same field, so only the
        // scaled one is kept there.
        body = Bitmap.createScaledBitmap(body, wprzy_body,
                hprzy_body, true);

        //spust
        spust = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.spust_ak);
        // The scaled spust size also gives the pivot of its -12 degree tilt, so the tilt follows
        // the bitmap at any scale.
        wprzy_spust = Math.round(spust.getWidth() * width_ratio);
        hprzy_spust = Math.round(spust.getHeight() * height_ratio);

        spust = Bitmap.createScaledBitmap(spust, wprzy_spust,
                hprzy_spust, true);

        //zamek
        zamek = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.zamek_ak);
        wprzy_zamek = Math.round(zamek.getWidth() * width_ratio);
        hprzy_zamek = Math.round(zamek.getHeight() * height_ratio);

        zamek = Bitmap.createScaledBitmap(zamek, wprzy_zamek,
                hprzy_zamek, true);

        //ogien
        ogien = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.ogien_ak);
        wprzy = Math.round(ogien.getWidth() * width_ratio);
        hprzy = Math.round(ogien.getHeight() * height_ratio);

        ogien = Bitmap.createScaledBitmap(ogien, wprzy,
                hprzy, true);

        //zamek_tlo
        zamek_tlo = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.zamek_tlo_ak);
        wprzy_zamek_tlo = Math.round(zamek_tlo.getWidth() * width_ratio);
        hprzy_zamek_tlo = Math.round(zamek_tlo.getHeight() * height_ratio);

        zamek_tlo = Bitmap.createScaledBitmap(zamek_tlo, wprzy_zamek_tlo,
                hprzy_zamek_tlo, true);

        //TRYB
        tryb_ak = null;
        // The activity's size fields and the class statics are zeroed before a new Tryb_AK is
        // built with mode 0 for the current area.
        GunsAnimatedWeaponsActivity.tryb_ak_width = 0;
        GunsAnimatedWeaponsActivity.tryb_ak_height = 0;
        Tryb_AK.wprzy = 0;
        Tryb_AK.hprzy = 0;
        // Mode 0 at init; scale_change builds its Tryb_AK with the activity's current mode
        // instead.
        tryb_ak = new Tryb_AK(width, height, context2, 0);

        //blokada
        blokadka_ak = null;
        // The same reset-then-rebuild pattern for the safety widget, built with the current
        // block_ak.
        GunsAnimatedWeaponsActivity.blokada_ak_width = 0;
        GunsAnimatedWeaponsActivity.blokada_ak_height = 0;
        Blokada_AK.wprzy = 0;
        Blokada_AK.hprzy = 0;
        // The safety widget starts in the current block_ak state, so it matches the
        // swiatlo_blokada overlay test in onDraw.
        blokadka_ak = new Blokada_AK(width, height, context2, block_ak);

        //magazynek
        mag = null;
        // The magazine object is rebuilt the same way, and it also gets the top offset so it lines
        // up with the other layers.
        GunsAnimatedWeaponsActivity.magazynek_ak_width = 0;
        GunsAnimatedWeaponsActivity.magazynek_ak_height = 0;
        Magazynek_AK.wprzy = 0;
        Magazynek_AK.hprzy = 0;
        // Built with the float area size; scale_change passes the rounded wi and he instead.
        mag = new Magazynek_AK(width, height, odleglosc_od_gory, context2);

        //blokada mag
        blokada_magazynka = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.blokada_magazynka);
        // The lock lever size also gives the pivot of its -25 degree tilt.
        wprzy_blokada_magazynka = Math.round(blokada_magazynka.getWidth() * width_ratio);
        hprzy_blokada_magazynka = Math.round(blokada_magazynka.getHeight() * height_ratio);

        blokada_magazynka = Bitmap.createScaledBitmap(blokada_magazynka, wprzy_blokada_magazynka,
                hprzy_blokada_magazynka, true);

        //laser
        laser = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.laser_ak);
        wprzy_laser = Math.round(laser.getWidth() * width_ratio);
        hprzy_laser = Math.round(laser.getHeight() * height_ratio);

        laser = Bitmap.createScaledBitmap(laser, wprzy_laser,
                hprzy_laser, true);

        //laser_swiatlo
        swiatlo_lasera = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.promien_lasera_ak);
        wprzy_laser_sw = Math.round(swiatlo_lasera.getWidth() * width_ratio);
        hprzy_laser_sw = Math.round(swiatlo_lasera.getHeight() * height_ratio);

        swiatlo_lasera = Bitmap.createScaledBitmap(swiatlo_lasera, wprzy_laser_sw,
                hprzy_laser_sw, true);

        //swiatlo_blokada
        swiatlo_blokada = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.swiatlo_blokada);
        wprzy_swiatlo_blokada = Math.round(swiatlo_blokada.getWidth() * width_ratio);
        hprzy_swiatlo_blokada = Math.round(swiatlo_blokada.getHeight() * height_ratio);

        swiatlo_blokada = Bitmap.createScaledBitmap(swiatlo_blokada, wprzy_swiatlo_blokada,
                hprzy_swiatlo_blokada, true);

        //bagnet
        bagnet = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.bagnet_ak);
        wprzy_bagnet = Math.round(bagnet.getWidth() * width_ratio);
        hprzy_bagnet = Math.round(bagnet.getHeight() * height_ratio);

        bagnet = Bitmap.createScaledBitmap(bagnet, wprzy_bagnet,
                hprzy_bagnet, true);

        //lufa granatnika
        matrix_lufa.reset();
        // Closed barrel placement; the grenade barrel branch and the rescale code rebuild it with
        // a rotation when needed.
        matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);

        // Round drop distance as a fraction of the area height.
        granat_dist = 0.18f * height2;

        // With szybkosc_sztrzal_granatnik at 0 the divisor is 25, so the round takes about 25
        // frames to load.
        granat_vy = granat_dist / (szybkosc_sztrzal_granatnik + 25);
        // Horizontal counterparts of the round drop; the loading branch resets granat_x but moves
        // only granat_y.
        granat_dist2 = 0.0041666f*width2;
        granat_vx = granat_dist2/(szybkosc_sztrzal_granatnik+20);

        // Launcher trigger travel: 2% of width2, covered in 5 frames with the default speed of 0.
        spust_granatnik_dist = 0.02f * width2;
        // With szybkosc_spust_granatnik at 0 the divisor is 5, so each step is a fifth of the
        // travel.
        spust_granatnik_vx = spust_granatnik_dist / (szybkosc_spust_granatnik + 5);

        // Integer divisions: 255 / 10 = 25 for the muzzle flash and 255 / 15 = 17 for the
        // explosion.
        ogien_granatnik_odejmij = (int) Math.floor(ogien_granatnik_alpha / (szybkosc_sztrzal_granatnik + 10));
        // 17 divides 255 exactly, which lets the explosion fade end at exactly 0.
        ogien_granatnik_odejmij2 = (int) Math.floor(ogien_granatnik_alpha2 / (szybkosc_sztrzal_granatnik + 15));

        // Both grenade paints start at the current alpha values, normally 255.
        paint_granatnik2.setAlpha(ogien_granatnik_alpha2);
        paint_granatnik.setAlpha(ogien_granatnik_alpha);

        // Travel of the zamek layer; about 102.96 px for an 864 px area.
        zamek_dist = 0.1191666f * width2;

        // With szybkosc_dzialania at 3 each shot step is a third of the travel, about 34.3 px in
        // that example.
        vx = zamek_dist / szybkosc_dzialania;

//bagnet dystans
        stab_dist = 0.21666f * width2;
        // Stab rounding: 0.21666 * 864 ≈ 187.2 rounds to 187, then 187 / 12 ≈ 15.6 rounds to a
        // step of 16.
        stab_dist = Math.round(stab_dist);
        // Math.round returns an int here, so stab_vx is a whole number.
        stab_vx = Math.round(stab_dist / szybkosc_stab);
        // Saved so the stab branch can restore the forward speed after halving and reversing it.
        stab_vx2 = stab_vx;
        // Rebuilding the distance as 12 * 16 = 192 makes it an exact multiple of the step, so
        // stab_x lands on -stab_dist.
        stab_dist = szybkosc_stab*stab_vx;

        // Plain placement of the spust layer and the lock lever, clearing any tilt left from
        // before.
        matrix.reset();
        matrix.postTranslate(0.83666f * width2, 0.49125f * height2 + odleglosc_od_gory);

        // The lever starts untilted here, whatever blokada_mag_ak currently holds.
        matrix_blokada.reset();
        matrix_blokada.postTranslate(0.77f * width2, 0.55f * height2 + odleglosc_od_gory);

        //hint
        hint = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.hint);
        // Hint bitmap shared by every hint branch, scaled like the rest.
        wprzy_hint = Math.round(hint.getWidth() * width_ratio);
        hprzy_hint = Math.round(hint.getHeight() * height_ratio);

        hint = Bitmap.createScaledBitmap(hint, wprzy_hint,
                hprzy_hint, true);

        // 255 / 20 = 12 with integer division, so a 20-frame hint ends at alpha 15.
        hint_odejmij = (int) Math.floor(hint_aplha / 20);
        paint_hint.setAlpha(hint_aplha);

//hintx
        hintx_dist = 0.1f * width2;
        // Covers a tenth of width2 in 20 steps.
        hint_vx = hintx_dist / 20.0f;
//hinty

        hinty_dist = 0.25f * height2;
        // Covers a quarter of height2 in 20 steps.
        hint_vy = hinty_dist / 20.0f;

    }

    /**
     * Forwards a mode change to the mode widget; init or scale_change must already have built
     * tryb_ak.
     */
    static void tryb_change(int mode) {
        tryb_ak.change(mode);
    }

    /**
     * Forwards the safety state to the widget; the swiatlo_blokada overlay in onDraw reads
     * block_ak directly.
     */
    static void block_change(boolean which) {
        blokadka_ak.change(which);
    }


    //skala
    static void scale_change(boolean which) {

        // Rescales by 0.1 up or down. Because bitmaps already sit at the previous size, each one
        // is resized by new size over previous size rather than rebuilt from the reference size.
        Display display = ((WindowManager) context2.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        //skalowanie const
        if (which == true) {
            // Scaling up lowers the other speed values and magazine travel; scaling down raises
            // them. Both directions increase licznik_skali.
            scala += 0.1f;
            szybkosc_lusek -= 3;
            szybkosc_magazynka -= 10;
            wyjazd_magazynka -= 0.05f;
            licznik_skali++;
        } else {
            scala -= 0.1f;
            szybkosc_lusek += 3;
            szybkosc_magazynka += 10;
            wyjazd_magazynka += 0.05f;
            // Counted on shrinking too, so the resource re-decode starts after any four scale
            // changes.
            licznik_skali++;
        }

        // Passes the new factor to the activity before the drawing sizes are recomputed here.
        GunsAnimatedWeaponsActivity.layout_scale_ak(scala);

        // Unlike init, the display size is multiplied by scala directly: scala 1.1 on a 1080 px
        // wide display gives 1188.
        float width = (display.getWidth() * scala);
        float height = (display.getHeight() * scala);

        width2 = width;
        height2 = height;

        wi = Math.round(width);
        he = Math.round(height);

        // The top offset is recomputed, so a larger scale moves the picture up by the added
        // height.
        odleglosc_od_gory = display.getHeight() - height;

        luska_width = width / 13.333f;
        luska_height = height / 29.6296f;
        luska_wi = Math.round(luska_width);
        luska_he = Math.round(luska_height);

        // Relative ratio: going from 1000 to 1100 px gives 1.1, so a 200 px wide bitmap becomes
        // 220.
        width_ratio = width / szerokosc_layouta;
        height_ratio = height / wysokosc_layouta;

//body
        x = 0;
        // The target size is computed from the current bitmap before any re-decode, so it follows
        // the chain of earlier ratios.
        wprzy_body = Math.round(body.getWidth() * width_ratio);
        hprzy_body = Math.round(body.getHeight() * height_ratio);

        // After more than three changes the bitmap is decoded fresh at resource size, and then
        // stretched to the size computed above, so the pixels come from the source instead of from
        // many resamplings.
        if (licznik_skali > 3) {
            body = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.body_ak);
        }
        // Scaled with filtering to the computed size, whichever source was used.
        body = Bitmap.createScaledBitmap(body, wprzy_body,
                hprzy_body, true);

        //get zamek
        wprzy_zamek = Math.round(zamek.getWidth() * width_ratio);
        hprzy_zamek = Math.round(zamek.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            zamek = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.zamek_ak);
        }

        zamek = Bitmap.createScaledBitmap(zamek, wprzy_zamek,
                hprzy_zamek, true);

        //get zamek_tlo
        wprzy_zamek_tlo = Math.round(zamek_tlo.getWidth() * width_ratio);
        hprzy_zamek_tlo = Math.round(zamek_tlo.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            zamek_tlo = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.zamek_tlo_ak);
        }

        zamek_tlo = Bitmap.createScaledBitmap(zamek_tlo, wprzy_zamek_tlo,
                hprzy_zamek_tlo, true);

        //get ogien
        wprzy = Math.round(ogien.getWidth() * width_ratio);
        hprzy = Math.round(ogien.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            ogien = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.ogien_ak);
        }

        ogien = Bitmap.createScaledBitmap(ogien, wprzy,
                hprzy, true);

        //spust
        wprzy_spust = Math.round(spust.getWidth() * width_ratio);
        hprzy_spust = Math.round(spust.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            spust = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.spust_ak);
        }

        spust = Bitmap.createScaledBitmap(spust, wprzy_spust,
                hprzy_spust, true);

        //blokada
        blokadka_ak = new Blokada_AK(width2, height2, context2, block_ak);

//TRYB
        tryb_ak = new Tryb_AK(width2, height2, context2, GunsAnimatedWeaponsActivity.tryb_ak);

        //mag
        mag = new Magazynek_AK(wi, he, odleglosc_od_gory, context2);

        //laser
        wprzy_laser = Math.round(laser.getWidth() * width_ratio);
        hprzy_laser = Math.round(laser.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            laser = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.laser_ak);
        }

        laser = Bitmap.createScaledBitmap(laser, wprzy_laser,
                hprzy_laser, true);

        //swiatlo_lasera
        wprzy_laser_sw = Math.round(swiatlo_lasera.getWidth() * width_ratio);
        hprzy_laser_sw = Math.round(swiatlo_lasera.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            swiatlo_lasera = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.promien_lasera_ak);
        }

        swiatlo_lasera = Bitmap.createScaledBitmap(swiatlo_lasera, wprzy_laser_sw,
                hprzy_laser_sw, true);

        //bagnet
        wprzy_bagnet = Math.round(bagnet.getWidth() * width_ratio);
        hprzy_bagnet = Math.round(bagnet.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            bagnet = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.bagnet_ak);
        }

        bagnet = Bitmap.createScaledBitmap(bagnet, wprzy_bagnet,
                hprzy_bagnet, true);

        //blokada_magazynka
        wprzy_blokada_magazynka = Math.round(blokada_magazynka.getWidth() * width_ratio);
        hprzy_blokada_magazynka = Math.round(blokada_magazynka.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            blokada_magazynka = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.blokada_magazynka);
        }

        blokada_magazynka = Bitmap.createScaledBitmap(blokada_magazynka, wprzy_blokada_magazynka,
                hprzy_blokada_magazynka, true);

        //blokada_swiatlo
        wprzy_swiatlo_blokada = Math.round(swiatlo_blokada.getWidth() * width_ratio);
        hprzy_swiatlo_blokada = Math.round(swiatlo_blokada.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            swiatlo_blokada = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.swiatlo_blokada);
        }

        swiatlo_blokada = Bitmap.createScaledBitmap(swiatlo_blokada, wprzy_swiatlo_blokada,
                hprzy_swiatlo_blokada, true);

        //granatnik

        if (granatnik_ak) {

            // The granatnik bitmaps are rescaled only when the launcher is enabled.
            // granatnik_wybuch is not part of this block.
            wprzy_granatnik_body = Math.round(granatnik_body.getWidth() * width_ratio);
            hprzy_granatnik_body = Math.round(granatnik_body.getHeight() * height_ratio);

            if (licznik_skali > 3) {
                granatnik_body = BitmapFactory.decodeResource(context2.getResources(),
                        R.drawable.granatnik_ak_body);
            }
            granatnik_body = Bitmap.createScaledBitmap(granatnik_body, wprzy_granatnik_body,
                    hprzy_granatnik_body, true);


            wprzy_granatnik_lufa = Math.round(granatnik_lufa.getWidth() * width_ratio);
            hprzy_granatnik_lufa = Math.round(granatnik_lufa.getHeight() * height_ratio);

            if (licznik_skali > 3) {
                granatnik_lufa = BitmapFactory.decodeResource(context2.getResources(),
                        R.drawable.granatnik_ak_lufa);
            }

            granatnik_lufa = Bitmap.createScaledBitmap(granatnik_lufa, wprzy_granatnik_lufa,
                    hprzy_granatnik_lufa, true);

            // Barrel placement is rebuilt for the new size, open at -90 degrees or closed, from
            // the open flag.
            matrix_lufa.reset();
            // The pivot uses the newly scaled barrel size, keeping the hinge point in place at any
            // scale.
            if (granatnik_ak_lufa_otwarta) {
                matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);
                matrix_lufa.preRotate(-90, wprzy_granatnik_lufa * 0.941463f, hprzy_granatnik_lufa * 0.880733f);

            } else {
                matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);

            }

            wprzy_granatnik_spust = Math.round(granatnik_spust.getWidth() * width_ratio);
            hprzy_granatnik_spust = Math.round(granatnik_spust.getHeight() * height_ratio);

            if (licznik_skali > 3) {
                granatnik_spust = BitmapFactory.decodeResource(context2.getResources(),
                        R.drawable.granatnik_ak_spust);
            }

            granatnik_spust = Bitmap.createScaledBitmap(granatnik_spust, wprzy_granatnik_spust,
                    hprzy_granatnik_spust, true);

            wprzy_granatnik_ogien = Math.round(granatnik_ogien.getWidth() * width_ratio);
            hprzy_granatnik_ogien = Math.round(granatnik_ogien.getHeight() * height_ratio);

            if (licznik_skali > 3) {
                granatnik_ogien = BitmapFactory.decodeResource(context2.getResources(),
                        R.drawable.granatnik_ak_ogien);
            }

            granatnik_ogien = Bitmap.createScaledBitmap(granatnik_ogien, wprzy_granatnik_ogien,
                    hprzy_granatnik_ogien, true);

            wprzy_granatnik_naboj = Math.round(granatnik_naboj.getWidth() * width_ratio);
            hprzy_granatnik_naboj = Math.round(granatnik_naboj.getHeight() * height_ratio);

            if (licznik_skali > 3) {
                granatnik_naboj = BitmapFactory.decodeResource(context2.getResources(),
                        R.drawable.granatnik_ak_naboj);
            }

            granatnik_naboj = Bitmap.createScaledBitmap(granatnik_naboj, wprzy_granatnik_naboj,
                    hprzy_granatnik_naboj, true);

        }
        //granat
        granat_dist = 0.18f * height2;

        // The launcher and round steps are recomputed from the new area so the frame counts stay
        // the same at any scale.
        granat_vy = granat_dist / (szybkosc_sztrzal_granatnik + 25);

        granat_dist2 = 0.0041666f*width2;
        granat_vx = granat_dist2/(szybkosc_sztrzal_granatnik+20);

        // Same 2% travel and 5-frame step as init, now for the new width.
        spust_granatnik_dist = 0.02f * width2;
        spust_granatnik_vx = spust_granatnik_dist / (szybkosc_spust_granatnik + 5);

        ogien_granatnik_odejmij = (int) Math.floor(ogien_granatnik_alpha / (szybkosc_sztrzal_granatnik + 10));
        ogien_granatnik_odejmij2 = (int) Math.floor(ogien_granatnik_alpha2 / (szybkosc_sztrzal_granatnik + 15));

        // Travel of the zamek layer for the new width. vx is set positive again, matching its
        // value at rest.
        zamek_dist = 0.1191666f * width2;
        // With szybkosc_dzialania at 3, the step is again a third of the travel.
        vx = zamek_dist / szybkosc_dzialania;

        // Same rounding to a whole multiple of the step as in init, for the new width.
        stab_dist = 0.21666f * width2;
        stab_dist = Math.round(stab_dist);
        stab_vx = Math.round(stab_dist / szybkosc_stab);
        stab_vx2 = stab_vx;
        stab_dist = szybkosc_stab*stab_vx;

        matrix.reset();
        matrix.postTranslate(0.83666f * width2, 0.49125f * height2 + odleglosc_od_gory);
        matrix_blokada.reset();
        matrix_blokada.postTranslate(0.77f * width2, 0.55f * height2 + odleglosc_od_gory);

//hint
        wprzy_hint = Math.round(hint.getWidth() * width_ratio);
        hprzy_hint = Math.round(hint.getHeight() * height_ratio);

        if (licznik_skali > 3) {
            hint = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.hint);
        }

        hint = Bitmap.createScaledBitmap(hint, wprzy_hint,
                hprzy_hint, true);

//hintx
        hintx_dist = 0.1f * width2;
        hint_vx = hintx_dist / 20.0f;
//hinty

        hinty_dist = 0.25f * height2;
        hint_vy = hinty_dist / 20.0f;

        // With no ammo the zamek layer is put back at the new held-back distance; otherwise it is
        // closed.
        if (ak_ammo == 0) {
            pozycja_zamka = zamek_dist;
        } else {
            pozycja_zamka = 0;
        }

        // Stores the new size as the basis for the next ratio. It must come after every
        // ratio-based resize above.
        szerokosc_layouta = width2;
        wysokosc_layouta = height2;

        // postInvalidate queues a redraw of the activity's view and may be called from a thread
        // other than the UI thread.
        GunsAnimatedWeaponsActivity.myView_ak.postInvalidate();

    }

    /**
     * Passes straight to scale_change with the same direction flag.
     */
    static void skala(boolean wynik) {
        scale_change(wynik);
    }

    /**
     * Sets the activity's timing values from the mode: mode 1 adds 50 and 5, mode 0 adds 30 and 1,
     * and any other mode leaves them unchanged. It then recomputes the launcher steps.
     */
    static void speed_change() {

        // The other timing values come from the activity through the static import.
        if (GunsAnimatedWeaponsActivity.tryb_ak == 1) {
            GunsAnimatedWeaponsActivity.miedzyczas_ak = plus_czas_ak + 50;
            GunsAnimatedWeaponsActivity.period_ak = period_plus_ak + 5;
        } else if (GunsAnimatedWeaponsActivity.tryb_ak == 0) {
            GunsAnimatedWeaponsActivity.miedzyczas_ak = plus_czas_ak + 30;
            GunsAnimatedWeaponsActivity.period_ak = period_plus_ak + 1;

        }

        // The same launcher and round steps as in init and scale_change, from the current area
        // size.
        granat_dist = 0.18f * height2;

        granat_vy = granat_dist / (szybkosc_sztrzal_granatnik + 25);
        granat_dist2 = 0.0041666f*width2;
        granat_vx = granat_dist2/(szybkosc_sztrzal_granatnik+20);

        spust_granatnik_dist = 0.02f * width2;
        spust_granatnik_vx = spust_granatnik_dist / (szybkosc_spust_granatnik + 5);

        ogien_granatnik_odejmij = (int) Math.floor(ogien_granatnik_alpha / (szybkosc_sztrzal_granatnik + 10));
        ogien_granatnik_odejmij2 = (int) Math.floor(ogien_granatnik_alpha2 / (szybkosc_sztrzal_granatnik + 15));

    }

    /**
     * Recycles the base weapon bitmaps and nulls the fields. The hologram and granatnik bitmaps
     * are left to their own unload methods, and init must run before onDraw draws again.
     */
    static void unload_images() {
        // Each field is null-checked, so calling this twice in a row is harmless.
        if (zamek != null) {
            zamek.recycle();
            zamek = null;
        }
        if (zamek_tlo != null) {
            zamek_tlo.recycle();
            zamek_tlo = null;
        }
        if (ogien != null) {
            ogien.recycle();
            ogien = null;
        }
        if (body != null) {
            body.recycle();
            body = null;
        }
        if (spust != null) {
            spust.recycle();
            spust = null;
        }
        if (laser != null) {
            laser.recycle();
            laser = null;
        }
        if (swiatlo_lasera != null) {
            swiatlo_lasera.recycle();
            swiatlo_lasera = null;
        }
        if (bagnet != null) {
            bagnet.recycle();
            bagnet = null;
        }
        if (blokada_magazynka != null) {
            blokada_magazynka.recycle();
            blokada_magazynka = null;
        }
        if (swiatlo_blokada != null) {
            swiatlo_blokada.recycle();
            swiatlo_blokada = null;
        }
        if (hint != null) {
            hint.recycle();
            hint = null;
        }

        // Both calls only request a collection; neither is guaranteed to run it.
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Recycles the launcher bitmaps and nulls them. granatnik_ak must be off, or
     * granatnik_prepare_images must run, before onDraw reaches a launcher layer again.
     */
    static void granatnik_unload_images() {
        if (granatnik_body != null){
            granatnik_body.recycle();
            granatnik_body = null;
        }
        if (granatnik_lufa != null){
            granatnik_lufa.recycle();
            granatnik_lufa = null;
        }
        if (granatnik_spust != null){
            granatnik_spust.recycle();
            granatnik_spust = null;
        }
        if (granatnik_luska != null){
            granatnik_luska.recycle();
            granatnik_luska = null;
        }
        if (granatnik_naboj != null){
            granatnik_naboj.recycle();
            granatnik_naboj = null;
        }
        if (granatnik_ogien != null){
            granatnik_ogien.recycle();
            granatnik_ogien = null;
        }
        if (granatnik_wybuch != null){
            granatnik_wybuch.recycle();
            granatnik_wybuch = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Loads the launcher bitmaps at the init-time scale, places the barrel from the open flag and,
     * if the picture was rescaled since init, brings them to the current scale.
     */
    static void granatnik_prepare_images() {

        // These locals shadow the static ratios and recompute the init ratio from layouta2 and the
        // reference size, whatever scale_change has done since.
        float width_ratio = szerokosc_layouta2 / obrazek_width2;
        float height_ratio = wysokosc_layouta2 / obrazek_height2;

        // The same decode-then-scale pattern as init, one bitmap after another.
        granatnik_body = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.granatnik_ak_body);
        wprzy_granatnik_body = Math.round(granatnik_body.getWidth() * width_ratio);
        hprzy_granatnik_body = Math.round(granatnik_body.getHeight() * height_ratio);

        granatnik_body = Bitmap.createScaledBitmap(granatnik_body, wprzy_granatnik_body,
                hprzy_granatnik_body, true);


        granatnik_lufa = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.granatnik_ak_lufa);
        wprzy_granatnik_lufa = Math.round(granatnik_lufa.getWidth() * width_ratio);
        hprzy_granatnik_lufa = Math.round(granatnik_lufa.getHeight() * height_ratio);

        granatnik_lufa = Bitmap.createScaledBitmap(granatnik_lufa, wprzy_granatnik_lufa,
                hprzy_granatnik_lufa, true);

        // The pivot depends on the newly scaled barrel size, so the matrix is built after that
        // bitmap is ready.
        matrix_lufa.reset();
        if (granatnik_ak_lufa_otwarta) {
            matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);
            matrix_lufa.preRotate(-90, wprzy_granatnik_lufa * 0.941463f, hprzy_granatnik_lufa * 0.880733f);

        } else {
            matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);

        }

        granatnik_spust = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.granatnik_ak_spust);
        wprzy_granatnik_spust = Math.round(granatnik_spust.getWidth() * width_ratio);
        hprzy_granatnik_spust = Math.round(granatnik_spust.getHeight() * height_ratio);

        granatnik_spust = Bitmap.createScaledBitmap(granatnik_spust, wprzy_granatnik_spust,
                hprzy_granatnik_spust, true);

        granatnik_ogien = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.granatnik_ak_ogien);
        wprzy_granatnik_ogien = Math.round(granatnik_ogien.getWidth() * width_ratio);
        hprzy_granatnik_ogien = Math.round(granatnik_ogien.getHeight() * height_ratio);

        granatnik_ogien = Bitmap.createScaledBitmap(granatnik_ogien, wprzy_granatnik_ogien,
                hprzy_granatnik_ogien, true);

        granatnik_naboj = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.granatnik_ak_naboj);
        wprzy_granatnik_naboj = Math.round(granatnik_naboj.getWidth() * width_ratio);
        hprzy_granatnik_naboj = Math.round(granatnik_naboj.getHeight() * height_ratio);

        granatnik_naboj = Bitmap.createScaledBitmap(granatnik_naboj, wprzy_granatnik_naboj,
                hprzy_granatnik_naboj, true);

        //granatnik wybuch
        granatnik_wybuch = BitmapFactory.decodeResource(context2.getResources(),
                R.drawable.granatnik_ak_wybuch);
        wprzy_granatnik_wybuch = Math.round(granatnik_wybuch.getWidth() * width_ratio);
        hprzy_granatnik_wybuch = Math.round(granatnik_wybuch.getHeight() * height_ratio);

        // The explosion is scaled only here and is not resized by granatnik_scale_images or
        // scale_change.
        granatnik_wybuch = Bitmap.createScaledBitmap(granatnik_wybuch, wprzy_granatnik_wybuch,
                hprzy_granatnik_wybuch, true);

        // A body width that no longer matches the one recorded at init means scale_change has run,
        // so the bitmaps just built at init scale are adjusted once more.
        if (wprzy_obrazek != wprzy_body) {// scale changed since init
            granatnik_scale_images();
        }
    }


    /**
     * Brings the launcher bitmaps from init scale to the current scale using the ratio of current
     * to init body size.
     */
    static void granatnik_scale_images() {
        // Cast to float before dividing, so, for example, 792 / 720 gives 1.1 rather than the
        // integer 1.
        width_ratio_granatnik = (float) wprzy_body / wprzy_obrazek;
        height_ratio_granatnik = (float) hprzy_body / hprzy_obrazek;

        // The target size comes from the current bitmap times the ratio; a resource re-decode
        // below only changes where the pixels come from.
        wprzy_granatnik_body = Math.round(granatnik_body.getWidth() * width_ratio_granatnik);
        hprzy_granatnik_body = Math.round(granatnik_body.getHeight() * height_ratio_granatnik);

        // Same re-decode rule as scale_change, keyed on licznik_skali.
        if (licznik_skali > 3) {
            granatnik_body = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.granatnik_ak_body);
        }
        granatnik_body = Bitmap.createScaledBitmap(granatnik_body, wprzy_granatnik_body,
                hprzy_granatnik_body, true);


        wprzy_granatnik_lufa = Math.round(granatnik_lufa.getWidth() * width_ratio_granatnik);
        hprzy_granatnik_lufa = Math.round(granatnik_lufa.getHeight() * height_ratio_granatnik);

        if (licznik_skali > 3) {
            granatnik_lufa = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.granatnik_ak_lufa);
        }

        granatnik_lufa = Bitmap.createScaledBitmap(granatnik_lufa, wprzy_granatnik_lufa,
                hprzy_granatnik_lufa, true);

        // Rebuilt after the barrel is resized so the open-state pivot matches the new size.
        matrix_lufa.reset();
        if (granatnik_ak_lufa_otwarta) {
            matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);
            matrix_lufa.preRotate(-90, wprzy_granatnik_lufa * 0.941463f, hprzy_granatnik_lufa * 0.880733f);

        } else {
            matrix_lufa.postTranslate(0.26f * width2, 0.54f * height2 + odleglosc_od_gory);

        }

        wprzy_granatnik_spust = Math.round(granatnik_spust.getWidth() * width_ratio_granatnik);
        hprzy_granatnik_spust = Math.round(granatnik_spust.getHeight() * height_ratio_granatnik);

        if (licznik_skali > 3) {
            granatnik_spust = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.granatnik_ak_spust);
        }

        granatnik_spust = Bitmap.createScaledBitmap(granatnik_spust, wprzy_granatnik_spust,
                hprzy_granatnik_spust, true);

        wprzy_granatnik_ogien = Math.round(granatnik_ogien.getWidth() * width_ratio_granatnik);
        hprzy_granatnik_ogien = Math.round(granatnik_ogien.getHeight() * height_ratio_granatnik);

        if (licznik_skali > 3) {
            granatnik_ogien = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.granatnik_ak_ogien);
        }

        granatnik_ogien = Bitmap.createScaledBitmap(granatnik_ogien, wprzy_granatnik_ogien,
                hprzy_granatnik_ogien, true);

        wprzy_granatnik_naboj = Math.round(granatnik_naboj.getWidth() * width_ratio_granatnik);
        hprzy_granatnik_naboj = Math.round(granatnik_naboj.getHeight() * height_ratio_granatnik);

        if (licznik_skali > 3) {
            granatnik_naboj = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.granatnik_ak_naboj);
        }

        granatnik_naboj = Bitmap.createScaledBitmap(granatnik_naboj, wprzy_granatnik_naboj,
                hprzy_granatnik_naboj, true);

    }

    /**
     * Loads one full-area hologram for the given index, 0, 1 or 2, after recycling any previous
     * one. Any other value leaves hologram null.
     */
    static void prepare_hologram(int numb) {

        // Recycles first, so repeated calls do not keep the old overlay bitmap around.
        if (hologram !=null){
            hologram.recycle();
            hologram = null;
        }

        // Each option is stretched to the whole area, wi by he, because the overlay is drawn at
        // the top-left of the area.
        if (numb == 0) {
//hologram lasera
            hologram = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.laser_ak_hologram);

            // wi and he are the rounded area size set by init or scale_change.
            hologram = Bitmap.createScaledBitmap(hologram, wi,
                    he, true);
        }

        if (numb == 1) {
            hologram = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.bagnet_ak_hologram);

            hologram = Bitmap.createScaledBitmap(hologram, wi,
                    he, true);
        }
        if (numb == 2) {
            hologram = BitmapFactory.decodeResource(context2.getResources(),
                    R.drawable.granatnik_ak_hologram);

            hologram = Bitmap.createScaledBitmap(hologram, wi,
                    he, true);
        }
    }

    /**
     * Called when the hologram branch ends; the null check makes a second call harmless.
     */
    static void unload_hologram() {

        if (hologram !=null){
            hologram.recycle();
            hologram = null;
        }
    }


}
