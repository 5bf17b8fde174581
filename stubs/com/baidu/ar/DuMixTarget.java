/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixTarget {
    private final SurfaceTexture targetTexture;
    private final SurfaceTexture.OnFrameAvailableListener frameListener;
    private final int width;
    private final int height;
    private final boolean drawPreview;

    public DuMixTarget(SurfaceTexture targetTexture, SurfaceTexture.OnFrameAvailableListener frameListener, int width, int height, boolean drawPreview) {
        this.targetTexture = targetTexture;
        this.frameListener = frameListener;
        this.width = width;
        this.height = height;
        this.drawPreview = drawPreview;
    }
}
