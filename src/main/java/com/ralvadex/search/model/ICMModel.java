package com.ralvadex.search.model;

/**
 * A model that sets up its service before its first request.
 */
public interface ICMModel {
    void initialize();
}
