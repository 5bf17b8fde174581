/*
 * One video entry of a personal list, holding its author, title, duration, audit state, view,
 * comment and support counts, cover image URLs and an mp4 link.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;
import java.util.List;

public class InteractionPersonalBean implements Serializable {
    public InteractionPersonalUserBean user;
    public int id;
    public int type;
    public String title;
    public int duration;
    public int auditStatus;
    public int viewNumber;
    public int commentCount;
    public int supportCount;
    public List<String> coverImgs;
    public String mp4link;
}
