package com.ralvadex.carmodel.widget.multimodalitylist.adapter;

/* SKELETON */
public class MultiRecycleAdapter<T0,T1> {
}
