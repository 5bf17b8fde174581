package com.ralvadex.carmodel.utils.video;

/* SKELETON */
public class VideoPlayHelper {
}
