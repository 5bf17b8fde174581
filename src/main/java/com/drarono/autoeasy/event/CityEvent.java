/*
 * Event announcing a city change with its id and name; the no-argument form leaves both fields
 * null.
 */
package com.drarono.autoeasy.event;

public class CityEvent {
    public static class CityChangeEvent {
        public CityChangeEvent() {
        }

        public CityChangeEvent(String cityId, String cityName) {
            this.mCityId = cityId;
            this.mCityName = cityName;
        }

        public String mCityId;
        public String mCityName;
    }
}
