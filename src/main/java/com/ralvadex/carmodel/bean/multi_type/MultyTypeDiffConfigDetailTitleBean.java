package com.ralvadex.carmodel.bean.multi_type;

public class MultyTypeDiffConfigDetailTitleBean {
    public String categoryName;
}
