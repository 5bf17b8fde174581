package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;
import java.util.List;
import com.drarono.viewmodel.user.model.User;

/**
 * A question with its asker, car, photos, topics, reward topics, similar questions and price card.
 */
public class Question implements Serializable {
    public QuestionInfo info;
    public User user;
    public Car car;
    public List<QaPhoto> photos;
    public List<QuestionTopickTypeBean> topicList;
    public List<QuestionRewardTopicBean> rewardTopics;
    public List<Question> similarList;
    public QuestionDetailClueCardBean serialPrice;
    public String shareUrl;
}
