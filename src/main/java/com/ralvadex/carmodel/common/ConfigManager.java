package com.ralvadex.carmodel.common;

/* SKELETON */
public class ConfigManager {
}
