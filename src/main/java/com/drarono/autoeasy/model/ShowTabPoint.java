package com.drarono.autoeasy.model;

/**
 * EventBus event: show the red dot on the bottom tab at index.
 */
public class ShowTabPoint {
    public int index;

    public ShowTabPoint(int index) {
        this.index = index;
    }
}
