package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.PostDetail;

import java.io.Serializable;
import java.util.List;

public class EssenceDailyRecommendModel implements Serializable {
    public List<PostDetail> list;
}
