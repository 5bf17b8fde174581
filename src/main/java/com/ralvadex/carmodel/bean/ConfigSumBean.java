package com.ralvadex.carmodel.bean;

public class ConfigSumBean {
    private int configSum;

    public int getConfigSum() {
        return configSum;
    }
}
