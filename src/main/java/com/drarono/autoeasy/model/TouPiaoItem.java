/*
 * Holds one vote option: its text, count, checked flag, and a rate measured against the vote
 * total. refresh sets both the rate and its percent string, while calculatorRate sets only the
 * rate, and the setters return this so calls can be chained.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

public class TouPiaoItem implements Serializable {
    public int id;
    public String text;
    public int voteCount;
    public boolean isCheck;
    public float rate;
    public String rateStr;


    /**
     * The rate is voteCount / countsSum, or 0 when the sum is 0; adding 0.005 before truncating to
     * an int rounds to the nearest percent. Example: 145 of 600 gives 0.2417, then 24.67, so
     * "24%"; 1 of 3 gives 33.83, so "33%".
     */
    public void refresh(int countsSum) {

        this.rate = countsSum == 0 ? 0 : (voteCount * 1f) / (countsSum * 1f);
        int rateInt = (int) ((rate + 0.005) * 100);
        rateStr = rateInt + "%";

    }

    public float getRate() {
        return rate;
    }

    public String getRateStr() {
        return rateStr;
    }

    /**
     * Still written through setIsMy and setIsMost by TouPiaoDetail.
     */
    @Deprecated
    public boolean isMy;
    @Deprecated
    public boolean isMost;

    public TouPiaoItem(String text) {
        super();
        this.text = text;
    }

    public TouPiaoItem() {
        super();
    }

    public TouPiaoItem(int id, String text, int voteCount) {
        super();
        this.id = id;
        this.text = text;
        this.voteCount = voteCount;
    }

    public TouPiaoItem(String text, int voteCount) {
        super();
        this.text = text;
        this.voteCount = voteCount;
    }

    public TouPiaoItem(int id, String text, int voteCount, boolean isCheck) {
        super();
        this.id = id;
        this.text = text;
        this.voteCount = voteCount;
        this.isCheck = isCheck;
    }

    public TouPiaoItem setIsMy(boolean isMy) {
        this.isMy = isMy;
        return this;
    }

    public TouPiaoItem setIsMost(boolean isMost) {
        this.isMost = isMost;
        return this;
    }

    public boolean isMost() {
        return isMost;
    }


    /**
     * Updates only rate, so rateStr keeps whatever the last refresh produced.
     */
    public TouPiaoItem calculatorRate(int countsSum) {
        this.rate = countsSum == 0 ? 0 : (voteCount * 1f) / (countsSum * 1f);
        return this;
    }


}
