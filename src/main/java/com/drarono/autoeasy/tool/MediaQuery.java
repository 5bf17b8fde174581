package com.drarono.autoeasy.tool;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * What the album screens ask the media store for: the external images and, for each, its id,
 * file path, size and bucket (folder).
 */
public final class MediaQuery {

    public static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_ID
    };

    private MediaQuery() {
    }
}
