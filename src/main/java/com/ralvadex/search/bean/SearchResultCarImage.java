package com.ralvadex.search.bean;

public class SearchResultCarImage {

    public static class AlbumGroup {
    }
}
