package com.ralvadex.carmodel.params.row;

/* SKELETON */
public class RowType {
}
