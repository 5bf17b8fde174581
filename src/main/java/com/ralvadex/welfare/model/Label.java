package com.ralvadex.welfare.model;

/**
 * A product's label: its text and background colour.
 */
public class Label {

    public String name;
    public String bgColor;
}
