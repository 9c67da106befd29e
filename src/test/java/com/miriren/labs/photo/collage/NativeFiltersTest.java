/*
 * Robolectric tests of NativeFilters on a 20 by 20 picture that is rebuilt for each call. The
 * tests read four points: the ground corner (0, 0), the square's centre (10, 10), the square's
 * left border (6, 10) and the ground pixel just left of it (5, 10). Edge tests rely on (6, 10)
 * being where the square meets the ground, so moving the square or those coordinates changes which
 * pixels count as lines.
 */
package com.miriren.labs.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;

/** A dark blue square, x and y 6 to 13, on a light yellow ground of 20 by 20. */
@RunWith(RobolectricTestRunner.class)
public class NativeFiltersTest {

	private static final int GROUND = Color.rgb(230, 200, 120);
	private static final int SQUARE = Color.rgb(40, 60, 140);
	private static final int BLACK = Color.BLACK;

	private static Bitmap picture() {
		Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		picture.eraseColor(GROUND);
		for (int y = 6; y < 14; y++) {
			for (int x = 6; x < 14; x++) {
				picture.setPixel(x, y, SQUARE);
			}
		}
		return picture;
	}

	// R, G, B, A bytes, as a device's copyPixelsToBuffer writes them for ARGB_8888.
	private static byte[] bytes(Bitmap picture) {
		ByteBuffer buffer = ByteBuffer.allocate(picture.getByteCount());
		for (int y = 0; y < picture.getHeight(); y++) {
			for (int x = 0; x < picture.getWidth(); x++) {
				int p = picture.getPixel(x, y);
				// Rotates ARGB to RGBA, and ByteBuffer's default big-endian order then writes R
				// first; e.g. GROUND 0xFFE6C878 becomes 0xE6C878FF, giving the bytes E6 C8 78 FF.
				buffer.putInt(p << 8 | p >>> 24);
			}
		}
		return buffer.array();
	}

	private static int gray(int level) {
		return Color.rgb(level, level, level);
	}

	@Test
	public void cartoonDrawsBlackEdgesOverColourOrWhite() {
		Bitmap toon = NativeFilters.opencvtoon(picture(), bytes(picture()));
		assertEquals(BLACK, toon.getPixel(6, 10));
		assertEquals(GROUND, toon.getPixel(0, 0));
		assertEquals(SQUARE, toon.getPixel(10, 10));

		Bitmap sketch = NativeFilters.opencvtoonsketch(picture(), bytes(picture()));
		assertEquals(BLACK, sketch.getPixel(6, 10));
		assertEquals(Color.WHITE, sketch.getPixel(0, 0));
		assertEquals(Color.WHITE, sketch.getPixel(10, 10));
	}

	@Test
	public void oilPaintTakesTheFullestLevel() {
		// With radius 2 at (6, 10), the window spans x 4 to 8, so square columns 6 to 8 give 15
		// square pixels against 10 ground pixels. At (5, 10) the window has 10 square pixels and
		// 15 ground pixels. Each winning level holds one colour, so its mean is exactly that
		// colour.
		Bitmap oil = NativeFilters.opencvSuperOil(picture(), 2, 8);
		assertEquals(SQUARE, oil.getPixel(6, 10));
		assertEquals(GROUND, oil.getPixel(5, 10));
	}

	@Test
	public void superToonPosterizesAndDrawsEdges() {
		Bitmap toon = NativeFilters.opencvSuperToon(picture(), 4, 100);
		// NativeClass.posterize with 4 levels maps c to (c * 4 / 256) * 255 / 3. So 230 and 200
		// become 255, 120 becomes 85, 40 and 60 become 0, and 140 becomes 170.
		assertEquals(Color.rgb(255, 255, 85), toon.getPixel(0, 0));
		assertEquals(Color.rgb(0, 0, 170), toon.getPixel(10, 10));
		assertEquals(BLACK, toon.getPixel(6, 10));
	}

	@Test
	public void grayToonIsGray() {
		Bitmap toon = NativeFilters.opencvSuperGrayToon(picture(), 4, 100);
		// The ground's gray is (299*230 + 587*200 + 114*120) / 1000 = 199, which posterizes to
		// 255. The square's gray is 63, which posterizes to 0.
		assertEquals(gray(255), toon.getPixel(0, 0));
		assertEquals(gray(0), toon.getPixel(10, 10));
		assertEquals(BLACK, toon.getPixel(6, 10));
	}

	@Test
	public void pencilSketchIsShadedByTheTexture() {
		Bitmap plain = NativeFilters.opencvSuperPencilSketch2(picture(), 3, 100);
		NativeFilters.setSketchTexture(RuntimeEnvironment.getApplication().getResources(),
				android.R.drawable.star_on);
		assertNotEquals(plain.getPixel(0, 0),
				NativeFilters.opencvSuperPencilSketch(picture(), 3, 100).getPixel(0, 0));

		Bitmap texture = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		texture.eraseColor(gray(128));
		NativeFilters.setSketchTexture2(texture);
		Bitmap sketch = NativeFilters.opencvSuperPencilSketch(picture(), 3, 100);
		// The 1 by 1 texture is tiled over every pixel, so the plain white 255 becomes 255 * 128 /
		// 255 = 128, and the line pixel is scaled the same way.
		assertEquals(gray(128), sketch.getPixel(0, 0));
		assertEquals(gray(Color.red(plain.getPixel(6, 10)) * 128 / 255), sketch.getPixel(6, 10));
	}

	@Test
	public void pencilSketchIsWhiteWithDarkLines() {
		Bitmap sketch = NativeFilters.opencvSuperPencilSketch2(picture(), 3, 100);
		assertEquals(gray(255), sketch.getPixel(0, 0));
		assertEquals(gray(255), sketch.getPixel(10, 10));
		assertTrue(Color.red(sketch.getPixel(6, 10)) < 100);
	}

	@Test
	public void colorSketchShadesTheColours() {
		Bitmap sketch = NativeFilters.opencvSuperColorSketch(picture(), 3, 100);
		assertEquals(GROUND, sketch.getPixel(0, 0));
		int line = sketch.getPixel(5, 10);
		// The line pixel keeps the ground's channel order, red above green above blue, but is
		// darker than the ground's red of 230.
		assertTrue(Color.red(line) < 230 && Color.red(line) > Color.green(line)
				&& Color.green(line) > Color.blue(line));
	}
}
