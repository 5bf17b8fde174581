package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumRidersBean implements Serializable {
    public int userId;
    public boolean avatarPath;
    public boolean userName;
    public boolean updateTime;
    public boolean type;
    public boolean identificationCarInfo;
}
