package com.drarono.autoeasy.html2local.netmodel;

import java.util.List;

/**
 * Vote of a vote card. status false means the vote has ended; isVote tells whether the user has
 * voted.
 */
public class CardVote {
    public int id;
    public String summary;
    public int allCount;
    public boolean status;
    public boolean isVote;
    public List<CardVoteOption> voteOptions;

    public static class CardVoteOption {
        public int id;
        public String optionText;
        public int voteCount;
        public boolean isOwn;
    }
}
