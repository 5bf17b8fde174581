package com.ralvadex.carmodel.params.holder;

/* SKELETON */
public class TextCellHolder {
}
