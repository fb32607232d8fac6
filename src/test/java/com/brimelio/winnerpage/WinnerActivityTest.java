/*
 * Tests the winner screen with a fixed score of 57 and a lesson tally. It shows both values, plays
 * sound when sound is on, and its next button starts a new quiz while it finishes itself.
 */
package com.brimelio.winnerpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brimelio.AppHost;
import com.brimelio.hindi_pathsala.R;
import com.brimelio.picturematch.PictureMatchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WinnerActivityTest extends AppHost {

	/**
	 * Sets the extras the way the quiz passes them: the type, the point total and the lesson text.
	 */
	private WinnerActivity open() {
		Intent intent = new Intent(app, WinnerActivity.class).putExtra("type", "match_picture")
				.putExtra("point", 57).putExtra("lesson", "खेल 7/12");
		return Robolectric.buildActivity(WinnerActivity.class, intent).setup().get();
	}

	@Test
	public void showsThePointsClapsAndStartsANewQuiz() {
		WinnerActivity winner = open();
		assertEquals("57", ((TextView) winner.findViewById(R.id.pointtxtview)).getText().toString());
		assertEquals("खेल 7/12", ((TextView) winner.findViewById(R.id.lessontxtview)).getText().toString());
		assertTrue(musicPlaying());
		winner.findViewById(R.id.nextbtn).performClick();
		assertEquals(PictureMatchActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(winner.isFinishing());
	}

	@Test
	public void noClapWithSoundOff() {
		setSound(false);
		open();
		// musicPlaying is false both when no player exists and when the newest player is not
		// started.
		assertFalse(musicPlaying());
	}
}
