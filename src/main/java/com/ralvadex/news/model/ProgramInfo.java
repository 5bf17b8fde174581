package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * A programme (column) of the news pages: its header, hosts and guests, latest item and sharing.
 */
public class ProgramInfo implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String backgroundImgUrl;
    public int itemCount;
    public String itemLastUpdateTime;
    public String publishModel;
    public int subscribeState;
    public ShareData shareData;
    public News tempHeaderNews;
    public List<UserInfo> userList;
    public List<UserInfo> presenterUserList;
    public List<UserInfo> guestUserList;

    /**
     * How often the programme publishes, as the server words it ("" or null when unknown).
     */
    public String getPublishModelString() {
        return publishModel;
    }
}
