package com.ralvadex.news.newstruct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

/**
 * Decodes a band of a tall picture that an article shows in pieces: the band starts at startY
 * (px of the picture) and is as high as a piece of width x height takes at the picture's width.
 * A negative startY decodes the whole picture. Returns null when the file cannot be read.
 */
public class BitmapDecoder {

    public static Bitmap decode(String path, int startY, int width, int height) {
        try {
            if (startY < 0 || width <= 0 || height <= 0) {
                return BitmapFactory.decodeFile(path);
            }
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(path, false);
            try {
                int imageWidth = decoder.getWidth();
                int bandHeight = (int) ((long) height * imageWidth / width);
                int bottom = Math.min(decoder.getHeight(), startY + bandHeight);
                if (startY >= bottom) {
                    return null;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = Math.max(1, imageWidth / width);
                return decoder.decodeRegion(new Rect(0, startY, imageWidth, bottom), options);
            } finally {
                decoder.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
