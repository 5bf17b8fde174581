/*
 * Caches a followed forum's summary as one table row: id, name, logo, brief, topic count, latest
 * topic id and time, and a hot-spot flag. The Cursor constructor and getContentValues read and
 * write the same eight columns. compareTo puts forums whose flag is HOT_SPOT_DISPLAY first and
 * orders each group by topicId from high to low. equals and hashCode use forumId alone.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = ForumFollowedBrief.TABLE_NAME)
public class ForumFollowedBrief extends CachedModel implements Comparable<ForumFollowedBrief> {
	/**
	 * 查看论坛热点
	 */
	public static final int HOT_SPOT_DISPLAY = 0;
	/**
	 * 不查看论坛热点
	 */
	public static final int HOT_SPOT_HIDE = -1;
	
    public static final String TABLE_NAME = "forum_followed_brief";
    public static final String FORUMID = "forumId";
    public static final String FORUMNAME = "forumName";
    public static final String LOGO = "logo";
    public static final String TOPIC_COUNT = "topicCount";
    public static final String TOPIC_ID = "topicId";
    public static final String LATEST_TIME = "latestTime";
    public static final String BRIEF = "brief";
    public static final String SHOW_HOT_SPOT = "showHotSpot";

    @Column(name = FORUMID, type = "integer")
    private int forumId;

    @Column(name = FORUMNAME)
    public String forumName;

    @Column(name = LOGO)
    public String logo;

    @Column(name = BRIEF)
    public String brief;

    @Column(name = TOPIC_COUNT, type = "integer")
    private int topicCount;
    
    @Column(name = TOPIC_ID, type = "integer")
    public int topicId;
    
    @Column(name = LATEST_TIME)
    public String latestTime;
    
    /**
     * 是否查看热点
     * <li>0:查看</li>
     * <li>-1:不查看</li>
     */
    @Column(name = SHOW_HOT_SPOT, type = "integer")
    public int showHotSpot;

    public ForumFollowedBrief() {
		super();
	}



	/**
	 * Fills every column field by name from the cursor's current row. showHotSpot comes back as
	 * the stored int, 0 or -1 when it was written from the constants.
	 */
	public ForumFollowedBrief(Cursor cursor) {
        super(cursor);
        forumId = cursor.getInt(cursor.getColumnIndex(FORUMID));
        forumName = cursor.getString(cursor.getColumnIndex(FORUMNAME));
        logo = cursor.getString(cursor.getColumnIndex(LOGO));
        brief = cursor.getString(cursor.getColumnIndex(BRIEF));
        topicCount = cursor.getInt(cursor.getColumnIndex(TOPIC_COUNT));
        topicId = cursor.getInt(cursor.getColumnIndex(TOPIC_ID));
        latestTime = cursor.getString(cursor.getColumnIndex(LATEST_TIME));
        showHotSpot = cursor.getInt(cursor.getColumnIndex(SHOW_HOT_SPOT));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(FORUMID, forumId);
        builder.put(FORUMNAME, forumName);
        builder.put(LOGO, logo);
        builder.put(BRIEF, brief);
        builder.put(TOPIC_COUNT, topicCount);
        builder.put(TOPIC_ID, topicId);
        builder.put(LATEST_TIME, latestTime);
        builder.put(SHOW_HOT_SPOT, showHotSpot);
        return builder.build();
    }

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getLogo() {
        return logo;
    }

	public int getTopicId() {
		return topicId;
	}



	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}



	public String getLatestTime() {
		return latestTime;
	}



	public void setLatestTime(String latestTime) {
		this.latestTime = latestTime;
	}



	public String getBrief() {
		return brief;
	}



	public void setForumId(int forumId) {
		this.forumId = forumId;
	}



	public void setForumName(String forumName) {
		this.forumName = forumName;
	}



	public void setLogo(String logo) {
		this.logo = logo;
	}



	public void setBrief(String brief) {
		this.brief = brief;
	}



	public int getTopicCount() {
		return topicCount;
	}



	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}



	/**
	 * 得到是否查看热点状态
	 * @return 0 查看 ; -1 不查看
	 */
	public int isShowHotSpot() {
		return showHotSpot;
	}



	public void setShowHotSpot(int showHotSpot) {
		this.showHotSpot = showHotSpot;
	}



	/**
     * C = HOT_SPOT_DISPLAY ：
     * 		C = HOT_SPOT_DISPLAY ：topicId降序
     * 		C != HOT_SPOT_DISPLAY ：this优先级更高
     * C != HOT_SPOT_DISPLAY：
     * 		C = HOT_SPOT_DISPLAY ：C优先级更高
     * 		C != HOT_SPOT_DISPLAY ：topicId降序
     */
	@Override
	public int compareTo(ForumFollowedBrief another) {
		
		int result = 0;
		
		// Any flag other than 0 counts as hidden, not only -1. With the same flag on both sides
		// the result is another.topicId - this.topicId, so larger ids come first. Example: this
		// (0, topicId 5) against another (0, topicId 9) gives 4, so this sorts after it. Example:
		// this (-1, 9) against another (0, 5) gives 1, so the displayed forum still leads.
		if (isShowHotSpot() == HOT_SPOT_DISPLAY) {
			
			result =
					another.isShowHotSpot() == HOT_SPOT_DISPLAY ? 
							another.getTopicId() - getTopicId() : 
								-1;
		} else {
			
			result = 
					another.isShowHotSpot() == HOT_SPOT_DISPLAY ?
							1 :
								another.getTopicId() - getTopicId();
		}
		
		return result;
	}



	@Override
	public boolean equals(Object o) {
		// Only forumId is compared, so two briefs for one forum are equal even when their names,
		// counts or flags differ, and null or another type gives false. compareTo can still return
		// 0 for unequal forums that share a flag and a topicId.
		boolean result = false;
		if (o instanceof ForumFollowedBrief) {
			ForumFollowedBrief bfb = (ForumFollowedBrief) o;
			result = this.getForumId() == bfb.getForumId();
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Returning forumId directly matches equals, which also looks only at forumId.
		return forumId;
	}
    
}
