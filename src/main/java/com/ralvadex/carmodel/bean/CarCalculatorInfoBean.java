package com.ralvadex.carmodel.bean;

/**
 * The car of the calculator as the car-calculator-info request returns it (price, origin, fuel,
 * seats, displacement in litres), plus the naked price and insured amounts the screen sets on it.
 */
public class CarCalculatorInfoBean {
    private int carID;
    private int seatNum;
    private double exhaustforfloat;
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

    public int getSeatNum() {
        return seatNum;
    }

    public double getExhaustforfloat() {
        return exhaustforfloat;
    }

    public int getGlassType() {
        return glassType;
    }

    public int getThirdInsuredAmount() {
        return thirdInsuredAmount;
    }

    public int getCarNickInsureAmount() {
        return carNickInsureAmount;
    }

    public int getDriverInsureAmount() {
        return driverInsureAmount;
    }

    public int getPassengerInsureAmount() {
        return passengerInsureAmount;
    }
}
