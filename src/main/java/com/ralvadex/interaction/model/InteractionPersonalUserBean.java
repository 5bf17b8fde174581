/*
 * User profile in a personal list, with follow and fan counts, a roles object and the user's share
 * data.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class InteractionPersonalUserBean implements Serializable {
    public int uid;
    public String avatarpath;
    public String showname;
    public int attentioncount;
    public int fanscount;
    public InteractionPersonalRolerBean roles;
    public String username;
    public InteractionPersonalShareBean shareData;
}
