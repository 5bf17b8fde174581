package com.ralvadex.carmodel.bean;

public class HotBrandBean {
    public static class HotCarBrandBean {
    }
}
