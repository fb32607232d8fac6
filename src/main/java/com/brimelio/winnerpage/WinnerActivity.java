/*
 * Shows the score and lesson passed in the launching Intent, plays a clap when the sound
 * preference allows, and sends the player back to the picture-match screen. onCreate reads
 * preferences and extras, wires the next button and starts the sound, and onDestroy releases the
 * player. The Intent must carry extras, because getExtras is used without a null check; a missing
 * point shows 0.
 */
package com.brimelio.winnerpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.brimelio.hindi_pathsala.R;
import com.brimelio.picturematch.DampedOscillationInterpolator;
import com.brimelio.picturematch.PictureMatchActivity;
import com.brimelio.util.AppUtils;

public class WinnerActivity extends Activity {
	private SharedPreferences prefs;
	private boolean soundEnabled = true;
	private MediaPlayer mpFinalSound = null;
	private int point = 0;
	private String lesson = "";
	Button nextbtn;
	private TextView pointText;
	private TextView lessonText;

	/**
	 * The field is not cleared after release, so the instance created in onCreate is the one
	 * released in onDestroy.
	 */
	private void releaseMediaPlayer() {
		if (mpFinalSound != null) {
			try {
				mpFinalSound.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_winner);

		// The preferences file is named by the app_name string; isSound defaults to true, so sound
		// plays until a setting turns it off.
		prefs = this.getApplicationContext().getSharedPreferences(
				getResources().getString(R.string.app_name),
				Context.MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("isSound", true);

		final Animation animation = AnimationUtils.loadAnimation(
				WinnerActivity.this, R.anim.bounce);

		DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(
				0.2, 20);

		Bundle bundle = getIntent().getExtras();
		point = bundle.getInt("point");
		lesson = bundle.getString("lesson");
		bundle.getString("type");

		nextbtn = (Button) findViewById(R.id.nextbtn);
		pointText = (TextView) findViewById(R.id.pointtxtview);
		lessonText = (TextView) findViewById(R.id.lessontxtview);

		pointText.setText(point + "");
		lessonText.setText(lesson);

		// These typefaces are whatever an earlier AppUtils construction loaded.
		pointText.setTypeface(AppUtils.regularTypeface);
		nextbtn.setTypeface(AppUtils.regularTypeface);

		nextbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextbtn.startAnimation(animation);

				// Starts a new picture-match screen and finishes this one, so Back does not return
				// to the result.
				Intent intent = new Intent(getApplicationContext(),PictureMatchActivity.class);
					startActivity(intent);

				WinnerActivity.this.finish();
			}
		});

		if (soundEnabled) {
			try {
				releaseMediaPlayer();
				mpFinalSound = new MediaPlayer();
				// The asset is opened by file descriptor with an offset and length because it
				// lives inside the APK; any failure in this block is caught and only means no
				// sound.
				AssetFileDescriptor ad = this.getAssets()
						.openFd("clap.mp3");
				mpFinalSound.setDataSource(ad.getFileDescriptor(),
						ad.getStartOffset(), ad.getLength());
				ad.close();
				mpFinalSound.prepare();
				mpFinalSound.setVolume(1f, 1f);
				mpFinalSound.setLooping(false);
				mpFinalSound.start();
			} catch (Exception e) {
				System.out.println("Media Player Exception.");
			}
		}
	}

	@Override
	protected void onDestroy() {
		releaseMediaPlayer();
		super.onDestroy();
	}
}
