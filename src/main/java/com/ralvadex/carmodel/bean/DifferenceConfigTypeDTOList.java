package com.ralvadex.carmodel.bean;

import java.util.List;

public class DifferenceConfigTypeDTOList {
    public int configType;
    public String configTypeName;
    public List<DifferenceCarCategoryDTOList> diffCarCategoryDTOList;
}
