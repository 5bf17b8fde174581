package com.ralvadex.personalcenter.model;

/**
 * Result of taking a prize.
 */
public class TakePrizeData {
    public String awardMsg;

    public String getAwardMsg() {
        return awardMsg;
    }
}
