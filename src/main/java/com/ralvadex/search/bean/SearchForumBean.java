package com.ralvadex.search.bean;

public class SearchForumBean {

    public static class Forum {
    }

    public static class Post {
    }
}
