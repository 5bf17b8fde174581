package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.List;

import java.io.Serializable;

import com.ralvadex.carmodel.bean.TopicInfo;
import com.drarono.viewmodel.user.model.User;

/**
 * A review handed to the review detail page (as JSON): the topic, its author and its title.
 */
public class ConditionBeenComment implements IBaseBean, Serializable {
    public int type_id;
    public int type;
    public String id;
    public String content;
    public String topicImages;
    public String source;
    public boolean isPlay;
    public int position;
    public int cPos;
    public List<ConditionBeen> mList;
    public TopicInfo topicInfo;
    public User user;
    public String title;

    @Override
    public int getStateType() {
        return type_id;
    }
}
