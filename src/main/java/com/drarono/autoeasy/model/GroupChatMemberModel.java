/*
 * Group chat member carrying display info, admin and gaged flags, plus local add, subtract and
 * checked flags that start false.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.GroupChatIntroModel;

public class GroupChatMemberModel {

    public int userId;
    public UserInfo userInfo;
    public String rongId;
    public boolean admin;
    public boolean gaged;
    public boolean isAdd = false;
    public boolean isSubtract = false;
    public boolean isChecked = false;

    public static class UserInfo {
        public String avatarPath;
        public String showName;
        public String rongId;
        public int userId;
    }

    /**
     * Builds a member from a group intro Creator, copying avatar, name and rongId into a new
     * UserInfo. The string userId is parsed twice, once for the member and once for its UserInfo.
     * A non-numeric or null id leaves both at 0 while the other fields are still copied.
     */
    public static GroupChatMemberModel toGroupChatMemberModel(GroupChatIntroModel.Creator model) {

        GroupChatMemberModel result = new GroupChatMemberModel();
        try {
            result.userId = Integer.parseInt(model.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        result.userInfo = new UserInfo();
        result.userInfo.avatarPath = model.avatarPath;
        result.userInfo.showName = model.showName;
        result.userInfo.rongId = model.rongId;
        try {
            result.userInfo.userId = Integer.parseInt(model.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
