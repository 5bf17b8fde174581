/*
 * Displays up to five hot forums in fixed text views, plus a Q&A entry and a view-all entry. The
 * constructors inflate the layout and run findViews, which collects the five forum views in order
 * into mForumsView and attaches the listeners; setData depends on that having run. setData stores
 * each forum on its view as a tag, and the shared static listener mGoShequ reads that tag back to
 * log analytics and open the forum home. The view-all entry opens nothing itself; it posts
 * ToAllForumEvent on the default EventBus for a subscriber to handle.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门社区集合
 */
public class HotForumsView extends FrameLayout {
    private TextView hotForumQa;
    private TextView hotForumMore;

    private TextView hotForum1;
    private TextView hotForum2;
    private TextView hotForum3;
    private TextView hotForum4;
    private TextView hotForum5;
    /**
     * Index i holds hotForum(i+1); the order is fixed by the add calls in findViews.
     */
    private List<TextView> mForumsView = new ArrayList<>(5);

    public HotForumsView(Context context) {
        super(context);
        init(context);
    }

    public HotForumsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(getResources().getColor(R.color.window_background));
        LayoutInflater.from(context).inflate(R.layout.layout_view_hotforums, this, true);
        findViews();
    }

    /**
     * Shows the first min(size, 5) forums and hides the rest: with 7 items, views 0 to 4 show
     * items 0 to 4; with 2 items, views 2 to 4 are hidden; null hides all five. The Q&A and more
     * entries are made visible whatever the size.
     */
    public void setData(List<AllForumItem> data) {
        hotForumQa.setVisibility(View.VISIBLE);
        hotForumMore.setVisibility(View.VISIBLE);
        int size = data == null ? 0 : data.size();
        int forumSize = Math.min(size, 5);
        for (int i = 0; i < mForumsView.size(); i++) {
            if (i < forumSize) {
                AllForumItem item = data.get(i);
                // The tag under R.id.item is what mGoShequ reads on click; hidden views keep their
                // previous tag.
                mForumsView.get(i).setTag(R.id.item, item);
                mForumsView.get(i).setText(item.forumName);
                mForumsView.get(i).setVisibility(VISIBLE);
            } else {
                mForumsView.get(i).setVisibility(GONE);
            }
        }
    }


    private void findViews() {
        hotForumQa = (TextView) findViewById(R.id.tv_hot_forum_qa);
        hotForum1 = (TextView) findViewById(R.id.tv_hot_forum_1);
        hotForum2 = (TextView) findViewById(R.id.tv_hot_forum_2);
        hotForum3 = (TextView) findViewById(R.id.tv_hot_forum_3);
        hotForum4 = (TextView) findViewById(R.id.tv_hot_forum_4);
        hotForum5 = (TextView) findViewById(R.id.tv_hot_forum_5);
        hotForumMore = (TextView) findViewById(R.id.tv_hot_forum_more);

        hotForum1.setOnClickListener(mGoShequ);
        hotForum2.setOnClickListener(mGoShequ);
        hotForum3.setOnClickListener(mGoShequ);
        hotForum4.setOnClickListener(mGoShequ);
        hotForum5.setOnClickListener(mGoShequ);
        mForumsView.add(hotForum1);
        mForumsView.add(hotForum2);
        mForumsView.add(hotForum3);
        mForumsView.add(hotForum4);
        mForumsView.add(hotForum5);

        hotForumQa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Both fixed entries log the same event name with communityid 0 and are told apart
                // by the name value.
                HashMap<String, Object> map = ResourceUtils.toMap(new Object[]{"name", "问答广场"});
                map.put("communityid", 0);
                AnalyticsTracker.trackEvent("community_popularcommunity", map);
                CheyouQAActivity.open(v.getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        hotForumMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                HashMap<String, Object> map = ResourceUtils.toMap(new Object[]{"name", "查看全部"});
                map.put("communityid", 0);
                AnalyticsTracker.trackEvent("community_popularcommunity", map);
                EventBus.getDefault().post(new CheyouEvent.ToAllForumEvent());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Static and holds no view, so it takes everything from the clicked view's tag and context; a
     * view without an AllForumItem tag only records the trace enter and exit.
     */
    private static OnClickListener mGoShequ = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            Object object = v.getTag(R.id.item);
            if (object != null && object instanceof AllForumItem) {
                AllForumItem sheQuMemberBean = (AllForumItem) object;
                HashMap<String, Object> map = ResourceUtils.toMap(new Object[]{"communityid", sheQuMemberBean.getForumId()});
                AnalyticsTracker.trackEvent("community_popularcommunity", map);
                CheyouForumHomeActivity.start(v.getContext(), sheQuMemberBean.getForumId(), sheQuMemberBean.getForumName());
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

}
