/* Stand-in for the Baidu DuMix AR SDK (not served; its engine is native): the engine never starts. */
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixSource {
    private final SurfaceTexture cameraTexture;
    private final int textureId;
    private final int cameraId;
    private String arKey;
    private int arType;
    private String resFilePath;
    private Object cameraSource;

    public DuMixSource(SurfaceTexture cameraTexture, int textureId, int cameraId) {
        this.cameraTexture = cameraTexture;
        this.textureId = textureId;
        this.cameraId = cameraId;
    }

    public void setArKey(String arKey) {
        this.arKey = arKey;
    }

    public void setArType(int arType) {
        this.arType = arType;
    }

    public void setResFilePath(String resFilePath) {
        this.resFilePath = resFilePath;
    }

    public void setCameraSource(Object cameraSource) {
        this.cameraSource = cameraSource;
    }
}
