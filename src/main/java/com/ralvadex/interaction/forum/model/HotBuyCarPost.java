package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.util.List;

import java.io.Serializable;

public class HotBuyCarPost implements Serializable {
    public List<HotPostDetail> list;
}
