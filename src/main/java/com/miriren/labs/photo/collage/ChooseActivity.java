package com.miriren.labs.photo.collage;

import android.app.Activity;

/**
 * The screen that SplashActivity opens when the splash ends.
 */
public class ChooseActivity extends Activity {
}
