/*
 * Runs the app's whole screen flow: a menu of ten weapons, a curtain that covers each change of
 * screen, and weapon screens whose touch areas set static flags, play a sound and redraw. Control
 * goes from a listener to a flag and an invalidate; the views then read those flags when they
 * draw. Choosing a weapon loads its pictures first, then zmien_ekran starts the curtain; the back
 * key starts the same sequence with back_pressed set. Most static methods use views and objects
 * that onCreate sets, so they need onCreate to have run first.
 */
package teltetia.apps.gunsanimatedweapons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher activity. Its static fields are the state that the curtain and the weapon views
 * read and write each frame. It loads and releases the pictures of each screen, and turns the
 * user's touches into the flags whose animations MyView_AK and MyView_MP draw.
 */
public class GunsAnimatedWeaponsActivity extends Activity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

//kurtyna
    static boolean kurtyna_w_dol = false;
    static boolean kurtyna_w_gore = false;
    static boolean kurtyna_dol_gora = false;
    static boolean kurtyna_jest_w_gorze = false;
    static boolean kurtyna_jest_w_dole = true;
    /**
     * zmien_ekran sets this as soon as a switch is asked for. While it is true, next, previous, a
     * weapon choice and back are all ignored, so a second sequence cannot start over a running
     * one.
     */
    static boolean kurtyna_leci = false;
    /**
     * onBackPressed sets this just before zmien_ekran, so the sequence it starts can be told apart
     * from one started by a weapon choice.
     */
    static boolean back_pressed = false;
    /**
     * wybierz_bron refuses every choice while this is false. onCreate clears it before the loading
     * sequence, because a static value can outlive the activity within the process.
     */
    static boolean menu_widac = false;
    static boolean program_dzialal = false;

    /**
     * onCreate sets these; the static methods and the other views reach the screen only through
     * them.
     */
    static ViewFlipper vf_ekran;
    static ViewFlipper vf_wybor_broni;
    static ImageView iv_loading;
    static MyView_kurtyna myView_kurtyna;
    static MyView_AK myView_ak;
    static MyView_MP myView_mp;

//menu, in the order of vf_wybor_broni: pistol, MP, grenade, shotgun, AK, magnum, minigun, garand, sawed-off, Uzi
    static ImageView[] bronie = new ImageView[10];
    /**
     * Indexed like bronie and like vf_wybor_broni's children: wczytaj_obrazki gives bronie[i] the
     * picture obrazki_menu[i], so all three must keep the same length and order.
     */
    static int[] obrazki_menu = {R.drawable.glox_menu, R.drawable.smg_menu, R.drawable.granat2_menu,
            R.drawable.shotgun2_menu, R.drawable.ka_menu, R.drawable.magnum_menu, R.drawable.microgun_menu,
            R.drawable.garand_menu, R.drawable.sawed_menu, R.drawable.uzi_menu};
    /**
     * obrazki_instrukcji[i] is the picture that the dialog of instrukcje[i] shows, so its order
     * must match the order onCreate uses to build instrukcje.
     */
    static int[] obrazki_instrukcji = {R.drawable.instrukcja, R.drawable.mp_instrukcja,
            R.drawable.granat_instrukcja, R.drawable.shotgun_instrukcja, R.drawable.ak_instrukcja,
            R.drawable.magnum_instrukcja, R.drawable.minigun_instrukcja, R.drawable.garand_instrukcja,
            R.drawable.sawed_instrukcja, R.drawable.uzi_instrukcja};

//instrukcje
    static ImageView instrukcja;
    static ImageView instrukcja_mp;
    static ImageView granat_instrukcja;
    static ImageView instrukcja_shotgun;
    static ImageView instrukcja_ak;
    static ImageView instrukcja_magnum;
    static ImageView instrukcja_minigun;
    static ImageView instrukcja_garand;
    static ImageView instrukcja_sawed;
    static ImageView instrukcja_uzi;
    /**
     * Built in onCreate in the menu's order, so wybierz_bron can index it with vf_wybor_broni's
     * displayed child.
     */
    static ImageView[] instrukcje;

    /**
     * Copies of the stored values under the keys glox, mp, granat and the rest;
     * onSharedPreferenceChanged refreshes all ten together.
     */
    static boolean glox_instrukcja_byla = false;
    static boolean mp_instrukcja_byla = false;
    static boolean granat_instrukcja_byla = false;
    static boolean shotgun_instrukcja_byla = false;
    static boolean ak_instrukcja_byla = false;
    static boolean magnum_instrukcja_byla = false;
    static boolean minigun_instrukcja_byla = false;
    static boolean garand_instrukcja_byla = false;
    static boolean sawed_instrukcja_byla = false;
    static boolean uzi_instrukcja_byla = false;

    /**
     * Opened once in onCreate. Each apply or commit through it that changes a value fires
     * onSharedPreferenceChanged, which refreshes the flags above.
     */
    static SharedPreferences.Editor editor;

    static SoundPool soundPool;
    /**
     * Sample IDs that soundPool.load returns in onCreate; each stays 0 until onCreate has run.
     */
    static int mag_out = 0;
    static int mag_in = 0;
    static int ak_i_luska = 0;
    static int ak_reload = 0;
    static int pusty = 0;
    static int blokada = 0;
    static int laser_on = 0;
    static int stab_ak = 0;
    static int granatnik_strzal = 0;

    static InterstitialAd interstitial;

