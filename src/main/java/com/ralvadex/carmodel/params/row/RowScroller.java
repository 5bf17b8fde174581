package com.ralvadex.carmodel.params.row;

/* SKELETON */
public interface RowScroller {
}
