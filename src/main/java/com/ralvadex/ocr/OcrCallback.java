package com.ralvadex.ocr;

/**
 * Hears a text recognition (OCR) of a photo: it started, its result, or that it failed.
 */
public interface OcrCallback<T> {
    void onOcrStart();

    void onOcrResult(T result);

    void onOcrFail();
}
