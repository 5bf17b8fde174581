package com.ralvadex.carservice.view;

/**
 * Steps of recognising a licence photo; the result itself goes to the presenter's view.
 */
public interface OcrListener {
    void onPhotoReceived(String path);

    void onPhotoFetchFailed();

    void onRecognizeStart();

    void onRecognizeFailed();
}
