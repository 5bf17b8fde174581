package com.ralvadex.interaction.forum.model;

import java.io.Serializable;
import java.util.List;

public class ForumPersonlAnswerBean implements Serializable {
    public int total;
    public List<ForumPersonlAnswerItemBean> list;
}