//ak
    static int ak_ammo = 30;
    /**
     * The AK scene's scale in percent, kept from one entry to the next. options_ak's buttons step
     * it only while it is under 100 or over 50, and layout_scale_ak rewrites it from
     * MyView_AK.scala.
     */
    static int s_ak = 80;
    /**
     * Either 0 or 1. The trigger's listener starts automatic fire only at 1.
     */
    static int tryb_ak = 0;
    /**
     * Pixel sizes the parts last scaled to, or 0 before a part is first built. Blokada_AK and
     * Magazynek_AK read their pair as the base of the next scale and then write the new size back.
     */
    static int tryb_ak_width = 0;
    static int tryb_ak_height = 0;
    static int blokada_ak_width = 0;
    static int blokada_ak_height = 0;
    static int magazynek_ak_width = 0;
    static int magazynek_ak_height = 0;
    /**
     * miedzyczas_ak is the wait in ms between rounds of automatic fire, and period_ak is the wait
     * between retries while a shot still runs. options_ak shows miedzyczas_ak after each
     * MyView_AK.speed_change.
     */
    static int miedzyczas_ak = 0;
    static int period_ak = 0;
    /**
     * These two steps move together, by 10 and by 1. After three taps on minus they are 30 and 3;
     * speed_plus stops at 0, so those buttons never take either step below 0.
     */
    static int plus_czas_ak = 0;
    static int period_plus_ak = 0;

    /**
     * strzal_blok_ak holds the trigger back and is set by both a shot and a reload. While it is
     * set, spust_ak fires nothing and seria_ak only waits.
     */
    static boolean strzal_ak = false;
    static boolean strzal_blok_ak = false;
    /**
     * spust_ak refuses with the reload hint until this is true.
     */
    static boolean przeladowany_ak = false;
    static boolean przeladowuje_ak = false;
    static boolean mag_change_ak = false;
    static boolean odblokuj_mag_ak = false;
    /**
     * Starts true: until it clears, a tap on the magazine only raises hint_mag_block_ak.
     */
    static boolean blokada_mag_ak = true;
    static boolean spust_pusty_ak = false;
    static boolean spust_pusc_ak = false;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; seria_ak stops posting itself once
     * this is false.
     */
    static boolean spust_ak_wcisniety = false;
    /**
     * The safety starts on. While this is true, spust_ak only raises the safety hint and plays no
     * sound.
     */
    static boolean block_ak = true;
    static boolean laser_ak = false;
    static boolean laser_on_ak = false;
    static boolean bagnet_ak = false;
    static boolean bagnet_stab_ak = false;
    static boolean hologram_ak = false;
    static boolean granatnik_ak = false;
    /**
     * The launcher's trigger fires only with granatnik_ak_zaladowany set and
     * granatnik_ak_lufa_otwarta clear, and firing clears granatnik_ak_w_srodku.
     */
    static boolean granatnik_ak_lufa_otwarta = false;
    static boolean granatnik_ak_w_srodku = false;
    static boolean granatnik_ak_zaladowany = false;
    static boolean granatnik_granat_leci = false;
    static boolean lufa_granatnik_ak = false;
    static boolean spust_pusty_granatnik_ak = false;
    static boolean strzal_granatnik_ak = false;
    static boolean wybuch_granatnik_ak = false;
    static boolean ladowanie_granatnik_ak = false;

    /**
     * The listeners and spust_ak raise these hints; nothing in the activity clears them.
     */
    static boolean hint_blokada_ak = false;
    static boolean hint_reload_ak = false;
    static boolean hint_mag_ak = false;
    static boolean hint_mag_block_ak = false;
    static boolean hint_granatnik_down_ak = false;
    static boolean hint_granatnik_up_ak = false;

    // touch areas over the parts MyView_AK draws, placed by layout_scale_ak
    static View layout_spust_ak;
    static View layout_zamek_ak;
    static View layout_magazynek_ak;
    static View layout_zwolnienie_mag_ak;
    static View layout_tryb_ak;
    static View layout_blokada_ak;
    static View layout_laser_ak;
    static View layout_granatnik_lufa_ak;
    static View layout_granatnik_spust_ak;
    static View layout_calosc_ak;

    /**
     * Bound to the main looper, so seria_ak runs on the same thread as the listeners and reads
     * their flags in step with them.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Automatic fire while the trigger is held: the next round waits miedzyczas_ak ms after the
     * last one was fired, and while that round's shot still runs it looks again every period_ak ms.
     */
    static Runnable seria_ak = new Runnable() {
        @Override
        public void run() {
            // Ends the chain once the trigger is up or the magazine is empty; nothing posts it
            // again until the next ACTION_DOWN in mode 1.
            if (!spust_ak_wcisniety || ak_ammo == 0) {
                return;
            }
            // With miedzyczas_ak 100 and period_ak 10, the round after a shot at 0 ms is tried at
            // 100 ms. If the trigger is still held back then, it is tried again at 110 and 120,
            // and it fires at the first clear try; the round after that waits a further 100 ms.
            if (strzal_blok_ak) {
                handler.postDelayed(this, period_ak);
            } else {
                spust_ak();
                handler.postDelayed(this, miedzyczas_ak);
            }
        }
    };

