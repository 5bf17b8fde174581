package com.ralvadex.interaction.forum.model;

public interface IForumListModel {
}
