package com.ralvadex.carmodel.common.widget.view.wheelpicker.widgets;

/* SKELETON */
public class WheelDatePicker {
}
