/*
 * Runs NativeClass image routines on Android bitmaps. Each filter reads the source size and
 * config, then sends pixel data to one native call along with the caller's tuning values. It then
 * copies the int array that call filled into a new bitmap of the same size and config. The two
 * cartoonify methods take their pixels from a byte array instead, so the bitmap supplies only
 * dimensions and config. The two texture setters push texture pixels to NativeClass.SetTexture and
 * return nothing.
 */
package com.miriren.labs.photo.collage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds no fields, and all methods are static. Every filter call allocates new arrays and a new
 * result bitmap, and the Java code here never writes to the input bitmap.
 */
public class NativeFilters {




        /**
         * Only the width, height and config of bitmap are read here; the pixel data comes from
         * imageBack. This variant passes false as the last argument, and that flag is the only
         * difference from opencvtoonsketch.
         */
        public static Bitmap opencvtoon(Bitmap bitmap, byte[] imageBack){


            int top =bitmap.getHeight();
            int right =bitmap.getWidth();
            // Sized width times height, with rows packed at stride right, which is the layout
            // setPixels reads below. A 640 by 480 bitmap needs 307200 ints, about 1.2 MB, and the
            // later filters allocate a second array of that size for the source pixels.
            int[] outpixels = new int[right*top];
            NativeClass.CartoonifyImage(right,top,imageBack,outpixels,false);
            Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
            // Offset 0 and stride right place outpixels[y * right + x] at pixel (x, y), so the
            // native call must fill the array in that row-major order, one ARGB color int per
            // pixel.
            result.setPixels(outpixels,0,right,0,0,right,top);
            return result;

        }
    public static Bitmap opencvtoonsketch(Bitmap bitmap, byte[] imageBack){


        int top =bitmap.getHeight();
        int right =bitmap.getWidth();
        int[] outpixels = new int[right*top];
        NativeClass.CartoonifyImage(right,top,imageBack,outpixels,true);
        Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
        result.setPixels(outpixels,0,right,0,0,right,top);
        return result;

    }
    /**
     * Unlike the cartoonify pair, this reads the bitmap's own pixels and hands radius and value to
     * SuperOilPaint unchanged; no range is checked here.
     */
    public static Bitmap opencvSuperOil(Bitmap bitmap, int radius, int value){


        int top =bitmap.getHeight();
        int right =bitmap.getWidth();
        int[] outpixels = new int[right*top];
        int[] origPixels = new int[right*top];
        // Copies the source as ARGB ints with stride right; in a 100-pixel-wide bitmap, pixel (3,
        // 2) lands at index 2 * 100 + 3 = 203.
        bitmap.getPixels(origPixels,0,right,0,0,right,top);
        NativeClass.SuperOilPaint(right,top,origPixels,outpixels,radius,value);
        Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
        result.setPixels(outpixels,0,right,0,0,right,top);
        return result;

    }
    /**
     * Uses the same copy-in, copy-out pattern as opencvSuperOil, with value and edge passed to
     * SuperCartoon as given.
     */
    public static Bitmap opencvSuperToon(Bitmap bitmap, int value, int edge){


        int top =bitmap.getHeight();
        int right =bitmap.getWidth();
        int[] outpixels = new int[right*top];
        int[] origPixels = new int[right*top];
        bitmap.getPixels(origPixels,0,right,0,0,right,top);
        NativeClass.SuperCartoon(right,top,origPixels,outpixels,value,edge);
        Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
        result.setPixels(outpixels,0,right,0,0,right,top);
        return result;

    }
    public static Bitmap opencvSuperGrayToon(Bitmap bitmap, int value, int edge){


        int top =bitmap.getHeight();
        int right =bitmap.getWidth();
        int[] outpixels = new int[right*top];
        int[] origPixels = new int[right*top];
        bitmap.getPixels(origPixels,0,right,0,0,right,top);
        NativeClass.SuperGrayCartoon(right,top,origPixels,outpixels,value,edge);
        Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
        result.setPixels(outpixels,0,right,0,0,right,top);
        return result;

    }
    /**
     * Decodes the resource at its density-scaled size on each call, then sends its pixels to
     * SetTexture; setSketchTexture2 does the same for a bitmap the caller has already decoded.
     */
    public static void setSketchTexture(Resources res, int sketchTextureResID){

        Bitmap textureTB = BitmapFactory.decodeResource(res, sketchTextureResID);
        int top = textureTB.getHeight();
        int right = textureTB.getWidth();
        int[] origPixels = new int[right*top];
        textureTB.getPixels(origPixels,0,right,0,0,right,top);

        NativeClass.SetTexture(right,top,origPixels);
    }
    public static void setSketchTexture2(Bitmap sketchTextureTB){

        int top = sketchTextureTB.getHeight();
        int right = sketchTextureTB.getWidth();
        int[] origPixels = new int[right*top];
        sketchTextureTB.getPixels(origPixels,0,right,0,0,right,top);

        NativeClass.SetTexture(right,top,origPixels);
    }
    /**
     * Follows the same pattern as the other Super filters; this method and
     * opencvSuperPencilSketch2 differ only in which NativeClass routine receives the arrays.
     */
    public static Bitmap opencvSuperPencilSketch(Bitmap bitmap, int value, int edge){


        int top =bitmap.getHeight();
        int right =bitmap.getWidth();
        int[] outpixels = new int[right*top];
        int[] origPixels = new int[right*top];
        bitmap.getPixels(origPixels,0,right,0,0,right,top);
        NativeClass.SuperPencilSketch(right,top,origPixels,outpixels,value,edge);
        Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
        result.setPixels(outpixels,0,right,0,0,right,top);
        return result;

    }
    public static Bitmap opencvSuperPencilSketch2(Bitmap bitmap, int value, int edge){


        int top =bitmap.getHeight();
        int right =bitmap.getWidth();
        int[] outpixels = new int[right*top];
        int[] origPixels = new int[right*top];
        bitmap.getPixels(origPixels,0,right,0,0,right,top);
        NativeClass.SuperPencilSketch2(right,top,origPixels,outpixels,value,edge);
        Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
        result.setPixels(outpixels,0,right,0,0,right,top);
        return result;

    }

    public static Bitmap opencvSuperColorSketch(Bitmap bitmap, int value, int edge){


            int top =bitmap.getHeight();
            int right =bitmap.getWidth();
            int[] outpixels = new int[right*top];
            int[] origPixels = new int[right*top];
            bitmap.getPixels(origPixels,0,right,0,0,right,top);
            NativeClass.SuperColorSketch(right,top,origPixels,outpixels,value,edge);
            Bitmap result = Bitmap.createBitmap(right,top,bitmap.getConfig());
            result.setPixels(outpixels,0,right,0,0,right,top);
            return result;

        }

}
