package com.ralvadex.carmodel.widget.customview;

/* SKELETON */
public class QueryPriceView {
}
