/*
 * Holds a vote card's data, built either from a CheyouList post or, through the NewsTouPiaoData
 * subclass, from a CardVote. Both paths copy the total and each option into TouPiaoLineData rows,
 * mark the user's own choice, pick a TPState, then call calculateChildRateAndSetTheMost to fill in
 * each row's share and leading flag. Rows read shared values such as allCount and state through
 * their touPiaoData back reference.
 */
package com.drarono.autoeasy.widget.vote;

import android.support.annotation.Keep;

import com.drarono.autoeasy.html2local.netmodel.CardVote;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.model.TouPiaoItem;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 投票内容数据
 */
public class TouPiaoData {

    public int id;
    public int allCount;
    public TPState state;
    public List<TouPiaoLineData> voteOptions;
    /**
     * The source object the data was built from. onTouPiaoLe writes back to it only when it is a
     * CheyouList.
     */
    public Object addtched;

    /**
     * Returns null when the post carries no vote.
     */
    public static TouPiaoData fromCheyouList(CheyouList cy) {
        if (cy != null && cy.vote != null) {
            return new TouPiaoData(cy);
        }
        return null;
    }

    public static TouPiaoData fromNews(CardVote cardVote, UserMsg msg) {
        if (cardVote == null){
            return null;
        }
        return new NewsTouPiaoData(cardVote, msg);
    }

    public TouPiaoData() {
    }

    public TouPiaoData(CheyouList cy) {
        // Returning early here leaves voteOptions and state null.
        if (cy == null || cy.vote == null) {
            return;
        }

        addtched = cy;
        TouPiaoDetail vote = cy.vote;
        allCount = vote.allCount;

        List<TouPiaoItem> src = vote.voteOptions;
        voteOptions = new ArrayList<>(src.size());

        int size = src.size();
        for (int i = 0; i < size; i++) {
            TouPiaoItem item = vote.voteOptions.get(i);
            voteOptions.add(new TouPiaoLineData(this, item.id, item.text, item.voteCount));
        }

        // checkOptionOrder is 1-based, with 0 meaning no choice, so an order of 2 marks index 1.
        if (vote.checkOptionOrder > 0) {
            voteOptions.get(vote.checkOptionOrder - 1).setIsMy(true);
        }

        // A status of 0 yields JIE_SU whoever the user is. Otherwise the logged-in author of the
        // post gets MY_SELF, a user with a checked option gets YI_TOU, and anyone else gets
        // WEI_TOU. A user id of -1 never counts as the author.
        if (vote.status == 0) {
            state = TPState.JIE_SU;
        } else {
            if(LoginUtils.getUserId() != -1 && LoginUtils.getUserId() == cy.getUserId()){
                state = TPState.MY_SELF;
            }else {
                if (vote.checkOptionOrder > 0) {
                    state = TPState.YI_TOU;
                } else {
                    state = TPState.WEI_TOU;
                }
            }
        }

        calculateChildRateAndSetTheMost();
    }

    public String getTouPiaoTitle() {
        return "投票";
    }

    /**
     * Each row's share is its voteCount over allCount. Because max starts at 1, rows with zero
     * votes are never marked as most. Ties are all marked, so counts 3, 5, 5 flag indexes 1 and 2.
     * Every flag is cleared in the first loop before the winners are set.
     */
    public void calculateChildRateAndSetTheMost() {
        List<Integer> targets = new ArrayList<>();
        int max = 1;
        for (int i = 0, size = voteOptions.size(); i < size; i++) {
            int count = voteOptions.get(i).voteCount;
            if (count > max) {
                max = count;
                targets.clear();
                targets.add(i);
            } else if (count == max) {
                targets.add(i);
            }

            voteOptions.get(i).setIsMost(false);
            voteOptions.get(i).calculatorRate();
        }

        for (int t : targets) {
            voteOptions.get(t).setIsMost(true);
        }
    }

    /**
     * Converts the 0-based index to the 1-based checkOptionOrder, then increments the total and
     * that option's count on the attached CheyouList. The rows and allCount of this object are not
     * touched.
     */
    public void onTouPiaoLe(int index, int order) {
        if (addtched == null) {
            return;
        }
        if (addtched instanceof CheyouList) {
            CheyouList cy = (CheyouList) addtched;
            cy.vote.checkOptionOrder = index + 1;
            cy.vote.allCount++;
            cy.vote.voteOptions.get(index).voteCount++;
        }
    }

