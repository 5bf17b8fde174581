package com.ralvadex.carservice.bean;

/**
 * Answer to saving a car: the owner card it was saved as.
 */
public class EditCarBean {
    public int ownerId;
}
