package com.ralvadex.carmodel.params.widget;

/* SKELETON */
public class ParentLayout {
}
