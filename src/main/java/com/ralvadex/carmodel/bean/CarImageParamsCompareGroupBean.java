package com.ralvadex.carmodel.bean;

import java.util.List;

/**
 * One car's side of the picture-and-parameter comparison: its pictures by section.
 */
public class CarImageParamsCompareGroupBean {
    private List<CarImageParamsCompareBean> appearance;
    private List<CarImageParamsCompareBean> front;
    private List<CarImageParamsCompareBean> behind;

    public List<CarImageParamsCompareBean> getAppearance() {
        return appearance;
    }

    public List<CarImageParamsCompareBean> getFront() {
        return front;
    }

    public List<CarImageParamsCompareBean> getBehind() {
        return behind;
    }
}
