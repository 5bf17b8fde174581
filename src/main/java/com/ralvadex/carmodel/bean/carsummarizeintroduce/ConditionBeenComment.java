package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;

/**
 * A review handed to the review detail page (as JSON): the topic, its author and its title.
 */
public class ConditionBeenComment {
    public TopicInfo topicInfo;
    public CarCommonUserBean user;
    public String title;
}
