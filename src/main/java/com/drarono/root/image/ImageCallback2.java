package com.drarono.root.image;

/**
 * Told where a saved image went, or that saving failed.
 */
public interface ImageCallback2 {

    void onSuccess(String path);

    void onFail();
}
