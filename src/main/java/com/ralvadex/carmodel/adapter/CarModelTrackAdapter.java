package com.ralvadex.carmodel.adapter;

/* SKELETON */
public class CarModelTrackAdapter {
}
