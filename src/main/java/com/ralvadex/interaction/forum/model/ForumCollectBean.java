package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class ForumCollectBean implements Serializable {
    public List<ForumCollectCarBean> list;
}
