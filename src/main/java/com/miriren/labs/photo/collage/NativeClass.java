package com.miriren.labs.photo.collage;

import java.util.Arrays;

/**
 * The photo filters behind NativeFilters, in plain Java. Pixels are opaque packed ARGB ints, row
 * by row with the width as stride.
 */
public class NativeClass {

	// A pixel whose Laplacian magnitude passes this is an edge in CartoonifyImage.
	private static final int LAPLACIAN_EDGE = 24;

	private static int[] texture;
	private static int textureWidth, textureHeight;

	/**
	 * image holds R, G, B, A bytes, four a pixel. sketchMode gives black edges on white, otherwise
	 * the edges are drawn black over bilateral-smoothed colours.
	 */
	public static void CartoonifyImage(int width, int height, byte[] image, int[] out,
			boolean sketchMode) {
		int[] in = new int[width * height];
		for (int i = 0; i < in.length; i++) {
			in[i] = argb(image[4 * i] & 255, image[4 * i + 1] & 255, image[4 * i + 2] & 255);
		}
		int[] gray = medianBlur(gray(in), width, height, 3);
		int[] smooth = in;
		if (!sketchMode) {
			for (int pass = 0; pass < 3; pass++) {
				smooth = bilateral(smooth, width, height, 2);
			}
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int lap = at(gray, width, height, x - 1, y) + at(gray, width, height, x + 1, y)
						+ at(gray, width, height, x, y - 1) + at(gray, width, height, x, y + 1)
						- 4 * gray[y * width + x];
				int i = y * width + x;
				out[i] = Math.abs(lap) > LAPLACIAN_EDGE ? argb(0, 0, 0)
						: sketchMode ? argb(255, 255, 255) : smooth[i];
			}
		}
	}

	/**
	 * Each pixel takes the mean colour of those of its neighbours within radius whose intensity
	 * falls in the fullest of value levels.
	 */
	public static void SuperOilPaint(int width, int height, int[] in, int[] out, int radius,
			int value) {
		int[] gray = gray(in);
		int[] count = new int[value];
		int[][] sum = new int[value][3];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				Arrays.fill(count, 0);
				for (int[] s : sum) {
					Arrays.fill(s, 0);
				}
				for (int ny = Math.max(0, y - radius); ny <= Math.min(height - 1, y + radius); ny++) {
					for (int nx = Math.max(0, x - radius); nx <= Math.min(width - 1, x + radius); nx++) {
						int p = in[ny * width + nx];
						int level = gray[ny * width + nx] * value / 256;
						count[level]++;
						sum[level][0] += (p >> 16) & 255;
						sum[level][1] += (p >> 8) & 255;
						sum[level][2] += p & 255;
					}
				}
				int best = 0;
				for (int l = 1; l < value; l++) {
					if (count[l] > count[best]) {
						best = l;
					}
				}
				int n = count[best];
				out[y * width + x] = argb(sum[best][0] / n, sum[best][1] / n, sum[best][2] / n);
			}
		}
	}

	/** Colours posterized to value levels a channel; black where the gradient passes edge. */
	public static void SuperCartoon(int width, int height, int[] in, int[] out, int value,
			int edge) {
		cartoon(width, height, in, out, value, edge, false);
	}

	/** SuperCartoon on the gray image. */
	public static void SuperGrayCartoon(int width, int height, int[] in, int[] out, int value,
			int edge) {
		cartoon(width, height, in, out, value, edge, true);
	}

	/** Keeps the gray of pixels as the pencil sketch's texture, replacing any earlier one. */
	public static void SetTexture(int width, int height, int[] pixels) {
		texture = gray(pixels);
		textureWidth = width;
		textureHeight = height;
	}

	/** The pencil sketch, multiplied by the texture from SetTexture, tiled, once one is set. */
	public static void SuperPencilSketch(int width, int height, int[] in, int[] out, int value,
			int edge) {
		grayPencil(width, height, in, out, value, edge, true);
	}

	/** The pencil sketch without the texture. */
	public static void SuperPencilSketch2(int width, int height, int[] in, int[] out, int value,
			int edge) {
		grayPencil(width, height, in, out, value, edge, false);
	}

	/** The original colours shaded by the pencil sketch: each channel times sketch / 255. */
	public static void SuperColorSketch(int width, int height, int[] in, int[] out, int value,
			int edge) {
		int[] sketch = pencil(width, height, in, value, edge);
		for (int i = 0; i < sketch.length; i++) {
			int p = in[i], s = sketch[i];
			out[i] = argb(((p >> 16) & 255) * s / 255, ((p >> 8) & 255) * s / 255,
					(p & 255) * s / 255);
		}
	}

	private static void cartoon(int width, int height, int[] in, int[] out, int value, int edge,
			boolean grayOnly) {
		int[] gray = gray(in);
		int[] gradient = sobel(gray, width, height);
		for (int i = 0; i < in.length; i++) {
			int p = in[i];
			if (gradient[i] > edge) {
				out[i] = argb(0, 0, 0);
			} else if (grayOnly) {
				int g = posterize(gray[i], value);
				out[i] = argb(g, g, g);
			} else {
				out[i] = argb(posterize((p >> 16) & 255, value),
						posterize((p >> 8) & 255, value), posterize(p & 255, value));
			}
		}
	}

	// The pencil sketch as gray pixels, multiplied by the tiled texture when textured and one is set.
	private static void grayPencil(int width, int height, int[] in, int[] out, int value, int edge,
			boolean textured) {
		int[] sketch = pencil(width, height, in, value, edge);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int s = sketch[y * width + x];
				if (textured && texture != null) {
					s = s * texture[(y % textureHeight) * textureWidth + x % textureWidth] / 255;
				}
				out[y * width + x] = argb(s, s, s);
			}
		}
	}

	/**
	 * Gray colour-dodged with its inverted copy blurred over radius value; pixels whose gradient
	 * passes edge are darkened into pencil lines.
	 */
	private static int[] pencil(int width, int height, int[] in, int value, int edge) {
		int[] gray = gray(in);
		int[] inverted = new int[gray.length];
		for (int i = 0; i < gray.length; i++) {
			inverted[i] = 255 - gray[i];
		}
		int[] blurred = boxBlur(inverted, width, height, value);
		int[] gradient = sobel(gray, width, height);
		int[] sketch = new int[gray.length];
		for (int i = 0; i < gray.length; i++) {
			int s = blurred[i] >= 255 ? 255 : Math.min(255, gray[i] * 255 / (255 - blurred[i]));
			sketch[i] = gradient[i] > edge ? s / 3 : s;
		}
		return sketch;
	}

	private static int posterize(int c, int levels) {
		return levels < 2 ? c : (c * levels / 256) * 255 / (levels - 1);
	}

	private static int argb(int r, int g, int b) {
		return 0xff000000 | (r << 16) | (g << 8) | b;
	}

	private static int[] gray(int[] pixels) {
		int[] gray = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			gray[i] = (299 * ((p >> 16) & 255) + 587 * ((p >> 8) & 255) + 114 * (p & 255)) / 1000;
		}
		return gray;
	}

	// The value at (x, y), with coordinates clamped to the image.
	private static int at(int[] a, int width, int height, int x, int y) {
		return a[Math.max(0, Math.min(height - 1, y)) * width + Math.max(0, Math.min(width - 1, x))];
	}

	private static int[] sobel(int[] gray, int width, int height) {
		int[] magnitude = new int[gray.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int gx = 0, gy = 0;
				for (int d = -1; d <= 1; d++) {
					int w = d == 0 ? 2 : 1;
					gx += w * (at(gray, width, height, x + 1, y + d) - at(gray, width, height, x - 1, y + d));
					gy += w * (at(gray, width, height, x + d, y + 1) - at(gray, width, height, x + d, y - 1));
				}
				magnitude[y * width + x] = (int) Math.sqrt(gx * gx + gy * gy);
			}
		}
		return magnitude;
	}

	// Mean over the (2 * radius + 1) square, clipped at the borders, from a summed-area table.
	private static int[] boxBlur(int[] a, int width, int height, int radius) {
		long[] table = new long[(width + 1) * (height + 1)];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				table[(y + 1) * (width + 1) + x + 1] = a[y * width + x] + table[y * (width + 1) + x + 1]
						+ table[(y + 1) * (width + 1) + x] - table[y * (width + 1) + x];
			}
		}
		int[] blurred = new int[a.length];
		for (int y = 0; y < height; y++) {
			int y0 = Math.max(0, y - radius), y1 = Math.min(height, y + radius + 1);
			for (int x = 0; x < width; x++) {
				int x0 = Math.max(0, x - radius), x1 = Math.min(width, x + radius + 1);
				long sum = table[y1 * (width + 1) + x1] - table[y0 * (width + 1) + x1]
						- table[y1 * (width + 1) + x0] + table[y0 * (width + 1) + x0];
				blurred[y * width + x] = (int) (sum / ((y1 - y0) * (x1 - x0)));
			}
		}
		return blurred;
	}

	private static int[] medianBlur(int[] a, int width, int height, int radius) {
		int[] blurred = new int[a.length];
		int[] window = new int[(2 * radius + 1) * (2 * radius + 1)];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int n = 0;
				for (int dy = -radius; dy <= radius; dy++) {
					for (int dx = -radius; dx <= radius; dx++) {
						window[n++] = at(a, width, height, x + dx, y + dy);
					}
				}
				Arrays.sort(window);
				blurred[y * width + x] = window[n / 2];
			}
		}
		return blurred;
	}

	// Each channel averaged over the neighbours within radius, weighted by distance and by
	// colour difference, so flat areas are smoothed and edges kept.
	private static int[] bilateral(int[] in, int width, int height, int radius) {
		double[] rangeWeight = new double[3 * 255 + 1];
		for (int d = 0; d < rangeWeight.length; d++) {
			rangeWeight[d] = Math.exp(-d * d / (2.0 * 40 * 40));
		}
		double[] spaceWeight = new double[2 * radius * radius + 1];
		for (int d = 0; d < spaceWeight.length; d++) {
			spaceWeight[d] = Math.exp(-d / 8.0);
		}
		int[] out = new int[in.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int p = in[y * width + x];
				double r = 0, g = 0, b = 0, total = 0;
				for (int dy = -radius; dy <= radius; dy++) {
					for (int dx = -radius; dx <= radius; dx++) {
						int q = at(in, width, height, x + dx, y + dy);
						int qr = (q >> 16) & 255, qg = (q >> 8) & 255, qb = q & 255;
						double w = spaceWeight[dx * dx + dy * dy] * rangeWeight[Math.abs(qr
								- ((p >> 16) & 255)) + Math.abs(qg - ((p >> 8) & 255)) + Math.abs(qb - (p & 255))];
						r += w * qr;
						g += w * qg;
						b += w * qb;
						total += w;
					}
				}
				out[y * width + x] = argb((int) Math.round(r / total), (int) Math.round(g / total),
						(int) Math.round(b / total));
			}
		}
		return out;
	}
}
