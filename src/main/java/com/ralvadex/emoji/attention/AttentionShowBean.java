package com.ralvadex.emoji.attention;

import java.util.List;

/**
 * Where the mentions (@name) stand in a shown text, with the id of each mentioned user.
 */
public class AttentionShowBean {
    public List<PointAndId> pointAndIds;

    public static class PointAndId {
        public String uId;
        public int start;
        public int end;
    }
}
