/*
 * Shows a horizontally scrolling row of car price cards from a News's dataList, and reports one
 * exposure analytics event for each card that is visible when scrolling stops. initView inflates
 * the layout, binds the RecyclerView through ButterKnife, and sets up the layout manager, padding,
 * a 12dp spacer and the adapter. bindData stores the news and its list. setNewsListPosition works
 * out the position text that goes to the adapter and also serves as the fallback position in
 * tracking. trackExposure reads the stored list, so it reports nothing before a bind.
 */
package com.ralvadex.news.widget.item;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.ItemNakedCarPriceAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemNakedCarPriceView extends LinearLayout implements NewsItemView<INewsData> {
    /**
     * Filled by ButterKnife.bind in initView, and must be set before the layout-manager setup that
     * follows it.
     */
    @BindView(R.id.itemViewCarModelRv)
    RecyclerView mCardRecyclerView;
    private ItemNakedCarPriceAdapter adapter;
    private News news;
    /**
     * Stays null until setNewsListPosition runs, and bindData passes it to the adapter as it
     * stands at that moment.
     */
    private String positionText;
    /**
     * The bound news's dataList; trackExposure indexes it with adapter positions.
     */
    private List<News> newsList;


    public ItemNakedCarPriceView(Context context) {
        // The two shorter constructors chain to the three-argument one, so initView runs exactly
        // once for each construction.
        this(context, null);
    }

    public ItemNakedCarPriceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ItemNakedCarPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_item_car_price, this);
        // Must come after inflate, because the RecyclerView field is looked up among the children
        // that inflate just added.
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setPadding(0, DensityUtils2.dp2px(20), 0, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setItemPrefetchEnabled(true);
        mCardRecyclerView.setLayoutManager(linearLayoutManager);
        // With clipping off, cards scroll through the 20dp left and 8dp right padding, while the
        // first and last cards come to rest inset by that padding.
        mCardRecyclerView.setClipToPadding(false);
        mCardRecyclerView.setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(8), 0);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        // A transparent rectangle 12dp wide and 0 high, so the decoration only adds a 12dp gap
        // between cards and draws nothing visible.
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setSize(DensityUtils2.dp2px(12), 0);
        dividerDrawable.setShape(GradientDrawable.RECTANGLE);
        dividerDrawable.setColor(Color.TRANSPARENT);
        dividerItemDecoration.setDrawable(dividerDrawable);
        adapter = new ItemNakedCarPriceAdapter(context);
        mCardRecyclerView.setAdapter(adapter);
        mCardRecyclerView.addItemDecoration(dividerItemDecoration);
        mCardRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once the row settles to idle, not during a drag or a
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackExposure();
                }
            }
        });
        setTag("ItemNakedCarPriceView");
    }

    /**
     * The default is the list position as text, for example 5 becomes "5". A non-empty position on
     * the currently bound news overrides it, so the result depends on whether bindData has already
     * run for this item.
     */
    public void setNewsListPosition(int pos) {
        positionText = pos + "";
        if (news != null) {
            if (!StringUtils.isEmpty(news.position)) {
                positionText = news.position;
            }
        }
        if (adapter != null) {
            adapter.setPageSource(positionText);
        }
    }

    /**
     * Walks the visible range from first to last. The loop stops at a negative index, which the
     * layout manager returns when nothing is shown, or at the first index past the end of
     * newsList. Each card sends its serialId, its own position or else positionText, a fixed
     * module and a fixed source. Exceptions are caught and printed, so a tracking failure does not
     * reach the scroll callback.
     */
    public void trackExposure() {
        try {
            LinearLayoutManager lm = (LinearLayoutManager) mCardRecyclerView.getLayoutManager();
            int firstVisiblePos = lm.findFirstVisibleItemPosition();
            int lastPos = lm.findLastVisibleItemPosition();
            for (int i = firstVisiblePos; i <= lastPos; i++) {
                if (i < 0) {
                    return;
                }
                if (newsList == null || i >= newsList.size()) {
                    return;
                }
                // This local shadows the field, so the null and position checks below test this
                // card rather than the bound news.
                News news = newsList.get(i);
                AnalyticsTracker instance = AnalyticsTracker.getInstance();
                // rc_para is serialized to JSON with Gson and set on the tracker only when it is
                // present.
                if (news.rc_para != null) {
                    instance.setRcPara(new Gson().toJson(news.rc_para));
                }
                instance.setNewsId(news.serialId)
                        .setPosition((news == null || StringUtils.isEmpty(news.position)) ? positionText : news.position)
                        .setModule("car_price")
                        .setSource("xinxiliu")
                        .send();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        // newsList is replaced even when the new list is null or empty. The adapter gets new items
        // only for a non-empty list, so an empty list leaves the previous cards showing while
        // tracking finds nothing to report.
        if (data != null && data instanceof News) {
            news = (News) data;
            newsList = news.dataList;
            adapter.setPageSource(positionText);
            List<News> list = news.dataList;
            if (!CollectionUtils.isEmpty(list)) {
                adapter.setItems(list);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
