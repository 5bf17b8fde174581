/*
 * Lighter comment model used as list item type 9. It carries the display fields of CheyouComment
 * and converts to and from it. Conversions copy references, so the user, imageList and replyTo
 * objects are shared between the two comments, and changing one's user or image list changes the
 * other's.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;
import java.util.List;

public class CheyouHotComment implements ListItem, Serializable {
	public List<String> imageList;
	public boolean viewMore;
	public String content;
	public String dataVersion;
	public int commentId;
	public String publishTime;
	public CheyouComment replyTo;
	public boolean deleted;
	public boolean hasAgreed;
	public int floor;
	public int likeCount;
	public UserMsg user;

	/**
	 * Fields that CheyouComment has and this class lacks, such as topicId, replyCount, state and
	 * id, stay at their defaults in the result.
	 */
	public CheyouComment toCheyouComment() {
		CheyouComment saveComment = new CheyouComment();
		saveComment.commentId = commentId;
		saveComment.publishTime = publishTime;
		saveComment.content = content;
		saveComment.floor = floor;
		saveComment.deleted = deleted;
		saveComment.viewMore = viewMore;
		saveComment.dataVersion = dataVersion;
		saveComment.user = user;
		saveComment.likeCount = likeCount;
		saveComment.hasAgreed = hasAgreed;
		saveComment.imageList = imageList;
		saveComment.replyTo = replyTo;
		return saveComment;
	}

	/**
	 * cmt must be non-null. Fields with no counterpart here, such as topicId, replyCount and id,
	 * are dropped, so a round trip through this class loses them.
	 */
	public static CheyouHotComment toHotComment(CheyouComment cmt) {
		CheyouHotComment hotCmt = new CheyouHotComment();
		hotCmt.commentId = cmt.commentId;
		hotCmt.publishTime = cmt.publishTime;
		hotCmt.content = cmt.content;
		hotCmt.floor = cmt.floor;
		hotCmt.deleted = cmt.deleted;
		hotCmt.viewMore = cmt.viewMore;
		hotCmt.dataVersion = cmt.dataVersion;
		hotCmt.user = cmt.user;
		hotCmt.likeCount = cmt.likeCount;
		hotCmt.hasAgreed = cmt.hasAgreed;
		hotCmt.imageList = cmt.imageList;
		hotCmt.replyTo = cmt.replyTo;
		return hotCmt;
	}
	
	/**
	 * getMasterId and getUserfulMasterID return the same UserMsg value, as in CheyouComment.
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
		return 9;
	}
}
