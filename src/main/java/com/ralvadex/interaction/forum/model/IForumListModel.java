package com.ralvadex.interaction.forum.model;

/**
 * A row of the forum post list; getStateType picks its view type (1001 top post, 1002 all-top
 * flipper, 1003 post, 1004 empty row, 1005 divider line).
 */
public interface IForumListModel {
    int getStateType();
}
