/*
 * Stores one comment on a headline news item as a cached row, with each annotated field mapped to
 * a column named by the constants below, and reports its group name for grouping. Two constructors
 * fill the fields: the short one sets the core text, counters and author, and the long one also
 * sets floor number, agreed flag, nested replies, group name and nickname. The author lives in a
 * UserMsg object rather than in flat fields, and user and contentUsers carry no @Column
 * annotation.
 */
package com.ralvadex.news.model.database;

import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.news.database.annotation.Column;
import com.ralvadex.news.database.annotation.Table;
import com.ralvadex.news.model.Groupable;
import com.ralvadex.news.model.HeadNewsCommentGaiLou;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条新闻评论
 */

@Table(name = HeadNewsCommentModle.TABLE_NAME)
public class HeadNewsCommentModle extends CachedModel implements Groupable {

    public static final String TABLE_NAME = "headnewscommentnodbmodle";
    public static final String GROUP_NAME = "groupname";
    public static final String COMMENTID = "commentId";
    public static final String IP = "ip";
    public static final String CONTENT = "content";
    public static final String AGREECOUNT = "agree_count";
    public static final String CREATETIME = "createtime";
    public static final String LOCATION = "location";
    public static final String DATAVERSION = "dataVersion";
    public static final String NEWSID = "newsid";
    public static final String MASTERID = "masterid";
    public static final String AGREED = "agreed";
    public static final String FULLJSON = "fulljson";

    @Column(name = COMMENTID)
    private String commentId;

    @Column(name = IP)
    private String ip;

    @Column(name = CONTENT)
    private String content;

    /**
     * agree_count and masterid are the only columns declared with type integer; the other columns
     * leave type unset.
     */
    @Column(name = AGREECOUNT, type = "integer")
    private int agree_count;

    @Column(name = CREATETIME)
    private String createtime;

    @Column(name = LOCATION)
    private String location;

    public UserMsg user;

    public List<UserMsg> contentUsers;

    /**
     * dataVersion is public and no constructor sets it, so callers assign it directly.
     */
    @Column(name = DATAVERSION)
    public String dataVersion;

    @Column(name = NEWSID)
    private String newsid;

    // 楼
    @Column(name = MASTERID, type = "integer")
    private int masterid;

    // 是否赞过
    @Column(name = AGREED)
    private boolean agreed;

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAgree_count() {
        return agree_count;
    }

    public void setAgree_count(int agree_count) {
        this.agree_count = agree_count;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getMasterid() {
        return masterid;
    }

    public void setMasterid(int masterid) {
        this.masterid = masterid;
    }

    public boolean getAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    /**
     * Starts as an empty list, but the long constructor and setmFulljson replace it with whatever
     * list is passed, including null.
     */
    @Column(name = FULLJSON)
    public ArrayList<HeadNewsCommentGaiLou> fulljson = new ArrayList<HeadNewsCommentGaiLou>();
    @Column(name = GROUP_NAME)
    private String mGroupName;

    /**
     * Leaves every field at its default: strings null, counters 0, agreed false, user null and
     * fulljson an empty list.
     */
    public HeadNewsCommentModle() {

    }

    public HeadNewsCommentModle(String commentId, String ip, String content, int agree_count,
        String createtime, String location, String userAvatar, int userId, String userName
        , String newsid) {
        this.commentId = commentId;
        this.ip = ip;
        this.content = content;
        this.agree_count = agree_count;
        this.createtime = createtime;
        this.location = location;
        this.newsid = newsid;
        // user has no initializer, so this check always creates a fresh UserMsg; the three author
        // values are then copied into it.
        if (user == null) {
            user = new UserMsg();
        }
        user.userId = userId;
        user.userName = userName;
        user.userAvatar = userAvatar;

    }

    /**
     * Does the same as the short constructor and also sets masterid, agreed, the replies list, the
     * group name and the author's nickName; the list reference is stored as passed.
     */
    public HeadNewsCommentModle(String commentId, String ip,
        String content, int agree_count,
        String createtime, String location,
        String userAvatar, int userId,
        String userName, String newsid,
        boolean agreed,
        ArrayList<HeadNewsCommentGaiLou> mFulljson,
        int masterid,
        String mGroupName, String nickname) {
        this.commentId = commentId;
        this.ip = ip;
        this.content = content;
        this.agree_count = agree_count;
        this.createtime = createtime;
        this.location = location;
        this.newsid = newsid;
        this.masterid = masterid;
        this.agreed = agreed;
        this.fulljson = mFulljson;
        this.mGroupName = mGroupName;
        if (user == null) {
            user = new UserMsg();
        }
        user.userId = userId;
        user.userName = userName;
        user.userAvatar = userAvatar;
        user.nickName = nickname;
   }


    public ArrayList<HeadNewsCommentGaiLou> getmFulljson() {
        return fulljson;
    }

    public void setmFulljson(ArrayList<HeadNewsCommentGaiLou> mFulljson) {
        this.fulljson = mFulljson;
    }

    public String getmGroupName() {
        return mGroupName;
    }

    public void setmGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    /**
     * Returns the same field as getmGroupName and serves as the Groupable entry point.
     */
    @Override
    public String getGroupName() {
        return mGroupName;
    }
}