//mp
    static int tryb_mp = 0;
    static int tryb_mp_width = 0;
    static int tryb_mp_height = 0;
    static View layout_tryb_mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guns_animated_weapons);

        vf_ekran = findViewById(R.id.vf_ekran);
        vf_wybor_broni = findViewById(R.id.vf_wybor_broni);
        myView_kurtyna = findViewById(R.id.myView_kurtyna);
        myView_ak = findViewById(R.id.myView_ak);
        myView_mp = findViewById(R.id.myView_mp);

        // The layout names no view for the loading picture, so it is laid over everything here.
        iv_loading = new ImageView(this);
        iv_loading.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_loading.setImageResource(R.drawable.loading);
        addContentView(iv_loading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The ids are in the menu's order, so bronie[i] lines up with obrazki_menu[i] and
        // instrukcje[i].
        int[] id_bronie = {R.id.iv_bron1, R.id.iv_bron2, R.id.iv_bron3, R.id.iv_bron4, R.id.iv_bron5,
                R.id.iv_bron6, R.id.iv_bron7, R.id.iv_bron8, R.id.iv_bron9, R.id.iv_bron10};
        for (int i = 0; i < bronie.length; i++) {
            bronie[i] = findViewById(id_bronie[i]);
        }
        // The curtain switches to the weapon shown when it has closed, so the shown one stays put
        // while the curtain moves.
        findViewById(R.id.next).setOnClickListener(v -> {
            if (!kurtyna_leci) {
                vf_wybor_broni.showNext();
            }
        });
        findViewById(R.id.previous).setOnClickListener(v -> {
            if (!kurtyna_leci) {
                vf_wybor_broni.showPrevious();
            }
        });
        // A tap on the flipper takes the weapon it shows.
        vf_wybor_broni.setOnClickListener(v -> wybierz_bron());

        instrukcja = findViewById(R.id.instrukcja);
        instrukcja_mp = findViewById(R.id.instrukcja_mp);
        granat_instrukcja = findViewById(R.id.instrukcja_granat);
        instrukcja_shotgun = findViewById(R.id.instrukcja_shotgun);
        instrukcja_ak = findViewById(R.id.instrukcja_ak);
        instrukcja_magnum = findViewById(R.id.instrukcja_magnum);
        instrukcja_minigun = findViewById(R.id.instrukcja_minigun);
        instrukcja_garand = findViewById(R.id.instrukcja_garand);
        instrukcja_sawed = findViewById(R.id.instrukcja_sawed);
        instrukcja_uzi = findViewById(R.id.instrukcja_uzi);
        instrukcje = new ImageView[]{instrukcja, instrukcja_mp, granat_instrukcja, instrukcja_shotgun,
                instrukcja_ak, instrukcja_magnum, instrukcja_minigun, instrukcja_garand, instrukcja_sawed,
                instrukcja_uzi};
        for (int i = 0; i < instrukcje.length; i++) {
            // Copied into a final local for each index, because the lambda cannot capture the
            // changing i; each listener then opens its own weapon's picture.
            final int obrazek = obrazki_instrukcji[i];
            instrukcje[i].setOnClickListener(v -> {
                Dialog dialog = okno(R.layout.instrukcja_dialog);
                ((ImageView) dialog.findViewById(R.id.imageView1)).setImageResource(obrazek);
                dialog.show();
            });
        }

        // The curtain stores "instructions seen" under each weapon's key; the flags it reads
        // follow the stored values, now and whenever one is written.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        editor = preferences.edit();
        // Called once by hand with a null key, so the flags hold the stored values before any
        // change arrives. The method ignores the key and reads all ten.
        onSharedPreferenceChanged(preferences, null);
        preferences.registerOnSharedPreferenceChangeListener(this);

        // At most five sounds play at once. Every play here uses priority 0, volume 1 on both
        // channels, no loop and rate 1.
        soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        // load works in the background: each ID comes back at once, but a play before its sample
        // has loaded produces no sound.
        mag_out = soundPool.load(this, R.raw.mag_out, 1);
        mag_in = soundPool.load(this, R.raw.mag_in, 1);
        ak_i_luska = soundPool.load(this, R.raw.ak_i_luska, 1);
        ak_reload = soundPool.load(this, R.raw.ak_reload, 1);
        pusty = soundPool.load(this, R.raw.pusty, 1);
        blokada = soundPool.load(this, R.raw.blokada, 1);
        laser_on = soundPool.load(this, R.raw.laser_on, 1);
        stab_ak = soundPool.load(this, R.raw.stab_ak, 1);
        granatnik_strzal = soundPool.load(this, R.raw.granatnik_strzal, 1);

        interstitial = new InterstitialAd(this);
        // Requested once; Show_admob_ad shows the ad only after this request has finished loading.
        interstitial.loadAd(new AdRequest.Builder().build());

//ak
        layout_spust_ak = findViewById(R.id.layout_spust_ak);
        layout_zamek_ak = findViewById(R.id.layout_zamek_ak);
        layout_magazynek_ak = findViewById(R.id.layout_magazynek_ak);
        layout_zwolnienie_mag_ak = findViewById(R.id.layout_zwolnienie_mag_ak);
        layout_tryb_ak = findViewById(R.id.layout_tryb_ak);
        layout_blokada_ak = findViewById(R.id.layout_blokada_ak);
        layout_laser_ak = findViewById(R.id.layout_laser_ak);
        layout_granatnik_lufa_ak = findViewById(R.id.layout_granatnik_lufa_ak);
        layout_granatnik_spust_ak = findViewById(R.id.layout_granatnik_spust_ak);
        layout_calosc_ak = findViewById(R.id.layout_calosc_ak);

        // A touch listener rather than a click listener, so a held trigger can be told from a
        // released one. Returning true takes ACTION_DOWN, which is what keeps the later events of
        // the same gesture coming here.
        layout_spust_ak.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                spust_ak_wcisniety = true;
                // The first round fires on the press itself. In mode 1, automatic fire follows
                // after miedzyczas_ak ms.
                spust_ak();
                if (tryb_ak == 1) {
                    handler.postDelayed(seria_ak, miedzyczas_ak);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                spust_ak_wcisniety = false;
                // Removing the pending seria_ak ends automatic fire at once, instead of at its
                // next check.
                handler.removeCallbacks(seria_ak);
                spust_pusc_ak = true;
                myView_ak.invalidate();
            }
            return true;
        });

        layout_zamek_ak.setOnClickListener(v -> {
            // A reload shares the bolt's offset with the shot, so it waits for the shot to end.
            if (!strzal_ak) {
                przeladowuje_ak = true;
                // Also holds the trigger, so no round fires until the reload ends.
                strzal_blok_ak = true;
                soundPool.play(ak_reload, 1, 1, 0, 0, 1);
            }
            myView_ak.invalidate();
        });

        layout_magazynek_ak.setOnClickListener(v -> {
            // The magazine comes out only after the release has unlocked it; a tap during a change
            // only redraws.
            if (blokada_mag_ak) {
                hint_mag_block_ak = true;
            } else if (!mag_change_ak) {
                mag_change_ak = true;
                soundPool.play(mag_out, 1, 1, 0, 0, 1);
            }
            myView_ak.invalidate();
        });

        layout_zwolnienie_mag_ak.setOnClickListener(v -> {
            odblokuj_mag_ak = true;
            myView_ak.invalidate();
        });

        layout_tryb_ak.setOnClickListener(v -> {
            // Switches between 0 and 1, then passes the new mode and its speed on to MyView_AK.
            tryb_ak = tryb_ak == 0 ? 1 : 0;
            MyView_AK.tryb_change(tryb_ak);
            MyView_AK.speed_change();
            soundPool.play(blokada, 1, 1, 0, 0, 1);
            myView_ak.invalidate();
        });

        layout_blokada_ak.setOnClickListener(v -> {
            block_ak = !block_ak;
            MyView_AK.block_change(block_ak);
            soundPool.play(blokada, 1, 1, 0, 0, 1);
            myView_ak.invalidate();
        });

        layout_laser_ak.setOnClickListener(v -> {
            // The laser switches only while it is fitted; otherwise the tap does nothing, not even
            // a redraw.
            if (laser_ak) {
                laser_on_ak = !laser_on_ak;
                soundPool.play(laser_on, 1, 1, 0, 0, 1);
                myView_ak.invalidate();
            }
        });

        layout_calosc_ak.setOnClickListener(v -> {
            // One stab at a time: a tap while bagnet_stab_ak is still set is ignored.
            if (bagnet_ak && !bagnet_stab_ak) {
                bagnet_stab_ak = true;
                soundPool.play(stab_ak, 1, 1, 0, 0, 1);
                myView_ak.invalidate();
            }
        });

        layout_granatnik_lufa_ak.setOnClickListener(v -> {
            if (granatnik_ak) {
                // An open, empty barrel takes a round; otherwise the barrel opens or closes.
                if (granatnik_ak_lufa_otwarta && !granatnik_ak_w_srodku) {
                    ladowanie_granatnik_ak = true;
                } else {
                    lufa_granatnik_ak = true;
                }
                myView_ak.invalidate();
            }
        });

        layout_granatnik_spust_ak.setOnClickListener(v -> {
            // Taps are ignored while a shot or a dry click is still running, or while the launcher
            // is not fitted.
            if (!granatnik_ak || strzal_granatnik_ak || spust_pusty_granatnik_ak) {
                return;
            }
            // Fires only with a round loaded and the barrel closed. Otherwise it gives a dry click
            // with hint_granatnik_up_ak when the barrel is open, and hint_granatnik_down_ak when
            // it is closed.
            if (granatnik_ak_zaladowany && !granatnik_ak_lufa_otwarta) {
                strzal_granatnik_ak = true;
                granatnik_granat_leci = true;
                granatnik_ak_w_srodku = false;
                soundPool.play(granatnik_strzal, 1, 1, 0, 0, 1);
            } else {
                spust_pusty_granatnik_ak = true;
                if (granatnik_ak_lufa_otwarta) {
                    hint_granatnik_up_ak = true;
                } else {
                    hint_granatnik_down_ak = true;
                }
                soundPool.play(pusty, 1, 1, 0, 0, 1);
            }
            myView_ak.invalidate();
        });

        findViewById(R.id.options_ak).setOnClickListener(v -> options_ak());
        findViewById(R.id.equip_ak).setOnClickListener(v -> equip_ak());

