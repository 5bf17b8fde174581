package com.ralvadex.carmodel.bean;

public class UserCarListBean {
    public static class CarListDataBean {
    }
}
