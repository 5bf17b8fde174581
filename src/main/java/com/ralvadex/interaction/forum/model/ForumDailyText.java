/*
 * Wraps one nested ForumText object, whose only field holds a text string.
 */
package com.ralvadex.interaction.forum.model;

public class ForumDailyText {
    public ForumText luntantext;

    public static class ForumText{
        public String text;
    }
}
