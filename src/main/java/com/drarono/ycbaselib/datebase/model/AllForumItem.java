/*
 * Forum record mapped to the allforumitem table. The Table and Column annotations name the table
 * and twelve columns, the Cursor constructor reads one row back, and getContentValues turns the
 * same twelve fields into values for writing. Both directions use the same column-name constants,
 * so a row written by getContentValues reads back into the same fields. The boolean followed is
 * stored as text. The class also supplies its group name through Groupable, and it has three
 * fields that are not columns and that neither method reads or writes.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.Groupable;

@Table(name = AllForumItem.TABLE_NAME)
public class AllForumItem extends CachedModel implements Groupable {

    /**
     * 测试用于显示header
     */
    public String tempHeadMsg;

    /**
     * Not a Column, and neither the Cursor constructor nor getContentValues touches it, so it
     * holds only in-memory state; the same is true of tempHeadMsg and shortcut.
     */
    public boolean isPostable;
    /**
     * 主页面用于显示编辑和header (没有follow过)
     */
    public boolean shortcut;

    public static final String TABLE_NAME = "allforumitem";
    /**
     * The annotations, the cursor reads and the ContentValues writes all share these column-name
     * constants, so changing one moves the column for all three, and rows stored under the old
     * name no longer match.
     */
    public static final String FORUMID = "forumId";
    public static final String FORUMNAME = "forumName";
    public static final String LOGO = "logo";
    public static final String FORUMTYPE = "forumType";
    public static final String CREATEEDON = "createdOn";
    public static final String BRIEF = "brief";
    public static final String JOINCOUNT = "joinCount";
    public static final String TOPIC_COUNT = "topicCount";
    public static final String GROUPNAME = "groupName";
    public static final String FOLLOWED = "followed";
    public static final String SERIALID = "serialId";
    public static final String ISCARTYPE = "isCartype";

    /**
     * Only columns that state type "integer" get it; the others, including the boolean followed,
     * keep Column's default "varchar".
     */
    @Column(name = FORUMID, type = "integer")
    private int forumId;

    @Column(name = FORUMNAME)
    public String forumName;

    @Column(name = LOGO)
    public String logo;

    @Column(name = FORUMTYPE, type = "integer")
    public int forumType;

    @Column(name = CREATEEDON)
    public String createdOn;

    @Column(name = BRIEF)
    public String brief;

    @Column(name = GROUPNAME)
    public String groupName;

    @Column(name = ISCARTYPE)
    public String isCartype;

    @Column(name = SERIALID, type = "integer")
    public int serialId;

    @Column(name = JOINCOUNT, type = "integer")
    public int joinCount;

    @Column(name = FOLLOWED)
    public boolean followed;

    @Column(name = TOPIC_COUNT, type = "integer")
    private int topicCount;

    /**
     * The no-arg constructor leaves every field at its Java default (0, false or null) for callers
     * that fill it through setters.
     */
    public AllForumItem() {
    }

    /** A saved row (ForumDbManager). */
    public AllForumItem(Cursor cursor) {
        // CachedModel's Cursor constructor runs first for the inherited state; then each column is
        // looked up by name, and a column missing from the query gives index -1.
        super(cursor);
        forumId = cursor.getInt(cursor.getColumnIndex(FORUMID));
        forumName = cursor.getString(cursor.getColumnIndex(FORUMNAME));
        logo = cursor.getString(cursor.getColumnIndex(LOGO));
        forumType = cursor.getInt(cursor.getColumnIndex(FORUMTYPE));
        createdOn = cursor.getString(cursor.getColumnIndex(CREATEEDON));
        brief = cursor.getString(cursor.getColumnIndex(BRIEF));
        groupName = cursor.getString(cursor.getColumnIndex(GROUPNAME));
        isCartype = cursor.getString(cursor.getColumnIndex(ISCARTYPE));
        serialId = cursor.getInt(cursor.getColumnIndex(SERIALID));
        joinCount = cursor.getInt(cursor.getColumnIndex(JOINCOUNT));
        topicCount = cursor.getInt(cursor.getColumnIndex(TOPIC_COUNT));
        // followed is stored as text, and parseBoolean yields true only for "true" in any letter
        // case, so "false", null or any other text reads as false.
        followed = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex(FOLLOWED)));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(FORUMID, forumId);
        builder.put(FORUMNAME, forumName);
        builder.put(LOGO, logo);
        builder.put(FORUMTYPE, forumType);
        builder.put(CREATEEDON, createdOn);
        builder.put(BRIEF, brief);
        builder.put(GROUPNAME, groupName);
        builder.put(ISCARTYPE, isCartype);
        builder.put(SERIALID, serialId);
        builder.put(JOINCOUNT, joinCount);
        builder.put(TOPIC_COUNT, topicCount);
        // Written as "true" or "false", so parseBoolean in the Cursor constructor restores the
        // same value.
        builder.put(FOLLOWED, String.valueOf(followed));
        return builder.build();
    }

    public void setGroupName(String groupName){
        this.groupName = groupName;
    }

    /**
     * Group key for Groupable, taken from the groupName column or from setGroupName.
     */
    @Override
    public String getGroupName() {
        return groupName;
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

    public int getForumType() {
        return forumType;
    }

    public String getCreatedOn() {
        return createdOn;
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

    public void setForumType(int forumType) {
        this.forumType = forumType;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Returns the isCartype column text as stored, with no conversion to boolean.
     */
    public String isCartype() {
        return isCartype;
    }

    public void setIsCartype(String isCarType) {
        this.isCartype = isCarType;
    }

    public int getSerialId() {
        return serialId;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int value) {
        this.topicCount = value;
    }

}
