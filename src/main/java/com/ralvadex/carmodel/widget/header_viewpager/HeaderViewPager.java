package com.ralvadex.carmodel.widget.header_viewpager;

/* SKELETON */
public class HeaderViewPager {
}
