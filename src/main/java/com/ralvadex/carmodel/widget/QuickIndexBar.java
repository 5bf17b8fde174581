package com.ralvadex.carmodel.widget;

/* SKELETON */
public interface QuickIndexBar {
}
