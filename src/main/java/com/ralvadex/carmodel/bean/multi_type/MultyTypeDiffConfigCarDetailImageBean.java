package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.DifferenceCarConfigDTOList;

public class MultyTypeDiffConfigCarDetailImageBean {
    public String carId;
    public String categroyName;
    public DifferenceCarConfigDTOList configBean;
    public String serialId;
}
