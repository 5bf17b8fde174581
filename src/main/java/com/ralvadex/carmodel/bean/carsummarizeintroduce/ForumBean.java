package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class ForumBean {
    private String id;
    public int pos;
    public String serialId;

    public String getId() {
        return id;
    }

    public static class ImageListBean {
    }

    public static class ContentListBean {
    }

    public static class UserBean {
    }
}
