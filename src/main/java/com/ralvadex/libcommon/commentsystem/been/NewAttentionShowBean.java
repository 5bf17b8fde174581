package com.ralvadex.libcommon.commentsystem.been;

import java.util.List;

/**
 * A text whose [_Attention:name,uid] tags were replaced by "@name", with where each mention stands.
 */
public class NewAttentionShowBean {

    public String showText;
    public List<PointAndId> pointAndIds;

    public static class PointAndId {
        public String uId;
        public String content;
        public int start;
        public int end;
    }
}
