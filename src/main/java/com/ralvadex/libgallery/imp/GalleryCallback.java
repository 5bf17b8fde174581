package com.ralvadex.libgallery.imp;

/**
 * A gallery listener told when the gallery closes and when an image is downloaded (its id,
 * url and position).
 */
public abstract class GalleryCallback implements GalleryDownloadListener {

    public abstract void onClose();

    public abstract void onImageDownload(String id, String url, int ratio);

    @Override
    public void onGalleryEvent() {
        onClose();
    }

    @Override
    public void onDownloadClick(String downloadUrl, String picDesc, int currentIndex) {
        onImageDownload(picDesc, downloadUrl, currentIndex);
    }
}
