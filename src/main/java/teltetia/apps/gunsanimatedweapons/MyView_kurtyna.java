/*
 * Animates a two-piece curtain: a top and a bottom bitmap slide toward each other to close over
 * the screen and apart to open it. onDraw acts as a state machine driven by static flags in
 * GunsAnimatedWeaponsActivity. Each frame it moves both pieces by vy, draws them and calls
 * invalidate to request the next frame, until a limit is reached and the flags are updated. init
 * must run before any drawing, because it sizes the bitmaps and computes the travel distance and
 * per-frame step. unload_images and reload_images free the bitmaps and rebuild them at the sizes
 * init stored. Nearly all state is static, so every instance shares it.
 */
package teltetia.apps.gunsanimatedweapons;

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

public class MyView_kurtyna extends ImageView{
	/**
	 * Static, so the context of the most recently constructed instance is the one init and the
	 * media player use.
	 */
	static Context context2;
	static Paint paint = new Paint();
	static Matrix matrix = new Matrix();
	static Matrix matrix_kurek = new Matrix();
	
	static Blokada blokadka;
	static Magazynek mag;
	static Luska luska;
	/**
	 * Holds the curtain sound for one close-and-open cycle; its completion listener releases it
	 * after it plays.
	 */
	static MediaPlayer mediaPlayer;
	
	
	/**
	 * Number of frames a full open or close takes; init picks it from the display width, and vy is
	 * kurtyna_dist divided by it.
	 */
	static int szybkosc_dzialania = 20;
	static int szybkosc_strzalu = 3;
	static int szybkosc_magazynka = 0;
	static int szybkosc_lusek = 0;
	
	static float wyjazd_magazynka = 0.1f;
			
	static int licznik_skali = 0;
	static float odleglosc_od_gory = 0;
	static float scala = 0.8f;
	
	
	/**
	 * Set once the closing animation takes its first step, so the sound player is no longer
	 * created on later frames of the same cycle.
	 */
	static boolean kurtyna_bang = false;
	
	static float width2 = 0f;
	static float width_ratio = 0f;
	static float ratio = 0f;
	static float ratio_dol = 0f;
	static float ratio_gora = 0f;
	static float height2 = 0f;
	static float height_ratio = 0f;
	
	static float luska_width = 0f;
	static float luska_height = 0f;
	
	static int wi = 0;
	static int he = 0;
	
	static float x = 0f;
	static float vy = 0f;
	     
	static int ogien_aplha = 255;
	static int ogien_odejmij = 0;
	
	static int wprzy = 0;
	static int wprzy2 = 0;
	static int hprzy = 0;
	static int hprzy2 = 0;
	
	static int obrazek_width = 0;
	static int obrazek_height = 0;
	
	/**
	 * Y offset of the bottom piece; it moves down while opening and up while closing, always by
	 * the same vy as the top piece.
	 */
	static float pozycja_kurtyna_dol = 0f;
	/**
	 * Copy of the bottom offset taken after every step; init restores the bottom piece from it
	 * when the top piece is not at 0.
	 */
	static float pozycja_kurtyna_dol2 = 0f;
	
	/**
	 * Y offset of the top piece: 0 when closed, and about -kurtyna_dist or lower when open.
	 */
	static float pozycja_kurtyna_gora = 0f;
	static float pozycja_kurtyna_gora2 = 0f;
	/**
	 * Vertical travel of the top piece between closed and open, equal to 0.625 of the screen
	 * height.
	 */
	static float kurtyna_dist = 0f;
	
	public static Bitmap kurtyna_gora;
	public static Bitmap kurtyna_dol;
	
	Canvas canvas = new Canvas();
	  
	/**
	 * Counts frames spent fully closed during a close-and-open cycle; the screen switch happens on
	 * frame 1 and opening starts after 30.
	 */
	public int kurtyna_pauza = 0;
	
	float y = 0f;
	  
