package com.ralvadex.carmodel.bean;

public class DealerExitDialogBean {
    public int num;
    public int shown;
    public int total;
}
