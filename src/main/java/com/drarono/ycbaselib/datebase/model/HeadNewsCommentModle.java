/*
 * Holds one comment on a news item: id, author IP, text, agree count, time, location, group name,
 * news id, agreed flag and master id. It also holds the nested replies in fulljson and the author
 * as a UserMsg. Column annotations mark which fields map to table columns; user and contentUsers
 * have none. Constructors copy their arguments straight into fields and build the author's
 * UserMsg. As a Groupable, the comment returns mGroupName from getGroupName.
 */
package com.drarono.ycbaselib.datebase.model;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.model.Groupable;
import com.drarono.ycbaselib.model.homepage.HeadNewsCommentGaiLou;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

@Table(name = HeadNewsCommentModle.TABLE_NAME)
public class HeadNewsCommentModle extends CachedModel implements Groupable{

	public static final String TABLE_NAME = "headnewscommentnodbmodle";
	
	public static final String COMMENTID = "commentId";
	public static final String IP = "ip";
	public static final String CONTENT = "content";
	public static final String AGREECOUNT = "agree_count";
	public static final String CREATETIME = "createtime";
	public static final String LOCATION = "location";
	public static final String GROUP_NAME = "groupname";
	public static final String NEWSID = "newsid";
	public static final String AGREED = "agreed";
	public static final String DATAVERSION = "dataVersion";
	public static final String MASTERID = "masterid";
	
	public static final String FULLJSON = "fulljson";
	
	@Column(name = DATAVERSION)
	public String dataVersion;
	
	@Column(name = FULLJSON)
	public ArrayList<HeadNewsCommentGaiLou> fulljson = new ArrayList<HeadNewsCommentGaiLou>();
	
	public UserMsg user;
	public List<UserMsg> contentUsers;

	
	@Column(name = NEWSID)
	private String newsid;
	
	@Column(name = COMMENTID)
	private String commentId;
	@Column(name = IP)
	private String ip;
	@Column(name = CONTENT)
	private String content;
	@Column(name = AGREECOUNT, type = "integer")
	private int agree_count;
	@Column(name = CREATETIME)
	private String createtime;
	@Column(name = LOCATION)
	private String location;
	@Column(name = GROUP_NAME)
	private String mGroupName;
	@Column(name = AGREED)
	private boolean agreed;
	@Column(name = MASTERID, type = "integer")
	private int masterid;
	
	
	/**
	 * user has no initializer, so the null check always creates a new UserMsg here. The nickName
	 * argument is stored as user.userName and user.nickName is left unset. masterid, agreed and
	 * mGroupName keep their defaults.
	 */
	public HeadNewsCommentModle(String commentId, String ip,
			String content, int agree_count, String createtime,
			String location, String avatar, int userId, String nickName,String newsid) {
		this.commentId = commentId;
		this.ip = ip;
		this.content = content;
		this.agree_count = agree_count;
		this.createtime = createtime;
		this.location = location;
		this.newsid = newsid;
		if(user == null){
			user = new UserMsg();
		}
		user.userId = userId;
		user.userName = nickName;
		user.userAvatar = avatar;
	}
	
	/**
	 * Unlike the shorter constructor, userName and nickName go to separate UserMsg fields. This
	 * constructor also sets masterid, agreed, fulljson and the group name.
	 */
	public HeadNewsCommentModle(String commentId, String ip,
			String content, int agree_count, String createtime,
			String location, String avatar, int userId, String userName,String newsid,
			boolean agreed,ArrayList<HeadNewsCommentGaiLou> fulljson,int masterid,
			String groupname,String nickName) {
		this.commentId = commentId;
		this.ip = ip;
		this.content = content;
		this.agree_count = agree_count;
		this.createtime = createtime;
		this.location = location;
		this.newsid = newsid;
		this.masterid = masterid;
		this.agreed = agreed;
		this.fulljson = fulljson;
		this.mGroupName = groupname;
		
		if(user == null){
			user = new UserMsg();
		}
		user.userId = userId;
		user.userName = userName;
		user.userAvatar = avatar;
		user.nickName = nickName;
	}
	
	
	
	public HeadNewsCommentModle() {}
	
	public boolean getAgreed() {
		return agreed;
	}
	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}
	public String getmGroupName() {
		return mGroupName;
	}
	public void setmGroupName(String mGroupName) {
		this.mGroupName = mGroupName;
	}
	public int getMasterid() {
		return masterid;
	}
	public void setMasterid(int masterid) {
		this.masterid = masterid;
	}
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
	/**
	 * Returns the same field as getmGroupName, so either call reads the group this comment falls
	 * under.
	 */
	@Override
	public String getGroupName() {
		return mGroupName;
	}
	/**
	 * Returns the list itself, so changes made through it alter this comment's replies.
	 */
	public ArrayList<HeadNewsCommentGaiLou> getmFulljson() {
		return fulljson;
	}
	public void setmFulljson(ArrayList<HeadNewsCommentGaiLou> fulljson) {
		this.fulljson = fulljson;
	}

	
}
