package com.ralvadex.carmodel.bean;

public class FootPrintsBean {
    public static class FootPrintsItemBean {
    }
}
