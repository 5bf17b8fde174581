package com.ralvadex.carmodel.bean;

public class RankPopupBean {
    public String isSelect;
    public String value;
}
