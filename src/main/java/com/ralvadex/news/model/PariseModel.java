package com.ralvadex.news.model;

/**
 * Like state of an article or video as the server reports it after a vote: whether the viewer
 * liked (voteUp) or disliked (voteDown) it, the counts, and whether the viewer follows the author.
 */
public class PariseModel {
    public boolean voteUp;
    public boolean voteDown;
    public int ups;
    public int downs;
    public int followType;
}
