/*
 * Shows one price row for a car parameter cell, plus an enquiry button. The layout is inflated
 * once, and each bind replaces the row with a pooled view. Only the first item of the cell is
 * shown, on a fixed dark background color. The enquiry button appears only when that item's front
 * text is longer than three characters. Tapping it opens the ask-price screen for the cell's car
 * and records an analytics event, or shows a toast when no car summary is attached. SAMPLE is one
 * shared instance built on the application's context when the class loads.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsAgent;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.AskPriceActivity;
import com.drarono.autoeasy.module.cartype.data.carparam.Cell;
import com.drarono.autoeasy.tool.ActivityAnimUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CellPriceContainer extends LinearLayout {

    /**
     * One static params object is shared by every row this class adds: full width, height wrapping
     * the content.
     */
    private static final LayoutParams LP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    private static final int BG_COLOR = ResourceUtils.getColor(R.color.color_47000a);
    /**
     * Built once when the class is first loaded, using the context returned by
     * AutoEasyApplication.getInstance().
     */
    public static final CellPriceContainer SAMPLE = new CellPriceContainer(AutoEasyApplication.getInstance());

    private LinearLayout container;
    private CellContentViewPool viewPool;
    private View tvEnquiry;

    /**
     * Last bound cell, read later by the click listener; it is replaced on every bind, even when
     * the cell has no items.
     */
    private Cell.PriceCell mData;

    public CellPriceContainer(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, R.layout.layout_car_detail_param_price_content, this);
        // Width is fixed to the one_screen_with dimension instead of the parent's width.
        setLayoutParams(new LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.one_screen_with), LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        int pading = ResourceUtils.dp2px(10);
        int padingTopBottom = ResourceUtils.dp2px(12);
        setPadding(pading, padingTopBottom, pading, padingTopBottom);

        container = (LinearLayout) findViewById(R.id.container);
        tvEnquiry = findViewById(R.id.tv_enquiry);
        viewPool = new CellContentViewPool();
    }

    /**
     * Rows are cleared before rebinding. With an empty item list, mData takes the new cell and the
     * enquiry button is hidden.
     */
    public void bindData(Cell.PriceCell data) {
        // The container and the pool are both reset before rebinding, so rows from the previous
        // cell do not pile up.
        container.removeAllViews();
        viewPool.removeAllView();
        mData = data;
        // Only item 0 is displayed; any further items in the list are ignored.
        if (!CollectionUtils.isEmpty(data.mCellItems)) {
            Cell.CellItem cellItem0 = data.mCellItems.get(0);
            container.addView(viewPool.obtain(getContext()).setData(cellItem0.mFront, cellItem0.mPrice, BG_COLOR), LP);

            String front = data.mCellItems.get(0).mFront;
            // A front of "abcd" (4 chars) shows the button, while "abc" or null hides it.
            if (front != null && front.length() > 3) {
                tvEnquiry.setVisibility(VISIBLE);
                tvEnquiry.setOnClickListener(click);
            } else {
                tvEnquiry.setVisibility(GONE);
            }
        } else {
            tvEnquiry.setVisibility(GONE);
        }
    }

    ////////////////////////////INNER CLASS/////////////////////////////
    private OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Trace enter is paired with an exit on both return paths below.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Before any bind, mData is null and the tap does nothing.
            if (mData != null) {
                final CarSummary carSummary = mData.mCarSummary;
                if (carSummary == null) {
                    ToastUtil.show("oops! car not set");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                } else {
                    // getContext() is cast to Activity, so this path needs the view to have been
                    // built with an Activity context.
                    AskPriceActivity.start((Activity) getContext(), null, carSummary.getCar_ID(), null, null, null, null, "serial.param", "y009001");
                    ActivityAnimUtil.startAnim((Activity) getContext());
                    AnalyticsAgent.trackCarAction(carSummary.getmSerierId(), carSummary.getCar_ID(), 20);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


}
