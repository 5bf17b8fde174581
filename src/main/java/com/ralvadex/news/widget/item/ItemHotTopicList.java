/*
 * Shows a horizontally scrolling strip of hot topics inside the feed and reports analytics for it.
 * init builds the RecyclerView with a divider, a horizontal layout manager and an adapter. The
 * adapter's click callback sends a click event, then opens the topic's list page. The title row
 * and the more link both open the topic square. bindData passes the topic list to the adapter and
 * keeps it in newsList, which trackVisibleItems reads to send one exposure event per visible
 * topic. Both click and exposure events carry newsListPosition, so setNewsListPosition should be
 * called before either happens.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.TopicListNewActivity;
import com.ralvadex.news.activity.TopicSquareActivity;
import com.ralvadex.news.adapter.ItemHotTopicListAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemHotTopicList extends LinearLayout implements NewsItemView {

    /**
     * Holds the same list given to the adapter, so adapter positions from the layout manager index
     * into it directly. It is null when the bound item had no list.
     */
    private List<News> newsList;
    private ItemHotTopicListAdapter adapter;
    private FixedLinearLayoutManager layoutManager;
    private NewsItemActions listener;

    private Context context;
    private int visiblePosition;
    private int newsListPosition;
    /**
     * A single Gson instance, reused by each topic click to serialize rc_para.
     */
    private Gson gson = new Gson();


    @BindView(R2.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R2.id.mTitleLayout)
    RelativeLayout mTitleLayout;

    @BindView(R2.id.mTv_more)
    TextView tvMore;

    /**
     * The shorter constructors chain to the three-argument one, so init runs exactly once.
     */
    public ItemHotTopicList(Context context) {
        this(context, null);
    }

    public ItemHotTopicList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemHotTopicList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children before ButterKnife binds the
        // fields.
        inflate(context, R.layout.news_itemivew_hot_topic_list, this);
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        // The divider orientation matches the horizontal layout manager, so separators are drawn
        // between topics.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayout.HORIZONTAL);
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.news_bg_item_tab_short_list_splite);
        dividerItemDecoration.setDrawable(drawable);
        mRecycleView.addItemDecoration(dividerItemDecoration);
        layoutManager = new FixedLinearLayoutManager(this.context, HORIZONTAL, false);
        adapter = new ItemHotTopicListAdapter(this.context);
        adapter.setClickListener(new ItemHotTopicListAdapter.HotTopicClickListener() {
            @Override
            public void onTopicClick(News news, int position) {
                if (news != null) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    int engine;
                    // The engine value is 1 without rc_para, or 2 with rc_para, which is also sent
                    // as JSON. A stuck topic overrides both with 3.
                    if (news.rc_para == null) {
                        engine = 1;
                    } else {
                        engine = 2;
                        tracker.setRcPara(gson.toJson(news.rc_para));
                    }
                    tracker.put("engine", news.stick ? 3 : engine);
                    tracker.setPage("hotspot");
                    tracker.setClickModule("duohuati");
                    // Positions are reported 1-based, so the third topic is sent as 3, along with
                    // the feed position from setNewsListPosition.
                    tracker.setPosition(position + 1).setClickId(news.getId()).setClickFrom("xinxiliu")
                            .setClickListPosition(newsListPosition).send();

                    TopicListNewActivity.start(context, news.getId());
                }
            }
        });
        // Both the title row and the more link open the topic square.
        mTitleLayout.setOnClickListener((view) -> TopicSquareActivity.start(context));
        tvMore.setOnClickListener((view) -> onSquareClick(context, view));
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        // Tags the view with its simple class name, "ItemHotTopicList".
        setTag(ItemHotTopicList.class.getSimpleName());
    }

    /**
     * 跳转热话题广场
     */
    static final void onSquareClick(Context context, View v) {
        TopicSquareActivity.start(context);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Only hot-topic items are bound; the cast to News expects that view type to carry a News.
        if (data.getViewType() == NewsItemView.TYPE_HOT_TOPIC) {
            visiblePosition = position;
            this.listener = listener;
            List<News> dataList = ((News) data).dataList;
            this.newsList = dataList;
            // newsList is replaced even when null or empty, and the adapter is then given an
            // empty list.
            adapter.setItems(CollectionUtils.isEmpty(dataList) ? new ArrayList<News>() : dataList);
        }
    }

    /**
     * Walks the first through last visible positions of the layout manager and sends one exposure
     * event per topic, with a 1-based position. The loop stops at a negative position or past the
     * end of newsList. Any exception is caught and printed, so tracking never interrupts the
     * caller.
     */
    public void trackVisibleItems() {
        try {
            if (mRecycleView == null) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();


            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is visible, which ends the loop at once.
                if (i < 0) {
                    break;
                }
                if (newsList == null || i >= newsList.size()) {
                    break;
                }
                News news = newsList.get(i);

                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                if (news.rc_para != null) {
                    // rc_para is attached only when present.
                    tracker.setRcPara(new Gson().toJson(news.rc_para));
                }
                tracker.setExposureId(news.getId()).setExposureListPosition(newsListPosition).setPosition(i + 1)
                        .setPage("hotspot").setExposureModule("duohuati").setExposureFrom("xinxiliu")
                        .trackShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the strip's position in the outer feed; both click and exposure events send this
     * value.
     */
    public void setNewsListPosition(int newsListPosition) {
        this.newsListPosition = newsListPosition;
    }

    @Override
    public View getView() {
        return this;
    }

}
