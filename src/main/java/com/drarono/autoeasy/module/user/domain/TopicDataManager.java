package com.drarono.autoeasy.module.user.domain;

import android.content.Context;

import com.drarono.autoeasy.widget.item.ForumItemBaseMVP;

/**
 * 我的发表-帖子: the event hooks of the topic rows on the user's own topic list (the defaults of
 * ForumItemEventStatistics).
 */
public class TopicDataManager extends ForumItemBaseMVP.ForumItemEventStatistics {

    public TopicDataManager(Context context) {
        super(context);
    }
}
