package com.ralvadex.libcommon.locate.model;

import java.util.List;

/**
 * The answer of the city list request.
 */
public class CommonCityBeanResponse {

    public List<CommonCityBean> allCityDataList;

    public List<CommonCityBean> getAllCityDataList() {
        return allCityDataList;
    }
}
