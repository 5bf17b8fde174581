package com.ralvadex.search.bean;

import java.util.List;

/**
 * A card of car questions in the results.
 */
public class QuestionCardBean {
    public String title;
    public List<Card> questionCard;

    /**
     * One row of the card, holding its question.
     */
    public static class Card {
        public Question question;
        /** Set on the last row only, which shows the divider under it. */
        public boolean showDivider;
    }

    public static class Question {
        public String id;
        public String title;
        public String serialId;
        public int answersCount;
    }
}
