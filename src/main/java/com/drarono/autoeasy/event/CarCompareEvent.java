/*
 * Event carrying a car id and whether that car is being added. It is built through chained setters
 * that each return the same instance, and toString prints both fields.
 */
package com.drarono.autoeasy.event;

public class CarCompareEvent {
    private boolean isAddCar;
    private String mCarId;

    public CarCompareEvent setAddCar(boolean addCar) {
        isAddCar = addCar;
        return this;
    }

    public CarCompareEvent setCarId(String carId) {
        mCarId = carId;
        return this;
    }

    @Override
    public String toString() {
        return "CarCompareEvent{" +
                "isAddCar=" + isAddCar +
                ", mCarId='" + mCarId + '\'' +
                '}';
    }
}
