package com.drarono.cardaoadapter.bean;

import com.ralvadex.cardao.bean.Serial;

import java.util.List;

/**
 * A brand with its serials, as the serial list is grouped for display and storage.
 */
public class Brand<T extends Serial> {

    private int brandId;
    private String brandName;
    private String initial;
    private List<T> serialList;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public List<T> getSerialList() {
        return serialList;
    }

    public void setSerialList(List<T> serialList) {
        this.serialList = serialList;
    }
}
