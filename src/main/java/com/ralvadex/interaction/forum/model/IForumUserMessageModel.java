package com.ralvadex.interaction.forum.model;

/**
 * A row of the forum user message list.
 */
public interface IForumUserMessageModel {
    int getStateType();
}
