/*
 * Renders a card comparing the lowest fuel consumption of two car models. setData reads the first
 * two ranking entries and writes their values and names into the bound views. It marks the lower
 * or equal value with one color and the other with grey, passes both scaled values to the compare
 * graphic, and makes each name open that model's page. It then builds a title in which formatTitle
 * colors both model names. The view fields are filled by the matching binding class, so they must
 * be bound before setData runs.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 油耗比较
 */
public class YouHaoCardView extends CardItemView<SeclectCarCardItem<List<SeclectCarCardItem.YouHaoRankItem>>> {

    /**
     * Each title format puts the first model name at the very start and exactly one character
     * before the second name; formatTitle computes its span offsets from that layout, so a new
     * format must keep it.
     */
    static final String TEXT_FORMAT_HIGT = "%s比%s费油";
    static final String TEXT_FORMAT_LOW = "%s比%s省油";
    static final String TEXT_FORMAT_SAME = "%s和%s油耗相同";

    /**
     * Divisor applied to both consumption values before they are handed to the compare graphic.
     */
    static final int OIL_BASE = 20;

    @BindView(R.id.graphic_view)
    CompareGraphicView graphicview;
    @BindView(R.id.tv_left_value)
    TextView tvLeftValue;
    @BindView(R.id.tv_right_value)
    TextView tvRightValue;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_right_name)
    TextView tvRightName;
    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;
    @BindView(R.id.tv_question)
    TextView tvCardTitle;

    protected YouHaoCardView(Context context) {
        super(context);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.cartype_card_youhao;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(R.drawable.select_car_property_icon);
    }

    @Override
    public void setData(SeclectCarCardItem<List<SeclectCarCardItem.YouHaoRankItem>> item) {

        // Invalid input returns early and leaves whatever the card showed before in place.
        if (item == null) return;

        List<SeclectCarCardItem.YouHaoRankItem> data = item.data;
        // Only the first two entries are compared; any further entries are ignored.
        if (CollectionUtils.isEmpty(data) || data.size() < 2) {
            return;
        }
        final SeclectCarCardItem.YouHaoRankItem left = data.get(0);
        final SeclectCarCardItem.YouHaoRankItem right = data.get(1);

        if (left == null || right == null) {
            return;
        }

        tvLeftValue.setText(left.minOilWaste + "L");
        tvRightValue.setText(right.minOilWaste + "L");
        tvLeftName.setText(left.modelName);
        tvRightName.setText(right.modelName);

        // Ties go to the left side, so with equal values the left one gets the highlight color and
        // the right one grey.
        if (left.minOilWaste <= right.minOilWaste) {
            //左侧车油耗和相同或省油
            tvLeftValue.setTextColor(ResourceUtils.getColor(R.color.color_3097f2));
            tvRightValue.setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else {
            tvLeftValue.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            tvRightValue.setTextColor(ResourceUtils.getColor(R.color.color_3097f2));
        }

        graphicview.setData(left.minOilWaste / OIL_BASE, right.minOilWaste / OIL_BASE, false);


        //点击去车型页面
        tvLeftName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsTracker2.onEvent(186);
                BrandActivity.start(getContext(), String.valueOf(left.modelId), left.modelName);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tvRightName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsTracker2.onEvent(187);
                BrandActivity.start(getContext(), String.valueOf(right.modelId), right.modelName);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        SpannableString spannableString;

        // Equality is tested first so a tie gets the "same" wording; otherwise a larger left value
        // means the left model uses more fuel.
        if (left.minOilWaste == right.minOilWaste) {
            spannableString = formatTitle(TEXT_FORMAT_SAME, left.modelName, right.modelName);
        } else if (left.minOilWaste > right.minOilWaste) {
            spannableString = formatTitle(TEXT_FORMAT_HIGT, left.modelName, right.modelName);
        } else {
            spannableString = formatTitle(TEXT_FORMAT_LOW, left.modelName, right.modelName);
        }

        tvCardTitle.setText(spannableString);
    }

    /**
     * Returns the formatted title with name1 and name2 both colored. Example: names "A" and "BC"
     * with TEXT_FORMAT_LOW give "A比BC省油"; the first span covers [0,1), index then moves to 2 and
     * the second span covers [2,4).
     */
    private SpannableString formatTitle(String format, String name1, String name2) {
        int index = 0;
        SpannableString spannableString = new SpannableString(String.format(format, name1, name2));

        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3498db)),
                index, index + name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        index += name1.length();

        // skip the single connecting character between the two names
        index += 1;
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3498db)),
                index, index + name2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
