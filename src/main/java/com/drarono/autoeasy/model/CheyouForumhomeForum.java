/*
 * Forum details for a forum home page: ids, type and group, posting and follow flags, logos and
 * names, topic counts, summary and price range, and its active users. logo and forumLogo are
 * separate fields.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.module.cheyou.model.CheyouForumHomeModel;

import java.util.List;

public class CheyouForumhomeForum {
	public int serialId;
	public int forumType;
	public boolean isPostable;
	public String logo;
	public String country;
	public String level;
	public int topicCount;
	public String summary;
	public int forumId;
	public int goodTopicCount;
	public List<CheyouForumHomeModel.ActiveUser> activeUsers;
	public String brief;
	public String priceRange;
	public boolean followed;
	public int masterId;
	public int group;
	public String forumLogo;
	public String forumName;
	
}
