package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumCarSeriesBean implements Serializable {
    public List<ForumCarMastersBean> masters;
    public String initial;
}
