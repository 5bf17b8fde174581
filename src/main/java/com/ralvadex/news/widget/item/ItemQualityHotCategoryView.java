/*
 * Shows a horizontal strip of hot categories with a "more" link, kept hidden until bindData
 * receives a non-empty QualityArticleHotCatListModel. init inflates the layout, binds the views
 * through ButterKnife, sets a horizontal LinearLayoutManager with transparent 8dp spacers and
 * registers itself as the adapter's click listener. Tapping a category or the more link opens
 * ColumnListActivity and reports a click. Each time scrolling comes to rest, reportExposure sends
 * a show event for every visible category, using the list kept from the last bind.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.ColumnListActivity;
import com.ralvadex.news.adapter.QualityHotCategoryAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.QualityArticleHotCatListModel;
import com.ralvadex.news.model.QualityArticleHotCatModel;
import com.ralvadex.news.untils.ImageUrlUtils;

import java.util.List;

public class ItemQualityHotCategoryView extends LinearLayout implements QualityHotCategoryAdapter.OnCategoryClickListener,
        NewsItemView<INewsData> {

    /**
     * Both fields are assigned by ButterKnife.bind in init through the generated binding class, so
     * they are null until that call.
     */
    @BindView(R2.id.news_quality_hot_category_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.new_quality_hot_category_more)
    TextView mMoreTxt;
    private Context context;
    private QualityHotCategoryAdapter adapter;
    /**
     * The last non-empty list bound; reportExposure maps visible adapter positions to ids through
     * it.
     */
    private List<QualityArticleHotCatModel> categories;
    /**
     * Only the more link checks it, and only for null; category clicks do not use it.
     */
    private NewsItemActions listener;

    public ItemQualityHotCategoryView(Context context) {
        super(context);
        init(context);
    }

    public ItemQualityHotCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemQualityHotCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_quality_hot_category, this, true);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        // The divider is an 8dp-wide transparent rectangle, so the decoration only adds space
        // between items and draws nothing visible.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setSize(DensityUtils2.dp2px(8), 0);
        divider.setShape(GradientDrawable.RECTANGLE);
        divider.setColor(Color.TRANSPARENT);
        decoration.setDrawable(divider);

        // With clipToPadding off, items can scroll into the padding area instead of being cut at
        // its edge.
        mRecyclerView.setClipToPadding(false);
        adapter = new QualityHotCategoryAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ItemQualityHotCategoryView.this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
        adapter.setOnCategoryClickListener(this);
        // Starts hidden; bindData shows it only when there are categories to display.
        setVisibility(GONE);
    }


    /**
     * Positions come from the layout manager, and the loop stops at the first index outside
     * categories. For example, visible positions 2 to 5 with four categories report indices 2 and
     * 3 as exposure positions 3 and 4. When nothing is visible, both positions are -1 and the loop
     * stops at once. Any exception is only printed.
     */
    public void reportExposure() {
        //埋点
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = firstItem; i <= lastItem; i++) {
                if (i < 0 || CollectionUtils.isEmpty(categories) || i >= categories.size()) {
                    break;
                }
                AnalyticsTracker.getInstance().setContentId(categories.get(i).id)
                        .setContentType("show")
                        .setModule("remenfenlei")
                        .exposurePosition(i + 1)
                        .trackShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R2.id.new_quality_hot_category_more)
    public void onViewClicked(View view) {
        // Both a listener from an earlier bind and ImageUrlUtils.canClick are required. The column
        // list is opened with an empty id instead of a category id.
        if (listener != null && ImageUrlUtils.canClick()) {
            ColumnListActivity.start(getContext(), "");
            NewsAnalytics.reportClick("gengduo", "remenfenlei");
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Hidden first, so non-matching data or an empty list leaves the row invisible.
        setVisibility(GONE);
        if (null == data || !(data instanceof QualityArticleHotCatListModel)) {
            return;
        }
        QualityArticleHotCatListModel listModel = (QualityArticleHotCatListModel) data;
        this.listener = listener;
        List<QualityArticleHotCatModel> hotCategories = listModel.hotCatList;
        if (CollectionUtils.isEmpty(hotCategories)) {
            setVisibility(GONE);
            return;
        } else {
            // categories is replaced only for a non-empty list, so after an empty bind it still
            // holds the previous list.
            categories = hotCategories;
            setVisibility(VISIBLE);
        }
        adapter.setCategories(hotCategories);
    }

    @Override
    public void onCategoryClick(QualityArticleHotCatModel category, int index) {
        if (null == category) {
            return;
        }
        ColumnListActivity.start(getContext(), category.id);
        // The adapter index is zero-based and is reported one-based, for example index 0 as 1, the
        // same numbering reportExposure uses.
        NewsAnalytics.reportItemClick("remenfenlei", category.id, index + 1, "show");
    }

    @Override
    public View getView() {
        return this;
    }
}
