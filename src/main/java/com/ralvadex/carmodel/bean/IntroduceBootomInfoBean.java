package com.ralvadex.carmodel.bean;

public class IntroduceBootomInfoBean {
    private CarModelIntelligentLoanBean carModelIntelligentLoanBean;
    private CarModelSellerResponseBean carModelSellerResponseBean;
    private SerialWXFlagBean serialWXFlagBean;

    public CarModelIntelligentLoanBean getCarModelIntelligentLoanBean() {
        return carModelIntelligentLoanBean;
    }

    public void setCarModelIntelligentLoanBean(CarModelIntelligentLoanBean carModelIntelligentLoanBean) {
        this.carModelIntelligentLoanBean = carModelIntelligentLoanBean;
    }

    public CarModelSellerResponseBean getCarModelSellerResponseBean() {
        return carModelSellerResponseBean;
    }

    public void setCarModelSellerResponseBean(CarModelSellerResponseBean carModelSellerResponseBean) {
        this.carModelSellerResponseBean = carModelSellerResponseBean;
    }

    public SerialWXFlagBean getSerialWXFlagBean() {
        return serialWXFlagBean;
    }

    public void setSerialWXFlagBean(SerialWXFlagBean serialWXFlagBean) {
        this.serialWXFlagBean = serialWXFlagBean;
    }
}
