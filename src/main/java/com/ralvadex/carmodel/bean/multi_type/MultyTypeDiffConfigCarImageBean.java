package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.DiffCarConfigBean;

public class MultyTypeDiffConfigCarImageBean {
    public int bottomType;
    public String carId;
    public DiffCarConfigBean configBean;
    public String configId;
    public int extraLength;
    public int imageIndex;
    public int length;
    public String serialId;
    public int showType;
}
