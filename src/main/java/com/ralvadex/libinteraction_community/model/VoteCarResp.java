/*
 * Vote response that holds the status as an int code.
 */
package com.ralvadex.libinteraction_community.model;

public class VoteCarResp {

    public int voteStatus;
}
