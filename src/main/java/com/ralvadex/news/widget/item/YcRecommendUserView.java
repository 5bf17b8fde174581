/*
 * Shows a horizontally scrolling row of recommended users inside a feed item and reports which
 * users are on screen. Every constructor runs init, which inflates the layout, binds the
 * RecyclerView, and attaches a horizontal LinearLayoutManager and the adapter. bindData later
 * gives the adapter the user list from a TabDraronoUserViewModel. Each time a scroll settles,
 * reportExposure reads the visible range from the layout manager and sends one analytics event for
 * each non-null user at those positions. Because both paths read the same adapter list, exposure
 * only ever reports users the adapter currently holds.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.YcRecommendUserViewAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.model.TabDraronoUserViewModel;

public class YcRecommendUserView extends FrameLayout implements NewsItemView {
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;

    private Context context;
    private YcRecommendUserViewAdapter adapter;

    public YcRecommendUserView(Context context) {
        super(context);
        init(context);
    }

    public YcRecommendUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YcRecommendUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * ButterKnife.bind must follow inflate because it finds the RecyclerView among the inflated
     * children. reportExposure later casts the layout manager set here to LinearLayoutManager.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_tab_drarono_recommend_user, this, true);
        ButterKnife.bind(this);
        adapter = new YcRecommendUserViewAdapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        // Nested scrolling is off, so this horizontal list does not pass nested scroll events to
        // an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported once each time scrolling comes to rest, not on every frame
                // of motion.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }
        });
    }

    /**
     * Positions are sent 1-based: the user at adapter index 2 is sent with position 3. The first
     * out-of-range index ends the whole loop rather than skipping that index. For example, -1 when
     * no item is laid out sends nothing. Any exception is printed and swallowed.
     */
    public void reportExposure() {
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                if (i < 0 || adapter == null || adapter.getUsers() == null || i >= adapter.getUsers().size())
                    return;
                RecommendUserBean recommendUserBean = adapter.getUsers().get(i);
                if (recommendUserBean != null) {
                    AnalyticsTracker.getInstance()
                            .setId(recommendUserBean.uid)
                            .setPosition(i + 1)
                            .setCategory("yichehao")
                            .send();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(int itemPosition, INewsData newsData, NewsItemActions itemActions) {
        // Any other data type is ignored, so the previously bound users stay on screen.
        // itemActions must be non-null for a matching model.
        if (newsData != null && newsData instanceof TabDraronoUserViewModel) {
            TabDraronoUserViewModel model = (TabDraronoUserViewModel) newsData;
            // This method sets source only in this mode and never clears it, so the value stays
            // for later binds in other modes.
            if (itemActions.getMode() == NewsItemActions.MODE_1114) {
                adapter.source = "zhubobang";
            }
            // The comparison is by reference. Passing the same list object again skips the
            // refresh. A new list with equal contents still causes a full notifyDataSetChanged.
            boolean isEqual = adapter.getUsers() == model.list;
            if (!isEqual) {
                adapter.setUsers(model.list);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public View getView() {
        return this;
    }
}
