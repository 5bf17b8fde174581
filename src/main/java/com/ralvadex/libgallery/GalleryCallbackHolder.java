/*
 * A single static slot shared across the process; the gallery screen reads the public field
 * directly.
 */
package com.ralvadex.libgallery;

import com.ralvadex.libgallery.imp.GalleryDownloadListener;

/**
 * Holds the gallery download listener; does nothing until one is set.
 */
public class GalleryCallbackHolder {

    /**
     * It starts as a listener that does nothing, so it can be called before any setCallback.
     */
    public static GalleryDownloadListener callback = new GalleryDownloadListener() {
        @Override
        public void onGalleryEvent() {

        }

        @Override
        public void onDownloadClick(String downloadUrl, String picDesc, int currentIndex) {

        }
    };

    public static void setCallback(GalleryDownloadListener downloadListener){
        callback = downloadListener;
    }

}
