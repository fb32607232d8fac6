/* Stand-in for the Mobile Ads SDK, which is not served here: it serves no ad. */
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads, so isLoaded() stays false and show() is never reached. */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false; the SDK turns true after loading.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
