package com.ralvadex.libinteraction_qa.model;

/**
 * Whether the user answered a topic question.
 */
public class AskUserTopick {
    public boolean isAnswered;
}
