/*
 * Feedback list row of list type 3 holding a reply name. It also declares three int constants
 * valued 1, 2 and 3 that getListType does not return.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.autoeasy.tool.ListItem;

public class FeedBackReplyNameModel implements ListItem {
    public static final int ZHU_YIJIAN_FANKUI = 1;
    public static final int XIAO_GUANJIA_SHOUDONG_HUIFU = 2;
    public static final int ZI_DONG_HUIFU = 3;
    @Override
    public int getListType() {
        return 3;
    }

    public String replyName;
}
