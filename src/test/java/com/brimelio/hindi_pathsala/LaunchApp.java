/*
 * Follows the app's start-up chain from the point where a launcher would begin it. Each started
 * activity is built and run, given 2.5 seconds of looper time, and the activity it starts becomes
 * the next one. The chain ends at the first screen that starts nothing, and that screen is drawn
 * into a bitmap and written out as a PNG.
 */
package com.brimelio.hindi_pathsala;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would, in its host Robolectric: prints each activity reached and
 * saves the last screen as target/launch.png. Run with: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// The host plays the app's sounds: each asset lasts four seconds.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent names the first activity; the package must declare one, or the loop
		// never runs and activity stays null.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = null;
		while (intent != null) {
			// asSubclass throws ClassCastException if a started component is not an Activity.
			Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(next, intent).setup().get();
			System.out.println("Reached " + next.getSimpleName());
			// The chain stops at the first screen that starts nothing within these 2500 ms of
			// looper time, so a longer hand-over delay would end it early.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
			intent = shadowOf(activity).getNextStartedActivity();
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/launch.png");
	}
}
