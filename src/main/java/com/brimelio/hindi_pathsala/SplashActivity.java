/*
 * Shows the splash layout, then after a short series of ticks replaces itself with
 * CategoryActivity. When a permission request with code 99 comes back with every permission
 * granted, it opens CategoryActivity in the same way.
 */
package com.brimelio.hindi_pathsala;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import com.brimelio.category.CategoryActivity;
import com.brimelio.util.AppUtils;

public class SplashActivity extends Activity {
	private Handler handler;
	private int tickCount = 0;
	/**
	 * The first run is at 100 ms, and each of the two re-posts adds 1000 ms, so the category
	 * screen opens at about 2100 ms.
	 */
	private Runnable tickRunnable = new Runnable() {

		public void run() {
			if (tickCount < 2) {
				tickCount++;
				handler.postDelayed(this, 1000);
			} else {
				openCategoryActivity();
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		AppUtils appUtils = new AppUtils(this);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/krishna_bold.Ttf");

		handler = new Handler();
		handler.postDelayed(tickRunnable, 100);
	}


	@Override
	protected void onDestroy() {
		// Keeps a pending tick from opening the category screen after this activity is destroyed.
		handler.removeCallbacks(tickRunnable);
		super.onDestroy();
	}

	/**
	 * Finishing removes the splash from the back stack, so pressing back on the category screen
	 * does not return here.
	 */
	public boolean openCategoryActivity() {
		startActivity(new Intent(getApplicationContext(),CategoryActivity.class));
		finish();
		return true;
	}


	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		System.out.println("RequestCode "+requestCode);
		 if (requestCode == 99) {
			 // Stays true only if every result is PERMISSION_GRANTED; an empty result array also
			 // leaves it true.
			 boolean granted = true;
			 for (int i = 0; i < grantResults.length; i++) {
		
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
						System.out.println("Not Allowed PERMISSION "+permissions[i]);
						
						granted = false;
					}
		
		        }
		      if (granted == true) {
		
		       	startActivity(new Intent(getApplicationContext(),CategoryActivity.class));
				 finish(); 
		
		     } 
		}
	}

}
