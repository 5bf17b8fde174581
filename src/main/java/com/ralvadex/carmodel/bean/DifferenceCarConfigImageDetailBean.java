package com.ralvadex.carmodel.bean;

public class DifferenceCarConfigImageDetailBean {
    public String categoryName;
    public DifferenceCarConfigDTOList image;
}
