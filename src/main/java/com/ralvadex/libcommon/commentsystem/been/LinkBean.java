package com.ralvadex.libcommon.commentsystem.been;

import java.util.List;

/**
 * A text whose [_Link:name,url] tags were replaced by their names, with where each link stands.
 */
public class LinkBean {

    public String showText;
    public List<PointAndId> pointAndIds;

    public static class PointAndId {
        public String url;
        public String content;
        public int start;
        public int end;
    }
}
