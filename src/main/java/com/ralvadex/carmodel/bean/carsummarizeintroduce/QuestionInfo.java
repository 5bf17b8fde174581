package com.ralvadex.carmodel.bean.carsummarizeintroduce;

/**
 * A question of the summary page's Q&A block: its id, its title (encrypted as sent) and how many
 * answers it has.
 */
public class QuestionInfo {
    public int questionId;
    public String title;
    public int answersCount;
}
