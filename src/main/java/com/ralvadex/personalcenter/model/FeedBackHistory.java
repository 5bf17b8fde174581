package com.ralvadex.personalcenter.model;

/**
 * One feedback the user sent (main_feedback_list), or the answer to a new one: its id, text and
 * time.
 */
public class FeedBackHistory {
    public String id;
    public String feedbackId;
    public String content;
    public String createtime;

    public String getId() {
        return id;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }
}
