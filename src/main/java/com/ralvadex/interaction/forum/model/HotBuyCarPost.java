package com.ralvadex.interaction.forum.model;

import java.util.List;

import java.io.Serializable;

public class HotBuyCarPost implements Serializable {
    public List<HotPostDetail> list;
}
