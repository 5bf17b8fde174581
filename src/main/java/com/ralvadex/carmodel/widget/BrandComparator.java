package com.ralvadex.carmodel.widget;

/* SKELETON */
public class BrandComparator {
}
