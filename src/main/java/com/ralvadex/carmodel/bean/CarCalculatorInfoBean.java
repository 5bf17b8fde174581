package com.ralvadex.carmodel.bean;

public class CarCalculatorInfoBean {
    private int carID;
    private int carNickInsureAmount;
    private int driverInsureAmount;
    private String fuelType;
    private int glassType;
    private int isGuoChan;
    private int nakedPrice;
    private int passengerInsureAmount;
    private String referPrice;
    private int thirdInsuredAmount;

    public int getCarID() {
        return carID;
    }

    public void setCarNickInsureAmount(int carNickInsureAmount) {
        this.carNickInsureAmount = carNickInsureAmount;
    }

    public void setDriverInsureAmount(int driverInsureAmount) {
        this.driverInsureAmount = driverInsureAmount;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setGlassType(int glassType) {
        this.glassType = glassType;
    }

    public int getIsGuoChan() {
        return isGuoChan;
    }

    public int getNakedPrice() {
        return nakedPrice;
    }

    public void setNakedPrice(int nakedPrice) {
        this.nakedPrice = nakedPrice;
    }

    public void setPassengerInsureAmount(int passengerInsureAmount) {
        this.passengerInsureAmount = passengerInsureAmount;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setThirdInsuredAmount(int thirdInsuredAmount) {
        this.thirdInsuredAmount = thirdInsuredAmount;
    }
}
