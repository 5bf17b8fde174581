package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

/**
 * One record of a user's management history: a ban or unban (actionType 0, action 18 or 19) or a
 * car-owner authentication (actionType 1, by forum or by driving licence).
 */
public class UserManagerDetailBean implements Serializable {
    public int actionType;
    public int action;
    public String forumId;
    public String forumName;
    public String endTime;
    public String createTime;
    public String operatorName;
    public String operatorTime;
    public String reason;
    public int isCancelAuth;
    public int authRoute;
    public String authTime;
    public String cancelAuthTime;
    public String verifyUserName;
    public String modelName;
    public String serialName;
}
