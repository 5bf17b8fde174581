package com.ralvadex.motorcycle.bean.multi;

import com.ralvadex.motorcycle.bean.BrandSerialListBean;

/**
 * A serial row of the serial list; title is the name of the brand it stands under.
 */
public class MotorcycleSerialListItemBean {
    private String title;
    private BrandSerialListBean.SerialBean brandSerialBean;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BrandSerialListBean.SerialBean getBrandSerialBean() {
        return brandSerialBean;
    }

    public void setBrandSerialBean(BrandSerialListBean.SerialBean brandSerialBean) {
        this.brandSerialBean = brandSerialBean;
    }
}
