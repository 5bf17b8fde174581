package com.ralvadex.carmodel.bean.multi_type;

public class MultyTypeDiffConfigGroupBean {
    public String groupName;
}
