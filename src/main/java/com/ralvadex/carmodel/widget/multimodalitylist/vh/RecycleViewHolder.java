package com.ralvadex.carmodel.widget.multimodalitylist.vh;

/* SKELETON */
public class RecycleViewHolder {
}
