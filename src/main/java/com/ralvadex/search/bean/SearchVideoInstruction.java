package com.ralvadex.search.bean;

public class SearchVideoInstruction {

    public static class Video {
    }

    public static class VideoListCategory {
    }
}
