/*
 * Models one reply in a nested comment thread: text, creation time and the posting user. Accessors
 * wrap the public fields.
 */
package com.drarono.ycbaselib.model.homepage;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

public class HeadNewsCommentGaiLou implements Serializable {

	/**
	 * A fixed id keeps serialized replies readable across compatible edits.
	 */
	private static final long serialVersionUID = -4703315208868843895L;
	/**
	 * 表明盖楼评论的评论内容
	 */
	public String content;
	/**
	 * 用户评论的时间
	 */
	public String createTime;
	/**
	 * 用户信息
	 */
	public UserMsg user;


	/**
	 * Leaves user null, so getUser can return null for objects built this way.
	 */
	public HeadNewsCommentGaiLou() {
	}

	/**
	 * On a new object user is always null at this check, so a fresh UserMsg is made. Only its
	 * userId and nickName are set.
	 */
	public HeadNewsCommentGaiLou(int userId,String nickName,String content,String createTime) {
		this.content = content;
		this.createTime = createTime;
		if(this.user == null)
			this.user = new UserMsg();
		this.user.userId = userId;
		this.user.nickName = nickName;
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
