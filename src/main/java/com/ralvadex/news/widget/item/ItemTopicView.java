/*
 * Shows a horizontally scrolling strip of topic entries inside a list item. initView builds the
 * RecyclerView once, with a divider drawable between cells, nested scrolling turned off, a
 * FixedLinearLayoutManager and a single NewsToolAdapter. bindData later gives that adapter the
 * model's list. A scroll listener calls checkVisibleItems each time scrolling comes to rest.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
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
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.NewsToolAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.ItemModel;
import com.ralvadex.news.model.ItemTopicModel;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;

import java.util.List;

public class ItemTopicView extends LinearLayout implements NewsItemView {
    @BindView(2131493836)
    RecyclerView mRecyclerView;

    private Context context;
    /**
     * The same list object that bindData hands to the adapter; checkVisibleItems uses its size to
     * bound its walk.
     */
    private List<ItemModel> items;
    private ItemTopicModel topicModel;
    private NewsToolAdapter adapter;

    public ItemTopicView(Context context) {
        super(context);
        initView(context);
    }

    public ItemTopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_topic_colum, this);
        ButterKnife.bind(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ResourceUtils.getDrawable(R.drawable.news_bg_item_splite_10));
        mRecyclerView.addItemDecoration(itemDecoration);
        // With nested scrolling off, the strip does not take part in nested scrolling with an
        // enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new FixedLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new NewsToolAdapter(this.context);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state triggers the check, not dragging or settling, so it runs
                // once each time scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems();
                }
            }

        });
    }

    /**
     * Walks the positions from the first visible one to the last, stopping at the first that is
     * negative or past the end of items. The layout manager reports -1 when nothing is laid out,
     * so the loop then stops at once. Any exception, such as a failed cast of the layout manager,
     * is caught and printed.
     */
    public void checkVisibleItems() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                if (i < 0 || CollectionUtils.isEmpty(items) || i >= items.size()) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        if (data == null || !(data instanceof ItemTopicModel)) {
            return;
        }
        topicModel = (ItemTopicModel) data;
        // A null or empty list returns without calling setTools, so the adapter keeps showing the
        // previous topic's entries.
        if (CollectionUtils.isEmpty(topicModel.list)) {
            return;
        }
        items = topicModel.list;
        adapter.setTools(topicModel.list);
    }

    @Override
    public View getView() {
        return this;
    }
}
