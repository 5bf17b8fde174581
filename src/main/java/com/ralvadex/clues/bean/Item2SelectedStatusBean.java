package com.ralvadex.clues.bean;

/**
 * Whether the user already asked for the second reminder item of a car: selected is "1" then.
 */
public class Item2SelectedStatusBean {
    public String selected;
}
