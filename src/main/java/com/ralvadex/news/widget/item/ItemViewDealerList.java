/*
 * Shows a horizontal strip of short-video news items inside one feed row. Tapping an item opens
 * the video detail screen, and both clicks and exposures are reported to AnalyticsTracker.
 * initView inflates the layout, binds the recycler through ButterKnife, and attaches a
 * FixedLinearLayoutManager, an ItemShortVideoListAdapter and two scroll listeners. bindData gives
 * the row's dataList to the adapter and keeps it in newsList, which reportVisibleItems indexes by
 * adapter position once scrolling settles. Every event also carries newsListPosition, which stays
 * 0 until setNewsListPosition is called.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.ItemShortVideoListAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.view.TouchRecyclerView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ItemViewDealerList extends LinearLayout implements NewsItemView {
    private int position;
    private Context context;
    private ItemShortVideoListAdapter adapter;
    private NewsItemActions callback;
    @BindView(R2.id.recycle_view) TouchRecyclerView mRecycleView;//is the recyclerView
    /**
     * Index of this row in the outer feed, sent as the list position of every click and exposure
     * event; read at event time, so a later setter call affects only later events.
     */
    private int newsListPosition;
    /**
     * The list handed to bindData. When it is non-empty it is the adapter's list, so its indexes
     * match the layout manager's positions; when empty or null the adapter gets a fresh empty
     * list.
     */
    private List<News> newsList;
    private FixedLinearLayoutManager layoutManager;
    public ItemViewDealerList(Context context) {
        this(context, null);
    }

    public ItemViewDealerList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewDealerList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up recycle_view among the children; mRecycleView is null until bind runs.
        inflate(context, R.layout.news_itemivew_dealer_list, this);
        ButterKnife.bind(this);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // A HORIZONTAL decoration draws the divider between columns, which fits the horizontal
        // layout manager created below.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.news_bg_item_short_list_splite_4));
        mRecycleView.addItemDecoration(dividerItemDecoration);
        // With clipping off, items scroll through the 20dp left and 8dp right padding instead of
        // being cut at the padded edge.
        mRecycleView.setClipToPadding(false);
        mRecycleView.setPadding(DensityUtils2.dp2px(20f), 0, DensityUtils2.dp2px(8f), 0);
        layoutManager = new FixedLinearLayoutManager(this.context,LinearLayoutManager.HORIZONTAL, false);
        adapter = new ItemShortVideoListAdapter(this.context);
        adapter.setOnItemClickListener(new ItemShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(News news, int position) {
                try {
                    // Long.valueOf throws on a non-numeric id; the catch below then skips both
                    // navigation and tracking for that tap.
                    long[] videoIDs = new long[]{Long.valueOf(news.id)};
                    NewsRouter.startVideoDetail(context, 0, NewsTools.getCoverImage(news), videoIDs);
                    Map<String,String> rc_para = news.rc_para;
                    // Engine rule: 1 by default, 2 when rc_para is present, 3 when stick is set.
                    // stick wins, so an item with rc_para and stick reports 3.
                    int engine = 1;
                    if (rc_para != null) {
                        engine = 2;
                    }

                    if (news.stick) {
                        engine = 3;
                    }

                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    String jRefer = "xinxiliu";
                    String pb = "small_video";
                    // Positions are sent 1-based: the item at adapter position 0 is reported as 1.
                    tracker.setPosition(Integer.valueOf(position + 1)).setClickId(news.id).setClickRefer(jRefer).setClickListPosition(newsListPosition).setPageBlock(pb).put("engine", Integer.valueOf(engine));
                    if (rc_para != null) {
                        // rc_para is sent as Gson JSON only when present; otherwise the tracker is
                        // not given rc data here.
                        tracker.setRcPara(new Gson().toJson(rc_para));
                    }
                    tracker.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        // The adapter's own scroll listener is added first, so it sees each scroll event before
        // the exposure listener below.
        mRecycleView.addOnScrollListener(adapter.scrollListener);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported once per settled scroll, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        setTag(ItemViewShortVideoList.class.getSimpleName());

    }

    /**
     * 上报当前可见条目的曝光
     */
    public void reportVisibleItems() {
        try {
            LinearLayoutManager manager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            // When the list has no items, both calls return RecyclerView.NO_POSITION (-1), and the
            // i<0 check ends the loop at once.
            int firstPos = manager.findFirstVisibleItemPosition();
            int lastPos = manager.findLastVisibleItemPosition();
            for(int i=firstPos;i<=lastPos;i++){
                // break ends the whole loop. A negative index, a null list or an index past the
                // end of the list stops every later item too.
                if(i<0 || newsList ==null || i>=newsList.size()){
                    break;
                }
                News item =  newsList.get(i);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // Exposure uses the same page block, refer and 1-based position as the click path.
                // If positions 2 to 4 are visible, three events go out with positions 3, 4 and 5.
                tracker.setExposureId(item.id).setPageBlock("small_video").setExposureRefer("xinxiliu").setExposureListPosition(newsListPosition).setPosition(i + 1);
                Map<String,String> rc_para = item.rc_para;
                int engine = 1;
                if(rc_para!=null){
                    engine = 2;
                }
                if(item.stick){
                    engine = 3;
                }
                if (rc_para != null) {
                    tracker.setRcPara(new Gson().toJson(rc_para));
                }
                // Engine follows the click rule: 1, 2 with rc_para, and 3 with stick, where stick
                // takes precedence.
                tracker.put("engine",engine);
                tracker.trackShow();
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the layout manager, stops the remaining
            // items and is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions callback) {
        // Only view type 41 is bound. For any other type, callback, position and the adapter's
        // list keep their previous values.
        if (newsData.getViewType() == 41) {
            this.callback = callback;
            this.position = position;
            newsList = ((News)newsData).dataList;
            // newsList always takes the new value. An empty or null list clears the adapter, and
            // reportVisibleItems then stops at once.
            if(!CollectionUtils.isEmpty(newsList)) {
                adapter.setNewsList(newsList);
            } else {
                adapter.setNewsList(new ArrayList<News>());
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Must be set by the owner of the row; reportVisibleItems and the click handler read it each
     * time they fire.
     */
    public void setNewsListPosition(int newsListPosition) {
        this.newsListPosition = newsListPosition;
    }

}
