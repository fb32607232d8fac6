/*
 * Decodes a drawable resource with ImageDecoder, shows the result and starts it when it is an
 * AnimatedImageDrawable, which is what an animated GIF decodes to; any other result is shown as it
 * is, without animation.
 */
package com.brimelio.util;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/**
 * An ImageView that shows an animated GIF resource and plays it.
 */
public class GifImageView extends ImageView {

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImageResource(int resId) {
		try {
			Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
			setImageDrawable(drawable);
			if (drawable instanceof AnimatedImageDrawable) {
				((AnimatedImageDrawable) drawable).start();
			}
		} catch (IOException e) {
			// If decoding throws, the resource is loaded the ordinary way and stays still.
			setImageResource(resId);
		}
	}
}
