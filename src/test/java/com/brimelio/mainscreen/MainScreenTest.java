/*
 * Tests the lesson screen, which shows one category as pages in a ViewFlipper with the current and
 * next captions and speaks each page. The user moves between pages with the arrows, caption taps,
 * swipes or a timed autoplay. Each screen is opened with the two extras the category home sends,
 * and most tests use the days category, whose captions and spoken clips come from one array.
 */
package com.brimelio.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brimelio.AppHost;
import com.brimelio.hindi_pathsala.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

public class MainScreenTest extends AppHost {

	/** Each category's title, the array of its captions and the array of its spoken clips. */
	private static final int[][] CATEGORIES = {
			{R.string.swarwithcharitr, R.array.swar_array, R.array.swarcharitra_array},
			{R.string.byanjanwithcharitr, R.array.byanjan_array, R.array.byanjancharitra_array},
			{R.string.counting, R.array.counting_array, R.array.counting_detail_array},
			{R.string.name_of_days, R.array.day_array, R.array.day_array},
			{R.string.name_of_months, R.array.months_array, R.array.months_array},
			{R.string.name_of_fruits, R.array.fruits_array, R.array.fruits_array},
			{R.string.name_of_flowers, R.array.flowers_array, R.array.flowers_array},
			{R.string.name_of_vegetables, R.array.vegetables_array, R.array.vegetables_array},
			{R.string.name_of_birds, R.array.birds_array, R.array.birds_array},
			{R.string.name_of_animals, R.array.animals_array, R.array.animals_array},
			{R.string.name_of_bodyparts, R.array.bodyparts_array, R.array.bodyparts_array},
			{R.string.name_of_colors, R.array.colors_array, R.array.colors_array}};

	private MainScreen screen;
	private String[] days;

	/**
	 * Builds the screen the way the home screen starts it, with the category title text and the ad
	 * flag as extras.
	 */
	private MainScreen open(int title, boolean isAdShow) {
		Intent intent = new Intent(app, MainScreen.class)
				.putExtra("categorySelection", app.getString(title)).putExtra("isAdShow", isAdShow);
		return Robolectric.buildActivity(MainScreen.class, intent).setup().get();
	}

	private void openDays() {
		screen = open(R.string.name_of_days, false);
		days = app.getResources().getStringArray(R.array.day_array);
	}

	private int page() {
		return ((ViewFlipper) screen.findViewById(R.id.viewFlipper1)).getDisplayedChild();
	}

