/*
 * Models a vote attached to a post or news item: its options, the total count, the open or closed
 * status and the viewer's relation to it, and it serves as a list row. Two state models coexist.
 * refresh(int) derives an int flag from status and isVote, while refreshData and refreshDataByNews
 * derive tpState from status and checkOptionOrder. doToupiao and revrseTouPiao change the counts
 * locally and move tpState, and each ends with calculatorRateAndMost to recompute rates and
 * leaders.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.ListItem;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TouPiaoDetail implements ListItem, Serializable {
    public int id;
    /**
     * Order matters: checkOptionOrder is a 1-based index into this list, and doToupiao finds items
     * with indexOf, which matches only the same instance because TouPiaoItem does not override
     * equals.
     */
    public List<TouPiaoItem> voteOptions;
    /**
     * Denominator for every option's rate; a value of 0 gives every option a rate of 0.
     */
    public int allCount;
    public TPState tpState;
    /**
     * 我没有投的
     */
    @Deprecated
    public int checkOptionOrder;
    /**
     * A value of 0 means the vote has ended (isEnd, JIE_SU, flag -1); any other value counts as
     * open.
     */
    public int status;
    /**
     * Defaults to 1, so isSingleChoose is true unless a larger limit is set.
     */
    public int selectMax = 1;
    /** The post's author and id, set by the detail page before the vote row is shown. */
    public int extraUserID;
    public int extraTopicID;

    /**
     * Read from the current skin when the object is constructed; call updateColor after a skin
     * change to read them again.
     */
    public int deepColor = SkinManager.getInstance().getColor(R.color.touPiao_text_deep);
    public int lightColor = SkinManager.getInstance().getColor(R.color.touPiao_text_light);


    public enum TPState {
        WEI_TOU,
        YI_TOU,
        JIE_SU,
        MY_SELF
    }

    /**
     * Set only by refresh(int); when true, isShowResult returns true even if the viewer has not
     * voted.
     */
    private boolean isMy;

    /**
     * 针对新接口背定义
     */
    public boolean isVote;
    /**
     * 存储一些在末端编码形成的数据
     * -1 已结束     -3 已投票     -4 未投票
     */
    private int flag;

    /**
     * isMy and flag are set first because isShowResult reads both; only after that are each
     * option's rate and percent string filled in. voteOptions must be non-null whenever results
     * are shown. Example: status 1 and isVote false for someone who is not the current user give
     * flag -4, so the options are left untouched.
     */
    public void refresh(int myUserId) {
        isMy = ResourceUtils.isCurrentUser(myUserId);
        if (status == 0) {
            flag = -1;
        } else if (isVote) {
            flag = -3;
        } else {
            flag = -4;
        }
        if (isShowResult()) {
            for (int i = 0, size = voteOptions.size(); i < size; i++) {
                voteOptions.get(i).refresh(allCount);
            }
        }
    }

    public boolean isSingleChoose() {
        return selectMax == 1;
    }

    public boolean isShowResult() {
        // False only when flag is -4 and isMy is false; a flag still at its default 0, before
        // refresh has run, also counts as showing.
        return flag != -4 || isMy;
    }

    public int getFlag() {
        return flag;
    }

    public boolean isEnd() {
        return status == 0;
    }

    @Override
    public int getListType() {
        return 13;
    }

    public void updateColor() {
        deepColor = SkinManager.getInstance().getColor(R.color.touPiao_text_deep);
        lightColor = SkinManager.getInstance().getColor(R.color.touPiao_text_light);
    }

    public TouPiaoDetail() {
    }

    /**
     * Fills the fields used by the flag path; flag and isMy keep their defaults until refresh(int)
     * is called.
     */
    public TouPiaoDetail(int id, List<TouPiaoItem> voteOptions, int allCount, int status, int selectMax, boolean isVote) {
        this.id = id;
        this.voteOptions = voteOptions;
        this.allCount = allCount;
        this.status = status;
        this.selectMax = selectMax;
        this.isVote = isVote;
    }

    /**
     * Fills the fields used by the tpState path; id, selectMax and isVote keep their defaults.
     */
    public TouPiaoDetail(List<TouPiaoItem> voteOptions, int allCount,
                         int checkOptionOrder, int status) {
        super();
        this.voteOptions = voteOptions;
        this.allCount = allCount;
        this.checkOptionOrder = checkOptionOrder;
        this.status = status;
    }

    /**
     * Set to true by doToupiao and to false by revrseTouPiao.
     */
    public boolean setToYI_TOU = false;

    /**
     * First marks the option at checkOptionOrder (1-based) as the viewer's, then recomputes rates
     * and leaders, then picks tpState in priority order. An ended vote always gives JIE_SU;
     * otherwise MY_SELF applies when LoginUtils.getUserId() equals myUserId, then YI_TOU if an
     * option is recorded, else WEI_TOU. A checkOptionOrder larger than the list size throws
     * IndexOutOfBoundsException.
     */
    public void refreshData(int users_id, int myUserId) {
        if (checkOptionOrder > 0) {
            voteOptions.get(checkOptionOrder - 1).setIsMy(true);
        }
        calculatorRateAndMost();
        if (status == 0) {
            tpState = TPState.JIE_SU;
        } else if (LoginUtils.getUserId() == myUserId) {
            tpState = TPState.MY_SELF;
        } else if (checkOptionOrder > 0) {
            tpState = TPState.YI_TOU;
        } else {
            tpState = TPState.WEI_TOU;
        }
    }

    /**
     * Same as refreshData, except that it neither marks the chosen option nor checks for MY_SELF.
     */
    public void refreshDataByNews() {
        calculatorRateAndMost();
        if (status == 0) {
            tpState = TPState.JIE_SU;
        } else if (checkOptionOrder > 0) {
            tpState = TPState.YI_TOU;
        } else {
            tpState = TPState.WEI_TOU;
        }
    }

    /**
     * Builds a sample open vote whose four options sum to 600, with no choice made.
     * refreshData(33, 88) then flags the 200-vote option as the only leader and sets tpState to
     * MY_SELF or WEI_TOU, depending on whether LoginUtils.getUserId() returns 88.
     */
    public static TouPiaoDetail getTemp() {
        TouPiaoDetail data = new TouPiaoDetail();
        data.status = 1;
        data.checkOptionOrder = 0;
        data.allCount = 600;
        List<TouPiaoItem> votes = new ArrayList<TouPiaoItem>();
        votes.add(new TouPiaoItem("投票1", 145));
        votes.add(new TouPiaoItem("投票2", 85));
        votes.add(new TouPiaoItem("投票3", 170));
        votes.add(new TouPiaoItem("投票5", 200));
        data.voteOptions = votes;
        data.refreshData(33, 88);
        return data;
    }

    /**
     * Example: with counts 145/85/170/200 and allCount 600, voting for the second option gives 86
     * and 601, checkOptionOrder 2 and a rate of about 0.143. item must be an element of
     * voteOptions; otherwise indexOf returns -1 and checkOptionOrder becomes 0 while the counts
     * still change.
     */
    public void doToupiao(TouPiaoItem item) {
        item.voteCount++;
        allCount++;
        item.setIsMy(true);
        checkOptionOrder = voteOptions.indexOf(item) + 1;

        tpState = TPState.YI_TOU;

        setToYI_TOU = true;

        calculatorRateAndMost();
    }

    /**
     * Reverses doToupiao for the given item, and clears checkOptionOrder no matter which option it
     * held, so pass the option that was voted for.
     */
    public void revrseTouPiao(TouPiaoItem item) {
        item.voteCount--;
        item.setIsMy(false);
        allCount--;
        checkOptionOrder = 0;

        tpState = TPState.WEI_TOU;

        setToYI_TOU = false;

        calculatorRateAndMost();
    }

    /**
     * One pass resets every option's isMost and rate while tracking the highest voteCount and the
     * indexes that reach it; a second loop then flags every tied leader. Example: counts 200, 85,
     * 200 flag the first and third options. Because max starts at 0, options that all have 0 votes
     * under a nonzero allCount are all flagged.
     */
    public void calculatorRateAndMost() {
        if (voteOptions == null || voteOptions.isEmpty()) {
            return;
        }
        // With a zero total no option is a leader, and calculatorRate sets every rate to 0.
        if (allCount == 0) {
            for (int i = 0, size = voteOptions.size(); i < size; i++) {
                voteOptions.get(i).setIsMost(false);
                voteOptions.get(i).calculatorRate(allCount);
            }
        } else {
            int max = 0;
            List<Integer> tmps = new ArrayList<Integer>();
            for (int i = 0, size = voteOptions.size(); i < size; i++) {
                int current = voteOptions.get(i).voteCount;
                // A strictly higher count discards the earlier ties, while an equal count joins
                // them.
                if (current > max) {
                    tmps.clear();
                    tmps.add(i);
                    max = current;
                } else if (current == max) {
                    tmps.add(i);
                }
                voteOptions.get(i).setIsMost(false);
                voteOptions.get(i).calculatorRate(allCount);
            }

            for (int i : tmps) {
                voteOptions.get(i).setIsMost(true);
            }
        }
    }

    @Override
    public String toString() {
        // Covers state, options, colors, total and setToYI_TOU; id, status and flag are left out.
        return "TouPiaoDetail{tpState=" + tpState + ", voteOptions=" + voteOptions
                + ", deepColor=" + deepColor + ", lightColor=" + lightColor
                + ", allCount=" + allCount + ", setToYI_TOU=" + setToYI_TOU + "}";
    }

}
