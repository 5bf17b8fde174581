/*
 * Forum summary for a car series: forum identity, counts, follow state and a list of active users,
 * from which getAvatars picks the avatars to show.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CarShequInfo {

    public int forumId;
    public String forumName;
    public String logo;
    public String brief;
    public String masterId;
    public int joinCount;
    public String serialId;
    public int followType;
    public int forumType;
    public String createdOn;

    public List<User> activeUsers;

    public static class User {
        public int userId;
        public String userName;
        public String userAvatar;
        public String nickName;
        public int followType;
    }
    /**
     * Returns a new list, which is empty when there are no active users.
     */
    public List<String> getAvatars(){
        List<String> list = new ArrayList<>();
        if(!CollectionUtils.isEmpty(activeUsers)){
            // Only the first four users are checked. With six users where the third has no avatar,
            // the result holds three addresses.
            int minUserLength = Math.min(4,activeUsers.size());
            for (int i=0;i<minUserLength;i++){
                if (activeUsers.get(i)!=null && !ResourceUtils.isEmpty(activeUsers.get(i).userAvatar)){
                    list.add(activeUsers.get(i).userAvatar);
                }
            }
        }
        return list;
    }
}
