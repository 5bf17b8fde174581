/*
 * Holds a user home payload: the user, a mixed list of GeneralModel items, the tab list and the
 * share data. The int constants are bare codes that no field here is tied to.
 */
package com.drarono.autoeasy.parsemodel;

import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class UserHomeDynamic {

    /**
     * Eight codes numbered 1 through 8 with no gaps, one per content kind named by the constant.
     */
    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_ZHIBO = 4;
    public static final int TYPE_TOPIC = 5;
    public static final int TYPE_QUESTION = 6;
    public static final int TYPE_ANSWER = 7;
    public static final int TYPE_KOUBEI = 8;


    public UserMsg user;
    public List<GeneralModel> list;
    public List<UserHomeTabs> tablist;
    public ShareData shareData;

    /**
     * Four strings describing what gets shared: an image, a link, a title and body content.
     */
    public static class ShareData {
        public String img;
        public String link;
        public String title;
        public String content;
    }

    public static class UserHomeTabs {
        public String name;
        public int type;
    }

}
