package com.ralvadex.carmodel.utils;

/* SKELETON */
public class FragmentUtils {
}
