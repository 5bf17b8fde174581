package com.ralvadex.carmodel.bean;

public class CluesInfoConfig {
    private int configCount;
    private int isshow;
    private boolean saveYiPaiclue;
    private int shown;

    public int getConfigCount() {
        return configCount;
    }

    public int getIsshow() {
        return isshow;
    }

    public boolean isSaveYiPaiclue() {
        return saveYiPaiclue;
    }

    public int getShown() {
        return shown;
    }
}
