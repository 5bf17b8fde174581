package com.ralvadex.search.bean;

import java.util.Map;

/**
 * The filters offered above the car results: price ranges, levels and fuel
 * types, each a map from option id to its name.
 */
public class SearchCarFilter {
    public Map<String, String> price;
    public Map<String, String> level;
    public Map<String, String> oil;
}
