/*
 * Tests the picture quiz. Each question names a lesson and shows four pictures, one from that
 * lesson, with a countdown. A right tap scores by the time left, a wrong tap scores nothing, a
 * timeout shows its own dialog, and after twelve questions the winner screen opens with the total.
 * It also covers the timer setting, the sound button and the banner, and answers are picked by
 * matching picture resource names against the lesson's drawable prefix.
 */
package com.brimelio.picturematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimelio.AppHost;
import com.brimelio.hindi_pathsala.R;
import com.brimelio.winnerpage.WinnerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PictureMatchActivityTest extends AppHost {

	/** The lesson each question names, and the drawable names of its pictures. */
	private static final Map<String, String> LESSONS = Map.of("फल", "fruits_", "सब्ज़ी", "vegetables_",
			"जानवर", "animals_", "पंछी", "bird_", "शरीर का अंग", "bodyparts_");

	private PictureMatchActivity quiz;

	private void openQuiz() {
		quiz = Robolectric.buildActivity(PictureMatchActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	private String picture(int position) {
		// Reads a grid child that has been laid out and names the resource its drawable was
		// created from.
		ImageView cell = (ImageView) ((GridView) quiz.findViewById(R.id.quizgrid)).getChildAt(position);
		return app.getResources().getResourceEntryName(shadowOf(cell.getDrawable()).getCreatedFromResId());
	}

	private String lesson() {
		return text(R.id.titletxtview).replace(" पहचानो ?", "");
	}

	/** Taps the right picture, or a wrong one. */
	private void answer(boolean right) {
		String lesson = lesson();
		GridView grid = quiz.findViewById(R.id.quizgrid);
		for (int i = 0; i < 4; i++) {
			// Clicks the first cell whose match equals the wanted answer; if no cell qualifies,
			// nothing is clicked.
			if (picture(i).startsWith(LESSONS.get(lesson)) == right) {
				grid.performItemClick(grid.getChildAt(i), i, 0);
				return;
			}
		}
	}

	private Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private String dialogText(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	@Test
	public void aQuestionShowsOneRightPictureAmongFour() {
		openQuiz();
		String lesson = lesson();
		assertTrue(LESSONS.containsKey(lesson));
		assertEquals(4, ((GridView) quiz.findViewById(R.id.quizgrid)).getChildCount());
		int right = 0;
		for (int i = 0; i < 4; i++) {
			right += picture(i).startsWith(LESSONS.get(lesson)) ? 1 : 0;
		}
		assertEquals(1, right);
		GridView grid = quiz.findViewById(R.id.quizgrid);
		String second = picture(1);
		// Handing child 0 to the adapter as the view to recycle for position 1 must rebind it to
		// the second picture.
		grid.getAdapter().getView(1, grid.getChildAt(0), grid);
		assertEquals(second, picture(0));
		assertEquals("1/12", text(R.id.lessonnotxtview));
		// Each question starts with the ten-second default limit.
		assertEquals("00:10", text(R.id.timertxtview));
		assertEquals(text(R.id.titletxtview), spoken().get(spoken().size() - 1));
	}

	@Test
	public void rightPictureScoresByTimeLeftAndWrongScoresNothing() {
		openQuiz();
		// Three seconds of looper time leave 00:07, and the right answer then earns 8 points.
		idle(3000);
		assertEquals("00:07", text(R.id.timertxtview));
		answer(true);
		assertEquals("8", dialogText(R.id.finalpointtxtview));
		assertEquals(app.getString(R.string.next), dialogText(R.id.cadbtnOk));
		assertEquals(R.drawable.img_alert_right_question,
				shadowOf(dialog().findViewById(R.id.answerLayout).getBackground()).getCreatedFromResId());
		assertEquals("8", text(R.id.pointtxtview));
		assertEquals(app.getString(R.string.successmsg), spoken().get(spoken().size() - 1));
		dialog().findViewById(R.id.cadbtnOk).performClick();
		// idle(0) runs the posted step that closes the dialog and loads the next question.
		idle(0);
		assertFalse(dialog().isShowing());
		assertEquals("2/12", text(R.id.lessonnotxtview));

		// A wrong tap gives 0 points and a retry label, and the total stays at 8.
		answer(false);
		assertEquals("0", dialogText(R.id.finalpointtxtview));
		assertEquals(app.getString(R.string.tryagain), dialogText(R.id.cadbtnOk));
		assertEquals(R.drawable.img_alert_wrong_question,
				shadowOf(dialog().findViewById(R.id.answerLayout).getBackground()).getCreatedFromResId());
		assertEquals("8", text(R.id.pointtxtview));
		assertEquals(app.getString(R.string.fail), spoken().get(spoken().size() - 1));
	}

	@Test
	public void pointsFollowTheShareOfTimeLeft() {
		openQuiz();
		// Pairs of seconds left and expected points at the ten-second limit: 10 and 9 seconds left
		// both score 10, and 2 or 0 left both score 3.
		int[][] atTen = {{10, 10}, {9, 10}, {8, 9}, {5, 6}, {3, 4}, {2, 3}, {0, 3}};
		for (int[] row : atTen) {
			assertEquals(row[1], quiz.calculatePoints(row[0]));
		}
		// With a 15-second limit saved, a new quiz reads it: 13 seconds left scores 10 and 3 left
		// scores 3.
		prefs().edit().putLong("fixtimeIterval", 15).commit();
		openQuiz();
		int[][] atFifteen = {{13, 10}, {12, 9}, {10, 8}, {4, 4}, {3, 3}};
		for (int[] row : atFifteen) {
			assertEquals(row[1], quiz.calculatePoints(row[0]));
		}
	}

	@Test
	public void timeoutShowsTheTimeOverDialog() {
		openQuiz();
		// Twelve seconds runs past the ten-second limit.
		idle(12000);
		assertTrue(dialog().isShowing());
		assertEquals(app.getString(R.string.timeover), dialogText(R.id.timeouttxtview));
		assertEquals("00:00", text(R.id.timertxtview));
		assertTrue(spoken().contains(app.getString(R.string.timeover)));
		assertEquals(3, players.size()); // the music, the clock at 5 s, the music again
		assertTrue(musicPlaying());
		// A timeout adds no points, and OK moves on to question 2.
		assertEquals("0", text(R.id.pointtxtview));
		dialog().findViewById(R.id.cadbtnOk).performClick();
		idle(0);
		assertEquals("2/12", text(R.id.lessonnotxtview));
	}

	@Test
	public void twelveAnswersOpenTheWinnerScreen() {
		openQuiz();
		// Eleven answers alternate right and wrong, starting with right, which gives six right
		// ones, all made without any time passing.
		for (int i = 0; i < 11; i++) {
			answer(i % 2 == 0);
			dialog().findViewById(R.id.cadbtnOk).performClick();
			idle(0);
		}
		assertEquals("12/12", text(R.id.lessonnotxtview));
		assertNull(nextStarted());
		// The twelfth answer is right, making seven right answers at 10 points each: 70 in total
		// and a tally of 7/12.
		answer(true);
		Intent winner = nextStarted();
		assertEquals(WinnerActivity.class.getName(), winner.getComponent().getClassName());
		assertEquals(70, winner.getIntExtra("point", 0));
		assertEquals(app.getString(R.string.quiz_name) + " 7/12", winner.getStringExtra("lesson"));
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void questionButtonStartsANewRoundFromNoPoints() {
		openQuiz();
		answer(true);
		dialog().findViewById(R.id.cadbtnOk).performClick();
		idle(0);
		assertEquals("2/12", text(R.id.lessonnotxtview));
		assertEquals("10", text(R.id.pointtxtview));
		// The question button starts a new round at 1/12 and resets the total to 0.
		quiz.findViewById(R.id.question_btn).performClick();
		idle(0);
		assertEquals("1/12", text(R.id.lessonnotxtview));
		assertEquals("0", text(R.id.pointtxtview));
	}

	@Test
	public void newRoundsAskEveryLessonAndBodyPartsScore() {
		openQuiz();
		Set<String> asked = new HashSet<>(Set.of(lesson()));
		// Runs up to 120 new rounds and stops once all five lessons have appeared and the current
		// one is the lesson mapped to bodyparts_, so that lesson's right answer can be scored.
		for (int i = 0; i < 120 && !(asked.size() == 5 && lesson().equals("शरीर का अंग")); i++) {
			quiz.findViewById(R.id.question_btn).performClick();
			idle(0);
			asked.add(lesson());
		}
		assertEquals(LESSONS.keySet(), asked);
		assertEquals("शरीर का अंग", lesson());
		answer(true);
		assertEquals("10", dialogText(R.id.finalpointtxtview));
	}

	@Test
	public void soundOffKeepsTheQuizSilent() {
		setSound(false);
		openQuiz();
		idle(12000);
		assertEquals(app.getString(R.string.timeover), dialogText(R.id.timeouttxtview));
		dialog().findViewById(R.id.cadbtnOk).performClick();
		idle(0);
		answer(true);
		assertEquals("10", dialogText(R.id.finalpointtxtview));
		// With sound off the quiz never created a media player and never spoke.
		assertTrue(players.isEmpty());
		assertTrue(spoken().isEmpty());
	}

	@Test
	public void timerSettingSavesTheSecondsPerQuestion() {
		openQuiz();
		quiz.findViewById(R.id.timer_setting).performClick();
		Dialog setting = dialog();
		EditText seconds = setting.findViewById(R.id.timeredittext);
		assertEquals("10", seconds.getText().toString());
		// An empty entry sets the field's error, keeps the dialog open and saves nothing.
		seconds.setText("");
		setting.findViewById(R.id.ok_button).performClick();
		assertEquals(app.getString(R.string.timer_setting_heading_error_msg), seconds.getError().toString());
		assertTrue(setting.isShowing());
		assertFalse(prefs().contains("fixtimeIterval"));

		// A valid entry closes the dialog, stores 20 under fixtimeIterval and resets the countdown
		// to 00:20.
		seconds.setText("20");
		setting.findViewById(R.id.ok_button).performClick();
		idle(0);
		assertFalse(setting.isShowing());
		assertEquals(20, prefs().getLong("fixtimeIterval", 0));
		assertEquals("00:20", text(R.id.timertxtview));
	}

	@Test
	public void soundButtonIsKeptForEveryScreen() {
		openQuiz();
		assertTrue(musicPlaying());
		quiz.findViewById(R.id.soundbutton).performClick();
		assertFalse(prefs().getBoolean("isSound", true));
		assertFalse(musicPlaying());
		assertEquals(R.drawable.ic_volume_off_play_screen,
				shadowOf(((ImageView) quiz.findViewById(R.id.soundbutton)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void bannerHidesWithoutNetworkAndHomeCloses() {
		openQuiz();
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.adView).getVisibility());
		// The banner is checked on a new quiz that is opened after the network went down.
		goOffline();
		openQuiz();
		assertEquals(View.GONE, quiz.findViewById(R.id.adView).getVisibility());
		quiz.findViewById(R.id.homebutton).performClick();
		assertTrue(quiz.isFinishing());
	}
}
