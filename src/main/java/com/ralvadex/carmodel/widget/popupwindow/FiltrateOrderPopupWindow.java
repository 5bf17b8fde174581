package com.ralvadex.carmodel.widget.popupwindow;

/* SKELETON */
public class FiltrateOrderPopupWindow {
}
