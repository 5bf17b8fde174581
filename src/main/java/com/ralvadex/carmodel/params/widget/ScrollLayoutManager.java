package com.ralvadex.carmodel.params.widget;

/* SKELETON */
public class ScrollLayoutManager {
}
