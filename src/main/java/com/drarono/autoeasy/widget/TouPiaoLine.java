/*
 * One row of a vote display: a full-width child of height ITEM_HEIGHT plus a right-aligned
 * percentage label. Each row takes a distinct view id from a shared counter, so other rows can be
 * placed below it. setData binds one option of a TouPiaoDetail and makes the row clickable only
 * while the vote state is WEI_TOU. In any other state it shows the percentage. The skin colors are
 * re-read on each setData and updateColor.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.TouPiaoDetail;
import com.drarono.autoeasy.model.TouPiaoItem;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class TouPiaoLine extends RelativeLayout {
    /**
     * Read once at construction and refreshed by initColor, so a skin switch takes effect on the
     * next setData or updateColor.
     */
    public int COLOR_MY = getSkinColor(R.color.search_red_color);
    public int COLOR_VALUE_BLUE = getSkinColor(R.color.car_config_interval_color);
    public int COLOR_VALUE_JIESU = getSkinColor(R.color.bg_0e0e0f);

    private TouPiaoItem item;
    private MT mt;
    private TextView value;
    private View.OnClickListener listener;

    /**
     * 自增的 View ID，从 119 开始
     */
    private static AtomicInteger AUTO_ADD_ID = new AtomicInteger(119);


    private int getSkinColor(int id) {
        return SkinManager.getInstance().getColor(id);
    }

    public TouPiaoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouPiaoLine(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        // incrementAndGet makes the first row's id 120. The counter is static, so ids stay
        // distinct across every row in the process, and TouPiaoLineHelper's BELOW rules depend on
        // that.
        setId(AUTO_ADD_ID.incrementAndGet());

        mt = new MT(context);
        RelativeLayout.LayoutParams mtLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, TouPiaoView.ITEM_HEIGHT);
        addView(mt, mtLP);

        value = new TextView(context);
        value.setGravity(Gravity.CENTER);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams valueLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, TouPiaoView.ITEM_HEIGHT);
        valueLP.addRule(ALIGN_PARENT_RIGHT);
        valueLP.rightMargin = ResourceUtils.dp2px(15.0F);
        valueLP.addRule(ALIGN_BASELINE, mt.getId());
        value.setLayoutParams(valueLP);
        addView(value);
    }

    /**
     * index must be a valid position in tpDetail.voteOptions. Rows built through the attrs
     * constructor have a null listener, so no click action is attached to them.
     */
    public void setData(TouPiaoDetail tpDetail, int index) {
        initColor();
        item = tpDetail.voteOptions.get(index);
        mt.setData(item, tpDetail.tpState);
        setValueTextView(tpDetail, item);
        if (tpDetail.tpState == TouPiaoDetail.TPState.WEI_TOU) {
            setOnClickListener(listener);
        } else {
            setClickable(false);
        }
    }

    private void initColor() {
        COLOR_MY = getSkinColor(R.color.search_red_color);
        COLOR_VALUE_BLUE = getSkinColor(R.color.car_config_interval_color);
        COLOR_VALUE_JIESU = getSkinColor(R.color.bg_0e0e0f);
    }

    public void setValueTextView(TouPiaoDetail tpDetail, TouPiaoItem item) {
        if (tpDetail.tpState == TouPiaoDetail.TPState.WEI_TOU) {
            value.setVisibility(GONE);
        } else {
            value.setVisibility(VISIBLE);
            // Adding 0.005 before truncating rounds to the nearest whole percent: a rate of 0.3351
            // gives 34.01 and shows 34%, while 0.3349 gives 33.99 and shows 33%.
            double rate = item.getRate() + 0.005;
            double dNum = rate * 100;
            String fixText = (int) dNum + "%";
            // The viewer's own option takes the highlight color in every state. Other options use
            // the ended color when the vote is JIE_SU and the blue one otherwise.
            if (item.isMy) {
                value.setTextColor(COLOR_MY);
                value.setText(fixText);
            } else {
                if (tpDetail.tpState == TouPiaoDetail.TPState.JIE_SU) {
                    value.setTextColor(COLOR_VALUE_JIESU);
                } else {
                    value.setTextColor(COLOR_VALUE_BLUE);
                }
                value.setText(fixText);
            }
        }
    }

    public TouPiaoItem getItem() {
        return item;
    }

    public void updateColor() {
        initColor();
        mt.updateColor();
    }
}
