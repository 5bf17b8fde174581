package com.ralvadex.carmodel.bean;

import java.util.List;

public class DifferenceConfigImageDetailResponseBean {
    public String carName;
    public List<DifferenceCarCategoryDTOList> diffConfigCategoryDTOList;
}
