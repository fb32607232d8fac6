/*
 * Shows one category of learning pages in a ViewFlipper. The category comes from the
 * "categorySelection" intent extra; the per-page strings are loaded from resources and the picture
 * ids are held in code. onCreate fills the shared arrays names, titles, soundClips, phonicTexts
 * and images, then populateViews builds one page per title, and every later handler indexes those
 * arrays by the flipper's displayed child. Arrow buttons, label taps and the autoplay timer change
 * pages through showPage, while onFling flips directly and copies the result back into
 * currentIndex. Looping background music and every speech call are gated by soundAllowed, which is
 * persisted in SharedPreferences. The banner is requested only when CategoryActivity.isPurchased()
 * returns false and a network is connected.
 */
package com.brimelio.mainscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.brimelio.category.CategoryActivity;
import com.brimelio.hindi_pathsala.R;
import com.brimelio.util.AppUtils;
import com.brimelio.util.DampedOscillationInterpolator;
import com.brimelio.util.SpeechHelper;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own gesture listener and as the touch listener of viewFlipper, so onTouch feeds
 * flipper touches to gestureDetector; only onFling changes anything, and the other gesture
 * callbacks return false or do nothing.
 */
public class MainScreen extends Activity implements OnGestureListener,
        OnTouchListener {

    /**
     * Looping background player. startMusic creates it, and releaseMediaPlayer releases it without
     * clearing the field. onPause and onResume touch it only while soundAllowed is true.
     */
    private MediaPlayer mp;
    /**
     * Root layout whose background each category branch in onCreate sets.
     */
    private RelativeLayout background;

    // text fields
    private TextView currentTxtView;
    /**
     * Label showing the name of the page after the current one, or empty on the last page; tapping
     * it jumps to the page whose name it shows.
     */
    private TextView nextTxtView;
    /**
     * Back arrow; fadeOut dims it on the first page instead of hiding it, so it stays clickable
     * and its handler checks the range itself.
     */
    private ImageButton prevButton;
    /**
     * Only one of these is visible at a time: play while idle, pause while autoplay runs. Each
     * path that clears toPlay swaps them back.
     */
    private ImageButton playButton, pauseButton;
    private ImageButton nextButton;
    private ViewFlipper viewFlipper;
    /**
     * Per-page names, read by the labels, the letter overlay and the label-tap lookup; indexed by
     * flipper position like titles, soundClips and phonicTexts.
     */
    private String[] names;

    /**
     * Category string from the intent extra. onCreate and populateViews compare it with resource
     * strings to choose arrays and page layout, so it must equal one of those strings.
     */
    String category;

    /**
     * Built after all listeners in onCreate; onTouch forwards every flipper touch to it.
     */
    private GestureDetector gestureDetector;
    /**
     * Minimum horizontal travel, in pixels, between the fling's down and up events for onFling to
     * change page.
     */
    private int swipeMinDistance = 100;
    /**
     * Minimum absolute horizontal fling speed, in pixels per second as GestureDetector reports it,
     * for a swipe to count.
     */
    private int swipeThresholdVelocity = 200;

    /**
     * Position showPage assumes the flipper is at. It must equal viewFlipper.getDisplayedChild(),
     * which is why onFling copies the displayed child back into it after each flip.
     */
    private int currentIndex;
    private ImageButton homeButton;
    private ImageButton soundButton;
    private ImageButton phonicSoundButton;

    /**
     * Receives every text to be spoken; each call site checks soundAllowed first.
     */
    private SpeechHelper speechHelper;
    /**
     * Sets the page count: populateViews builds one page per entry, and every last-page check
     * compares against titles.length - 1.
     */
    private String[] titles;
    /**
     * Text handed to speechHelper when a page is shown, indexed by page.
     */
    private String[] soundClips;
    /**
     * Text the phonic button hands to speechHelper for the page on screen.
     */
    private String[] phonicTexts;

    /**
     * Drawable ids per page, read only for picture categories. Text categories get a
     * default-filled array of the page count that populateViews never reads.
     */
    private int[] images;
    /**
     * True while autoplay runs. It is cleared, with play and pause swapped back, by any manual
     * navigation, any fling, onPause, or showPage reaching the last page.
     */
    private boolean toPlay = false;

    /**
     * Non-null only between startAutoPlay and stopAutoPlay; a cancelled Timer rejects new tasks,
     * so it is dropped and rebuilt.
     */
    private Timer timer = null;
    /**
     * Autoplay period in milliseconds.
     */
    private int speed = 3000;
    /**
     * Mirrors the "isSound" preference; gates music, every speech call and the phonic button's
     * visibility.
     */
    private boolean soundAllowed = true;
    /**
     * Preference file named after the app_name string, opened in private mode.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Set from the "isAdShow" extra; when true, onCreate ends by calling showAdIfAllowed.
     */
    private boolean isShowAdOnStart = false;

    /**
     * Banner from the layout; made visible only with a network connection, and in onCreate only
     * when isPurchased() returns false.
     */
    AdView mAdViewFixedView;

    InterstitialAd mInterstitialAd;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it binds to the main looper and posted steps run where views may be changed.
     */
    final Handler handler = new Handler();

    /**
     * One autoplay tick, advancing through showPage and ignored on the last page. Example: with 13
     * titles and page 11 shown, ind becomes 12, which is below 13, so page 12 shows; showPage then
     * stops autoplay because 12 is the last index.
     */
    final Runnable autoplayStep = new Runnable() {

        public void run() {
            int ind = viewFlipper.getDisplayedChild();
            ind++;
            if (ind < titles.length) {
                showPage(ind);
            }

        }
    };

    /**
     * Sets up ads and preferences, binds views, picks the category arrays, builds the pages and
     * then wires the listeners. populateViews must run after a branch has chosen the arrays,
     * because it reads all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_screen);

        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(MainScreen.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);// AdRequest to the InterstitialAd.

        // Loading completes asynchronously, so registering the listener after loadAd still catches
        // onAdLoaded; the interstitial is shown as soon as it has loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();

            }
        });

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        mAdViewFixedView = (AdView) findViewById(R.id.adView);

        // The banner request is sent only when isPurchased() returns false and a network is
        // connected; otherwise GONE removes the banner from layout.
        if (!CategoryActivity.isPurchased()) {

            if (AppUtils.isNetworkConnected(MainScreen.this)) {
                mAdViewFixedView.setVisibility(View.VISIBLE);
                AdRequest bannerRequest = new AdRequest.Builder().build();

                mAdViewFixedView.loadAd(bannerRequest);
                System.out.println("AdRequest " + mAdViewFixedView.getAdUnitId());

            } else {
                mAdViewFixedView.setVisibility(View.GONE);
            }

        } else {

            mAdViewFixedView.setVisibility(View.GONE);

        }

        sharedpreferences = getApplicationContext().getSharedPreferences(
                getResources().getString(R.string.app_name),
                Context.MODE_PRIVATE);
        // One editor is kept for the activity's life; the sound button writes through it and
        // commits each change.
        mEditor = sharedpreferences.edit();

        AnimationUtils.loadAnimation(this, R.anim.bounce);
        new DampedOscillationInterpolator(0.2,
                20.0);
        // Built once and reused for every page's speech.
        speechHelper = new SpeechHelper(getApplicationContext());
        background = (RelativeLayout) findViewById(R.id.backround);

        currentTxtView = (TextView) findViewById(R.id.currenttxtview);
        nextTxtView = (TextView) findViewById(R.id.nexttxtview);

        prevButton = (ImageButton) findViewById(R.id.prevbutton);

        playButton = (ImageButton) findViewById(R.id.playbutton);
        pauseButton = (ImageButton) findViewById(R.id.pausebutton);
        nextButton = (ImageButton) findViewById(R.id.nextbutton);

        // Starts idle: play shows and pause is gone.
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);

        prevButton.setVisibility(View.VISIBLE);
        // The first page is shown first, so the back arrow starts dimmed and the next arrow starts
        // bright.
        fadeOut(prevButton);
        nextButton.setVisibility(View.VISIBLE);

        fadeIn(nextButton);

        homeButton = (ImageButton) findViewById(R.id.homebutton);
        soundButton = (ImageButton) findViewById(R.id.soundbutton);
        phonicSoundButton = (ImageButton) findViewById(R.id.phonic_soundbutton);

        toPlay = false;

        // Defaults to true when the preference has never been written.
        soundAllowed = sharedpreferences.getBoolean("isSound", true);
        if (soundAllowed) {

            soundButton
                    .setImageResource(R.drawable.ic_volume_play_screen);

        } else {
            soundButton
                    .setImageResource(R.drawable.ic_volume_off_play_screen);
            // With sound off the phonic button is hidden; the sound button shows or hides it again
            // on each toggle.
            phonicSoundButton.setVisibility(View.GONE);

        }

        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);

        // Extras carry "isAdShow" and "categorySelection"; the comparisons below need category set
        // by the launching intent.
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            isShowAdOnStart = extra.getBoolean("isAdShow");
            category = extra.getString("categorySelection");
        }

        // Each branch assigns names, titles, soundClips, phonicTexts and images together. All of
        // them are indexed by the same page number, so each must hold at least titles.length
        // entries.
        if (category.
                equals(getResources().getString(R.string.counting))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            String[] names = getResources().getStringArray(R.array.counting_array);

            // For counting, the page body shows names, while titles and soundClips both come from
            // the detail array, so the detail line and the spoken text are the same.
            String[] txtTitle = getResources().getStringArray(R.array.counting_detail_array);
            String[] clips = getResources().getStringArray(R.array.counting_detail_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_counting_detail_array);
            // Counting pages have no pictures, so images only needs the page count.
            int images[] = new int[phonicTexts.length];

            this.names = names;
            this.titles = txtTitle;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        } else	if (category
                .equals(getResources().getString(R.string.name_of_days))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Days use one array for names, titles and clips, so body text, labels and speech
            // match; the detail line shows the category string instead (see populateViews).
            String[] names = getResources().getStringArray(R.array.day_array);

            String[] txtTitle = getResources().getStringArray(R.array.day_array);
            String[] clips = getResources().getStringArray(R.array.day_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_day_array);
            int images[] = new int[txtTitle.length];

            this.names = names;
            this.titles = txtTitle;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.name_of_months))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Same arrangement as the days branch, built from the months arrays.
            String[] names = getResources().getStringArray(R.array.months_array);

            String[] txtTitle = getResources().getStringArray(R.array.months_array);
            String[] clips = getResources().getStringArray(R.array.months_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phoic_months_array);
            int images[] = new int[txtTitle.length];

            this.names = names;
            this.titles = txtTitle;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.swarwithcharitr))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // For this category names holds the overlay letter, titles the detail text and clips
            // the spoken text. The 13 picture ids below follow page order, so swardetails_array
            // must not exceed 13 entries.
            String[] names = getResources().getStringArray(R.array.swar_array);

            String[] txtTitle = getResources().getStringArray(
                    R.array.swardetails_array);
            String[] clips = getResources().getStringArray(R.array.swarcharitra_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_swarcharitra_array);
            int images[] = new int[]{R.drawable.a_anar,
                    R.drawable.aa_aam,
                    R.drawable.i_imili,
                    R.drawable.e_sugercane,
                    R.drawable.u_owl,
                    R.drawable.oo_woolen,
                    R.drawable.r_rishi,
                    R.drawable.e_edi,
                    R.drawable.ai_specs,
                    R.drawable.o_okhli,
                    R.drawable.oh_lady,
                    R.drawable.an_grapes, R.drawable.aha};

            this.names = names;
            this.titles = txtTitle;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;
        }else if (category
                .equals(getResources().getString(R.string.byanjanwithcharitr))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Same arrangement as the swarwithcharitr branch with its own arrays; the picture ids
            // below follow the page order of byanjandetails_array.
            String[] names = getResources().getStringArray(R.array.byanjan_array);
            String[] txtTitle = getResources().getStringArray(R.array.byanjandetails_array);
            String[] clips = getResources().getStringArray(R.array.byanjancharitra_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_byanjancharitra_array);
            int images[] = new int[]{R.drawable.k_pigen,
                    R.drawable.kha_rabbit,
                    R.drawable.g_flowerpot,
                    R.drawable.gh_watch,
                    R.drawable.da,
                    R.drawable.ch_charkh,
                    R.drawable.chh_umbrella,
                    R.drawable.j_jug,
                    R.drawable.jh_flag,
                    R.drawable.ada,
                    R.drawable.t_tomato,
                    R.drawable.th_thathera,
                    R.drawable.d_damaru,
                    R.drawable.d_dhakan,
                    R.drawable.na,
                    R.drawable.t_watermelon,
                    R.drawable.th_thermos,
                    R.drawable.d_inkpot,
                    R.drawable.dh_dhanush,
                    R.drawable.n_tap,
                    R.drawable.k_kite,
                    R.drawable.f_fruit,
                    R.drawable.b_got,
                    R.drawable.bh_bear,
                    R.drawable.m_fish,
                    R.drawable.y_yag,
                    R.drawable.r_rath,
                    R.drawable.l_top,
                    R.drawable.v_forest,
                    R.drawable.sh_turnip,
                    R.drawable.sh_shatkona,
                    R.drawable.s_apple,
                    R.drawable.h_hathi,
                    R.drawable.ksh_kshatriya,
                    R.drawable.tr_trishul,
                    R.drawable.gya_gyani
            };

            this.names = names;
            this.titles = txtTitle;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;
        }else	if (category
                .equals(getResources().getString(R.string.name_of_fruits))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // In this and the later picture branches names, titles and clips all come from one
            // array, so the detail line and the speech repeat the name.
            String[] names = getResources().getStringArray(R.array.fruits_array);

            String[] txtTitle = new String[names.length];
            String[] clips = getResources().getStringArray(R.array.fruits_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_fruits_array);

            // Picture ids in page order: the n-th id is shown on the page for the n-th entry of
            // fruits_array.
            int images[] = new int[]{R.drawable.fruits_1,
                    R.drawable.fruits_3,
                    R.drawable.fruits_4,
                    R.drawable.fruits_6,
                    R.drawable.fruits_7,
                    R.drawable.fruits_8,
                    R.drawable.fruits_9,
                    R.drawable.fruits_10,
                    R.drawable.fruits_11,
                    R.drawable.fruits_12,
                    R.drawable.fruits_13,
                    R.drawable.fruits_14,
                    R.drawable.fruits_15,
                    R.drawable.fruits_16,
                    R.drawable.fruits_17,
                    R.drawable.fruits_18,
                    R.drawable.fruits_19,
                    R.drawable.fruits_20,
                    R.drawable.fruits_21,
                    R.drawable.fruits_22,
                    R.drawable.fruits_23
            };

            this.names = names;
            this.titles = names;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.name_of_vegetables))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Follows the fruits pattern: one string array for names, titles and speech, and
            // picture ids in page order.
            String[] names = getResources().getStringArray(R.array.vegetables_array);

            String[] txtTitle = new String[names.length];
            String[] clips = getResources().getStringArray(R.array.vegetables_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_vegetables_array);

            int images[] = new int[]{R.drawable.vegetables_19,
                    R.drawable.vegetables_23,
                    R.drawable.vegetables_11,
                    R.drawable.vegetables_10,
                    R.drawable.vegetables_13,
                    R.drawable.vegetables_ginger,
                    R.drawable.vegetables_25,
                    R.drawable.vegetables_16,
                    R.drawable.vegetables_frenchbeans,
                    R.drawable.vegetables_8,
                    R.drawable.vegetables_spinach,
                    R.drawable.vegetables_capsicum,
                    R.drawable.vegetables_14,
                    R.drawable.vegetables_3,
                    R.drawable.vegetables_2,
                    R.drawable.vegetables_5,
                    R.drawable.vegetables_4,
                    R.drawable.vegetables_6,
                    R.drawable.vegetables_radish,
                    R.drawable.vegetables_24,
                    R.drawable.vegetables_17,
                    R.drawable.vegetables_7,
                    R.drawable.vegetables_beetroot,
                    R.drawable.vegetables_9

            };

            this.names = names;
            this.titles = names;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.name_of_flowers))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Same pattern as fruits; the ids below must stay in the order of flowers_array.
            String[] names = getResources().getStringArray(R.array.flowers_array);

            String[] txtTitle = new String[names.length];
            String[] clips = getResources().getStringArray(R.array.flowers_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_flowers_array);

            int images[] = new int[]{R.drawable.flower_mogra,
                    R.drawable.flower_chameli,
                    R.drawable.flower_raatkirani,
                    R.drawable.flower_gulab,
                    R.drawable.flower_kamal,
                    R.drawable.flower_kumud,
                    R.drawable.flower_genda,
                    R.drawable.flower_gudhal,
                    R.drawable.flower_champa,
                    R.drawable.flower_kamalta,
                    R.drawable.flower_surajmukhi,
                    R.drawable.flower_kaner,
                    R.drawable.flower_sadabhar,
                    R.drawable.flower_nilkamal,
                    R.drawable.flower_naagchampa,
                    R.drawable.flower_chuimui,
                    R.drawable.flower_gulmehandi,
                    R.drawable.flower_gulmohar,
                    R.drawable.flower_guldaudi,
                    R.drawable.flower_gulbahar,
                    R.drawable.flower_parijat,
                    R.drawable.flower_patsan,
                    R.drawable.flower_madwipusp,
                    R.drawable.flower_kukurmuta,
                    R.drawable.flower_motiya,
                    R.drawable.flower_kamini,
                    R.drawable.flower_ketaki,
                    R.drawable.flower_khaskas,
                    R.drawable.flower_naagfani,
                    R.drawable.flower_dhatura,
                    R.drawable.flower_nargish,
                    R.drawable.flower_kandpusp,
                    R.drawable.flower_gulkaira,
                    R.drawable.flower_dahliya,
                    R.drawable.flower_banfool,
                    R.drawable.flower_asoniya,
                    R.drawable.flower_naagkesar
            };

            this.names = names;
            this.titles = names;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.name_of_birds))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Same pattern as fruits; the ids below must stay in the order of birds_array.
            String[] names = getResources().getStringArray(R.array.birds_array);

            String[] txtTitle = new String[names.length];
            String[] clips = getResources().getStringArray(R.array.birds_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_birds_array);

            int images[] = new int[]{R.drawable.bird_18,
                    R.drawable.bird_16,
                    R.drawable.bird_24,
                    R.drawable.bird_ostrich,
                    R.drawable.bird_3,
                    R.drawable.bird_peacock,
                    R.drawable.bird_9,
                    R.drawable.bird_1,
                    R.drawable.bird_woodpecker,
                    R.drawable.bird_2,
                    R.drawable.bird_4,
                    R.drawable.bird_5,
                    R.drawable.bird_12,
                    R.drawable.bird_13,
                    R.drawable.bird_17,
                    R.drawable.bird_20,
                    R.drawable.bird_21,
                    R.drawable.bird_23,
                    R.drawable.bird_hen,
                    R.drawable.bird_15,
                    R.drawable.bird_8

            };

            this.names = names;
            this.titles = names;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.name_of_animals))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Same pattern as fruits; the ids below must stay in the order of animals_array.
            String[] names = getResources().getStringArray(R.array.animals_array);

            String[] txtTitle = new String[names.length];
            String[] clips = getResources().getStringArray(R.array.animals_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_animals_array);

            int images[] = new int[]{R.drawable.animals_2,
                    R.drawable.animals_4,
                    R.drawable.animals_5,
                    R.drawable.animals_9,
                    R.drawable.animals_10,
                    R.drawable.animals_tiger,
                    R.drawable.animals_12,
                    R.drawable.animals_13,
                    R.drawable.animals_14,
                    R.drawable.animals_15,
                    R.drawable.animals_16,
                    R.drawable.animals_17,
                    R.drawable.animals_19,
                    R.drawable.animals_20,
                    R.drawable.animals_21,
                    R.drawable.animals_22,
                    R.drawable.animals_23,
                    R.drawable.animals_24,
                    R.drawable.animals_25,
                    R.drawable.animals_26,
                    R.drawable.animals_27,
                    R.drawable.animals_28,
                    R.drawable.animals_29,
                    R.drawable.animals_cow,
                    R.drawable.animals_1,

            };

            this.names = names;
            this.titles = names;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.name_of_bodyparts))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Same pattern as fruits; the ids below must stay in the order of bodyparts_array.
            String[] names = getResources().getStringArray(R.array.bodyparts_array);

            String[] txtTitle = new String[names.length];
            String[] clips = getResources().getStringArray(R.array.bodyparts_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_bodyparts_array);

            int images[] = new int[]{R.drawable.bodyparts_2,
                    R.drawable.bodyparts_1,
                    R.drawable.bodyparts_20,
                    R.drawable.bodyparts_14,
                    R.drawable.bodyparts_15,
                    R.drawable.bodyparts_19,
                    R.drawable.bodyparts_16,
                    R.drawable.bodyparts_17,
                    R.drawable.bodyparts_18,
                    R.drawable.bodyparts_neck,
                    R.drawable.bodyparts_shoulder,
                    R.drawable.bodyparts_chest,
                    R.drawable.bodyparts_3,
                    R.drawable.bodyparts_13,
                    R.drawable.bodyparts_11,
                    R.drawable.bodyparts_5,
                    R.drawable.bodyparts_4,
                    R.drawable.bodyparts_7,
                    R.drawable.bodyparts_foot

            };

            this.names = names;
            this.titles = names;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }else	if (category
                .equals(getResources().getString(R.string.name_of_colors))) {

            background.setBackgroundResource(R.drawable.shapes_background);
            // Same pattern as fruits; the ids below must stay in the order of colors_array.
            String[] names = getResources().getStringArray(R.array.colors_array);

            String[] txtTitle = new String[names.length];
            String[] clips = getResources().getStringArray(R.array.colors_array);
            String[] phonicTexts = getResources().getStringArray(R.array.phonic_colors_array);

            int images[] = new int[]{R.drawable.color_grey,
                    R.drawable.color_yellow,
                    R.drawable.color_pink,
                    R.drawable.color_brown,
                    R.drawable.color_maroon,
                    R.drawable.color_black,
                    R.drawable.color_blue,
                    R.drawable.color_green,
                    R.drawable.color_orange,
                    R.drawable.color_purple,
                    R.drawable.color_red


            };

            this.names = names;
            this.titles = names;

            this.images = images;
            this.soundClips = clips;
            this.phonicTexts = phonicTexts;

        }

        // Reads the page from the flipper at tap time, so it always uses the phonic text of the
        // visible page; nothing happens, not even the bounce, while sound is off.
        phonicSoundButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (soundAllowed) {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    phonicSoundButton.startAnimation(animation);
                    speechHelper.speak(phonicTexts[viewFlipper
                            .getDisplayedChild()]);
                }

            }
        });

        // Passes the fields just assigned, so populateViews' parameters and the fields are the
        // same arrays.
        this.populateViews(this.titles, this.images, this.names);

        // Finds the page by matching the label text against names; the first match wins if names
        // repeat. Tapping the current name resolves to the current page, so showPage makes no flip
        // and only refreshes the arrows and speaks the clip again.
        currentTxtView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                currentTxtView.startAnimation(animation);
                String text = currentTxtView.getText().toString().trim();
                if (text.length() > 0) {
                    // falls back to the second page when the text is not found
                    int ind = 1;
                    for (int i = 0; i < names.length; i++) {
                        if (text.equals(names[i])) {
                            ind = i;
                            break;
                        }
                    }
                    // Autoplay ends before the jump, so the timer cannot move the page afterwards,
                    // and showPage then sees toPlay false and sets the arrows by position.
                    if (toPlay) {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.GONE);
                        toPlay = false;
                        stopAutoPlay();
                    }
                    showPage(ind);

                }
            }
        });

        nextTxtView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the last page this label is empty, so a tap does nothing, not even the
                // bounce. Otherwise it names the following page: on page 4 it shows names[5], and
                // the tap jumps to page 5.
                String text = nextTxtView.getText().toString().trim();
                if (text.length() > 0) {
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    nextTxtView.startAnimation(animation);
                    // falls back to the second page when the text is not found
                    int ind = 1;
                    for (int i = 0; i < names.length; i++) {
                        if (text.equals(names[i])) {
                            ind = i;
                            break;
                        }
                    }
                    if (toPlay) {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.GONE);
                        toPlay = false;
                        stopAutoPlay();
                    }
                    showPage(ind);

                }
            }
        });
        prevButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example: on page 1, ind becomes 0, showPage(0) flips back, and the second
                // decrement gives -1, so the back arrow is dimmed again.
                int ind = viewFlipper.getDisplayedChild();
                ind--;

                if (ind >= 0) {
                    if (toPlay) {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.GONE);
                        toPlay = false;
                        stopAutoPlay();
                    }
                    showPage(ind);
                    // Starting the bounce replaces the alpha animation showPage used to dim or
                    // brighten this button, which is why the first-page dimming is applied again
                    // after it.
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    prevButton.startAnimation(animation);
                    ind--;
                    if (ind < 0) {
                        fadeOut(prevButton);

                    }
                }

            }
        });
        playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                playButton.startAnimation(animation);
                // Autoplay cannot start from the last page, because there is no page left to
                // advance to.
                if (viewFlipper.getDisplayedChild() < titles.length - 1) {

                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);

                    // Both arrows dim while autoplay runs; pause, flings, taps and onPause restore
                    // them by position.
                    fadeOut(prevButton);
                    fadeOut(nextButton);
                    toPlay = true;
                    // The timer ticks at once, so the first page change follows the tap directly.
                    startAutoPlay();
                }

            }
        });

        // Stops the timer and restores the arrow dimming for the current position; the page stays
        // where autoplay left it.
        pauseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                pauseButton.startAnimation(animation);
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                int ind = viewFlipper.getDisplayedChild();
                if (ind >= titles.length - 1) {
                    fadeOut(nextButton);
                } else {

                    if (ind <= 0) {
                        fadeOut(prevButton);
                    } else {
                        fadeIn(prevButton);
                        fadeIn(nextButton);
                    }
                }

                toPlay = false;
                stopAutoPlay();

            }
        });

        nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Example with 21 pages on page 19: ind 20 is valid, showPage(20) flips forward,
                // and because 20 is the last index the next arrow is dimmed after its bounce.
                int ind = viewFlipper.getDisplayedChild();
                ind++;
                if (ind < titles.length) {
                    if (toPlay) {
                        playButton.setVisibility(View.VISIBLE);
                        pauseButton.setVisibility(View.GONE);

                        toPlay = false;
                        stopAutoPlay();
                    }
                    showPage(ind);
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                    nextButton.startAnimation(animation);
                    // The dimming is applied after the bounce because starting the bounce replaced
                    // any alpha animation showPage set.
                    if (ind >= titles.length - 1) {
                        fadeOut(nextButton);
                    }

                }

            }
        });

        homeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Animation animation;

                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                homeButton.startAnimation(animation);

                // Closing the activity runs onPause and onDestroy, which pause the music, stop
                // autoplay, release the player and destroy the banner.
                finish();

            }
        });

        soundButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Turning sound off releases the player; turning it on builds a new one through
                // startMusic, so a released player is never started again.
                if (soundAllowed) {
                    soundAllowed = false;
                    soundButton
                            .setImageResource(R.drawable.ic_volume_off_play_screen);

                    // stop media music
                    releaseMediaPlayer();

                } else {
                    soundAllowed = true;
                    soundButton
                            .setImageResource(R.drawable.ic_volume_play_screen);
                    // Resume music
                    startMusic();

                }

                // commit writes synchronously, so the choice is stored before this handler returns
                // and onCreate reads it the next time the screen opens.
                mEditor.putBoolean("isSound", soundAllowed);
                mEditor.commit();
                Animation animation;

                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                soundButton.startAnimation(animation);

                if (soundAllowed) {
                    phonicSoundButton.setVisibility(View.VISIBLE);

                } else {
                    phonicSoundButton.setVisibility(View.GONE);

                }

            }
        });

        // Uses this activity as the gesture listener; onTouch forwards the flipper's touches to
        // it.
        gestureDetector = new GestureDetector(getApplicationContext(), this);
        viewFlipper.setOnTouchListener(this);

        // The flipper starts on child 0, and currentIndex must match it.
        currentIndex = 0;
        // onDown returns false, so onTouch returns false for the down event. The long-clickable
        // flipper then consumes that event in its own onTouchEvent, which keeps the later move and
        // up events, and so the fling, reaching the listener.
        viewFlipper.setLongClickable(true);

        if (soundAllowed) {

            startMusic();
        }

        // showInterstitial does nothing unless the interstitial has already loaded; a load that
        // finishes later is shown by the listener above.
        if (isShowAdOnStart) {
            this.showAdIfAllowed();
        }

    }

    /**
     * Cancels the timer so it stops posting steps, releases the music player and destroys the
     * banner before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        releaseMediaPlayer();
        if (mAdViewFixedView != null)
        {  mAdViewFixedView.destroy();

        }
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here makes onTouch return false on down; see setLongClickable in
        // onCreate for how the fling still arrives.
        return false;
    }

    /**
     * Any fling first ends autoplay. Then a long, fast horizontal swipe moves one page: right to
     * left goes forward, left to right goes back. Example: down at x=500, up at x=350 with
     * velocityX -900 gives 150 > 100 and 900 > 200, so the next page shows.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        System.out.println("e1.getX() " + e1.getX() + " e2.getX() " + e2.getX()
                + " velocityX " + velocityX);
        int ind;
        // Stopping autoplay before flipping keeps the timer from moving the page during the swipe.
        if (toPlay) {
            toPlay = false;

            playButton.setVisibility(View.VISIBLE);

            pauseButton.setVisibility(View.GONE);
            ind = viewFlipper.getDisplayedChild();

            if (ind >= titles.length - 1) {
                fadeOut(nextButton);
            } else {

                if (ind <= 0) {
                    fadeOut(prevButton);
                } else {
                    fadeIn(prevButton);
                    fadeIn(nextButton);
                }
            }
            stopAutoPlay();

        }

        // e1 is the down event, so a positive e1.getX() - e2.getX() means the finger moved left.
        if (e1.getX() - e2.getX() > swipeMinDistance
                && Math.abs(velocityX) > swipeThresholdVelocity) {
            ind = viewFlipper.getDisplayedChild();
            ind++;

            // On the last page a forward swipe changes nothing but the arrow refresh below.
            if (ind < titles.length) {

                // These are the same in and out animations showPage sets for backward steps.
                viewFlipper.setInAnimation(getApplicationContext(),
                        R.anim.push_left_out);
                viewFlipper.setOutAnimation(getApplicationContext(),
                        R.anim.push_left_in);
                viewFlipper.showNext();
                if (soundAllowed) {
                    speechHelper
                            .speak(soundClips[viewFlipper.getDisplayedChild()]);
                }

                // Copies the flipper's position back into currentIndex, which showPage uses to
                // count its steps.
                currentIndex = viewFlipper.getDisplayedChild();

                currentTxtView.setText(names[currentIndex]);

                // On the last page the next label is set to empty instead of reading past the end
                // of names.
                if ((currentIndex + 1) < names.length) {
                    nextTxtView.setText(names[currentIndex + 1]);
                } else {
                    nextTxtView.setText("");
                }

            }
        } else if (e2.getX() - e1.getX() > swipeMinDistance
                && Math.abs(velocityX) > swipeThresholdVelocity) {
            // Only the out animation is set here, so the in animation is whichever one the last
            // flip left on the flipper.
            if (viewFlipper.getDisplayedChild() > 0) {

                viewFlipper.setOutAnimation(getApplicationContext(),
                        R.anim.push_right_in);
                viewFlipper.showPrevious();
                if (soundAllowed) {
                    speechHelper
                            .speak(soundClips[viewFlipper.getDisplayedChild()]);
                }

                currentIndex = viewFlipper.getDisplayedChild();

                currentTxtView.setText(names[currentIndex]);

                if ((currentIndex + 1) < names.length) {
                    nextTxtView.setText(names[currentIndex + 1]);
                } else {
                    nextTxtView.setText("");
                }

            }
        }
        // toPlay was cleared above, so this always refreshes the arrow dimming for the new
        // position.
        if (!toPlay) {
            ind = viewFlipper.getDisplayedChild();

            if (ind >= titles.length - 1) {
                fadeOut(nextButton);
            } else {

                if (ind <= 0) {
                    fadeOut(prevButton);
                } else {
                    fadeIn(prevButton);
                    fadeIn(nextButton);
                }
            }
        }

        // The result goes back through onTouch; returning false lets the flipper's own
        // onTouchEvent run as well.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Every flipper touch goes through gestureDetector; a false result lets the flipper's own
     * onTouchEvent also handle the event.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);

    }

    /**
     * Populate viewFlipper with data
     */
    public void populateViews(final String[] titles, int[] images,
                              String[] names) {

        // Builds one flipper page per title. Every other per-page array (names, images,
        // soundClips, phonicTexts) must hold at least titles.length entries.
        for (int i = 0; i < titles.length; i++) {
            // Inflated with a null parent, so the root's layout parameters are not applied at
            // inflate time; the flipper supplies its own when addView runs.
            final View v = ((LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.flipercontent, null);

            TextView txtBody = (TextView) v.findViewById(R.id.txtbody);
            RelativeLayout imageLetterLayout = (RelativeLayout) v
                    .findViewById(R.id.image_letter_layout);
            ImageView imgBody = (ImageView) v.findViewById(R.id.imagebody);
            TextView txtLetter = (TextView) v.findViewById(R.id.txtletter);
            TextView detailstxtView = (TextView) v.findViewById(R.id.detailstxtview);

            // Picture categories show the image block and hide the plain body text, while
            // counting, days and months use the text layout. The wobble starts at build time on
            // whichever view is visible.
            if (category.equals(
                    getResources().getString(R.string.swarwithcharitr))
                    || category.equals(
                    getResources().getString(R.string.byanjanwithcharitr))
                    || category.equals(
                    getResources().getString(R.string.name_of_fruits))
                    || category.equals(
                    getResources().getString(R.string.name_of_vegetables))
                    || category.equals(
                    getResources().getString(R.string.name_of_flowers))
                    || category.equals(
                    getResources().getString(R.string.name_of_birds))
                    || category.equals(
                    getResources().getString(R.string.name_of_animals))
                    || category.equals(
                    getResources().getString(R.string.name_of_bodyparts))
                    || category.equals(
                    getResources().getString(R.string.name_of_colors))) {

                imageLetterLayout.setVisibility(View.VISIBLE);
                Animation imageAnimation = AnimationUtils.loadAnimation(MainScreen.this,
                        R.anim.wobble);
                imgBody.startAnimation(imageAnimation);

                txtBody.setVisibility(View.GONE);
            } else {

                imageLetterLayout.setVisibility(View.GONE);
                txtBody.setVisibility(View.VISIBLE);

                Animation animation1 = AnimationUtils.loadAnimation(MainScreen.this,
                        R.anim.wobble);
                txtBody.startAnimation(animation1);

            }

            detailstxtView.setTypeface(AppUtils.regularTypeface);
            System.out.println("Details " + i);
            txtBody.setTypeface(AppUtils.regularTypeface);
            // Counting shows names in the body text and titles on the detail line; the other
            // categories put titles in the body, which stays hidden on picture pages.
            if (category
                    .equals(getResources().getString(R.string.counting))) {
                txtBody.setText(names[i]);
            } else {
                txtBody.setText(titles[i]);
            }
            // The categories listed here put titles[i] on the detail line; days and months are not
            // listed, so every page of theirs shows the category string there.
            if (category.equals(
                    getResources().getString(R.string.swarwithcharitr))
                    || category.equals(
                    getResources().getString(R.string.byanjanwithcharitr))
                    || category.equals(
                    getResources().getString(R.string.name_of_fruits))
                    || category.equals(
                    getResources().getString(R.string.name_of_vegetables))
                    || category.equals(
                    getResources().getString(R.string.counting))
                    || category.equals(
                    getResources().getString(R.string.name_of_flowers))
                    || category.equals(
                    getResources().getString(R.string.name_of_birds))
                    || category.equals(
                    getResources().getString(R.string.name_of_animals))
                    || category.equals(
                    getResources().getString(R.string.name_of_bodyparts))
                    || category.equals(
                    getResources().getString(R.string.name_of_colors))) {
                detailstxtView.setText(titles[i]);
            } else {
                detailstxtView.setText(category);
            }

            // The image id is read only for picture pages, so images contents matter only
            // for the categories listed above.
            if (imageLetterLayout.getVisibility() == View.VISIBLE) {

                imgBody.setImageResource(images[i]);

                // Only the vowel and consonant categories overlay the letter from names on the
                // picture.
                if (category.equals(
                        getResources().getString(R.string.swarwithcharitr))
                        || category.equals(getResources().getString(
                        R.string.byanjanwithcharitr))) {
                    txtLetter.setTypeface(AppUtils.regularTypeface);
                    txtLetter.setText(names[i]);
                    txtLetter.setVisibility(View.VISIBLE);
                } else {
                    txtLetter.setVisibility(View.GONE);
                }

            }

            // Pages are added in index order, so flipper child i is page i for every array.
            viewFlipper.addView(v);

        }

        // The flipper shows child 0 once the first page is added, so this sets the labels for
        // pages 0 and 1; names must hold at least two entries.
        currentTxtView
                .setText(names[viewFlipper.getDisplayedChild()]);

        nextTxtView
                .setText(names[viewFlipper.getDisplayedChild() + 1]);

        // Speaks the first page's clip when sound is on.
        if (soundAllowed) {
            speechHelper.speak(soundClips[viewFlipper.getDisplayedChild()]);
        }

    }

    /**
     * Method to dim views by making them partly transparent
     */
    private void fadeOut(View v) {
        // An alpha animation from 0.4 to 0.4 with fillAfter holds the view at 40% opacity until
        // another animation replaces it. The view stays clickable, because a view animation does
        // not change the view's properties.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 0.4f);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 0.4f);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    /**
     * Method to show views fully opaque
     */
    private void fadeIn(View v) {
        // Replaces any dimming with a constant full-opacity animation, which is how fadeOut's 40%
        // hold is undone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    /**
     * Back finishes this screen directly and reports the key as handled; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses the music and ends autoplay while the screen is hidden, resetting the buttons as the
     * pause button does; onResume restarts the music but not autoplay.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // mp is touched only while sound is allowed; with sound off it may be unset or hold a
        // released player.
        if (soundAllowed) {
            mp.pause();
        }
        if (toPlay) {
            toPlay = false;

            playButton.setVisibility(View.VISIBLE);

            pauseButton.setVisibility(View.GONE);

            int ind = viewFlipper.getDisplayedChild();

            if (ind >= titles.length - 1) {
                fadeOut(nextButton);
            } else {
                if (ind <= 0) {
                    fadeOut(prevButton);
                } else {
                    fadeIn(prevButton);
                    fadeIn(nextButton);
                }
            }
            stopAutoPlay();

        }
        // When AppUtils.enabled is set, the banner is shown only while a network connection
        // exists.
        if(AppUtils.enabled)
      	{
      	if(AppUtils.isNetworkConnected(MainScreen.this))
    		{
    			mAdViewFixedView.setVisibility(View.VISIBLE);
    		}else
    		{

    			mAdViewFixedView.setVisibility(View.GONE);
    		}
      	}
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Resumes the player onPause paused; MediaPlayer.start continues from the paused position.
        super.onResume();
        if (soundAllowed) {

            // Start playing.
            mp.start();
        }

        // Same network-based banner visibility check as in onPause.
        if(AppUtils.enabled)
      	{
	      	if(AppUtils.isNetworkConnected(MainScreen.this))
	  		{
	  			mAdViewFixedView.setVisibility(View.VISIBLE);
	  		}else
	  		{
	
	  			mAdViewFixedView.setVisibility(View.GONE);
	  		}
      	}

    }

    @Override
    public void onStart() {
        super.onStart();

        // Same banner check as onResume, also run when the activity becomes visible again.
        if(AppUtils.enabled)
      	{
      	if(AppUtils.isNetworkConnected(MainScreen.this))
    		{
    			mAdViewFixedView.setVisibility(View.VISIBLE);
    		}else
    		{

    			mAdViewFixedView.setVisibility(View.GONE);
    		}
      	}
    }



    /**
     * Start music
     */
    private void startMusic() {

        try {

            // Any earlier player is released first, so repeated calls do not leave an old player
            // playing.
            releaseMediaPlayer();

            mp = new MediaPlayer();
            // The asset is read through a file descriptor with its start offset and length, since
            // the file sits inside the app package; the descriptor may be closed once
            // setDataSource returns.
            AssetFileDescriptor descriptor = getAssets().openFd("background_music_ak.mp3");
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            // Prepare media player
            mp.prepare();
            // Plays at a tenth of full volume on both channels and loops until released.
            mp.setVolume(0.1f, 0.1f);
            mp.setLooping(true);
            mp.start();
        } catch (Exception e) {
            // A missing asset or a failed prepare is only printed, and mp may then hold a player
            // that never started.
            System.out.println("Media Player Exception.");
        }
    }

    /**
     * Show interstitial
     */
    private void showInterstitial() {
        // isLoaded guards show, so calling this before the ad arrives does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Start auto play
     */
    private void startAutoPlay() {
        // Reuses a live timer; stopAutoPlay drops cancelled ones because a cancelled Timer throws
        // when asked to schedule a task.
        if (timer == null) {
            timer = new Timer();

        }

        // The first tick fires at once, and then every speed milliseconds. With speed at 3000,
        // pages change at 0 s, 3 s, 6 s and so on. Ticks only post autoplayStep, so view work stays off the
        // Timer thread.
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                handler.post(autoplayStep);
            }
        }, new Date(), this.speed);
    }

    /**
     * Stop auto play
     */
    private void stopAutoPlay() {
        // Cancelling stops future ticks, but a step already posted to handler can still run once
        // afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Show ads if allowed
     */
    private void showAdIfAllowed() {

        // Shows the interstitial only when isPurchased() returns false, and only if it has loaded.
        if (!CategoryActivity.isPurchased()) {
            System.out.println("Played Ad ");
            showInterstitial();
        }


    }

    /**
     * Change page to desired page id
     */
    public void showPage(final int atPageId) {
        // Walks one flip at a time from currentIndex to atPageId, so a jump of k pages makes k
        // flips and, with sound on, k speech calls. Example: from page 1 to page 4 it flips three
        // times, speaking clips 2, 3 and 4, then clip 4 again at the end.
        while (currentIndex != atPageId) {
            if (currentIndex > atPageId) {
                currentIndex--;

                viewFlipper.setInAnimation(getApplicationContext(),
                        R.anim.push_left_out);
                viewFlipper.setOutAnimation(getApplicationContext(),
                        R.anim.push_left_in);
                viewFlipper.showPrevious();
                if (soundAllowed) {
                    speechHelper
                            .speak(soundClips[viewFlipper.getDisplayedChild()]);
                }

                // Labels are set from the target page, not the step, so they already show the
                // destination during the walk.
                currentTxtView.setText(names[atPageId]);
                if ((atPageId + 1) < names.length) {
                    nextTxtView.setText(names[atPageId + 1]);
                } else {
                    nextTxtView.setText("");
                }

            } else {
                currentIndex++;

                // Forward steps use the push_right animations, while onFling uses push_left for
                // the same direction.
                viewFlipper.setInAnimation(getApplicationContext(),
                        R.anim.push_right_out);
                viewFlipper.setOutAnimation(getApplicationContext(),
                        R.anim.push_right_in);
                viewFlipper.showNext();
                if (soundAllowed) {
                    speechHelper
                            .speak(soundClips[viewFlipper.getDisplayedChild()]);
                }

                currentTxtView.setText(names[atPageId]);
                if ((atPageId + 1) < names.length) {
                    nextTxtView.setText(names[atPageId + 1]);
                } else {
                    nextTxtView.setText("");
                }

            }
        }

        // When idle, the arrows are dimmed by position: the last page dims next, the first page
        // dims back, and any page between brightens both.
        if (!toPlay) {

            if (atPageId >= titles.length - 1) {
                fadeOut(nextButton);

            } else {
                if (atPageId <= 0) {
                    fadeOut(prevButton);

                } else {

                    fadeIn(prevButton);
                    fadeIn(nextButton);
                }

            }

        } else {
            // During autoplay, reaching the last page ends it: the buttons swap back, back is
            // brightened, next is dimmed and the timer stops.
            if (atPageId >= titles.length - 1) {

                playButton.setVisibility(View.VISIBLE);

                pauseButton.setVisibility(View.GONE);
                fadeIn(prevButton);
                fadeOut(nextButton);

                fadeOut(nextButton);
                toPlay = false;
                stopAutoPlay();
            }

        }
        // Speaks the target clip once more after the walk; when atPageId already equals
        // currentIndex this is the only speech, as when the current label is tapped.
        if (soundAllowed) {
            speechHelper.speak(soundClips[atPageId]);

        }

    }

    /**
     * Method to release the media player resources
     */
    private void releaseMediaPlayer() {
        // Releases the player but leaves mp set, so later use depends on soundAllowed checks and
        // on startMusic building a new one; a failing release is only printed.
        if (mp != null) {
            try {
                mp.release();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
