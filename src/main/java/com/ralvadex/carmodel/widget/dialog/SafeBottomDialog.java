package com.ralvadex.carmodel.widget.dialog;

/* SKELETON */
public class SafeBottomDialog {
}