    /**
     * Fixed sample data: 100 votes split 20/50/30/0, which gives rates of 0.2, 0.5, 0.3 and 0. The
     * second row is marked most and the third as the user's own.
     */
    public static TouPiaoData getTemp() {
        TouPiaoData data = new TouPiaoData();
        data.state = TPState.YI_TOU;
        data.allCount = 100;
        data.voteOptions = new ArrayList<>();

        TouPiaoLineData line1 = new TouPiaoLineData(data, "我是投票1", 20);
        TouPiaoLineData line2 = new TouPiaoLineData(data, "我是投票2", 50);
        TouPiaoLineData line3 = new TouPiaoLineData(data, "我是投票3", 30);
        TouPiaoLineData line4 = new TouPiaoLineData(data, "我是投票4", 0);

        line3.setIsMy(true);
        data.voteOptions.add(line1);
        data.voteOptions.add(line2);
        data.voteOptions.add(line3);
        data.voteOptions.add(line4);

        data.calculateChildRateAndSetTheMost();
        return data;
    }

    public enum TPState {
        WEI_TOU, YI_TOU, JIE_SU,
        MY_SELF/*自己的投票卡片*/
    }

    @Keep
    public static class NewsTouPiaoData extends TouPiaoData {
        String title;

        /**
         * News cards supply each option's own-choice flag directly. The MY_SELF check needs a
         * positive user id and a non-null msg whose userId matches.
         */
        public NewsTouPiaoData(CardVote cardVote, UserMsg msg) {
            addtched = cardVote;
            allCount = cardVote.allCount;
            id = cardVote.id;
            title = cardVote.summary;
            voteOptions = new ArrayList<>(cardVote.voteOptions.size());
            int size = cardVote.voteOptions.size();
            for (int i = 0; i < size; i++) {
                CardVote.CardVoteOption item = cardVote.voteOptions.get(i);
                voteOptions.add(new TouPiaoLineData(this, item.id, item.optionText, item.voteCount).setIsMy(item.isOwn));
            }
            if (!cardVote.status) {
                state = TPState.JIE_SU;
            } else {
                if(LoginUtils.getUserId() > 0 && msg != null && LoginUtils.getUserId() == msg.userId){
                    state = TPState.MY_SELF;
                }else {
                    if (cardVote.isVote) {
                        state = TPState.YI_TOU;
                    } else {
                        state = TPState.WEI_TOU;
                    }
                }
            }

            calculateChildRateAndSetTheMost();
        }

        /**
         * Appends the total vote count to the summary, giving the summary followed by (共12票) when
         * allCount is 12.
         */
        @Override
        public String getTouPiaoTitle() {
            return new StringBuilder(title).append("(共").append(allCount).append("票)").toString();
        }
    }


    @Keep
    public static class TouPiaoLineData {
        public int id;
        public String text;
        public int voteCount;
        public float rate;
        public boolean isMy;
        public boolean isMost;

        public TouPiaoData touPiaoData;

        public TouPiaoLineData(TouPiaoData tpd, String text, int count) {
            this.touPiaoData = tpd;
            this.text = text;
            this.voteCount = count;
        }

        public TouPiaoLineData(TouPiaoData tpd, int id, String text, int count) {
            this.touPiaoData = tpd;
            this.id = id;
            this.text = text;
            this.voteCount = count;
        }

        /**
         * Returns this so the call can be chained after the constructor, as NewsTouPiaoData does.
         */
        public TouPiaoLineData setIsMy(boolean isMy) {
            this.isMy = isMy;
            return this;
        }


        public TouPiaoLineData setIsMost(boolean isMost) {
            this.isMost = isMost;
            return this;
        }

        public TPState getState() {
            return touPiaoData.state;
        }

        /**
         * Stores and returns the share as a fraction of the shared total, or 0 when the total is
         * 0; 30 of 100 gives 0.3.
         */
        public float calculatorRate() {
            int all = touPiaoData.allCount;
            if (all == 0) {
                rate = 0f;
            } else {
                rate = voteCount * 1f / all;
            }

            return rate;
        }
    }

}
