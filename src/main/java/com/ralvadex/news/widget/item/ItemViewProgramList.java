/*
 * A feed item for a program that lists its episodes in a horizontal RecyclerView, with a title, an
 * optional period count and a bottom bar. bindData stores the parent News and its dataList; the
 * adapter draws the list while reportExposure reads newsList directly. When scrolling settles,
 * each visible episode is reported as a show event with its 1-based position and an engine value,
 * and tapping an episode opens it through NewsRouter and reports that click; tapping the card
 * itself goes to NewsItemActions.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.ItemProgramListAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.view.TouchRecyclerView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemViewProgramList extends LinearLayout implements View.OnClickListener, NewsItemView {

    @BindView(R2.id.news_program_item_title)
    TextView mTitleTv;
    @BindView(R2.id.news_program_item_rv)
    TouchRecyclerView mRecycleView;
    @BindView(R2.id.news_program_item_bottom)
    ItemSubViewNewBottom mBottomView;
    @BindView(R2.id.news_program_item_period)
    TextView mPeriodTv;
    private News news;
    /**
     * Episodes of the bound program; exposure reporting takes its bounds from this list, not from
     * the adapter.
     */
    private List<News> newsList;
    private NewsItemActions clickListener;
    private int position;
    private ItemProgramListAdapter adapter;
    private int newsListPosition;

    public ItemViewProgramList(Context context) {
        // Both shorter constructors chain into the three-argument one, so initView runs once per
        // instance.
        this(context, null);
    }

    public ItemViewProgramList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemViewProgramList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        inflate(context, R.layout.news_itemivew_program_list, this);
        ButterKnife.bind(this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setOnClickListener(this);
        // HORIZONTAL orientation draws the divider drawable between neighbouring items of the
        // horizontal list.
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        Drawable spliteDrawable = ResourceUtils.getDrawable(R.drawable.news_bg_item_program_list_splite_8);
        decoration.setDrawable(spliteDrawable);
        mRecycleView.addItemDecoration(decoration);
        // With clipping off, the 20dp left and 8dp right padding insets the first and last items
        // while items still scroll through the padded area.
        mRecycleView.setClipToPadding(false);
        mRecycleView.setPadding(DensityUtils2.dp2px(20f), 0, DensityUtils2.dp2px(8f), 0);
        LinearLayoutManager layoutManager = new FixedLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new ItemProgramListAdapter();
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setItemClickListener(new ItemProgramListAdapter.ProgramItemClickListener() {

            @Override
            public void onItemClick(News news, int position) {
                try {
                    // Navigation and reporting share one try, so a failure in openNewsByType also
                    // skips the click report. The adapter's 0-based position is reported 1-based.
                    NewsRouter.openNewsByType(context, news.type, 1001, news.id, 0, news);
                    reportItemClick(news, position + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once scrolling stops, not on each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        setTag(ItemViewProgramList.class.getSimpleName());
    }

    /**
     * Reports a show event for each visible episode. With nothing visible the first position is
     * -1, so the loop fails the i >= 0 check and returns at once; the first index beyond newsList
     * likewise ends the whole report, not just that item.
     */
    public void reportExposure() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int endPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstPosition; i <= endPosition; i++) {
                if (i >= 0 && newsList != null && i < newsList.size()) {
                    News item = newsList.get(i);
                    // engine is 1 by default, 2 when rc_para is present, and 3 whenever stick is
                    // set, even if rc_para is present too; e.g. a stuck item with rc_para reports
                    // 3.
                    int engine = 1;
                    if (item.rc_para != null) {
                        engine = 2;
                    }
                    if (item.stick) {
                        engine = 3;
                    }
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    // sourceId is the parent program's id and position is the list index plus one,
                    // e.g. the item at index 2 reports 3.
                    tracker.setNewsId(item.id)
                            .setNewsType(NewsTypeNames.typeName(item.type))
                            .setEvent("show")
                            .setSourceId(news.id)
                            .setModule("jiemukapian")
                            .setPosition(i + 1);

                    // setRcPara is called only when rc_para is present, with the value serialized
                    // to JSON.
                    if (item.rc_para != null) {
                        Gson gson = new Gson();
                        tracker.setRcPara(!(gson instanceof Gson) ? gson.toJson(item.rc_para)
                                : NBSGsonInstrumentation.toJson(gson, item.rc_para));
                    }
                    tracker.put("engine", engine);
                    tracker.send();
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a layout manager that is not a LinearLayoutManager, is printed
            // and stops the remaining reports.
            e.printStackTrace();
        }
    }

    /**
     * Reports a tapped episode with the same engine rules as reportExposure, but under a section
     * and content id instead of a module and news id, with the parent program as source. It has no
     * try of its own; the caller's try covers it.
     */
    private void reportItemClick(News item, int position) {
        int engine = 1;
        if (item.rc_para != null) {
            engine = 2;
        }
        if (item.stick) {
            engine = 3;
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.setSection("jiemukapian").setContentId(item.id).setSourceId(news.getId()).setItemPosition(position)
                .setEvent("show").setNewsType(NewsTypeNames.typeName(item.type))
                .put("engine", engine);
        if (item.rc_para != null) {
            Gson gson = new Gson();
            tracker.setRcPara(!(gson instanceof Gson) ? gson.toJson(item.rc_para)
                    : NBSGsonInstrumentation.toJson(gson, item.rc_para));
        }
        tracker.send();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions clickListener) {
        // Data of any other view type is ignored; data of the program-list type is then cast to
        // News.
        if (data.getViewType() != NewsItemView.TYPE_PROGRAM_LIST) return;
        News newsData = (News) data;
        news = newsData;
        this.position = position;
        this.clickListener = clickListener;
        mTitleTv.setText(news.title);
        newsList = newsData.dataList;
        mBottomView.setData(newsData, position, clickListener);
        // The period count is shown only when positive, so 0 hides it; the value is truncated to
        // int before formatting.
        if (newsData.totalPeriodCount > 0) {
            mPeriodTv.setVisibility(VISIBLE);
            String period = DensityUtils2.formatCount((int) newsData.totalPeriodCount);
            mPeriodTv.setText(String.format(getContext().getString(R.string.news_program_item_count), period));
        } else {
            mPeriodTv.setVisibility(GONE);
        }

        // An empty or missing list clears the adapter. Exposure reads newsList, not the adapter.
        if (!CollectionUtils.isEmpty(newsList)) {
            adapter.setNews(newsList);
        } else {
            adapter.setNews(new ArrayList<News>());
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickListener != null && news != null) {
            // Uses the tapped view's context; a tap before bindData does nothing.
            clickListener.handleNewsTapDefault(v.getContext(), position, news, null, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setNewsListPosition(int newsListPosition) {
        this.newsListPosition = newsListPosition;
    }

    @Override
    public View getView() {
        return this;
    }
}
