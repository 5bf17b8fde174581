package com.ralvadex.carservice.bean;

/**
 * An event of the car service pages on the EventBus: key names it ("add_car" when the user's cars
 * changed), data carries the payload that came with it.
 */
public class Event {

    private final String key;
    private final String data;

    public Event(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }
}
