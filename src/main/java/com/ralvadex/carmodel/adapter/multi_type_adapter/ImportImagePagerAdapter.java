package com.ralvadex.carmodel.adapter.multi_type_adapter;

/* SKELETON */
public interface ImportImagePagerAdapter {
}
