/*
 * Shows a titled, horizontally scrolling strip of short-video News items inside a feed, and
 * reports taps and exposures to AnalyticsTracker. initView inflates the layout, binds the views,
 * and puts a FixedLinearLayoutManager, an ItemShortVideoListAdapter and two scroll listeners on
 * the TouchRecyclerView. bindData stores the item list and serialName, which the adapter's click
 * callback and reportExposure read later. setNewsListPosition supplies the list position that both
 * analytics paths attach. A tap opens the video detail screen and sends a click event, and each
 * time scrolling comes to rest one show event is sent per visible item.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralvadex.news.adapter.ItemShortVideoListAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.view.TouchRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ItemViewShortVideoList extends LinearLayout implements NewsItemView {
    @BindView(R.id.recycle_view)
    TouchRecyclerView mRecycleView;
    @BindView(R.id.shortvideo_title)
    TextView mShortVideoTitle;
    /**
     * Same list that bindData hands to the adapter (when it is non-empty); reportExposure indexes
     * it by adapter position, so the two must stay in step.
     */
    private List<News> newsList;
    private int position;
    private FixedLinearLayoutManager layoutManager;
    private ItemShortVideoListAdapter adapter;
    private Context context;
    private NewsItemActions listener;
    /**
     * Position of this row in the outer feed, sent as the list position in click and show events;
     * it stays 0 until setNewsListPosition is called, since bindData never sets it.
     */
    private int newsListPosition;
    /**
     * Empty string when the bound News has no serial name; a non-empty value adds the "chexing"
     * category to click and show events.
     */
    private String serialName;

    public ItemViewShortVideoList(Context context) {
        this(context, null);
    }

    public ItemViewShortVideoList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewShortVideoList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // The layout must be inflated before ButterKnife.bind, which looks up recycle_view and
        // shortvideo_title under this view and fails if either is absent.
        inflate(context, R.layout.news_itemivew_short_video_list, this);
        ButterKnife.bind(this);

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        // HORIZONTAL orientation draws the divider drawable between side-by-side items rather than
        // below them.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.news_bg_item_short_list_splite_4));
        mRecycleView.addItemDecoration(itemDecoration);


        // With clipToPadding off, items scroll through the 20dp left and 8dp right padding instead
        // of being cut at its edge.
        mRecycleView.setClipToPadding(false);
        mRecycleView.setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(8), 0);
        layoutManager = new FixedLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new ItemShortVideoListAdapter(this.context);
        adapter.setOnItemClickListener(new ItemShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(News news, int position) {
                // Any exception in this block is caught below, so a failure before
                // startVideoDetail, such as while reading the id, skips both navigation and the
                // click event.
                try {
                    String cover = NewsTools.getCoverImage(news);
                    // The detail screen takes an array of ids; a one-element array opens only the
                    // tapped video.
                    long[] ids = new long[1];
                    ids[0] = Long.valueOf(news.id);

                    NewsRouter.startVideoDetail(context, 0, cover, ids);
                    // engine is 1 without recommendation params, 2 with them, and 3 for any stuck
                    // item; for example, a stuck item with rc_para set reports 3.
                    int engine = news.rc_para == null ? 1 : 2;
                    if (news.stick) {
                        engine = 3;
                    }

                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                    if(!TextUtils.isEmpty(ItemViewShortVideoList.this.serialName)){
                        analyticsTracker.setClickCategory("chexing");
                    }
                    // The adapter position is 0-based, so the reported position is 1-based:
                    // tapping the first item sends 1.
                    analyticsTracker.setPosition(position+1).setClickId(news.id).setClickPage("xinxiliu").
                            setClickListPosition(newsListPosition).setContentType("small_video").put("engine", engine);
                    if(news.rc_para != null){
                        analyticsTracker.recommendParams(new Gson().toJson(news.rc_para));
                    }

                    analyticsTracker.send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);

        mRecycleView.addOnScrollListener(this.adapter.scrollListener);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only when scrolling settles, not on each onScrolled, so a
                // fling reports only the items it stops on.
                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                    reportExposure();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        setTag(ItemViewShortVideoList.class.getSimpleName());
    }

    /**
     * Sends one show event for each visible adapter position, from first to last. With no visible
     * items findFirstVisibleItemPosition returns -1, so the loop does not run. The loop also stops
     * at the first position past the end of newsList, or at once when newsList is null. Any
     * exception is printed and ends reporting for this pass.
     */
    public void reportExposure(){
        try {
            LinearLayoutManager manager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();

            int index = first;
            while (index <= last && index >= 0) {
                if (newsList != null && index < newsList.size()) {
                    News news = newsList.get(index);
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                    // ++index both advances the loop and gives a 1-based position; for example,
                    // visible positions 2 to 4 send positions 3, 4 and 5.
                    analyticsTracker.setShowId(news.id).setContentType("small_video").
                            setShowPage("xinxiliu").setShowListPosition(newsListPosition).setPosition(++index);
                    // Same engine rule as the click handler: 1 without rc_para, 2 with it, 3 when
                    // stuck.
                    int engine = news.rc_para == null ? 1 : 2;
                    if (news.stick) {
                        engine = 3;
                    }
                    if(!TextUtils.isEmpty(serialName)){
                        analyticsTracker.setShowCategory("chexing");
                    }
                    if(news.rc_para != null){
                        analyticsTracker.recommendParams(new Gson().toJson(news.rc_para));
                    }


                    analyticsTracker.put("engine", engine);
                    analyticsTracker.trackShow();

                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds only data whose view type is TYPE_SHORT_VIDEO_LIST and leaves the row unchanged for
     * any other type. newsData must be non-null, because getViewType is called on it first, and
     * this type is cast to News.
     */
    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions listener) {
        if (newsData.getViewType() == NewsItemView.TYPE_SHORT_VIDEO_LIST) {
            this.listener = listener;
            this.position = position;
            News news = (News) newsData;
            newsList = news.dataList;

            // serialName is reset on every bind so that a reused view does not keep the previous
            // row's category in its analytics.
            if(TextUtils.isEmpty(news.serialName)){
                mShortVideoTitle.setText(DensityUtils2.getString(R.string.news_shortvideo_title));
                serialName = "";
            }else{
                mShortVideoTitle.setText(news.serialName + DensityUtils2.getString(R.string.news_shortvideo));
                serialName = news.serialName;
            }

            // A null or empty list clears the adapter's previous items, matching newsList.
            if (!CollectionUtils.isEmpty(newsList)) {
                adapter.setNewsList(newsList);
            } else {
                adapter.setNewsList(new ArrayList<News>());
            }
        }
    }

    /**
     * The owner must call this; bindData does not set it.
     */
    public void setNewsListPosition(int newsListPosition) {
        this.newsListPosition = newsListPosition;
    }

    @Override
    public View getView() {
        return this;
    }
}
