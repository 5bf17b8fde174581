package com.ralvadex.search.bean;

public class ForumMoreBean {

    public static class Forum {
    }
}
