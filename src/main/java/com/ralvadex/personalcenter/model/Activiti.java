package com.ralvadex.personalcenter.model;

/**
 * An activity shown in the personal centre's activity area.
 */
public class Activiti {
    public int activityId;
    public String title;
    public String image;
    public String url;
}
