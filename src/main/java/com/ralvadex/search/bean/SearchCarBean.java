package com.ralvadex.search.bean;

public class SearchCarBean {

    /**
     * The kind of click on a car row.
     */
    public @interface CarTypeAdapter {
    }
}
