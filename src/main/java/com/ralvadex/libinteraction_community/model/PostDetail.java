/*
 * Serializable full record of one post: identity, author, moderation and vote state, counts,
 * ordered content blocks, attachments, linked car forum and share data. Because relatedRecommends
 * nests more PostDetail records, serializing one post also serializes the recommendations it
 * holds.
 */
package com.ralvadex.libinteraction_community.model;

import com.ralvadex.interactionbase.model.AttachmentPhoto;

import com.drarono.viewmodel.user.model.User;

import java.io.Serializable;
import java.util.ArrayList;

public class PostDetail implements Serializable {
    //帖子ID
    public String id;
    //标签ID
    public int tagId;

    public String forumId;
    //帖子类型
    public int type;
    //帖子标题
    public String message;

    public User user;
    public int verifyStatus;
    public boolean voteStatus;
    public int source;
    public int repliesNum;
    public int likeNum;
    /*是否置顶*/
    public boolean recommend;
    //是否加精
    public boolean digest;
    //是否关注
    public int clickConcern;
    /**
     * Each block carries its own order field, which is used for sorting.
     */
    public ArrayList<DetailContentBean> contentList;
    public ArrayList<AttachmentPhoto> attachment;
    public String createTime;
    public TopicCarModel car;
    public String sharePic;
    public String shareUrl;
    public ArrayList<PostDetail> relatedRecommends;
    public boolean isLiked;
    public boolean isOpen;
    public int recommendOrder;

}
