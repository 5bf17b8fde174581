/*
 * Keeps a list of TouPiaoLine rows inside a TouPiaoView in step with the options of a vote,
 * stacking each row below the previous one by view id. The constructor creates and binds one row
 * per option below the given anchor. setData grows or shrinks the list to the new option count and
 * rebinds each row. updateColor refreshes colors, and once setData has stored a detail it rebinds
 * the rows too.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.model.TouPiaoDetail;

import java.util.ArrayList;
import java.util.List;

public class TouPiaoLineHelper {
    private final List<TouPiaoLine> lines = new ArrayList<>();

    private TouPiaoDetail tpd;
    private View.OnClickListener touPiaoListener;
    private TouPiaoView touPiaoView;

    public TouPiaoLineHelper(TouPiaoView touPiaoView, TouPiaoDetail tpd, int anchor, View.OnClickListener touPiaoListener) {
        this.touPiaoView = touPiaoView;
        this.touPiaoListener = touPiaoListener;
        // tpd is not stored here, so updateColor rebinds rows only after a later setData call.
        addLines(tpd.voteOptions.size(), anchor);
        int s = tpd.voteOptions.size();
        for (int index = 0; index < s; index++) {
            lines.get(index).setData(tpd, index);
        }
    }

    private void addLines(int addNum, int anchor) {
        Context context = touPiaoView.getContext();
        for (int i = 0; i < addNum; i++) {
            ViewGroup.LayoutParams lp = getLp(anchor);
            //把 Line 放进父 view 中，每一行排在上一行下面
            TouPiaoLine newLine = new TouPiaoLine(context, touPiaoListener);
            // The next row goes below this one, forming a chain down from the first anchor.
            anchor = newLine.getId();
            touPiaoView.addView(newLine, lp);
            //放入 list
            lines.add(newLine);
        }
    }

    public void setData(TouPiaoDetail tpd) {
        // At least one row must already exist, because new rows anchor on the last one.
        if (tpd == null || lines.isEmpty()) throw new RuntimeException("lines 是空的");
        this.tpd = tpd;

        int total = tpd.voteOptions.size();
        int originCount = lines.size();
        if (total > originCount) {
            addNew(total - originCount);
        } else if (total < originCount) {
            removeMore(originCount - total);
        }
        for (int i = 0, s = lines.size(); i < s; i++)
            lines.get(i).setData(tpd, i);
    }

    private void removeMore(int removeNum) {
        for (int i = 0; i < removeNum; i++) {
            //把 Line 从父view中移除
            TouPiaoLine line = lines.remove(lines.size() - 1);
            touPiaoView.removeView(line);
        }
    }

    private void addNew(int addNum) {
        int anchor = lines.get(lines.size() - 1).getId();
        addLines(addNum, anchor);
    }

    public static ViewGroup.LayoutParams getLp(int anchor) {
        RelativeLayout.LayoutParams defLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, TouPiaoView.ITEM_HEIGHT);
        defLP.addRule(RelativeLayout.BELOW, anchor);
        return defLP;
    }

    public void updateColor() {
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).updateColor();
            if (tpd != null)
                lines.get(i).setData(tpd, i);
        }
    }
}
