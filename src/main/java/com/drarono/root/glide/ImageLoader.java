package com.drarono.root.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The Glide instance behind the image library.
 */
public class ImageLoader {

    public static Glide get(Context context) {
        return Glide.get(context);
    }
}
