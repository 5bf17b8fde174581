/*
 * Horizontal strip of liked-program cards. Construction inflates the layout, binds the
 * RecyclerView, and attaches a divider, a horizontal layout manager and an adapter; setDataToView
 * then pushes a wrapper bean's like list into the adapter. Clicks travel from the adapter through
 * this view to whichever OnLikeItemClickListener is set, and scrollToStart and trackExposure act
 * on the current layout manager.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.ProgramLikeItemAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.model.HisVideoBean;
import com.ralvadex.news.model.ProgramLikeBean;
import com.ralvadex.news.model.ProgramWrapperBean;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;

import java.util.List;

/**
 * 猜你喜欢
 */

public class ProgramLikeItemView extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in initView; null before that and after the binding is unbound.
     */
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private ProgramLikeItemAdapter adapter;
    private Context context;
    private FixedLinearLayoutManager layoutManager;
    /**
     * Optional; while it is null, item clicks are dropped.
     */
    private OnLikeItemClickListener itemClickListener;
    /**
     * Read by trackExposure to look up the bean for each visible position.
     */
    private List<HisVideoBean> hisVideoList ;

    public interface OnLikeItemClickListener {

        /**
         * 猜你喜欢 item点击事件
         */
        void onItemClick(ProgramLikeBean bean, int position);
    }

    public ProgramLikeItemView(Context context) {
        super(context);

        initView(context);
    }

    public ProgramLikeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ProgramLikeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * All three constructors end here, so every instance gets the same setup. The layout must be
     * inflated into this before ButterKnife.bind, because binding looks up R.id.recycle_view among
     * the children and fails if it is absent.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_program_like_item_view, this, true);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // HORIZONTAL orientation draws the drawable between neighbouring cards in a horizontal
        // row.
        DividerItemDecoration dividerItemLine = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.news_bg_item_splite_8);
        dividerItemLine.setDrawable(drawable);
        mRecyclerView.addItemDecoration(dividerItemLine);
        // Kept in a field so scrollToStart can reach it without a cast.
        layoutManager = new FixedLinearLayoutManager(this.context, FixedLinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter = new ProgramLikeItemAdapter();
        adapter.setListener(new ProgramLikeItemAdapter.LikeItemClickListener() {
            @Override
            public void onItemClick(ProgramLikeBean bean, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean, position);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        setTag("ProgramLikeItemView");
    }

    /**
     * Returns this so the call can be chained.
     */
    public ProgramLikeItemView setOnItemClickListener(OnLikeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * 展示数据
     */
    public void setDataToView(final ProgramWrapperBean bean) {
        // bean must be non-null. When the like list counts as empty, the adapter keeps its
        // previous items and is not refreshed.
        if (!CollectionUtils.isEmpty(bean.getLikeList())) {
            adapter.setItems(bean.getLikeList());
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToStart() {
        if (layoutManager != null) {
            // Puts item 0 flush against the start edge.
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Reports visible items with 1-based positions and swallows any exception, so a failure only
     * skips reporting. The loop stops at the first index outside the list. Example: first 2, last
     * 4 and a list of 3 report index 2 as position 3, then return at index 3.
     */
    public void trackExposure() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                if (i < 0 || hisVideoList == null)
                    return;
                if (i >= hisVideoList.size())
                    return;
                HisVideoBean bean = hisVideoList.get(i);
                NewsAnalytics2.reportHistoryVideo(bean, i + 1);
            }
        } catch (Exception e) {
        }

    }
}
