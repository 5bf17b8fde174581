/*
 * Wraps the whole brand introduction response as the single head item in a multi-type list.
 */
package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarBrandIntroductionResponseBean;

public class MultiTypeBrandIntroductionHeadBean {
    CarBrandIntroductionResponseBean data;

    public CarBrandIntroductionResponseBean getData() {
        return data;
    }

    public void setData(CarBrandIntroductionResponseBean data) {
        this.data = data;
    }
}
