/*
 * Holds one series entry from a brand introduction response, so a multi-type list can give car
 * rows a type of their own.
 */
package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarBrandIntroductionResponseBean;

public class MultiTypeBrandIntroductionCarItemBean {

    CarBrandIntroductionResponseBean.BrandsBean.SerialListBean serialBean;

    public CarBrandIntroductionResponseBean.BrandsBean.SerialListBean getSerialBean() {
        return serialBean;
    }

    public void setSerialBean(CarBrandIntroductionResponseBean.BrandsBean.SerialListBean serialBean) {
        this.serialBean = serialBean;
    }
}
