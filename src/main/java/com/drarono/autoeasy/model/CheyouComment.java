/*
 * Represents a comment or reply in a community thread, with its author, text, images, counters and
 * upload state, and serves as list item type 1. Most user accessors delegate to static UserMsg
 * helpers that are given the user field, which may be null. The static factory getCheyouComment
 * turns an AnswerPublishModel into a comment: it joins the text parts, collects the image parts
 * and builds a fresh UserMsg from the record's fields.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.ycbaselib.datebase.model.AnswerPublishModel;
import com.drarono.ycbaselib.model.publish.PublishAnswerContent;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.TimeUtils;
import com.drarono.ycbaselib.tools.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheyouComment implements ListItem, Serializable {
	
	private static final long serialVersionUID = -5497582081609477575L;
	/**
	 * uploadPercent and state are copied from AnswerPublishModel in getCheyouComment. Comments
	 * built any other way leave them at 0.
	 */
	public float uploadPercent;
	public int state;
	public int imageCount;
	public int quoteId;
	public boolean viewMore;
	public String content;
	public UserMsg user;
	public String dataVersion;
	public int commentId;
	public String publishTime;
	/**
	 * replyTo is itself a CheyouComment, so a comment can nest the one it answers.
	 */
	public CheyouComment replyTo;
	public int topicId;
	public boolean deleted;
	public int replyCount;
	public boolean hasAgreed;
	public int floor;
	public int likeCount;
	public List<String> imageList;
	public String title;
	/**
	 * id is a String kept apart from the int commentId. getCheyouComment fills both, commentId
	 * from ReplyId and id from getId().
	 */
	public String id;

	public String getNickName() {
        return UserMsg.getNickName(user);
    }

	public int getCommentId() {
		return commentId;
	}
	
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}
	
	public String getUserAvatar() {
        return UserMsg.getUserAvatar(user);
    }
	
	public void setUserAvatar(String logo) {
	    UserMsg.setUserAvatar(user, logo);
    }
	
	public String getPublishTime() {
		return publishTime;
	}
	
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	
	public String getUserName() {
        return UserMsg.getUserName(user);
    }
	
	public void setUserName(String userName) {
	    UserMsg.setUserName(user, userName);
    }

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * getMasterId and getUserfulMasterID both call UserMsg.getUserFulMasterID, so they return the
	 * same value. setMasterId writes through UserMsg.setBindMasterId.
	 */
	public int getMasterId() {
	    return UserMsg.getUserFulMasterID(user);
    }
	
	public void setMasterId(int masterId) {
	    UserMsg.setBindMasterId(user, masterId);
    }
	
	public int getUserfulMasterID() {
	    return UserMsg.getUserFulMasterID(user);
    }
	
	@Override
	public int getListType() {
		return 1;
	}
	
	/**
	 * Content parts are walked in order. Type 1 parts with non-empty text are appended to content
	 * with no separator, type 2 parts add their content string to imageList, and other types are
	 * dropped. For example, parts [1:"Hi ", 2:"a.jpg", 1:"there"] give content "Hi there" and
	 * imageList ["a.jpg"]. A null or empty part list yields empty content.
	 */
	public static CheyouComment getCheyouComment(AnswerPublishModel publish) {
        CheyouComment comment = new CheyouComment();
        comment.commentId = publish.ReplyId;
        // imageList is always a new list here, so callers get a non-null list even when there are
        // no images.
        comment.imageList = new ArrayList<>();
        StringBuilder answerTitle = new StringBuilder();
        if (!CollectionUtils.isEmpty(publish.contentList)) {
            for (PublishAnswerContent publishAnswerContent : publish.contentList) {
                if (publishAnswerContent.type == 1 && !StringUtils.isEmpty(publishAnswerContent.content)) {
                    answerTitle.append(publishAnswerContent.content);
                } else if (publishAnswerContent.type == 2) {
                    comment.imageList.add(publishAnswerContent.content);
                }
            }
        }

        comment.content = answerTitle.toString();
        comment.state = publish.state;
        comment.uploadPercent = publish.uploadPercent;

        // The author is rebuilt from the record's flat fields through chained setters. The bound
        // car gets the serial and master ids with null in its other two slots. Identification is
        // taken from UserInfo2 rather than from the record.
        UserMsg user = new UserMsg().setUserId(publish.getUserId())
                                    .setUserName(publish.getUserName())
                                    .setUserAvatar(publish.getUserAvatar())
                                    .setBindCar(publish.getSerialId(), null, publish.getMasterId(), null)
                                    .setIdentity(new Identity(publish.getIdentity_type(), 
                                                              publish.getIdentity_description(), 
                                                              publish.getIdentity_status()))
                                    .setNickName(publish.nickName)
                                    .setIdentification(UserInfo2.getIdentification());
        comment.user = user;
        // publishTime is stored as the string TimeUtils.formatTime makes from the record's time
        // value.
        comment.publishTime = TimeUtils.formatTime(publish.getPublishTime());
        comment.id = publish.getId();
        return comment;
    }
}
