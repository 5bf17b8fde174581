package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarDifferenceConfigResponseBean {
    public List<DiffCarYearGroupBean> diffCarYearDTOList;
    public List<String> yearList;
}
