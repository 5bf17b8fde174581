package com.ralvadex.carmodel.bean;

import java.util.List;

public class DifferenceConfigDetailResponseBean {
    public String carName;
    public List<DifferenceConfigTypeDTOList> diffCarConfigTypeDTOList;
    public String insertConfigSum;
    public String preCarName;
}
