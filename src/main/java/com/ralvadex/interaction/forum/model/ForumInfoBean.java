package com.ralvadex.interaction.forum.model;

import java.util.Map;

/**
 * A forum as shown in the recommended forum rows: its name, post count, poster count and a few
 * member avatars.
 */
public class ForumInfoBean {
    public int id;
    public String name;
    public String imageUrl;
    public int topicNum;
    public String uniquePosterNumStr;
    public String[] userAvatarPath;
    public Map<String, String> rc_para;
}
