package com.ralvadex.motorcycle.bean.multi;

/**
 * The header row of one initial on the home page.
 */
public class MotorcycleHomeLetterBean {
    public String initial;

    public MotorcycleHomeLetterBean(String initial) {
        this.initial = initial;
    }
}
