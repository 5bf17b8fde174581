/*
 * Data holder for a listed answer comment. It reports a fixed list type, resolves a display name,
 * and can be copied into a CheyouComment.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;
import com.drarono.ycbaselib.model.user.Identification;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.util.List;

public class BestAnswer implements ListItem, Serializable {
    public int commentId;
    public String publishTime;
    public String content;
    public Identification identification;
    public int floor;
    public boolean deleted;
    public boolean viewMore;
    public UserMsg user;
    public UserMsg toUser;
    public int likeCount;
    public boolean hasAgreed;
    public List<String> imageList;
    public Identity identity;
    public String nickName;
    public String userName;
    public String userAvatar;
    public int allCommentCount;
    public boolean hasNewComment;
    public int topicId;
    public int sort;
    public int masterId;
    public int toUserMasterId;
    public int toUserId;
    public String toUserName;
    public boolean isEmpty = false;   //用来控制最后一位无数据


    /**
     * Returns nickName unless ResourceUtils.isEmpty treats it as empty; in that case userName is
     * returned as is, even if it is also empty.
     */
    public String getNickName() {
        String _nickName = "";
        if (!ResourceUtils.isEmpty(nickName)) {
            _nickName = nickName;
        } else {
            _nickName = userName;
        }
        return _nickName;
    }

    @Override
    public int getListType() {
        // Constant type code returned through ListItem for every BestAnswer.
        return 12;
    }

    //还是尝试转换一下
    public CheyouComment toCheyouComment() {
        // Copies only ten fields; identification, identity, toUser, the name fields and the counts
        // are not carried over. imageList is the same list object, not a copy.
        CheyouComment comment = new CheyouComment();
        comment.commentId = commentId;
        comment.publishTime = publishTime;
        comment.content = content;
        comment.floor = floor;
        comment.deleted = deleted;
        comment.viewMore = viewMore;
        comment.user = user;
        comment.likeCount = likeCount;
        comment.hasAgreed = hasAgreed;
        comment.imageList = imageList;
        return comment;
    }

}
