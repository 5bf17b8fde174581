/*
 * Shows a vertical header holding a horizontal list of recommended users and a "more" link. Every
 * constructor runs init, which inflates include_recommend_focus into this view, creates a
 * DynamicHeaderAdapter and attaches it, and wires the clicks. A "more" tap records an analytics
 * event and then opens RecommendFocusActivity. An item tap opens PersonalCenterActivity for the
 * UserMsg at that position. Users enter through setFocusData, and restoreData rebinds whatever the
 * adapter already holds.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.RecommendFocusActivity;
import com.drarono.autoeasy.module.news.adapter.DynamicHeaderAdapter;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.widget.HorizontalListView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class DynamicHeaderView extends LinearLayout{

    private TextView mTvMore;
    private HorizontalListView mHlvContent;
    private DynamicHeaderAdapter mAdapter;

    public DynamicHeaderView(Context context) {
        super(context);
        init(context);
    }

    public DynamicHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only forwards the pager to the horizontal list, so it must be called after construction,
     * once mHlvContent exists.
     */
    public void setViewpager(NewsViewPager viewPager){
        mHlvContent.setViewpager(viewPager);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // The final true attaches the inflated layout to this view, so lookups on the returned
        // view find the children inside it.
        View view = ResourceUtils.inflate(getContext(), R.layout.include_recommend_focus, this, true);
        mTvMore = (TextView) view.findViewById(R.id.tv_more);
        mHlvContent = (HorizontalListView) view.findViewById(R.id.hlv_content);
        // init runs once from a constructor, when mAdapter is still null, so this always creates
        // the adapter here.
        if(null == mAdapter){
            mAdapter = new DynamicHeaderAdapter(context, R.layout.list_item_hot_header);
        }
        mHlvContent.setAdapter(mAdapter);
        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enter and Exit bracket the handler body for NBS click tracing; the work belongs
                // between them.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The analytics event is sent before the activity starts.
                clickMoreEvent();
                RecommendFocusActivity.start(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mHlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The cast assumes every adapter item is a UserMsg, as supplied through
                // setFocusData.
                UserMsg userMsg = (UserMsg) parent.getItemAtPosition(position);
                PersonalCenterActivity.start(getContext(), userMsg);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void clickMoreEvent() {
        Analytics2.trackMoreClick();
    }

    public void setFocusData(List<UserMsg> msgs){
        // Replaces the adapter's user list with the given one.
        mAdapter.setUsers(msgs);
    }

    /**
     * 重新绑定适配器数据
     */
    public void restoreData(){
        if(null != mAdapter){
            // Hands the adapter its own current list, so it rebinds without any new data.
            mAdapter.setUsers(mAdapter.getUsers());
        }
    }
}
