/*
 * Describes an activity's sign-up details, including schedule, cost, contact, limits and counts,
 * as list item type 14, with a nested JoinInfo holding an ID and a joined flag.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

public class JoinActivityModel implements ListItem {

    public String title;
    public int topicId;
    public boolean isOwnerJoin;
    public String categoryName;
    public String startTimeBegin;
    public String startTimeEnd;
    public String expenses;
    public String address;
    /*联系人*/
    public String contactPerson;
    public String contact;
    public boolean isOnline;
    public int joinModel;
    public String endTime;
    public String deadline;
    public String warning;
    public int reminModel;
    public int maxCount;
    public int joinCount;
    public JoinInfo joinInfo;
    public boolean isEnd;
    public int limitSex;
    public int approveNum;
    public int waitApproveNum;

    @Override
    public int getListType() {
        return 14;
    }

    /**
     * Static, so it can be created without an outer JoinActivityModel.
     */
    public static class JoinInfo {

        public int id;
        public boolean isJoined;

    }
}
