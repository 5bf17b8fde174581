package com.ralvadex.carmodel.widget;

/* SKELETON */
public class CarBottomSheetBehavior<T0> {
}
