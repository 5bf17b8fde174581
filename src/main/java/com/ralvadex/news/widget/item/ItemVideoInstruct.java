/*
 * A feed row that shows a title bar and a horizontally scrolling list of videos for one News
 * entry. init inflates the layout, binds the views, sets up the horizontal RecyclerView with a
 * transparent spacer between items, and wires the title bar to open a tagged video page and send
 * an analytics event. bindData stores the News, shows its title and hands its dataList,
 * shortVideoIdList and serialId to the adapter. setNewsListPosition records the feed position that
 * both analytics calls fall back on. Each time scrolling comes to rest, reportVisibleVideos sends
 * one exposure event per visible video.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.ItemVideoListAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;

import java.util.List;

public class ItemVideoInstruct extends LinearLayout implements NewsItemView<INewsData> {
    @BindView(R2.id.mTitleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R2.id.mSeries_name)
    TextView mSeriesName;
    @BindView(R2.id.rv_view)
    RecyclerView mRecyclerView;

    private Context context;
    private ItemVideoListAdapter adapter;
    private List<News> newsList;
    private News news;
    /**
     * Feed position as text. It comes from setNewsListPosition and is used only when news.position
     * is empty.
     */
    private String position;

    public ItemVideoInstruct(Context context) {
        this(context, null);
    }

    public ItemVideoInstruct(Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr, so no default style attribute is applied.
        this(context, attrs, -1);
    }

    public ItemVideoInstruct(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_itemview_video_instruct, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        // Sets 20dp left and 16dp top padding, with no right or bottom padding.
        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(16.0F), 0, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // With clipToPadding off, the 8dp right padding below adds space after the last card,
        // while items can still draw into that padding as they scroll.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, 0, DensityUtils2.dp2px(8.0F), 0);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                LinearLayoutManager.HORIZONTAL);
        GradientDrawable gd = new GradientDrawable();
        // For a horizontal DividerItemDecoration, the drawable's width sets the gap between items.
        // A 12dp width with a transparent fill makes it pure spacing.
        gd.setSize(DensityUtils2.dp2px(12.0F), 0);
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.TRANSPARENT);//设置颜色
        dividerItemDecoration.setDrawable(gd);
        adapter = new ItemVideoListAdapter(this.context);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mTitleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (news != null) {
                    // The stored context must be an Activity, or this cast throws. serialId is
                    // turned into a string by concatenation.
                    NewsRouter.openVrVideoWithTag((Activity) ItemVideoInstruct.this.context, news.serialId + "");
                    AnalyticsTracker.getInstance().setNewsId(news.id)
                            .setSource("xinxiliu")
                            .setPosition(news == null || StringUtils.isEmpty(news.position) ?
                                    position : news.position)
                            .setPage("car_manual_list")
                            .send();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting only on SCROLL_STATE_IDLE sends one batch when a fling or drag
                // settles, rather than one on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleVideos();
                }
            }
        });
        setTag("ItemVideoInstruct");
    }

    /**
     * Example: position 3 gives "3", but if the bound News has position "7", "7" wins. The
     * override applies only if bindData ran first. The result is also passed to the adapter as its
     * page source.
     */
    public void setNewsListPosition(int position) {
        this.position = position + "";
        if (news != null && !StringUtils.isEmpty(news.position)) {
            this.position = news.position;
        }

        if (adapter != null) {
            adapter.setPageSource(this.position);
        }
    }

    // Sends an exposure event for every video currently visible in the list
    public void reportVisibleVideos() {
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Both calls return -1 (NO_POSITION) when nothing is laid out. The i >= 0 check then
            // breaks the loop at once.
            int start = linearLayoutManager.findFirstVisibleItemPosition();
            int end = linearLayoutManager.findLastVisibleItemPosition();
            News video = null;
            for (int i = start; i <= end; i++) {
                // The loop stops at the first index outside newsList. Example: visible range 0..2
                // with a two-item list sends events for 0 and 1, then breaks.
                if (i >= 0 && !CollectionUtils.isEmpty(newsList) && i < newsList.size()) {
                    video = newsList.get(i);
                    AnalyticsTracker.getInstance().setItemId(video == null ? "" : video.id)
                            .setPage("video_manual").from("xinxiliu")
                            .setListPosition(news == null || StringUtils.isEmpty(news.position) ? position : news.position)
                            .send();
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when position lies between the first and last visible adapter positions,
     * inclusive.
     */
    private boolean isPositionVisible(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int start = linearLayoutManager.findFirstVisibleItemPosition();
        int end = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = start; i <= end; i++) {
            if (i == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Data that is not a News is ignored, and the previous binding stays in place.
        if (data != null && data instanceof News) {
            News news = (News) data;
            this.news = news;
            mSeriesName.setText(news.title);
            // reportVisibleVideos reads this same list, so exposure indexes follow dataList order.
            // setNewsList is skipped when the list is null or empty.
            newsList = news.dataList;
            adapter.setVideoIds(this.news.shortVideoIdList, this.news.serialId);
            if (!CollectionUtils.isEmpty(newsList)) {
                adapter.setNewsList(newsList);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
