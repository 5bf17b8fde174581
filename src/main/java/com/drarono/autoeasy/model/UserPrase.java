/*
 * Holds one message record: topic, reply and quote ids with their types and statuses, plus
 * content, receiver id, publish time, link, data version, an image list and a UserMsg. Some fields
 * are public and read directly, while the rest are private behind getters and setters; msgType and
 * TopicMode are public but also have accessors.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class UserPrase  {

	public int topicId;/*9969*/
	public int topicStatus;/*1*/
	public int replyId;/*1228491*/
	public int replyType;/*1*/
	public String replyContent;/*"这是为了区分广场跟个人页"*/
	public String quoteContent;/*""*/
	public int quoteType;/*-1*/
	public int quoteId;/*-1*/
	public int quoteStatus;
	public int serialId;/*-1*/
	public int replyStatus;/*0*/
	public int msgType;
	/**
	 * Starts at -1, so an instance that never has it assigned reports -1 rather than 0.
	 */
	public int TopicMode=-1;/*0*/
	private String content;
	private int receiveId;
	private String publishTime;/*"2015-04-23T14:51:43"*/
	private String urlSchema;
	private String dataVersion;
	private List<String> msgImages;
	private UserMsg user;
	public int getReceiveId() {
		return receiveId;
	}
	public void setReceiveId(int receiveId) {
		this.receiveId = receiveId;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUrlSchema() {
		return urlSchema;
	}
	public void setUrlSchema(String urlSchema) {
		this.urlSchema = urlSchema;
	}
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public String getDataVersion() {
		return dataVersion;
	}
	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}
	public List<String> getMsgImages() {
		return msgImages;
	}
	public void setMsgImages(List<String> msgImages) {
		this.msgImages = msgImages;
	}
	public UserMsg getUser() {
		return user;
	}
	public void setUser(UserMsg user) {
		this.user = user;
	}
	public int getTopicMode() {
		return TopicMode;
	}
	/**
	 * Writes the public TopicMode field directly; the name needs no this. prefix because the
	 * parameter's case differs.
	 */
	public void setTopicMode(int topicMode) {
		TopicMode = topicMode;
	}
}
