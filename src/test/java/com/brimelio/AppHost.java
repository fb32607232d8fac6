/*
 * Base class for the Robolectric tests. Before each test it fetches the application, gives every
 * media source a four-second length with no preparation delay, and records each MediaPlayer the
 * app creates. Its helpers read the app's preferences, switch the network off and report whether
 * the newest player is playing. They also list the text sent to the newest TextToSpeech, take the
 * next started activity off the queue and advance the main looper's clock.
 */
package com.brimelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.brimelio.hindi_pathsala.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's part for the tests: plays the app's sounds and lets a test read what the app did. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	protected Application app;
	/**
	 * The listener set in startHost fills this list in creation order, and JUnit builds a new
	 * instance, so a new list, for every test.
	 */
	protected final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void startHost() {
		app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	protected SharedPreferences prefs() {
		return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
	}

	protected void setSound(boolean on) {
		prefs().edit().putBoolean("isSound", on).commit();
	}

	protected void goOffline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
	}

	protected boolean musicPlaying() {
		// Only the newest player counts, so a screen that restarts its music is judged by its
		// latest player and not by earlier ones.
		return !players.isEmpty() && shadowOf(players.get(players.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED;
	}

	protected List<String> spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
	}

	protected Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
