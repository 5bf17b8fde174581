package com.ralvadex.carmodel.bean;

public class NearDealersBean {
    public static class ListBean {
    }
}
