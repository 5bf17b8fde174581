/*
 * Pairs a user with a 0/1 follow flag for one entry in a post's list of users who liked or
 * followed it.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

/**
 * 车友汇中赞和关注的用户信息
 */
public class CheyouTopicAgree {
	public UserMsg user;
	public int followType;//关注类型：0：未关注，1：关注

	public UserMsg getUser() {
		return user;
	}

	public void setUser(UserMsg user) {
		this.user = user;
	}

	public int getFollowType() {
		return followType;
	}

	public void setFollowType(int followType) {
		this.followType = followType;
	}

}
