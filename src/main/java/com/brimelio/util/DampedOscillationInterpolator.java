/*
 * Easing that overshoots and rings around 1 by returning 1 − e^(−t/damping)·cos(frequency·t), so
 * t=0 gives 0, and damping 1 with frequency 10 at t=1 gives about 1.31.
 */
package com.brimelio.util;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {
	
	double damping = 1.0;
	double frequency = 10.0;
	
	public DampedOscillationInterpolator(double damping, double frequency){
		this.damping = damping;
		this.frequency = frequency;
	}
	@Override
	public float getInterpolation(float input) {
		return (float) ((-1.0 * Math.pow(Math.E, -input/damping) * Math.cos(frequency * input)) + 1.0);
	}

}
