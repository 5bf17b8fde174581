package com.ralvadex.carmodel.widget.seriallist;

/* SKELETON */
public class SerialLevelView {
}
