package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumRidersBean implements Serializable {
    public int userId;
    public String avatarPath;
    public String userName;
    public String updateTime;
    public String type;
    public String identificationCarInfo;
}
