package com.ralvadex.carmodel.bean;

import java.io.Serializable;

public class PreferentialBean implements Serializable {
    private String btnText;
    private String desc;
    private boolean showStatus;
    public int type;

    public String getBtnText() {
        return btnText;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    /**
     * Flips whether the label is shown expanded.
     */
    public void setShowStatus() {
        showStatus = !showStatus;
    }
}
