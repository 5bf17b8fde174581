package com.drarono.root.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the app's Glide requests.
 */
public class GlideOptions extends RequestOptions {
}
