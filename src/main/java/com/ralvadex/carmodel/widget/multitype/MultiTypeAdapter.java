package com.ralvadex.carmodel.widget.multitype;

/* SKELETON */
public class MultiTypeAdapter {
}
