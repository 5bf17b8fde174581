package com.ralvadex.carmodel.bean;

public class CarSummarizeDetailBean {
    public static class Infos {
    }

    public static class User {
    }

    public static class ShareData {
    }
}
