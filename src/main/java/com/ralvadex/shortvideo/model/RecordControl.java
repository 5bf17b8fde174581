package com.ralvadex.shortvideo.model;

/**
 * The recorder screen's control state: record speed (the recorder's speed constant, 2 is normal),
 * countdown mode and whether the speed bar shows.
 */
public class RecordControl {
    public enum RecordLevel {
        Normal,
        CutDownIng
    }

    private int recordSpeed = 2;
    private boolean inCutDownModel;
    private boolean showSpeedView;

    public int getRecordSpeed() {
        return recordSpeed;
    }

    public void setRecordSpeed(int recordSpeed) {
        this.recordSpeed = recordSpeed;
    }

    public boolean isInCutDownModel() {
        return inCutDownModel;
    }

    public void setInCutDownModel(boolean inCutDownModel) {
        this.inCutDownModel = inCutDownModel;
    }

    public boolean isShowSpeedView() {
        return showSpeedView;
    }

    public void setShowSpeedView(boolean showSpeedView) {
        this.showSpeedView = showSpeedView;
    }
}
