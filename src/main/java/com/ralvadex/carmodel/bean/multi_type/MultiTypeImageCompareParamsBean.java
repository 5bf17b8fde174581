package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarImageParamsCompareBean;

import java.io.Serializable;

/**
 * One row of the picture comparison: the same spot on the two cars, and the section (tab title)
 * it belongs to. Serializable, because the big-photo page receives the rows in its intent.
 */
public class MultiTypeImageCompareParamsBean implements Serializable {
    private CarImageParamsCompareBean origin;
    private CarImageParamsCompareBean target;
    private String itemType;

    public CarImageParamsCompareBean getOrigin() {
        return origin;
    }

    public void setOrigin(CarImageParamsCompareBean origin) {
        this.origin = origin;
    }

    public CarImageParamsCompareBean getTarget() {
        return target;
    }

    public void setTarget(CarImageParamsCompareBean target) {
        this.target = target;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
}
