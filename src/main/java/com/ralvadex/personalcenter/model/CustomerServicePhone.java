package com.ralvadex.personalcenter.model;

/**
 * The customer service line from the app config ("customerServicePhone").
 */
public class CustomerServicePhone {
    public String telephone;
}
