package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;

/**
 * The dealer row of the summary page: holds the serial's dealer list answer.
 */
public class MultiTypeSummarizeVenderBean extends MultiTypeSummarizeBaseBean {
    private final CarSerialVendorListResponseBean carSerialVendorListResponseBean;

    public MultiTypeSummarizeVenderBean(CarSerialVendorListResponseBean carSerialVendorListResponseBean) {
        this.carSerialVendorListResponseBean = carSerialVendorListResponseBean;
    }

    public CarSerialVendorListResponseBean getCarSerialVendorListResponseBean() {
        return carSerialVendorListResponseBean;
    }

}
