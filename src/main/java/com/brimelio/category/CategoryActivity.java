/*
 * Drives the category menu screen: a grid of twelve category tiles fed to CategoryAdapter, an
 * animated quiz button that opens PictureMatchActivity, and floating buttons for help, sound,
 * rating and sharing. onCreate reads the shared "isSound" flag and the "inApp" purchase flag from
 * the named preferences file. It uses them to decide whether to load a banner ad and whether to
 * start looping background music from the assets. The lifecycle callbacks then pause and resume
 * that same MediaPlayer and the banner. onDestroy releases the player, shuts down text-to-speech
 * and destroys the banner.
 */
package com.brimelio.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.brimelio.hindi_pathsala.R;
import com.brimelio.picturematch.PictureMatchActivity;
import com.brimelio.util.AppUtils;
import com.brimelio.util.DampedOscillationInterpolator;
import com.brimelio.util.GifImageView;
import com.brimelio.util.SpeechHelper;
import app.network.status.NetworkChecker;

import java.util.ArrayList;
import java.util.Random;

public class CategoryActivity extends Activity {

    /**
     * Static so that the static isPurchased can read it without an instance; until some onCreate
     * assigns it, isPurchased returns false.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor preferencesEditor;

    public int helpClicks=0;
    /**
     * Upper bound handed to randomInRange, where it is exclusive, so with 5 the ad value falls in
     * 1 to 4.
     */
    public int maxRandom=5;

    public AdView adView;

    SpeechHelper speechHelper;
    GifImageView quizButton;
    FloatingActionButton helpButton,volumeButton,rateButton,shareButton;

    private GridView gridView;
    private CategoryAdapter adapter;

    private ArrayList<CategoryItem> items;


    private MediaPlayer player;

    /**
     * Mirrors the "isSound" preference and decides whether the music plays and whether onPause and
     * onResume touch the player.
     */
    public boolean soundOn=true;

    NetworkChecker networkChecker;

    /**
     * Replaced in onCreate by randomInRange, so the 3 holds only before that.
     */
    public int randomAdValue=3;