	int kat = 0;
	int obrot = 1;
	int spust_pusty_kat = 0;
	int spust_pusty_obrot = -5;
	
	/**
	 * Only the AttributeSet constructor, used for layout inflation, calls init; with the other two
	 * constructors, init has to be called before the first draw.
	 */
	public MyView_kurtyna(Context context) {
		super(context);
		context2 = context;
	}

	public MyView_kurtyna(Context context, AttributeSet attrs) {
		super(context, attrs);
		context2 = context;
		init();
	}

	public MyView_kurtyna(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		context2 = context;
	}
	
	/**
	 * Checks the flags in priority order (close, open, close-then-open, idle), and each frame
	 * takes exactly one branch. Keeping invalidate in the active branches makes the animation
	 * continue.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(GunsAnimatedWeaponsActivity.kurtyna_w_dol)
		{	
			// Closes in steps of vy while the top piece is at or above one step from 0. With vy 48
			// it goes from -1248 through -48 to 0, then stops because 0 > -48.
			if(pozycja_kurtyna_gora<=(0-vy))
			{
				pozycja_kurtyna_gora += vy;
				pozycja_kurtyna_dol -=vy;
				pozycja_kurtyna_dol2 = pozycja_kurtyna_dol;
				canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
				canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
			
				// Clears the loading image on every closing frame, so it is gone by the time the
				// curtain covers the screen.
				GunsAnimatedWeaponsActivity.iv_loading.setImageResource(0);
				
				MyView_kurtyna.this.invalidate();
			}
			else
			{
				canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
				canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
				
				// Once fully closed, it marks the curtain as down and drops the request flag; the
				// extra invalidate lands in whichever branch the remaining flags select.
				GunsAnimatedWeaponsActivity.kurtyna_jest_w_gorze = false;
				GunsAnimatedWeaponsActivity.kurtyna_jest_w_dole = true;
				GunsAnimatedWeaponsActivity.kurtyna_w_dol = false;
				
				MyView_kurtyna.this.invalidate();
			}
		}else{
			
			if(GunsAnimatedWeaponsActivity.kurtyna_w_gore)
			{
				// Opens while the top piece is not yet below -kurtyna_dist. With kurtyna_dist 1200
				// and vy 48, it passes 0, -48, …, -1200 and stops at -1248, 26 steps in all.
				if(pozycja_kurtyna_gora>=(kurtyna_dist*-1))
				{
					pozycja_kurtyna_gora -= vy;
					pozycja_kurtyna_dol += vy;
					pozycja_kurtyna_dol2 = pozycja_kurtyna_dol;
					canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
					canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
					
					MyView_kurtyna.this.invalidate();
				}
				else
				{
					
					canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
					canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
					
					GunsAnimatedWeaponsActivity.kurtyna_jest_w_gorze = true;
					GunsAnimatedWeaponsActivity.kurtyna_jest_w_dole = false;
					GunsAnimatedWeaponsActivity.kurtyna_w_gore = false;
					
					// Finishing the open sequence also makes the menu visible and marks the
					// program as running.
					GunsAnimatedWeaponsActivity.menu_widac = true;
					GunsAnimatedWeaponsActivity.program_dzialal = true;
					MyView_kurtyna.this.invalidate();
				}
			}else{
				
				// curtain closes, switches the screen while closed, then opens again
				if(GunsAnimatedWeaponsActivity.kurtyna_dol_gora)
				{
					// The combined cycle has three phases: close while the curtain counts as up,
					// wait 30 frames closed, then open once kurtyna_jest_w_dole is set.
					if(GunsAnimatedWeaponsActivity.kurtyna_jest_w_gorze)
					{
						// Marks the curtain as moving for the whole cycle; the flag is cleared
						// only when the opening phase ends.
						GunsAnimatedWeaponsActivity.kurtyna_leci = true;
						if(!kurtyna_bang)
						{
			        		mediaPlayer = MediaPlayer.create(context2, R.raw.kurtyna_bang);
			        		
			        		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer arg0) {
									arg0.release();
								}
							});
						}
						// Uses the same step rule as the plain closing branch, so the pieces end
						// at the same closed positions.
						if(pozycja_kurtyna_gora<=(0-vy))
						{
							kurtyna_bang = true;
							
							pozycja_kurtyna_gora += vy;
							pozycja_kurtyna_dol -=vy;
							pozycja_kurtyna_dol2 = pozycja_kurtyna_dol;
							canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
							canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
							
							
							MyView_kurtyna.this.invalidate();
						}
						else
						{
							canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
							canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
							
							// Each frame spent fully closed increments the pause; after 30 frames
							// the state flips to down, so the next frame falls through to the
							// opening branch.
							if(kurtyna_pauza<30){
								kurtyna_pauza ++;
								if(kurtyna_pauza == 1)
								{	
									// The sound starts exactly once, on the first fully closed
									// frame, and the screen is swapped while the curtain hides it.
									mediaPlayer.start();
									// Going forward: weapon-picker child i opens screen i+1. The
									// first visit to each weapon stores its preference key as
									// true, commits it and clicks that weapon's instruction
									// button.
									if(!GunsAnimatedWeaponsActivity.back_pressed)
									{
										// Example: picker child 0 clears the menu images and shows
										// screen 1; if the glox flag is false, the instruction
										// opens once.
										if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==0)
										{
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(1);
											if(GunsAnimatedWeaponsActivity.glox_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("glox", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja.performClick();
											}
											
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==1)
										{
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(2);
											if(GunsAnimatedWeaponsActivity.mp_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("mp", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_mp.performClick();
											}
												
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==2)
										{
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(3);
											if(GunsAnimatedWeaponsActivity.granat_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("granat", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.granat_instrukcja.performClick();
											}
											
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==3){
											
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(4);
											if(GunsAnimatedWeaponsActivity.shotgun_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("shotgun", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_shotgun.performClick();
											}
												
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==4){
											
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(5);
											if(GunsAnimatedWeaponsActivity.ak_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("ak", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_ak.performClick();
											}
												
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==5)
										{
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(6);
											if(GunsAnimatedWeaponsActivity.magnum_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("magnum", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_magnum.performClick();
											}
												
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==6)
										{	
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(7);
											if(GunsAnimatedWeaponsActivity.minigun_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("minigun", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_minigun.performClick();
											}
												
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==7)
										{
											
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(8);
											if(GunsAnimatedWeaponsActivity.garand_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("garand", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_garand.performClick();
											}
												
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==8)
										{
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(9);
											if(GunsAnimatedWeaponsActivity.sawed_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("sawed", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_sawed.performClick();
											}
												
										}else if(GunsAnimatedWeaponsActivity.vf_wybor_broni.getDisplayedChild()==9)
										{
											GunsAnimatedWeaponsActivity.wyczysc_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(10);
											if(GunsAnimatedWeaponsActivity.uzi_instrukcja_byla == false)
											{
												GunsAnimatedWeaponsActivity.editor.putBoolean("uzi", true);
												GunsAnimatedWeaponsActivity.editor.commit();
												GunsAnimatedWeaponsActivity.instrukcja_uzi.performClick();
											}
												
										}
									}else{
										
										// Going back: weapon screen n (1–10) unloads that weapon
										// view's images and the activity's copies, reloads the
										// menu images, shows screen 0 and shows an ad. Screen 0
										// matches no case and changes nothing.
										if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 1)
										{
											MyView.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_pistol();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 2)
										{
											MyView_MP.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_mp();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 3)
										{
											MyView_Granat.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_granat();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 4)
										{
											MyView_SHOTGUN.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_shotgun();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 5)
										{
											MyView_AK.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_ak();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 6)
										{
											MyView_MAGNUM.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_magnum();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 7)
										{
											MyView_MINIGUN.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_minigun();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 8)
										{
											MyView_GARAND.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_garand();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 9)
										{
											MyView_SAWED.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_sawed();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}else if(GunsAnimatedWeaponsActivity.vf_ekran.getDisplayedChild() == 10)
										{
											MyView_UZI.unload_images();
											GunsAnimatedWeaponsActivity.wyczysc_obrazki_uzi();
											
											GunsAnimatedWeaponsActivity.wczytaj_obrazki();
											GunsAnimatedWeaponsActivity.vf_ekran.setDisplayedChild(0);
											GunsAnimatedWeaponsActivity.Show_admob_ad();
											
										}
										
										
									}
								}
								
							}else{
								// Keeps the counter at 30, so the screen switch above does not run
								// again.
								GunsAnimatedWeaponsActivity.kurtyna_jest_w_gorze = false;
								GunsAnimatedWeaponsActivity.kurtyna_jest_w_dole = true;
							}
							
							MyView_kurtyna.this.invalidate();
						}
					}else{
						if(GunsAnimatedWeaponsActivity.kurtyna_jest_w_dole)
						{
							// Opening phase of the cycle, with the same limit as the plain opening
							// branch.
							if(pozycja_kurtyna_gora>=(kurtyna_dist*-1))
							{
								pozycja_kurtyna_gora -= vy;
								pozycja_kurtyna_dol += vy;
								pozycja_kurtyna_dol2 = pozycja_kurtyna_dol;
								canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
								canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
								
								MyView_kurtyna.this.invalidate();
							}else{
								canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
								canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
								
								// Resets every flag and counter the cycle used, so the next cycle
								// starts from the curtain-up state, then frees the bitmaps. No
								// invalidate here, so redrawing stops until something else
								// requests it.
								GunsAnimatedWeaponsActivity.kurtyna_jest_w_gorze = true;
								GunsAnimatedWeaponsActivity.kurtyna_jest_w_dole = false;
								GunsAnimatedWeaponsActivity.kurtyna_dol_gora = false;
								kurtyna_pauza = 0;
								GunsAnimatedWeaponsActivity.back_pressed = false;
								kurtyna_bang = false;
								GunsAnimatedWeaponsActivity.kurtyna_leci = false;
								// After this call both bitmaps are null; only the idle branch
								// checks for null, so reload_images must run before any curtain
								// flag is set again.
								unload_images();
							}
						}
					}
				}else{
					// Idle: it draws the curtain where it last stopped, or nothing if the bitmaps
					// have been unloaded.
					if(kurtyna_dol!=null&&kurtyna_gora!=null)
					{
						canvas.drawBitmap(kurtyna_dol, 0f, pozycja_kurtyna_dol, null);
						canvas.drawBitmap(kurtyna_gora, 0f, pozycja_kurtyna_gora, null);
					}
				}
			}
		}
		
		
	}
	
	
	/**
	 * Needs context2 set; it reads the display size, picks the frame count, and decodes and scales
	 * both pieces. Then it places the bottom piece and derives kurtyna_dist and vy.
	 */
	static void init()
	{
		WindowManager wm = (WindowManager)context2.getSystemService(Context.WINDOW_SERVICE);
		 Display display = wm.getDefaultDisplay();

		 float width = display.getWidth();
		 float height = display.getHeight();
		 width2 = width;
		 height2 = height;
		  
		 wi = Math.round(width);
		 he = Math.round(height);
		  
		 ratio = 1.5f;
		 // Example: a width of 1080 falls in the 801–1099 range, so a full move takes 25 frames.
		 if(wi>2000)
		 {
			 szybkosc_dzialania = 25;
		 }else if((wi<1999)&&(wi>1500))
		 {
			 szybkosc_dzialania = 25;
		 }else if((wi<1499)&&(wi>1100))
		 {
			 szybkosc_dzialania = 25;
		 }else if((wi<1099)&&(wi>801))
		 {
			 szybkosc_dzialania = 25;
		 }else if((wi<801)&&(wi>600))
		 {
			 szybkosc_dzialania = 22;
		 }else if(wi<600){
			 szybkosc_dzialania = 10;
		 }
		 
		 
		 x = 0f;
		 kurtyna_dol = BitmapFactory.decodeResource(context2.getResources(),R.drawable.kurtyna_dol);
		 ratio_dol = 0.59375f;
		 obrazek_width = kurtyna_dol.getWidth();
		 obrazek_height = kurtyna_dol.getHeight();
		 
		 // Both pieces are scaled to the full screen width: the width factor is screen width
		 // divided by the image width, so wprzy comes back to the screen width, e.g. 1080.
		 width_ratio = width2/obrazek_width;
		 height_ratio = (width2*ratio);
		 wprzy = Math.round(kurtyna_dol.getWidth()*width_ratio);
		 // The heights are fixed fractions of the screen height, whatever the image's own aspect.
		 // On a 1920-high screen the bottom piece is 1140 and the top piece 1109.
		 hprzy = Math.round(height*ratio_dol);
		 kurtyna_dol = Bitmap.createScaledBitmap(kurtyna_dol, wprzy, hprzy, true);
		 
		 kurtyna_gora = BitmapFactory.decodeResource(context2.getResources(),R.drawable.kurtyna_gora);
		 ratio_gora = 0.5775f;
		 wprzy2 = Math.round(kurtyna_gora.getWidth()*width_ratio);
		 hprzy2 = Math.round(height*ratio_gora);
		 kurtyna_gora = Bitmap.createScaledBitmap(kurtyna_gora, wprzy2, hprzy2, true);
		 
		 // A non-zero top offset means the curtain is open or moving, so the bottom piece keeps
		 // its saved offset. Otherwise it sits flush with the screen bottom, e.g. 1920 - 1140 =
		 // 780.
		 if(pozycja_kurtyna_gora != 0)
		 {
			 pozycja_kurtyna_dol = pozycja_kurtyna_dol2;
		 }else{
			 pozycja_kurtyna_dol = (height-hprzy);
		 }
		 kurtyna_dist = height*0.625f;
		 // Example: 1920 × 0.625 = 1200 pixels of travel, and 1200 / 25 gives 48 pixels per frame.
		 vy = kurtyna_dist/(szybkosc_dzialania);
	}
	
	
	/**
	 * Decodes again and scales to the sizes stored by the last init without touching the
	 * positions, so init must have run at least once.
	 */
	static void reload_images()
	{
		kurtyna_dol = BitmapFactory.decodeResource(context2.getResources(),R.drawable.kurtyna_dol);

		kurtyna_dol = Bitmap.createScaledBitmap(kurtyna_dol, wprzy, hprzy, true);
		 
		kurtyna_gora = BitmapFactory.decodeResource(context2.getResources(),R.drawable.kurtyna_gora);

		kurtyna_gora = Bitmap.createScaledBitmap(kurtyna_gora, wprzy2, hprzy2, true);
		 
	}
	
	
	
	
	/**
	 * Used at the end of each close-and-open cycle and safe to call repeatedly: each bitmap is
	 * recycled and nulled only if present.
	 */
	static void unload_images()
	{
		if(kurtyna_dol!=null)
		{
			// Recycling frees the pixel memory right away; the reference is then nulled so
			// onDraw's idle check sees it is gone.
			kurtyna_dol.recycle();
			kurtyna_dol=null;
		}
		if(kurtyna_gora!=null)
		{
			kurtyna_gora.recycle();
			kurtyna_gora = null;
		}
		// Asks the runtime to collect the freed bitmaps now instead of waiting for memory
		// pressure.
		System.gc();
	}
	
}
