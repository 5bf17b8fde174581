package com.ralvadex.search.bean;

import java.util.List;

/**
 * One page of the "more forums" list.
 */
public class ForumMoreBean {
    public List<Forum> forumList;

    /**
     * One forum of the list.
     */
    public static class Forum {
        //论坛 id（十进制数字串）
        public String id;
        public String forumName;
        public String imagePath;
    }
}
