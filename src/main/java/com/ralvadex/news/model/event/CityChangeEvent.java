package com.ralvadex.news.model.event;

/**
 * The app's city changed; mCity is the message of the city change (the city id).
 */
public class CityChangeEvent {
    public String mCity;

    public CityChangeEvent(String city) {
        this.mCity = city;
    }
}
