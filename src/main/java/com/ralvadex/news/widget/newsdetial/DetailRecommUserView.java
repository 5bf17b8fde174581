/*
 * Shows a horizontal, scrollable strip of recommended users inside a header layout that stays
 * hidden until setUsers receives a non-empty list. init wires a RecyclerView to a
 * DetailRecommUserAdapter with 8dp transparent spacers and a scroll listener that reports which
 * users are on screen whenever scrolling stops. The NewsDetailHelper passed to setUsers is kept
 * for tracking, for the change button and refresh, and for the source values handed to the
 * adapter. setDarkTheme must be called before setUsers for the adapter to receive the dark source
 * value.
 */
package com.ralvadex.news.widget.newsdetial;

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
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.DetailRecommUserAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.untils.ImageUrlUtils;

import java.util.List;

public class DetailRecommUserView extends LinearLayout {

    private boolean darkTheme;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.txt_change)
    TextView mChangeTxt;
    @BindView(R2.id.recomm_txt)
    TextView mRecommTxt;
    @BindView(R2.id.recomm_layout)
    RelativeLayout mLayout;
    private DetailRecommUserAdapter adapter;
    private List<FocusListModel.UserModel> users;
    private NewsDetailHelper callback;

    public DetailRecommUserView(Context context) {
        super(context);
        init(context);

    }

    public DetailRecommUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailRecommUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Context context;

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.news_detail_recommend_user, this, true);
        ButterKnife.bind(this);

        // A transparent 8dp-wide rectangle used as a horizontal divider adds an 8dp gap beside
        // each item without drawing anything visible.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable itemDecorationDrawable = new GradientDrawable();
        itemDecorationDrawable.setSize(DensityUtils2.dp2px(8), 0);
        itemDecorationDrawable.setShape(GradientDrawable.RECTANGLE);
        itemDecorationDrawable.setColor(Color.TRANSPARENT);
        itemDecoration.setDrawable(itemDecorationDrawable);
        // With clipping off, items scroll through the 20dp left and 8dp right padding instead of
        // being cut at its edge.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(DensityUtils2.dp2px(20), 0, DensityUtils2.dp2px(8), 0);

        adapter = new DetailRecommUserAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(DetailRecommUserView.this.context, HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        // Hidden until setUsers gets users, so an empty or never-filled view shows nothing.
        mLayout.setVisibility(GONE);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Tracking from this listener fires when scrolling settles rather than on each
                // intermediate scroll state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleUsers();
                }
            }
        });
    }


    //商务数据埋点
    public void trackVisibleUsers() {
        // Any exception, including one from a missing helper, is caught and printed, so tracking
        // does not break scrolling.
        try {
            if (CollectionUtils.isEmpty(users)) return;
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItem = manager.findFirstVisibleItemPosition();
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            // Sends one show event per visible user with a 1-based position; visible items 2 to 4
            // send positions 3, 4 and 5. A negative index, which the manager returns when nothing
            // is laid out, or an index past the list ends the loop.
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                if (i < 0 || CollectionUtils.isEmpty(users) || i >= users.size()) {
                    return;
                }
                AnalyticsTracker.getInstance().setUserId(users.get(i).userId)
                        .setSourceName("yichehao").setModule("tuijianquyu")
                        .setPosition(i + 1)
                        .setItemId(callback.getPageSource())
                        .setProductId(NewsTypeNames.cardTypeName(callback.getContentType()))
                        .trackShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.txt_change)
    public void onViewClicked(View view) {
        // The change button acts only for a logged-in user with a helper set. It asks the helper
        // to refresh the list and then sends an analytics event.
        if (callback != null && ImageUrlUtils.isLogin()) {
            callback.onListRefresh();

            AnalyticsTracker.getInstance()
                    .setEventName("tuijianquyuguanbi")
                    .setItemId(callback == null ? "" : callback.getPageSource())
                    .setProductId(callback == null ? 0 : NewsTypeNames.cardTypeName(callback.getContentType()))
                    .send();
        }
    }

    /**
     * Asks the detail page for a new set of recommended users, as the change button does.
     */
    public void refresh() {
        if (callback != null) {
            callback.onListRefresh();
        }
    }

    public void setDarkTheme() {
        darkTheme = true;
        mRecommTxt.setTextColor(DensityUtils2.getColor(R.color.news_color_ffffff));
        mLayout.setBackgroundColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
        mRecyclerView.setBackgroundColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
    }

    public void setUsers(List<FocusListModel.UserModel> userList, NewsDetailHelper callback) {
        setUsers(userList, callback, null);
    }

    public void setUsers(List<FocusListModel.UserModel> userList, NewsDetailHelper callback,
                         RecommendDetialUserView.NeedRefreshDataCallback refreshCallback) {
        if (adapter == null)
            return;

        // The refresh callback is set first and may be null, as the two-argument overload passes
        // it.
        adapter.setRefreshCallback(refreshCallback);
        this.callback = callback;
        boolean empty = CollectionUtils.isEmpty(userList);
        if (!empty) {
            mLayout.setVisibility(VISIBLE);
        } else {
            mLayout.setVisibility(GONE);
        }
        users = userList;
        // Source 1 marks the dark theme and 2 the default; missing helper values become an empty
        // string or 0.
        adapter.setSource(darkTheme ? 1 : 2, callback == null ? "" : callback.getPageSource(),
                callback == null ? 0 : callback.getContentType(), callback == null ? 0 : callback.getSourceType());
        adapter.setUserList(userList);
    }
}
