package com.ralvadex.carmodel.widget.structure;

/* SKELETON */
public class RequestHashMap {
}
