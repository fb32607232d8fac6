/*
 * Shows the help screen: it fills a TextView with an HTML description whose links react to taps,
 * and a home button closes the screen. It reads the "isSound" flag the category screen writes.
 * When the flag is set, it plays its own looping copy of the background music at a louder volume,
 * pausing, resuming and releasing it with the activity lifecycle.
 */
package com.brimelio.category;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brimelio.hindi_pathsala.R;
import com.brimelio.util.DampedOscillationInterpolator;

public class HelpActivity extends Activity {

    private TextView detailText;
    private ImageButton homeButton;

    private SharedPreferences preferences;
    private MediaPlayer player;
    /**
     * Read once in onCreate; a change made elsewhere while this screen is open is not picked up.
     */
    private boolean soundOn=true;


    /**
     * Same steps as the category screen's playMusic but at volume 0.5. Each activity owns a
     * separate MediaPlayer, so two players can exist while this screen is on top.
     */
    private void playMusic(){
        try
        {
            stopMusic();

            player=new MediaPlayer();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("background_music_ak.mp3");
            player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            afd.close();
            player.prepare();
            player.setVolume(0.5f,0.5f);
            player.setLooping(true);
            player.start();
        }
        catch (Exception e)
        {
            System.out.println("Media Player Exception.");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        // The application context reaches the same named preferences file the category screen
        // uses.
        preferences=getApplicationContext().getSharedPreferences(getResources().getString(R.string.app_name),Context.MODE_PRIVATE);

        final Animation animateBounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        double amplitude=0.2;
        double frequency=20.0;
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(amplitude, frequency);

        homeButton=(ImageButton)findViewById(R.id.homebutton);

        detailText=(TextView)findViewById(R.id.tvAboutUsDetail);

        soundOn=preferences.getBoolean("isSound",true);

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Animation animationItem = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                homeButton.startAnimation(animationItem);
                // finish closes this screen right after the bounce starts and returns to the
                // activity that opened it.
                finish();
            }
        });
        if(soundOn) {
            playMusic();
        }

        // Built as one HTML string: paragraphs, bold headings, a bullet list separated by <br/>, a
        // mail link and a store search link.
        String html="<html><body>";
        html=html+"<p>हिन्दी पाठशाला आपके बच्चों को हिंदी भाषा में प्रवेश स्तर की शिक्षा के लिए शुरू की जा रही हैं। यह एक आसान और एक इंटरैक्टिव तरीका हैं।</p>";
        html=html+"<p>इस एप्लिकेशन से आपके बच्चों को एक नया अनुभव और हिंदी भाषा को आसान तरीका से जानने और पढने में सुविधा मिलेगी।"+" यह सभी हिंदी भाषा के आवश्यक विषयों के साथ सीखने शुरू करने के लिए भी आसान तरीका हैं।"+" हिन्दी अक्षर ज्ञान हिंदी स्वर, व्यंजन चित्रों और आवाज संकेत के साथ ही सरल और आसान इंटरफेस प्रदान करता हैं।"
                +" यह एप्लिकेशन बहुत जरूरी हैं अगर आप अपने बच्चो को हिंदी भाषा का ज्ञान अपने घर में प्रदान करना चाहते हैं।</p>";
        html=html+"<p> <strong>विशेषताएं: </strong></p>";
        // &#8226; is the HTML bullet entity, which Html.fromHtml turns into a bullet character.
        html=html+ "&#8226;अपने चित्रों के साथ स्वर<br/>&#8226;अपने चित्रों के साथ व्यंजन<br/>&#8226;गिनती<br/>&#8226;दिनों के नाम<br/>&#8226;माह के नाम<br/>&#8226;फलों के नाम<br/>&#8226;फूलों के नाम<br/>&#8226;सब्जियों के नाम<br/>&#8226;पक्षियों के नाम<br/>&#8226;जानवरों के नाम<br/>&#8226;शरीर के अंगों के नाम<br/>&#8226;रंगों के नाम<br/>&#8226;खेल - चित्र की पहचान करें";

        html=html+"<p><strong>हिन्दी पाठशाला-</strong></p>";
        html=html+"हम लगातार विकसित हो रहे हैं और अपनी गलती को दूर करने की कोशिश कर रहे हैं। ताकि हम आपके अपने उद्देश्यों को प्राप्त करने में मदद कर सके। आप हमें बेहतर समझते हैं और हमारे अशुद्धि में सुधार करने और मदद करने के लिए आपके योगदान की जरूरत हैं। आप <a href=\"mailto:feedback@mail.example\">feedback@mail.example</a> पर  हमें अपनी प्रतिक्रिया और सुझाव भेज सकते हैं। ";
        html=html+"<br/>";
        html=html+"<a href=\"market://search?q=brimelio&c=apps\">more apps...</a><br/>";

        html=html+"</body></html>";

        // fromHtml turns the tags into styled spans, including link spans for the two anchors.
        final Spanned str1=Html.fromHtml(html);

        detailText.setText(str1);

        // Without LinkMovementMethod the link spans would render but ignore taps.
        detailText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onDestroy()
    {
        // Releases the player before the activity goes away.
        stopMusic();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        if(soundOn) {
            // Guarded by soundOn because the player is created only when sound was on at onCreate.
            player.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        // Continues the paused music when the screen comes back.
        if(soundOn) {
            player.start();
        }

        super.onResume();
    }


    /**
     * Releases the player if one exists; errors are printed and swallowed, and the field keeps its
     * reference.
     */
    private void stopMusic()
    {
        if(player!=null)
        {
            try
            {
                player.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
