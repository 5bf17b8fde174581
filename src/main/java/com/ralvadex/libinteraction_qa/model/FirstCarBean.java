package com.ralvadex.libinteraction_qa.model;

/**
 * The first car of a series, preset when asking about it.
 */
public class FirstCarBean {
    public int carId;
    public String carName;
}
