/*
 * Robolectric tests of the list and grid adapters. Each test inflates rows through getView with a
 * throwaway FrameLayout parent and reads the row's child views by id. Passing an earlier row as
 * convertView checks that reusing a view resets its label, colours, visibility and image for the
 * new item. Entries come from item(), which uses android's star_on drawable for both the thumbnail
 * and the frame preview.
 */
package com.miriren.labs.photo.collage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriren.labs.photo.collage.R;
import com.miriren.labs.photo.collage.domain.EffectContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	/**
	 * The text colour of a selected effect's label; unselected labels are expected in white.
	 */
	private static final int GREEN = Color.parseColor("#5cd622");
	private static final int THUMBNAIL = android.R.drawable.star_on;

	private final Context context = RuntimeEnvironment.getApplication();
	private final FrameLayout parent = new FrameLayout(context);

	private static EffectContainer item(String label, boolean selected) {
		EffectContainer item = new EffectContainer();
		item.setLabel(label);
		item.setSelected(selected);
		item.setThumbnail(THUMBNAIL);
		item.setFramePreview(THUMBNAIL);
		return item;
	}

	private Typeface dejaVuSans() {
		return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
	}

	private Bitmap thumbnail() {
		return BitmapFactory.decodeResource(context.getResources(), THUMBNAIL);
	}

	private static int visibility(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	private static TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	private static Bitmap bitmap(View row, int id) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
	}

	@Test
	public void swatchesAreTintedWithEachColour() {
		ColorsListAdapter adapter = new ColorsListAdapter(Arrays.asList(Color.RED, Color.BLUE), context);
		View red = adapter.getView(0, null, parent);
		View blue = adapter.getView(1, null, parent);
		assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP),
				((ImageView) red.findViewById(R.id.imgTheColor)).getDrawable().getColorFilter());
		assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP),
				((ImageView) blue.findViewById(R.id.imgTheColor)).getDrawable().getColorFilter());
	}

	@Test
	public void effectRowsShowSelectionThumbnailOrPreview() {
		Bitmap preview = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		EffectContainer plain = item("Plain", false);
		// Position 1 has a preview and no thumbnail, position 2 is a null entry, and position 3
		// has neither image.
		plain.setThumbnail(null);
		plain.setPreview(preview);
		EffectContainer bare = item("Bare", false);
		bare.setThumbnail(null);
		EffectsListAdapter adapter = new EffectsListAdapter(
				Arrays.asList(item("Sepia", true), plain, null, bare), context);

		View row = adapter.getView(0, null, parent);
		assertEquals("Sepia", text(row, R.id.txtEffect).getText().toString());
		assertEquals(GREEN, text(row, R.id.txtEffect).getCurrentTextColor());
		assertEquals(View.VISIBLE, visibility(row, R.id.imgSelectedFilter));
		assertEquals(dejaVuSans(), text(row, R.id.txtEffect).getTypeface());
		// The row's bitmap is compared by its pixels with sameAs, since it is a separately decoded
		// copy of the same resource.
		assertTrue(thumbnail().sameAs(bitmap(row, R.id.imgEffect)));

		// The row passed in as convertView is returned and reused rather than inflated again.
		assertSame(row, adapter.getView(1, row, parent));
		assertEquals("Plain", text(row, R.id.txtEffect).getText().toString());
		assertEquals(Color.WHITE, text(row, R.id.txtEffect).getCurrentTextColor());
		assertEquals(View.INVISIBLE, visibility(row, R.id.imgSelectedFilter));
		assertSame(preview, bitmap(row, R.id.imgEffect));

		// A null entry leaves the reused row exactly as the previous item drew it.
		adapter.getView(2, row, parent);
		assertEquals("Plain", text(row, R.id.txtEffect).getText().toString());
		assertSame(preview, bitmap(row, R.id.imgEffect));

		adapter.getView(3, row, parent);
		assertNull(((ImageView) row.findViewById(R.id.imgEffect)).getDrawable());
	}

	@Test
	public void cropRowsShowTopLabelWhenSelected() {
		EffectsListAdapterCrop adapter = new EffectsListAdapterCrop(
				Arrays.asList(item("1:1", true), item("4:3", false)), context);
		View row = adapter.getView(0, null, parent);
		// A selected crop row puts its label in the top text view and hides the plain one; an
		// unselected row does the reverse.
		assertEquals("1:1", text(row, R.id.txtCropRatioTop).getText().toString());
		assertEquals(View.VISIBLE, visibility(row, R.id.txtCropRatioTop));
		assertEquals(View.INVISIBLE, visibility(row, R.id.txtCropRatio));
		assertEquals(View.VISIBLE, visibility(row, R.id.imgSelectedElement));

		adapter.getView(1, row, parent);
		assertEquals("4:3", text(row, R.id.txtCropRatio).getText().toString());
		assertEquals(View.INVISIBLE, visibility(row, R.id.txtCropRatioTop));
		assertEquals(View.VISIBLE, visibility(row, R.id.txtCropRatio));
		assertEquals(View.INVISIBLE, visibility(row, R.id.imgSelectedElement));
	}

	@Test
	public void footerRowsShowLabelAndThumbnail() {
		View row = new EffectsListFooter(Arrays.asList(item("Text", false)), context)
				.getView(0, null, parent);
		assertEquals("Text", text(row, R.id.txtEffect).getText().toString());
		assertTrue(thumbnail().sameAs(bitmap(row, R.id.imgEffect)));
	}

	@Test
	public void frameRowsShowTopImageWhenSelected() {
		EffectsListFrame adapter = new EffectsListFrame(
				Arrays.asList(item("", true), item("", false)), context);
		View row = adapter.getView(0, null, parent);
		assertEquals(View.VISIBLE, visibility(row, R.id.imgFrameTop));
		assertEquals(View.INVISIBLE, visibility(row, R.id.imgFrame));
		assertEquals(View.VISIBLE, visibility(row, R.id.imgSelectedFrame));

		adapter.getView(1, row, parent);
		assertEquals(View.INVISIBLE, visibility(row, R.id.imgFrameTop));
		assertEquals(View.VISIBLE, visibility(row, R.id.imgFrame));
		assertEquals(View.INVISIBLE, visibility(row, R.id.imgSelectedFrame));
	}

	@Test
	public void fontCellsUseTheirFontAsset() {
		// The font name is turned into the asset fonts/DejaVuSans.ttf, and the cell shows the
		// font_sample string in that typeface.
		View cell = new GridAdapter(context, Arrays.asList("DejaVuSans")).getView(0, null, parent);
		assertEquals(context.getString(R.string.font_sample), text(cell, R.id.txtGridCont).getText().toString());
		assertEquals(dejaVuSans(), text(cell, R.id.txtGridCont).getTypeface());
	}
}