//mp
        layout_tryb_mp = findViewById(R.id.layout_tryb_mp);
        layout_tryb_mp.setOnClickListener(v -> {
            // Cycles through 0, 1 and 2; from 2, (2 + 1) % 3 gives 0 again.
            tryb_mp = (tryb_mp + 1) % 3;
            MyView_MP.tryb_mp.change(tryb_mp);
            myView_mp.invalidate();
        });

        // The loading picture is shown first; once the menu's pictures are loaded it goes, and the
        // curtain closes (when an earlier run in this process left it open) and opens on the menu.
        menu_widac = false;
        // Posted, so it runs after onCreate has returned and the loading picture can show first.
        // The two curtain flags ask for a close and then an open.
        vf_ekran.post(() -> {
            wczytaj_obrazki();
            // Resource 0 clears the loading picture from the view.
            iv_loading.setImageResource(0);
            kurtyna_w_dol = true;
            kurtyna_w_gore = true;
            myView_kurtyna.invalidate();
        });
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Rereads all ten keys whatever key changed, so a null key works; a key that was never
        // stored reads as false.
        glox_instrukcja_byla = preferences.getBoolean("glox", false);
        mp_instrukcja_byla = preferences.getBoolean("mp", false);
        granat_instrukcja_byla = preferences.getBoolean("granat", false);
        shotgun_instrukcja_byla = preferences.getBoolean("shotgun", false);
        ak_instrukcja_byla = preferences.getBoolean("ak", false);
        magnum_instrukcja_byla = preferences.getBoolean("magnum", false);
        minigun_instrukcja_byla = preferences.getBoolean("minigun", false);
        garand_instrukcja_byla = preferences.getBoolean("garand", false);
        sawed_instrukcja_byla = preferences.getBoolean("sawed", false);
        uzi_instrukcja_byla = preferences.getBoolean("uzi", false);
    }

    /**
     * The back key on a weapon screen runs the curtain's sequence backwards to the menu; on the
     * menu it leaves the app.
     */
    @Override
    public void onBackPressed() {
        // Child 0 of vf_ekran is the menu.
        if (vf_ekran.getDisplayedChild() == 0) {
            super.onBackPressed();
        } else if (!kurtyna_leci) {
            back_pressed = true;
            zmien_ekran();
        }
    }

    /**
     * Takes the weapon shown in vf_wybor_broni: its screen's pictures are loaded while the menu
     * still shows, and the curtain switches to it. A choice made before the curtain has opened on
     * the menu, or while it moves, is not taken.
     */
    static void wybierz_bron() {
        if (!menu_widac || kurtyna_leci) {
            return;
        }
        // bron is the weapon's index in the menu's order; only 1 and 4 have screen pictures to
        // load here.
        int bron = vf_wybor_broni.getDisplayedChild();
        instrukcje[bron].setImageResource(R.drawable.info_button);
        if (bron == 1) {
            wczytaj_obrazki_mp();
        } else if (bron == 4) {
            wczytaj_obrazki_ak();
        }
        zmien_ekran();
    }

    /** Starts the curtain's close-switch-open sequence. */
    static void zmien_ekran() {
        // the curtain moves from this request on, before its first frame sets the same flag
        kurtyna_leci = true;
        // The curtain released its pictures when it last opened.
        MyView_kurtyna.reload_images();
        // Asks the curtain for the full close, switch and open sequence; the invalidate makes it
        // draw the first frame.
        kurtyna_dol_gora = true;
        myView_kurtyna.invalidate();
    }

    /**
     * Every layout passed here must hold a view with the id button_close, or setting its listener
     * throws a NullPointerException.
     */
    Dialog okno(int layout) {
        final Dialog dialog = new Dialog(this);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.findViewById(R.id.button_close).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

//menu
    static void wczytaj_obrazki() {
        // wyczysc_obrazki undoes this: it drops each menu view's picture while a weapon screen
        // shows.
        for (int i = 0; i < bronie.length; i++) {
            bronie[i].setImageResource(obrazki_menu[i]);
        }
    }

    static void wyczysc_obrazki() {
        for (ImageView bron : bronie) {
            bron.setImageDrawable(null);
        }
    }

//ekrany broni: each screen's instructions control gets its picture on the way in
    static void wyczysc_obrazki_pistol() {
        instrukcja.setImageDrawable(null);
    }

    static void wyczysc_obrazki_mp() {
        instrukcja_mp.setImageDrawable(null);
    }

    static void wyczysc_obrazki_granat() {
        granat_instrukcja.setImageDrawable(null);
    }

    static void wyczysc_obrazki_shotgun() {
        instrukcja_shotgun.setImageDrawable(null);
    }

    static void wyczysc_obrazki_ak() {
        // Leaving the AK also drops the launcher's and the hologram's pictures and clears
        // hologram_ak. granatnik_ak keeps its value, so wczytaj_obrazki_ak loads the launcher's
        // pictures again on the next entry.
        instrukcja_ak.setImageDrawable(null);
        MyView_AK.granatnik_unload_images();
        hologram_ak = false;
        MyView_AK.unload_hologram();
    }

    static void wyczysc_obrazki_magnum() {
        instrukcja_magnum.setImageDrawable(null);
    }

    static void wyczysc_obrazki_minigun() {
        instrukcja_minigun.setImageDrawable(null);
    }

    static void wyczysc_obrazki_garand() {
        instrukcja_garand.setImageDrawable(null);
    }

    static void wyczysc_obrazki_sawed() {
        instrukcja_sawed.setImageDrawable(null);
    }

    static void wyczysc_obrazki_uzi() {
        instrukcja_uzi.setImageDrawable(null);
    }

    static void Show_admob_ad() {
        // Does nothing while the ad is still loading or failed to load.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

//mp
    static void wczytaj_obrazki_mp() {
        // The touch area is placed from values read after init: the scene's size and Tryb_MP's
        // size. On a scene 1200 wide, for example, its left edge is at 0.710833 × 1200 ≈ 853.
        MyView_MP.init();
        umiesc(layout_tryb_mp, 0.710833f * MyView_MP.width2,
                MyView_MP.odleglosc_od_gory + 0.425f * MyView_MP.height2, Tryb_MP.wprzy, Tryb_MP.hprzy);
    }

//ak
    static void wczytaj_obrazki_ak() {
        // s_ak and MyView_AK.scala are the same scale, as a percentage and as a factor.
        MyView_AK.scala = s_ak * 0.01f;
        // With s_ak at 80, the scale is 0.8. tryb_change and speed_change run after init, and
        // layout_scale_ak runs last, so the touch areas are sized from the parts as they stand
        // after init.
        MyView_AK.init();
        MyView_AK.tryb_change(tryb_ak);
        MyView_AK.speed_change();
        // The launcher's pictures load only while it is fitted; equip_ak loads or drops them when
        // it is switched.
        if (granatnik_ak) {
            MyView_AK.granatnik_prepare_images();
        }
        layout_scale_ak(MyView_AK.scala);
    }

    /**
     * Fires one round, or shows why the rifle refuses: the safety, an empty magazine or an
     * unloaded chamber. A shot or a reload still running holds the trigger back.
     */
    static void spust_ak() {
        // The checks run in this order: the safety's hint wins over an empty magazine, and an
        // empty magazine wins over an unloaded chamber. Each refusal except the safety plays the
        // dry click.
        if (block_ak) {
            hint_blokada_ak = true;
        } else if (ak_ammo == 0) {
            spust_pusty_ak = true;
            hint_mag_ak = true;
            soundPool.play(pusty, 1, 1, 0, 0, 1);
        } else if (!przeladowany_ak) {
            spust_pusty_ak = true;
            hint_reload_ak = true;
            soundPool.play(pusty, 1, 1, 0, 0, 1);
        } else if (!strzal_blok_ak) {
            ak_ammo--;
            strzal_blok_ak = true;
            strzal_ak = true;
            soundPool.play(ak_i_luska, 1, 1, 0, 0, 1);
        }
        myView_ak.invalidate();
    }

    /**
     * Keeps s_ak at the scale MyView_AK draws, so that it holds on the next entry, and lays each
     * touch area over its part at that scale. MyView_AK calls this before it rescales: each part's
     * share of the scene is the same before and after.
     */
    static void layout_scale_ak(float scala) {
        // A scala of 0.75, for example, gives an s_ak of 75.
        s_ak = Math.round(scala * 100);
        // The scene is measured from the display: it takes scala of the display's width and height
        // and sits against the bottom. On a 1080 × 1920 display at 0.8, that gives a width of 864,
        // a height of 1536 and a gora of 384.
        Display display = ((WindowManager) MyView_AK.context2.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        float width = display.getWidth() * scala;
        float height = display.getHeight() * scala;
        float gora = display.getHeight() - height;
        // Turns a part's size at MyView_AK's current scene size into its size at the new scale. If
        // width2 is 1080, a part 100 wide becomes 100 × 864 / 1080 = 80.
        float width_ratio = width / MyView_AK.width2;
        float height_ratio = height / MyView_AK.height2;

        // Each area's corner is a fixed fraction of the scene, plus gora. The magazine's fractions
        // (0.63, 0.41) and the safety's (0.5, 0.33) are the same ones Magazynek_AK and Blokada_AK
        // draw at.
        umiesc(layout_calosc_ak, 0.145f * width, 0.31125f * height + gora,
                MyView_AK.wprzy_body * width_ratio, MyView_AK.hprzy_body * height_ratio);
        umiesc(layout_spust_ak, 0.83666f * width, 0.49125f * height + gora,
                MyView_AK.wprzy_spust * width_ratio, MyView_AK.hprzy_spust * height_ratio);
        umiesc(layout_zamek_ak, 0.615f * width, 0.37125f * height + gora,
                MyView_AK.wprzy_zamek * width_ratio, MyView_AK.hprzy_zamek * height_ratio);
        umiesc(layout_magazynek_ak, 0.63f * width, 0.41f * height + gora,
                Magazynek_AK.wprzy * width_ratio, Magazynek_AK.hprzy * height_ratio);
        umiesc(layout_zwolnienie_mag_ak, 0.77f * width, 0.55f * height + gora,
                MyView_AK.wprzy_blokada_magazynka * width_ratio, MyView_AK.hprzy_blokada_magazynka * height_ratio);
        umiesc(layout_tryb_ak, 0.7f * width, 0.32f * height + gora,
                Tryb_AK.wprzy * width_ratio, Tryb_AK.hprzy * height_ratio);
        umiesc(layout_blokada_ak, 0.5f * width, 0.33f * height + gora,
                Blokada_AK.wprzy * width_ratio, Blokada_AK.hprzy * height_ratio);
        umiesc(layout_laser_ak, 0.40333f * width, 0.25625f * height + gora,
                MyView_AK.wprzy_laser * width_ratio, MyView_AK.hprzy_laser * height_ratio);
        umiesc(layout_granatnik_lufa_ak, 0.26f * width, 0.54f * height + gora,
                MyView_AK.wprzy_granatnik_lufa * width_ratio, MyView_AK.hprzy_granatnik_lufa * height_ratio);
        umiesc(layout_granatnik_spust_ak, 0.46666667f * width, 0.54875f * height + gora,
                MyView_AK.wprzy_granatnik_spust * width_ratio, MyView_AK.hprzy_granatnik_spust * height_ratio);
    }

    static void umiesc(View view, float x, float y, float width, float height) {
        // The cast needs the view's parent to be a FrameLayout, or it throws. Each value is
        // rounded to whole pixels, so 852.9996 becomes 853.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = Math.round(x);
        params.topMargin = Math.round(y);
        params.width = Math.round(width);
        params.height = Math.round(height);
        view.setLayoutParams(params);
    }

    static void hologram(int numb) {
        // The picture is prepared before the flag is set, so hologram_ak is never true for a
        // picture that is not ready. equip_ak passes 0 for the laser, 1 for the bayonet and 2 for
        // the launcher.
        MyView_AK.prepare_hologram(numb);
        hologram_ak = true;
    }

    void options_ak() {
        Dialog dialog = okno(R.layout.options_dialog_ak);
        final TextView scale_tv = dialog.findViewById(R.id.scale_tv);
        final TextView speed_tv = dialog.findViewById(R.id.speed_tv);
        // Reads the statics after each tap, so the labels show whatever skala or speed_change
        // left, including a scale that did not move at a limit.
        final Runnable pokaz = () -> {
            scale_tv.setText(s_ak + "%");
            speed_tv.setText(miedzyczas_ak + " ms");
        };
        dialog.findViewById(R.id.scale_plus).setOnClickListener(v -> {
            if (s_ak < 100) {
                MyView_AK.skala(true);
            }
            pokaz.run();
        });
        dialog.findViewById(R.id.scale_minus).setOnClickListener(v -> {
            if (s_ak > 50) {
                MyView_AK.skala(false);
            }
            pokaz.run();
        });
        dialog.findViewById(R.id.speed_plus).setOnClickListener(v -> {
            // Takes 10 and 1 off the steps only while plus_czas_ak is above 0. After two minus
            // taps (20 and 2), two plus taps bring both back to 0, and a third changes nothing.
            if (plus_czas_ak > 0) {
                plus_czas_ak -= 10;
                period_plus_ak -= 1;
            }
            MyView_AK.speed_change();
            pokaz.run();
        });
        dialog.findViewById(R.id.speed_minus).setOnClickListener(v -> {
            plus_czas_ak += 10;
            period_plus_ak += 1;
            MyView_AK.speed_change();
            pokaz.run();
        });
        pokaz.run();
        dialog.show();
    }

    void equip_ak() {
        Dialog dialog = okno(R.layout.equip_dialog);
        final ImageView laser = dialog.findViewById(R.id.equip_laser_ak);
        final ImageView bagnet = dialog.findViewById(R.id.equip_bagnet_ak);
        final ImageView granatnik = dialog.findViewById(R.id.equip_granatnik_ak);
        final Runnable pokaz = () -> {
            laser.setImageResource(laser_ak ? R.drawable.laser_ak_on : R.drawable.laser_ak_off);
            bagnet.setImageResource(bagnet_ak ? R.drawable.bayonetta_on : R.drawable.bayonetta_off);
            granatnik.setImageResource(granatnik_ak ? R.drawable.granatnik_ak_on : R.drawable.granatnik_ak_off);
        };
        // Each toggle redraws the dialog's three pictures and the AK. Fitting the laser or the
        // bayonet also prepares its hologram; taking it off does not clear that hologram.
        laser.setOnClickListener(v -> {
            laser_ak = !laser_ak;
            if (laser_ak) {
                hologram(0);
            }
            pokaz.run();
            myView_ak.invalidate();
        });
        bagnet.setOnClickListener(v -> {
            bagnet_ak = !bagnet_ak;
            if (bagnet_ak) {
                hologram(1);
            }
            pokaz.run();
            myView_ak.invalidate();
        });
        granatnik.setOnClickListener(v -> {
            // MyView_AK ends the launcher's moves only while it is attached.
            if (granatnik_granat_leci || lufa_granatnik_ak || ladowanie_granatnik_ak) {
                return;
            }
            granatnik_ak = !granatnik_ak;
            if (granatnik_ak) {
                // Loads the launcher's pictures before laying out the touch areas again, so its
                // two areas take the new sizes, and only then shows the hologram.
                MyView_AK.granatnik_prepare_images();
                layout_scale_ak(MyView_AK.scala);
                hologram(2);
            } else {
                // The launcher's touch areas keep their place, but its listeners ignore taps while
                // granatnik_ak is false.
                MyView_AK.granatnik_unload_images();
            }
            pokaz.run();
            myView_ak.invalidate();
        });
        pokaz.run();
        dialog.show();
    }
}
