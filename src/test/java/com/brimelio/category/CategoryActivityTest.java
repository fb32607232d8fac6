/*
 * Exercises the category home screen: its twelve tiles, tapping a tile to open the lesson screen
 * with the right extras and ad flag, the sound, help, rate and share buttons, and the banner and
 * quiz button. Each test builds a new screen through home(). openTile waits for taps whose work is
 * handed to another thread before it reads the result.
 */
package com.brimelio.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelio.AppHost;
import com.brimelio.hindi_pathsala.R;
import com.brimelio.mainscreen.MainScreen;
import com.brimelio.picturematch.PictureMatchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CategoryActivityTest extends AppHost {

	/**
	 * Tile titles in grid order; tile i must show TITLES[i].
	 */
	private static final int[] TITLES = {R.string.swarwithcharitr, R.string.byanjanwithcharitr, R.string.counting,
			R.string.name_of_days, R.string.name_of_months, R.string.name_of_fruits, R.string.name_of_flowers,
			R.string.name_of_vegetables, R.string.name_of_birds, R.string.name_of_animals, R.string.name_of_bodyparts,
			R.string.name_of_colors};

	private CategoryActivity home() {
		return Robolectric.buildActivity(CategoryActivity.class).setup().get();
	}

	private View tile(CategoryActivity home, int position) {
		GridView grid = home.findViewById(R.id.gridview);
		// Asks the adapter for a new view with nothing to recycle, so the tile is bound even when
		// the grid has not laid it out.
		return grid.getAdapter().getView(position, null, grid);
	}

	/** Taps a tile and waits for the worker thread to hand the category back to the main thread. */
	private Intent openTile(CategoryActivity home, int position) throws InterruptedException {
		tile(home, position).findViewById(R.id.bglayout).performClick();
		// Polls for up to 100 rounds of 50 ms of real time, five seconds in all. Each idle(0) runs
		// whatever the worker thread has posted, and the method returns null if no screen has
		// started by then.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			idle(0);
			Intent started = nextStarted();
			if (started != null) {
				return started;
			}
		}
		return null;
	}

	@Test
	public void homeShowsTwelveTilesGifBannerAndMusic() {
		CategoryActivity home = home();
		GridView grid = home.findViewById(R.id.gridview);
		assertEquals(12, grid.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			View tile = tile(home, i);
			assertEquals(app.getString(TITLES[i]), ((TextView) tile.findViewById(R.id.heading_txt)).getText().toString());
			ImageView picture = tile.findViewById(R.id.imageView);
			assertNotNull(picture.getDrawable());
			assertNotNull(picture.getBackground());
		}
		// Position 8 is the birds tile in TITLES order, and its background must come from this
		// shape resource.
		assertEquals(R.drawable.rectanglebox_shape1, shadowOf(((ImageView) tile(home, 8).findViewById(R.id.imageView)).getBackground()).getCreatedFromResId());
		assertNotNull(((ImageView) home.findViewById(R.id.quiz_btn)).getDrawable());
		assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
		assertTrue(musicPlaying());
	}

	@Test
	public void tappingATileSpeaksAndOpensTheCategory() throws Exception {
		CategoryActivity home = home();
		// With the threshold set to 5, one tap stays below it, so the lesson opens with isAdShow
		// false.
		home.randomAdValue = 5;
		Intent started = openTile(home, 5);
		// A dialog was created for the tap and is no longer showing once the lesson screen has
		// started.
		assertNotNull(ShadowDialog.getLatestDialog());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(MainScreen.class.getName(), started.getComponent().getClassName());
		assertEquals(app.getString(R.string.name_of_fruits), started.getStringExtra("categorySelection"));
		assertFalse(started.getBooleanExtra("isAdShow", true));
		// The tile's title is spoken first, then a second fixed phrase.
		assertEquals("[" + app.getString(R.string.name_of_fruits) + ", सेब]", spoken().toString());
	}

	@Test
	public void adFlagIsSetOnceTheTapsReachTheThreshold() throws Exception {
		setSound(false);
		CategoryActivity home = home();
		// With the threshold at 2, the first tap gives isAdShow false and the second reaches the
		// threshold and gives true. The tap count then goes back to 0 and a new threshold is drawn
		// from 1 up to, but not including, maxRandom.
		home.randomAdValue = 2;
		assertFalse(openTile(home, 0).getBooleanExtra("isAdShow", true));
		assertTrue(openTile(home, 1).getBooleanExtra("isAdShow", false));
		assertEquals(0, home.helpClicks);
		assertTrue(home.randomAdValue >= 1 && home.randomAdValue < home.maxRandom);
		// Sound is off, so neither tap speaks anything.
		assertTrue(spoken().isEmpty());
	}

	@Test
	public void soundButtonTurnsSoundOffForEveryScreen() {
		CategoryActivity home = home();
		View volume = home.findViewById(R.id.volume_setting);
		volume.performClick();
		assertFalse(prefs().getBoolean("isSound", true));
		assertFalse(musicPlaying());
		// The floating button draws its icon as the top layer of its background.
		assertEquals(R.drawable.ic_volume_off_settings, shadowOf(((LayerDrawable) volume.getBackground()).getDrawable(2)).getCreatedFromResId());
		// The setting is kept in the shared preferences, so a quiz screen built afterwards already
		// starts with its sound icon off.
		PictureMatchActivity quiz = Robolectric.buildActivity(PictureMatchActivity.class).setup().get();
		assertEquals(R.drawable.ic_volume_off_play_screen,
				shadowOf(((ImageView) quiz.findViewById(R.id.soundbutton)).getDrawable()).getCreatedFromResId());
		// A second click turns sound and music back on.
		volume.performClick();
		assertTrue(prefs().getBoolean("isSound", false));
		assertTrue(musicPlaying());
	}

	@Test
	public void helpOpensTheAboutScreenWithLinks() {
		CategoryActivity home = home();
		home.findViewById(R.id.help_setting).performClick();
		Intent started = nextStarted();
		assertEquals(HelpActivity.class.getName(), started.getComponent().getClassName());
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, started).setup().get();
		TextView about = help.findViewById(R.id.tvAboutUsDetail);
		assertTrue(about.getText().toString().contains("खेल - चित्र की पहचान करें"));
		URLSpan[] links = ((Spanned) about.getText()).getSpans(0, about.getText().length(), URLSpan.class);
		// The first link in the about text must be the feedback mail link.
		assertEquals("mailto:feedback@mail.example", links[0].getURL());
		// A movement method must be set, or taps on the links would not open them.
		assertTrue(about.getMovementMethod() != null);
		help.findViewById(R.id.homebutton).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void rateAndShareNeedTheNetwork() {
		CategoryActivity home = home();
		home.findViewById(R.id.rate_setting).performClick();
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.brimelio.hindi_pathsala", rate.getDataString());
		home.findViewById(R.id.share_setting).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.brimelio.hindi_pathsala"));

		// After going offline neither button starts anything, and each shows the network toast
		// instead. The two online clicks showed no toast, so the count is exactly 2.
		goOffline();
		home.findViewById(R.id.rate_setting).performClick();
		home.findViewById(R.id.share_setting).performClick();
		assertNull(nextStarted());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Please check network connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerHiddenWithoutNetwork() {
		goOffline();
		assertEquals(View.GONE, home().findViewById(R.id.adView).getVisibility());
	}

	/**
	 * Native graphics let ImageDecoder produce a real AnimatedImageDrawable, so the test can check
	 * that the button's GIF is running.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void quizButtonPlaysItsGifAndOpensTheQuiz() {
		ImageView quizButton = home().findViewById(R.id.quiz_btn);
		assertTrue(((AnimatedImageDrawable) quizButton.getDrawable()).isRunning());
		quizButton.performClick();
		assertEquals(PictureMatchActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
