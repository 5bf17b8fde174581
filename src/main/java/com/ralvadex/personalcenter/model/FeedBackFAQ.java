package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * A common question of the feedback page with its answer paragraphs. expansion is the list's own
 * state: whether the answer is unfolded.
 */
public class FeedBackFAQ {
    public int id;
    public String question;
    public List<AnswerBean> answer;
    private boolean expansion;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public boolean isExpansion() {
        return expansion;
    }

    public void setExpansion(boolean expansion) {
        this.expansion = expansion;
    }

    /**
     * One paragraph of an answer with its styled ranges.
     */
    public static class AnswerBean {
        public String content;
        public List<TextStyle> style;

        public String getContent() {
            return content;
        }

        public List<TextStyle> getStyle() {
            return style;
        }
    }
}
