package com.ralvadex.news.model;

/**
 * The animation resources of the "draronoPlus" resource group.
 */
public class AnimModel {
}
