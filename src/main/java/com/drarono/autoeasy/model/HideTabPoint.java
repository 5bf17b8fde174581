package com.drarono.autoeasy.model;

/**
 * EventBus event: hide the red dot on the bottom tab at index.
 */
public class HideTabPoint {
    public int index;

    public HideTabPoint(int index) {
        this.index = index;
    }
}
