/*
 * Holds one static helper that loads fonts/DejaVuSans.ttf from the app's assets with
 * Typeface.createFromAsset on every call and sets it on the given TextView.
 */
package com.miriren.labs.photo.collage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class MainActivity extends Activity {

	public static void changeTypeFace(Context mContext, TextView tv) {
		final Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/DejaVuSans.ttf");
		tv.setTypeface(font);
	}
}
