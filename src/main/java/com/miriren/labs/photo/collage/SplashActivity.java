package com.miriren.labs.photo.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashActivity extends Activity {

	public static SplashActivity app;

	protected volatile boolean _isActive = true;
	protected int _splashTime = 3500; // time to display the splash screen in ms

	private InterstitialAd mInterstitialAd;
	final String TAG = "SplashActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hiding title bar of this activity
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// making it full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		app = this;
		// This runs before checkSplash, which may switch the StartApp splash off for this launch.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		checkSplash();

		// Pre-loading interstital ad
		MobileAds.initialize(this,
				"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		requestNewInterstitial();

		// we are creating new thread
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// 3500 ms in 100 ms steps is 35 sleeps when nothing interrupts.
					int waited = 0;
					// wait up to _splashTime ms in 100 ms steps, paused
					// while a tap has made the splash inactive
					try {
						// A tap sets _isActive to false, so the loop stops at the next check and
						// the splash ends early.
						while (_isActive && _splashTime > waited) {
							sleep(100);
							if (_isActive) {
								waited += 100;
							}
						}
					} catch (InterruptedException e) {
						// do nothing..shows in log
						Log.d(TAG, e.getMessage());
					}
				} finally {
					// open the choose activity
					Intent intent = new Intent(SplashActivity.this,
							ChooseActivity.class);
					// This is in the finally block, so ChooseActivity opens whether the wait
					// completes or is interrupted.
					startActivity(intent);
					finish();
				}

			}
		};
		// we started thread
		splashTread.start();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * If the ad has not loaded yet, nothing is shown, and no new load is requested.
	 */
	public void showInterstital() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

		}

	}

	@SuppressLint("InlinedApi")
	private void checkSplash() {
		SharedPreferences sharedPrefs = getSharedPreferences(
				"PhotoCollageSeed", Context.MODE_PRIVATE);
		// On first run the default is 0, so diff is very large and the StartApp splash stays
		// enabled.
		long displayedTime = sharedPrefs.getLong("displayedTime", 0);
		long currentTime = System.currentTimeMillis();
		long diff = currentTime - displayedTime;
		// 120200000 ms is about 33.4 hours. A clock set back gives a negative diff, which also
		// disables the splash.
		if (diff <= 120200000) {
			// the StartApp splash was shown recently, so disable it
			StartAppAd.disableSplash();
		} else {

			// The time is stored only when the splash is allowed, so the window counts from the
			// last launch that showed it.
			sharedPrefs.edit().putLong("displayedTime", System.currentTimeMillis()).apply();

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// if we get a tap
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_isActive = false;
		}

		// Returning true consumes every touch event.
		return true;
	}
}
