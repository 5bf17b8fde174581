/*
 * Lists the promotion ranking orders. Each has a string tag returned by toString, an int value,
 * and a display label read from the app string resources when the enum is initialized.
 * getEnumFromInt maps an int back to its constant.
 */
package com.drarono.autoeasy.tool;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;

public enum PromotionRankType {

    BIGGEST_DECLINE("type1", 1, R.string.rank_biggest_decline),
    LATEST_RELEASE("type2", 2, R.string.rank_latest_release),
    MOST_EXPENSIVE("type3", 3, R.string.rank_most_expensive),
    CHEAPEST("type4",4,R.string.rank_cheapest);

    private static final int TYPE_BIGGEST_DECLINE = 1;
    private static final int TYPE_LATEST_RELEASE = 2;
    private static final int TYPE_MOST_EXPENSIVE = 3;
    private static final int TYPE_CHEAPEST = 4;

    private String tag;
    private int value;
    private String readableTag;

    PromotionRankType(String tag, int value ,int stringId) {
        this.tag = tag;
        this.value = value;
        // Runs once per constant at enum initialization, so AutoEasyApplication.getInstance() must
        // already return a context by then; the stored label keeps the language it was read in.
        readableTag = AutoEasyApplication.getInstance().getString(stringId);
    }

    public int getInt() {
        return value;
    }

    public String getIntString() {
        return "" + getInt();
    }

    @Override
    public String toString() {
        return tag;
    }

    public static PromotionRankType getEnumFromInt(int value) {
        switch (value) {
            case TYPE_BIGGEST_DECLINE:
                return PromotionRankType.BIGGEST_DECLINE;
            case TYPE_LATEST_RELEASE:
                return PromotionRankType.LATEST_RELEASE;
            case TYPE_MOST_EXPENSIVE:
                return PromotionRankType.MOST_EXPENSIVE;
            case TYPE_CHEAPEST:
                return PromotionRankType.CHEAPEST;
            default:
                // Values outside 1 to 4, e.g. 0 or 5, fall back to BIGGEST_DECLINE.
                return PromotionRankType.BIGGEST_DECLINE;
        }
    }

    public String getReadableTag() {
        return readableTag;
    }
}
