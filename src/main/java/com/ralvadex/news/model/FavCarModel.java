package com.ralvadex.news.model;

/**
 * The answer to adding a serial to the favourite cars; code 1 means it was added.
 */
public class FavCarModel {
    public int code;
}