    /**
     * Releases the current player if there is one; a failure is printed and swallowed, the field
     * keeps its reference, and playMusic replaces it with a fresh MediaPlayer.
     */
    private void stopMusic()
    {
        if(player!=null)
        {
            try
            {
                player.release();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }

    }
    /**
     * Builds a new player on every call: it releases the old one, opens the asset as a slice of
     * the package file through its descriptor, offset and length, prepares synchronously and then
     * plays quietly on a loop.
     */
    private void playMusic()
    {
        try
        {

            stopMusic();

            player=new MediaPlayer();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("background_music_ak.mp3");
            player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            // Closed right after setDataSource; the player does not rely on the caller keeping the
            // descriptor open.
            afd.close();
            // prepare blocks until the data is ready, and start below needs that prepared state.
            player.prepare();
            player.setVolume(0.1f,0.1f);
            player.setLooping(true);
            player.start();

        }
        catch (Exception e)
        {
            // Any failure, such as a missing asset, leaves the music silent without telling the
            // user.
            System.out.println("Media Player Exception.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // With bounds 1 and 5 this yields 1, 2, 3 or 4.
        randomAdValue = randomInRange(1, maxRandom);

        // The file is named after the app_name string and opened in private mode. HelpActivity
        // opens the same file and reads the same "isSound" key.
        preferences =getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

        networkChecker=NetworkChecker.getInstance(this);

        ImageButton removeadsButton=(ImageButton)findViewById(R.id.removeads_btn);

        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Starts the ads SDK; the completion callback is empty, and the banner request below does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override

            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        adView = (AdView) findViewById(R.id.adView);

        // The banner is shown and loaded only when no purchase is recorded and a connection
        // exists; otherwise GONE hides it and frees its layout space.
        if(!isPurchased()) {
            if(networkChecker.isConnected())
            {
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            else
            {
                adView.setVisibility(View.GONE);
            }

        }
        else
        {
            adView.setVisibility(View.GONE);
        }

        // Kept in a field for the volume button, which writes "isSound" through it.
        preferencesEditor = preferences.edit();

        soundOn = preferences.getBoolean("isSound",true);
        boolean isMusic = preferences.getBoolean("isMusic",true);

        final Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        double amplitude=0.2;
        double frequency=20.0;
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(amplitude, frequency);

        speechHelper=new SpeechHelper(getApplicationContext());

        // The order of these entries is the order of tiles in the grid; each pairs a title string
        // with a drawable.
        items=new ArrayList<CategoryItem>();
        items.add(new CategoryItem(getResources().getString(R.string.swarwithcharitr),R.drawable.swar));
        items.add(new CategoryItem(getResources().getString(R.string.byanjanwithcharitr),R.drawable.vyanjan));
        items.add(new CategoryItem(getResources().getString(R.string.counting),R.drawable.ginti));

        items.add(new CategoryItem(getResources().getString(R.string.name_of_days),R.drawable.days_name));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_months),R.drawable.months_name));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_fruits),R.drawable.fruits_1));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_flowers),R.drawable.flower_surajmukhi));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_vegetables),R.drawable.vegetables_19));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_birds),R.drawable.bird_9));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_animals),R.drawable.animals_22));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_bodyparts),R.drawable.bodyparts_1));
        items.add(new CategoryItem(getResources().getString(R.string.name_of_colors),R.drawable.color_orange));



        gridView=(GridView)findViewById(R.id.gridview);
        adapter=new CategoryAdapter(this, CategoryActivity.this,items);
        gridView.setAdapter(adapter);

        quizButton=(GifImageView)findViewById(R.id.quiz_btn);
        quizButton.setGifImageResource(R.drawable.quiz);

        helpButton=(FloatingActionButton)findViewById(R.id.help_setting);

        volumeButton=(FloatingActionButton)findViewById(R.id.volume_setting);
        rateButton=(FloatingActionButton)findViewById(R.id.rate_setting);
        shareButton=(FloatingActionButton)findViewById(R.id.share_setting);

        // Makes the volume icon match the stored flag before any tap.
        if(soundOn) {
            volumeButton.setImageResource(R.drawable.ic_volume_settings);
        }
        else {
            volumeButton.setImageResource(R.drawable.ic_volume_off_settings);
        }

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Counts help taps for the life of this activity only; the count is never stored.
                helpClicks+=1;

                Intent intent=new Intent(CategoryActivity.this,HelpActivity.class);
                startActivity(intent);
            }
        });

        // Toggles sound. Turning it off releases the player, and turning it on builds a new one.
        // The new state is written to "isSound" at once, so HelpActivity and the next launch read
        // it.
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(soundOn) {
                    soundOn = false;
                    volumeButton.setImageResource(R.drawable.ic_volume_off_settings);
                    stopMusic();
                }
                else {
                    soundOn = true;
                    volumeButton.setImageResource(R.drawable.ic_volume_settings);
                    playMusic();
                }

                preferencesEditor.putBoolean("isSound",soundOn);
                // commit writes synchronously on the calling thread and returns a success flag,
                // which is ignored here.
                preferencesEditor.commit();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the store page through a market: URI, so startActivity needs an installed
                // app that handles that scheme.
                if(networkChecker.isConnected())
                {
                    String url="market://details?id="+"com.brimelio.hindi_pathsala";
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                else
                {
                    AppUtils.showToast(CategoryActivity.this,"Please check network connection.");
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if(networkChecker.isConnected())
                {
                    // Sends a plain-text message carrying both the in-app store link and the web
                    // link, and lets the user pick the target app in a chooser.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    String shareBody="\nLet me recommend you this application\n\n";
                    shareBody=shareBody+"In Mobile\n";
                    shareBody=shareBody+"market://details?id=com.brimelio.hindi_pathsala \n\n";
                    shareBody=shareBody+"In Browser\n";
                    shareBody=shareBody+"https://play.google.com/store/apps/details?id=com.brimelio.hindi_pathsala\n";

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample Apps Studio");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
                else
                {
                    AppUtils.showToast(CategoryActivity.this,"Please check network connection.");
                }
            }
        });

        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The quiz screen is started before the bounce, so the animation runs on this
                // screen while the next one opens.
                Intent intent=new Intent(getApplicationContext(), PictureMatchActivity.class);
                startActivity(intent);

                Animation animationItem = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                quizButton.startAnimation(animationItem);
            }
        });

        // Music starts last, once every view and listener is in place.
        if(soundOn) {
            playMusic();
        }

    }

    @Override
    public void onDestroy() {

        // Stops and shuts down the text-to-speech engine held by SpeechHelper so it goes away with
        // the activity.
        if (speechHelper.tts != null) {

            speechHelper.tts.stop();
            speechHelper.tts.shutdown();
        }

        stopMusic();

        // Only a hint to the VM; a collection is not guaranteed.
        System.gc();

        // The banner is destroyed here together with the activity that created it.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        // Gated on soundOn because when sound is off the player was released or never created.
        if(soundOn) {
            player.pause();
        }

        // Banner pause and resume hang on AppUtils.enabled, not on isPurchased.
        if(AppUtils.enabled) {
            if (adView != null) {
                adView.pause();
            }
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(soundOn) {
            // Restarts the same player onPause paused, continuing from where it stopped.
            player.start();
        }

        if(AppUtils.enabled) {
            // Visibility is recomputed on each resume, so a connection lost or regained while away
            // hides or shows the banner.
            if(networkChecker.isConnected()) {
                adView.setVisibility(View.VISIBLE);
                if (adView != null) {
                    adView.resume();
                }
            }
            else {
                adView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Same connectivity check as onResume, applied when the screen becomes visible.
        if(AppUtils.enabled) {
            if(networkChecker.isConnected())
            {
                adView.setVisibility(View.VISIBLE);
            }
            else
            {
                adView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static boolean isPurchased() {
        // False before any onCreate has set preferences, when "inApp" was never written, or when
        // it holds false.
        return preferences != null && preferences.contains("inApp") && preferences.getBoolean("inApp", false);
    }

    /**
     * Returns a value from min to max minus one, since nextInt excludes its bound, and max must
     * exceed min or nextInt throws. Example: min 1 and max 5 give nextInt(4) in 0 to 3, plus 1, so
     * 1 to 4.
     */
    public int randomInRange(int min, int max) {
        Random r = new Random();
        int v=r.nextInt(max - min) + min;

        System.out.println("Random Ad value "+v);
        return v;
    }

}
