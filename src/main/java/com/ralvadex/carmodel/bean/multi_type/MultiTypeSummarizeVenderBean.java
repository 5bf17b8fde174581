package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarSerialVendorListResponseBean;

/**
 * The dealer row of the summary page: holds the serial's dealer list answer.
 */
public class MultiTypeSummarizeVenderBean {
    private final CarSerialVendorListResponseBean carSerialVendorListResponseBean;
    private int summarizeType;

    public MultiTypeSummarizeVenderBean(CarSerialVendorListResponseBean carSerialVendorListResponseBean) {
        this.carSerialVendorListResponseBean = carSerialVendorListResponseBean;
    }

    public CarSerialVendorListResponseBean getCarSerialVendorListResponseBean() {
        return carSerialVendorListResponseBean;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
