/*
 * Callback that receives the new news text size in pixels.
 */
package com.drarono.autoeasy.html2local;

public interface TextSizeChangeListener {
    public void onTextSizeChanged(int textSize);
}
