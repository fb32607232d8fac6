/*
 * Checks the start-up path from logo to splash to home: the timing of each delayed hand-over, that
 * Back cancels it, and that the splash opens home only after a fully granted permission result
 * carrying its own request code.
 */
package com.brimelio.hindi_pathsala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.brimelio.AppHost;
import com.brimelio.category.CategoryActivity;
import com.brimelio.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppHost {

	@Test
	public void logoThenSplashThenHome() {
		CompanyLogoActivity logo = Robolectric.buildActivity(CompanyLogoActivity.class).setup().get();
		// The logo moves on after more than 1.5 and at most 2.5 seconds of looper time.
		idle(1500);
		assertNull(nextStarted());
		idle(1000);
		assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(logo.isFinishing());

		// Cleared first, so the assertion shows that the splash screen itself loads both
		// typefaces.
		AppUtils.regularTypeface = null;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(AppUtils.regularTypeface != null && AppUtils.boldTypeface != null);
		// The splash hands over after more than 1.9 and at most 2.2 seconds.
		idle(1900);
		assertNull(nextStarted());
		idle(300);
		assertEquals(CategoryActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backClosesTheLogoAndTheSplashForGood() {
		ActivityController<CompanyLogoActivity> logo = Robolectric.buildActivity(CompanyLogoActivity.class).setup();
		logo.get().onBackPressed();
		assertTrue(logo.get().isFinishing());
		logo.destroy();
		// Three seconds outlasts both delays, so an empty queue shows the pending start was
		// dropped.
		idle(3000);
		assertNull(nextStarted());
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		assertTrue(splash.get().isFinishing());
		splash.destroy();
		idle(3000);
		assertNull(nextStarted());
	}

	@Test
	public void permissionResultOpensHomeOnlyWhenAllGranted() {
		String[] asked = {"a", "b"};
		// Only create() runs and the looper is never idled, so nothing but these results can start
		// the home screen.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// Request code 99 with one denial, then code 7 with both granted: neither one opens home.
		splash.onRequestPermissionsResult(99, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		splash.onRequestPermissionsResult(7, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		splash.onRequestPermissionsResult(99, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals(CategoryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
