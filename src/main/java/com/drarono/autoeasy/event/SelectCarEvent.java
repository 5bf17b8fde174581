/*
 * Carries a chosen car's ids and display values (car, series, model year) in public fields set
 * once by the constructor.
 */
package com.drarono.autoeasy.event;

/**
 * 选车事件
 */

public class SelectCarEvent {

    public static class CarEvent{
        public String mCarId;
        public String mCarName;
        public String mSeriesId;
        public String mCarYear;
        public String mSeriesName;
        /**
         * Parameter order is id, name, series id, series name, year, which differs from field
         * order, so callers must follow this order.
         */
        public CarEvent(String carId,String carName,String seriesId,String seriesName,String carYear){
            mCarId = carId;
            mCarName = carName;
            mSeriesId = seriesId;
            mSeriesName = seriesName;
            mCarYear = carYear;
        }
    }
}
