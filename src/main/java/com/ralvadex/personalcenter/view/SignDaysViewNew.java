/*
 * Lays out seven equal-width sign-in day cells in a row and fills them from a list of day data.
 * For each day it sets the activity state and coin icon, decides whether the day is highlighted,
 * and works out how many days remain until it can be claimed.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.model.SignViewData;

import java.util.List;

public class SignDaysViewNew extends LinearLayout {
    /**
     * Computed once from the screen width by taking off 50dp of outer padding and 24dp for six 4dp
     * gaps, then dividing by seven. For example, on a 1080px screen at density 3, (1080 - 150 -
     * 72) / 7 = 122px.
     */
    private static int itemWidth = (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px((22 + 14 + 14)) - DensityUtils2.dp2px(8 * 3)) / 7;
    private static int DAY_COUNT = 7;

    public SignDaysViewNew(Context context) {
        super(context);
        initDays();
    }

    public SignDaysViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDays();
    }

    public SignDaysViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDays();
    }

    private void initDays() {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < DAY_COUNT; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) lp.leftMargin = DensityUtils2.dp2px(4);
            SignDayItemView signDayItemView = new SignDayItemView(getContext());
            addView(signDayItemView, lp);
        }
    }

    public void updateDays(List<SignViewData.SignDay> dataList, int signActiveState, String coinIcon) {
        boolean previousReceived = false;
        int lastReceivedDay = 0;
        // Entries past the seventh are ignored, and each SignDay is changed in place before it is
        // passed to its cell.
        for (int i = 0; i < dataList.size() && i < DAY_COUNT; i++) {
            SignDayItemView dayItemView = (SignDayItemView) getChildAt(i);
            SignViewData.SignDay day = dataList.get(i);
            //设置状态
            day.activeState = signActiveState;
            day.icon = coinIcon;
            //显示光圈
            day.showLight = previousReceived && !day.isReceived();
            //更新距离
            if (day.isReceived()) {
                lastReceivedDay = day.day;
            } else {
                // For a day not yet received, the gap is counted from the last received day; for
                // example, with days 1 and 2 received, day 3 gets 1 and day 4 gets 2.
                day.nextReceivePrizeDay = day.day - lastReceivedDay;
            }
            previousReceived = day.isReceived();
            // The first day is also highlighted when the list's last entry is received.
            if (i == 0 && dataList.get(dataList.size() - 1).isReceived())
                day.showLight = true;
            dayItemView.setData(day);
        }
    }
}
