package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeImageGroupHeaderTextBean {
    private String carId;
    private String carSaleStatus;
    private String header;
    private boolean isShiPai;
    private String saleStatus;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarSaleStatus(String carSaleStatus) {
        this.carSaleStatus = carSaleStatus;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public boolean getIsShiPai() {
        return isShiPai;
    }

    public void setIsShiPai(boolean isShiPai) {
        this.isShiPai = isShiPai;
    }

    public String getSaleStatus() {
        return saleStatus;
    }
}
