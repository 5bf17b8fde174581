package com.ralvadex.carmodel.bean;

/**
 * A label on a car or serial: its text and a style type ("1", "2", "3") that picks its colours.
 */
public class CarTag {
    public String value;
    public String styleType;
}
