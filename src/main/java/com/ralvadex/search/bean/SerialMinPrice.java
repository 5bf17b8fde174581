/*
 * Pairs a car id with its reference total price, which is kept as text.
 */
package com.ralvadex.search.bean;

public class SerialMinPrice {
    public int carId;
    public String referTotalPrice;
}
