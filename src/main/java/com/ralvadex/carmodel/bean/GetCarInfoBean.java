package com.ralvadex.carmodel.bean;

public class GetCarInfoBean {
    public static class SerialBean {
    }
}
