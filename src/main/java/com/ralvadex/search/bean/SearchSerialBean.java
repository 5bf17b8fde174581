package com.ralvadex.search.bean;

public class SearchSerialBean {

    public static class StyleGroupBean {
    }
}
