package com.ralvadex.personalcenter.model;

import com.drarono.viewmodel.user.model.Roles;
import java.util.List;

/**
 * A page of a user's fans.
 */
public class FansLDataBean {
    public List<ListBean> list;
    /** Server time of this page; sent back as the time of the next page's request. */
    public String systemTime;

    public static class ListBean {
        public int userId;
        public int uid;
        public int attentionType;
        public int followType;
        public String avatarPath;
        public String avatarpath;
        public int bigVType;
        public String identityCarLogo;
        public String showName;
        public String showname;
        public int fanscount;
        public int opusCount;
        public Roles roles;
    }
}
