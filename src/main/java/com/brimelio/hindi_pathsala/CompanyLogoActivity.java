/*
 * Shows the logo layout for about two seconds, then opens SplashActivity with a slide transition
 * and finishes itself.
 */
package com.brimelio.hindi_pathsala;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class CompanyLogoActivity extends Activity {

	private int tickCount = 0;
	private Handler handler;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			finish();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_logo);

		handler = new Handler();
		handler.post(tickRunnable);
	}

	/**
	 * Runs at once and again after 1 and 2 seconds; on the third run tickCount is 2, so the splash
	 * opens.
	 */
	Runnable tickRunnable = new Runnable() {
		public void run() {
			if (tickCount < 2) {
				handler.postDelayed(this, 1000);
				tickCount++;
			} else {
				Intent i = new Intent(getApplicationContext(),SplashActivity.class);
				i.setAction(Intent.ACTION_VIEW);
				startActivity(i);
				overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
				finish();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Drops any pending tick, so a destroyed screen does not go on to launch the splash.
		handler.removeCallbacks(tickRunnable);
		super.onDestroy();
	}
	
}