	private String caption(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * The dimming is read from the animation attached to the view, taken at the current animation
	 * time, and not from View.getAlpha; the view must have an animation set.
	 */
	private float alpha(int id) {
		Transformation transformation = new Transformation();
		screen.findViewById(id).getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
		return transformation.getAlpha();
	}

	/** Lets the autoplay timer's thread post its steps, then runs them. */
	private void waitReal(long millis) throws InterruptedException {
		// The sleep is real because the timer does not follow Robolectric's fake clock; idle(0)
		// then runs only what has already been posted, without moving that clock.
		Thread.sleep(millis);
		idle(0);
	}

	@Test
	public void everyCategoryBuildsOnePagePerEntry() {
		for (int[] category : CATEGORIES) {
			String[] names = app.getResources().getStringArray(category[1]);
			String[] clips = app.getResources().getStringArray(category[2]);
			screen = open(category[0], true);
			ViewFlipper flipper = screen.findViewById(R.id.viewFlipper1);
			assertEquals(names.length, flipper.getChildCount());
			assertEquals(names[0], caption(R.id.currenttxtview));
			assertEquals(names[1], caption(R.id.nexttxtview));
			// The first page's clip is spoken as soon as the screen opens.
			assertEquals(clips[0], spoken().get(0));
			View last = flipper.getChildAt(names.length - 1);
			// A last page shows either a picture or a text body. The text body holds the spoken
			// clip, except in counting, where it holds the caption.
			if (last.findViewById(R.id.image_letter_layout).getVisibility() == View.VISIBLE) {
				assertNotNull(((ImageView) last.findViewById(R.id.imagebody)).getDrawable());
			} else {
				assertEquals(category[0] == R.string.counting ? names[names.length - 1] : clips[names.length - 1],
						((TextView) last.findViewById(R.id.txtbody)).getText().toString());
			}
		}
		// findViewById on the flipper returns the first match in view order, which is the first
		// page's letter.
		assertEquals("क", ((TextView) open(R.string.byanjanwithcharitr, false).findViewById(R.id.viewFlipper1)
				.findViewById(R.id.txtletter)).getText().toString());
	}

	@Test
	public void arrowsMoveOnePageAndDimAtTheEnds() {
		openDays();
		// Going back from page 0 stays on page 0, and the back arrow dims to 0.4 alpha.
		click(R.id.prevbutton);
		assertEquals(0, page());
		assertEquals(0.4f, alpha(R.id.prevbutton), 0.01);
		click(R.id.nextbutton);
		assertEquals(1, page());
		assertEquals(days[1], caption(R.id.currenttxtview));
		assertEquals(days[2], caption(R.id.nexttxtview));
		assertEquals(days[1], spoken().get(spoken().size() - 1));
		assertEquals(1f, alpha(R.id.prevbutton), 0.01);
		// Pressing next days.length times from page 1 runs past the end and stops on the last
		// page, which has no next caption.
		for (int i = 0; i < days.length; i++) {
			click(R.id.nextbutton);
		}
		assertEquals(days.length - 1, page());
		assertEquals("", caption(R.id.nexttxtview));
		assertEquals(0.4f, alpha(R.id.nextbutton), 0.01);
		click(R.id.prevbutton);
		assertEquals(days.length - 2, page());
		// In the same way, extra back presses stop on page 0 with the back arrow dimmed.
		for (int i = 0; i < days.length; i++) {
			click(R.id.prevbutton);
		}
		assertEquals(0, page());
		assertEquals(0.4f, alpha(R.id.prevbutton), 0.01);
	}

	@Test
	public void captionTapJumpsToItsPage() {
		openDays();
		click(R.id.nexttxtview);
		assertEquals(1, page());
		assertEquals(days[1], caption(R.id.currenttxtview));
	}

	@Test
	public void swipesMoveOnePage() {
		openDays();
		ViewFlipper flipper = screen.findViewById(R.id.viewFlipper1);
		swipe(flipper, 300, 100);
		assertEquals(1, page());
		assertEquals(days[1], caption(R.id.currenttxtview));
		assertEquals(days[1], spoken().get(spoken().size() - 1));
		swipe(flipper, 100, 300);
		assertEquals(0, page());
		swipe(flipper, 100, 300);
		assertEquals(0, page());
	}

	/**
	 * A swipe is a down, a move to the midpoint and an up 100 ms later, all on the same row. Right
	 * to left goes forward, left to right goes back, and going back never moves below page 0.
	 */
	private void swipe(View view, float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void autoplayStopsByItselfOnTheLastPage() throws Exception {
		openDays();
		// Starts three pages from the end, so autoplay has two steps left.
		for (int i = 0; i < days.length - 3; i++) {
			click(R.id.nextbutton);
		}
		click(R.id.playbutton);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.pausebutton).getVisibility());
		// The first step lands within 300 ms and the next needs about three more seconds. On the
		// last page autoplay stops and the play button comes back.
		waitReal(300);
		assertEquals(days.length - 2, page());
		waitReal(3200);
		assertEquals(days.length - 1, page());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.playbutton).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.pausebutton).getVisibility());
	}

	@Test
	public void anArrowStopsAutoplay() throws Exception {
		openDays();
		click(R.id.playbutton);
		waitReal(300);
		assertEquals(1, page());
		// The arrow moves to page 2 and stops the timer, so 3.3 seconds later the page has not
		// changed.
		click(R.id.nextbutton);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.playbutton).getVisibility());
		waitReal(3300);
		assertEquals(2, page());
	}

	@Test
	public void soundButtonSilencesTheScreenAndPhonicSpeaksThePage() {
		openDays();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The init callback is completed by hand, and the screen then sets the Hindi, India
		// locale.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(new Locale("hi", "IN"), shadowOf(tts).getCurrentLanguage());
		click(R.id.nextbutton);
		click(R.id.phonic_soundbutton);
		// The phonic button speaks the phonic entry for the current page, here index 1.
		assertEquals(app.getResources().getStringArray(R.array.phonic_day_array)[1], spoken().get(spoken().size() - 1));
		assertTrue(musicPlaying());
		click(R.id.soundbutton);
		assertEquals(false, prefs().getBoolean("isSound", true));
		assertEquals(View.GONE, screen.findViewById(R.id.phonic_soundbutton).getVisibility());
		assertEquals(R.drawable.ic_volume_off_play_screen,
				shadowOf(((ImageView) screen.findViewById(R.id.soundbutton)).getDrawable()).getCreatedFromResId());
		assertTrue(!musicPlaying());
		// spoken() reads the newest TextToSpeech, which belongs to the reopened screen and says
		// nothing while sound is off.
		openDays();
		assertTrue(spoken().isEmpty());
	}

	@Test
	public void bannerFollowsTheNetwork() {
		openDays();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
		goOffline();
		openDays();
		assertEquals(View.GONE, screen.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void homeAndBackCloseTheScreen() {
		openDays();
		click(R.id.homebutton);
		assertTrue(screen.isFinishing());
		openDays();
		// Back is sent as a key press straight to onKeyDown.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}
}
