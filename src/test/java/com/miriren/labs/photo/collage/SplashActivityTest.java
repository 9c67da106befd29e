package com.miriren.labs.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Every splash a test launches is recorded so that endSplashes can finish each one after the
	 * test.
	 */
	private final List<SplashActivity> launched = new ArrayList<>();

	private SplashActivity launch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		launched.add(splash);
		return splash;
	}

	// Opens ChooseActivity within the given time, or returns null.
	static Intent awaitChoose(SplashActivity splash, long millis) throws InterruptedException {
		// Polls every 50 ms on the wall clock, because the splash times itself on the real clock
		// rather than on Robolectric's looper. It returns the first intent that was started.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
			Intent next = shadowOf(splash).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@After
	public void endSplashes() throws InterruptedException {
		// Taps each splash and waits until it is finishing, so that no splash is left running into
		// the next test.
		for (SplashActivity splash : launched) {
			tap(splash);
			while (!splash.isFinishing()) {
				Thread.sleep(20);
			}
		}
	}

	private static void tap(SplashActivity splash) {
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private static long countLog(String tag, String message) {
		return ShadowLog.getLogs().stream()
				.filter(l -> l.tag.equals(tag) && l.msg.startsWith(message)).count();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("PhotoCollageSeed", Context.MODE_PRIVATE);
	}

	@Test
	public void splashOpensChooseActivityAfterItsTime() throws InterruptedException {
		SplashActivity splash = launch();
		assertEquals(1, countLog("StartAppSDK", "init"));
		assertEquals(1, countLog("InterstitialAd", "loadAd"));
		assertNull(splash.getActionBar());
		assertTrue((splash.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Nothing starts within 3 s, then something starts within the next 2 s, which places the
		// switch between 3 and 5 s after launch.
		assertNull(awaitChoose(splash, 3000));
		Intent next = awaitChoose(splash, 2000);
		assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void tapEndsSplashEarly() throws InterruptedException {
		SplashActivity splash = launch();
		tap(splash);
		Intent next = awaitChoose(splash, 1000);
		assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void startAppSplashIsThrottled() {
		long before = System.currentTimeMillis();
		launch();
		long stored = prefs().getLong("displayedTime", 0);
		assertTrue(stored >= before);
		assertEquals(0, countLog("StartAppAd", "disableSplash"));

		launch();
		// The second launch comes soon after the first, so disableSplash is logged and the stored
		// time is left unchanged.
		assertEquals(1, countLog("StartAppAd", "disableSplash"));
		assertEquals(stored, prefs().getLong("displayedTime", 0));

		// This backdates the stored time by 120300000 ms. The next launch then logs no further
		// disableSplash and writes a newer time.
		long old = System.currentTimeMillis() - 120300000;
		prefs().edit().putLong("displayedTime", old).apply();
		launch();
		assertEquals(1, countLog("StartAppAd", "disableSplash"));
		assertTrue(prefs().getLong("displayedTime", 0) > old);
	}

	@Test
	public void interstitialShowsOnceWhenLoaded() {
		SplashActivity splash = launch();
		splash.showInterstital();
		splash.showInterstital();
		assertEquals(1, countLog("InterstitialAd", "show"));
	}
}
