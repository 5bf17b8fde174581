package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

public class ActivityPostFirstBean implements Serializable {
    public String startTime;
    public String endTime;
    public String signUpEndTime;
    public String city;
    public String address;
    public int activityType;
    public int number;
    public String spend;
}
