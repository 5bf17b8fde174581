package com.ralvadex.news.model;

import java.util.List;

/**
 * The "userLove" app config: the reasons a user can give for not liking an item.
 */
public class UserLoveModel {
    public List<DislikeBean> userLove;
}
