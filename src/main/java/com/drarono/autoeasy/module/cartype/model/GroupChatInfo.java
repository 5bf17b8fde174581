/*
 * Group chat summary with creator, counts, notice, status and members. isAvaliable requires a
 * non-empty id and name, and getUserAvatars builds sized avatar addresses.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatInfo {

    public String groupId;
    public String groupName;
    public String groupLogo;
    public User creator;
    public String createTime;
    public String userCount;
    public String notice;
    public int status;
    public int totalCount;

    public List<User> userList;

    public static class User {
        public int userId;
        public String avatarPath;
        public String showName;
    }

    /**
     * Only the id and name are checked; status is not considered.
     */
    public boolean isAvaliable() {
        return !ResourceUtils.isEmpty(groupId) && !ResourceUtils.isEmpty(groupName);
    }

    public List<String> getUserAvatars() {
        List<String> list  = new ArrayList<>();
        if (!CollectionUtils.isEmpty(userList)) {
            int size = userList.size();
            for (int i=0;i<size;i++){
                // Null members and members without an avatar are skipped, so the result can be
                // shorter than userList.
                if (userList.get(i)!=null && !ResourceUtils.isEmpty(userList.get(i).avatarPath)) {
                    {
                        // 头像地址中的{0}占位符替换为尺寸
                        String tempString = userList.get(i).avatarPath.replace("{0}","60");
                        // For example, "a/{0}/b.jpg" becomes "a/60/b.jpg". Every {0} is replaced,
                        // and paths without one pass through unchanged.
                        list.add(tempString);
                    }
                }
            }
        }
        return list;
    }
}
