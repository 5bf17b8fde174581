/*
 * Shows a card with a model's overall evaluation: six group scores drawn by a graphic, the car
 * name and three cost figures, under a title with the model name colored. setData stores the item
 * so that the whole-card click handler can later open its mobile report page and record an
 * analytics event. An integer formatter built in the constructor prints the costs.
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.model.SeclectCarCardItem;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.NumberFormat;

/**
 * 综合测评
 */
@NBSInstrumented
public class ZongHeCePingCardView extends CardItemView<SeclectCarCardItem<SeclectCarCardItem.ZongHeCePing>>
        implements View.OnClickListener {


    @BindView(R.id.view_pingce_graphic)
    CePingGraphicView viewPingceGraphic;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_fuel_cost)
    TextView tvFuelCost;
    @BindView(R.id.tv_baoxian_cost)
    TextView tvBaoxianCost;
    @BindView(R.id.tv_baoyang_cost)
    TextView tvBaoyangCost;
    @BindView(R.id.iv_card_logo)
    ImageView ivCardLogo;
    @BindView(R.id.tv_question)
    TextView tvCardTitle;

    static final String FORMAT = "%s五年养车费用出炉啦~";
    private SeclectCarCardItem<SeclectCarCardItem.ZongHeCePing> mData;
    /**
     * Set up in the constructor to print whole numbers without grouping, so 12345 shows as "12345"
     * rather than "12,345".
     */
    NumberFormat format;

    protected ZongHeCePingCardView(Context context) {
        super(context);
        format = NumberFormat.getIntegerInstance();
        format.setGroupingUsed(false);
    }

    @Override
    protected int getRootViewId() {
        return R.layout.cartype_card_zonghepingce;
    }

    @Override
    protected void initViews() {
        ivCardLogo.setImageResource(R.drawable.select_car_cepping_icon);
        // The whole card, not a single child, receives clicks.
        setOnClickListener(this);
    }

    @Override
    public void setData(SeclectCarCardItem<SeclectCarCardItem.ZongHeCePing> item) {

        // Null input returns early, keeping mData and the views from the previous call.
        if (item == null || item.data == null) return;

        mData = item;

        // Scores are divided by 100f before drawing, so a group score of 85 reaches the graphic as
        // 0.85; the last argument is passed through unchanged.
        viewPingceGraphic.setData(item.data.bodyAndSpaceGroupScore / 100f,
                item.data.yhBaseGroupScore / 100f,
                item.data.safetyGroupScore / 100f,
                item.data.ridingComfortGroupScore / 100f,
                item.data.dynamicPerformanceGroupScore / 100f,
                item.data.jsBaseGroupScore / 100f,
                item.data.yhBaseGroupTestFinished);

        tvCarName.setText(item.data.carName);
        tvCardTitle.setText(formatTitle(FORMAT, item.modelName));

        tvFuelCost.setText(format.format(item.data.cost));
        tvBaoxianCost.setText(format.format(item.data.insurance));
        tvBaoyangCost.setText(format.format(item.data.maintain));
    }

    /**
     * FORMAT starts with %s, so the colored span runs from 0 to the name's length; for "A" the
     * text is "A五年养车费用出炉啦~" and only [0,1) is colored.
     */
    private SpannableString formatTitle(String format, String name1) {
        int index = 0;
        SpannableString spannableString = new SpannableString(String.format(format, name1));

        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3498db)),
                index, index + name1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Navigation and tracking happen only after setData has stored an item with a non-empty
        // report url; otherwise the click does nothing beyond the trace calls.
        if (mData != null && mData.data != null && !ResourceUtils.isEmpty(mData.data.mobileReportUrl)) {
            // The target activity is named by string through Router2, which receives the url, a
            // from_right flag and slide animations.
            Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity")
                    .with("url", mData.data.mobileReportUrl)
                    .with("from_right", true)
                    .anim(R.anim.activity_slide_enter_right, R.anim.activity_slade_exit_right)
                    .go(getContext());
            AnalyticsTracker2.onEvent(177, mData.modelId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
