/*
 * Interpolates with a damped cosine, 1 - e^(-t/damping)·cos(frequency·t): it starts at 0 and
 * swings around 1 with shrinking overshoot.
 */
package com.brimelio.picturematch;

import android.view.animation.Interpolator;

public class DampedOscillationInterpolator implements Interpolator {

	double damping = 1;
	double frequency = 10;

	public DampedOscillationInterpolator(double damping, double frequency) {
		super();
		this.damping = damping;
		this.frequency = frequency;
	}

	public float getInterpolation(float input) { //overshooting...
		// With damping 1 and frequency 10, input 1 gives about 1.309.
		return (float) (-1 * Math.pow(Math.E, -input/damping) * Math.cos(frequency * input) + 1);
	}
}
