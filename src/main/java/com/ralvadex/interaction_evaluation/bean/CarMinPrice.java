package com.ralvadex.interaction_evaluation.bean;

/**
 * The lowest price of a car model.
 */
public class CarMinPrice {
    public String carId;
    public String referTotalPrice;
}
