/*
 * Serializable comment entry holding the text, a creation time string and the author as a UserMsg.
 */
package com.ralvadex.news.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

public class HeadNewsCommentGaiLou implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = -4703315208868843895L;
    public String content;
    public String createTime;
    public UserMsg user;

    /**
     * Leaves every field null, including user.
     */
    public HeadNewsCommentGaiLou() {

    }


    /**
     * Builds a fresh UserMsg holding only the nickname and id; its other fields keep their
     * defaults.
     */
    public HeadNewsCommentGaiLou(int userId, String nickName, String content, String createTime) {
        this.content = content;
        this.createTime = createTime;
        if (user == null)
            user = new UserMsg();
        user.nickName = nickName;
        user.userId = userId;

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public UserMsg getUser() {
        return user;
    }

    public void setUser(UserMsg user) {
        this.user = user;
    }

}
