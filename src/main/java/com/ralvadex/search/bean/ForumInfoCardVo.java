package com.ralvadex.search.bean;

public class ForumInfoCardVo {

    public static class ForumPost {
    }
}
