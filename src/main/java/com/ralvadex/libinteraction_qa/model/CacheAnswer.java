package com.ralvadex.libinteraction_qa.model;

/**
 * An answer draft kept while writing it.
 */
public class CacheAnswer {
    public String title;
    public String answerContent;

    public CacheAnswer() {
    }

    public CacheAnswer(String title, String answerContent) {
        this.title = title;
        this.answerContent = answerContent;
    }
}
