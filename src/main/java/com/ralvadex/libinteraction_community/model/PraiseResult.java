/*
 * Vote outcome that holds both reaction flags and both tallies together.
 */
package com.ralvadex.libinteraction_community.model;

public class PraiseResult {
    //点赞状态
    public boolean voteUp;
    //点踩状态
    public boolean voteDown;
    //点赞数
    public int ups;
    //点踩数
    public int downs;

}
