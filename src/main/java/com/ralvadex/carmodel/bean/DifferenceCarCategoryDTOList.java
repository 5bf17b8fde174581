package com.ralvadex.carmodel.bean;

import java.util.List;

public class DifferenceCarCategoryDTOList {
    public String categoryName;
    public List<DifferenceCarConfigDTOList> diffCarConfigDTOList;
}
