/*
 * Groups field-only holders for list, search, paged comment, follow-state and reply results. Only
 * Reply adds behaviour, a toString. FollowState and Reply extend NRI, so they carry whatever NRI
 * declares alongside their own fields.
 */
package com.drarono.autoeasy.parsemodel;

import com.drarono.autoeasy.model.CheyouComment;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.ycbaselib.model.network.NRI;

import java.util.List;

public class CheyouParseModel {
    public static class ParseShequList {
        public List<CheyouList> list;
        public List<SheQuTop> pins;
    }

    public static class ParseShequSearch {
        public List<CheyouList> list;
        public List<String> words;
    }

    /**
     * count, length and page are independent ints; nothing here keeps them consistent with the
     * size of list.
     */
    public static class CheyouCommentsParse {
        public int count;
        public int length;
        public List<CheyouComment> list;
        public int page;
    }

    public static class FollowState extends NRI {
        public int followCount;
        public int followType;
    }

    public static class Reply extends NRI {
        public int ReplyId;

        @Override
        public String toString() {
            // Only ReplyId is printed, because the method builds its text without calling
            // super.toString, so nothing inherited from NRI appears.
            return "Reply [ReplyId=" + this.ReplyId + "]";
        }
    }
}
