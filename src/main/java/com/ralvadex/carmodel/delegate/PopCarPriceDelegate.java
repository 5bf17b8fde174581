package com.ralvadex.carmodel.delegate;

/* SKELETON */
public class PopCarPriceDelegate {
}
