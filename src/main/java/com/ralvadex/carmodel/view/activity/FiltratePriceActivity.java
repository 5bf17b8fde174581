package com.ralvadex.carmodel.view.activity;

/* SKELETON */
public class FiltratePriceActivity {
}
