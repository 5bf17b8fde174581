package com.ralvadex.libgallery.imp;

/**
 * Hears the gallery: an event (such as closing) and a download click.
 */
public interface GalleryDownloadListener {

    void onGalleryEvent();

    void onDownloadClick(String downloadUrl, String picDesc, int currentIndex);
}
