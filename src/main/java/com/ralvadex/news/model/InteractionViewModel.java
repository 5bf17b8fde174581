package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * An interaction (a question with options to vote for) shown in the feed.
 */
public class InteractionViewModel implements Serializable {

    public static class Interaction implements Serializable {

        /** An option of the question and how many voted for it. */
        public static class OptionAl implements Serializable {
            public int optionsId;
            public String optionsTitle;
            public int takePartNumber;
        }
    }
}
