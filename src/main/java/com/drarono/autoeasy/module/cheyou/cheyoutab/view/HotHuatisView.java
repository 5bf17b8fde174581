/*
 * Shows up to eight hot topic images, each opening its topic's URL scheme when tapped. The
 * constructor inflates the layout, finds the eight HotHuatiImage views, lists them in order and
 * sets this view as their click listener, then hides the whole view until setData receives a
 * non-empty list. setData stores each item on its image as a tag, and onClick reads the tag back
 * to log analytics and launch an ACTION_VIEW intent.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.BannershequItem;
import com.drarono.autoeasy.widget.HotHuatiImage;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题集合，热门话题有多个
 */
@NBSInstrumented
public class HotHuatisView extends FrameLayout implements View.OnClickListener {

    private HotHuatiImage hotHuati1;
    private HotHuatiImage hotHuati2;
    private HotHuatiImage hotHuati3;
    private HotHuatiImage hotHuati4;
    private HotHuatiImage hotHuati5;
    private HotHuatiImage hotHuati6;
    private HotHuatiImage hotHuati7;
    private HotHuatiImage hotHuati8;
    /**
     * Filled in findViews with exactly eight entries, which the fixed loop of 8 in setData depends
     * on.
     */
    private List<HotHuatiImage> mHuatisView = new ArrayList<HotHuatiImage>(8);

    public HotHuatisView(Context context) {
        super(context);
        init(context);
    }

    public HotHuatisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(getResources().getColor(R.color.window_background));
        LayoutInflater.from(context).inflate(R.layout.layout_view_hothuatis, this, true);
        findViews();

        // Hidden until setData brings at least one topic.
        setVisibility(GONE);
    }

    /**
     * With 3 items, images 0 to 2 get items 0 to 2 and images 3 to 7 are hidden; with 10 items
     * only the first 8 appear; null or empty hides the whole view and leaves the children
     * untouched.
     */
    public void setData(List<BannershequItem> data) {
        int size = data == null ? 0 : data.size();
        if (size == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            int huatiSize = Math.min(size, 8);
            for (int i = 0; i < 8; i++) {
                if (i < huatiSize) {
                    BannershequItem item = data.get(i);
                    mHuatisView.get(i).setVisibility(VISIBLE);
                    // The tag under R.id.item_huati is what onClick reads.
                    mHuatisView.get(i).setTag(R.id.item_huati, item);
                    mHuatisView.get(i).setData(item);
                } else {
                    mHuatisView.get(i).setVisibility(GONE);
                }
            }
        }
    }

    private void findViews() {
        hotHuati1 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_1);
        hotHuati2 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_2);
        hotHuati3 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_3);
        hotHuati4 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_4);
        hotHuati5 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_5);
        hotHuati6 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_6);
        hotHuati7 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_7);
        hotHuati8 = (HotHuatiImage) findViewById(R.id.cv_hot_huati_8);
        mHuatisView.add(hotHuati1);
        mHuatisView.add(hotHuati2);
        mHuatisView.add(hotHuati3);
        mHuatisView.add(hotHuati4);
        mHuatisView.add(hotHuati5);
        mHuatisView.add(hotHuati6);
        mHuatisView.add(hotHuati7);
        mHuatisView.add(hotHuati8);

        hotHuati1.setOnClickListener(this);
        hotHuati2.setOnClickListener(this);
        hotHuati3.setOnClickListener(this);
        hotHuati4.setOnClickListener(this);
        hotHuati5.setOnClickListener(this);
        hotHuati6.setOnClickListener(this);
        hotHuati7.setOnClickListener(this);
        hotHuati8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Object object = v.getTag(R.id.item_huati);
        // Clicks on images that were never given an item, or whose tag has another type, skip
        // logging and navigation.
        if (object != null && object instanceof BannershequItem) {
            BannershequItem hotHuatiItem = (BannershequItem) object;
            AnalyticsTracker.trackEvent("community_popular_recommend", ResourceUtils.toMap(new Object[]{"name", hotHuatiItem.getTitle()}));
            // Any exception from Uri.parse or startActivity, such as a null urlschema or no app
            // handling the URI, is printed, and the click does nothing more.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(hotHuatiItem.urlschema));
                v.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
