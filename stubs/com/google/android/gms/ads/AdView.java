/* Stand-in for the Mobile Ads SDK, which is not served here: it serves no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always null, unlike the SDK's configured unit id.
	 */
	public String getAdUnitId() {
		return null;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
