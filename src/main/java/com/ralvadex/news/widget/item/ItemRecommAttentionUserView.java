/*
 * Shows a horizontally scrolling row of recommended users together with a "more" link. The view
 * starts hidden and becomes visible only when bindData receives an AttentionUserModel with a
 * non-empty user list. That list is kept both in the adapter and in recommendUsers, so the
 * exposure reporter can map each visible adapter position back to the user shown there. The
 * reporter runs whenever scrolling settles. A click on the link opens the recommend-user screen
 * only after bindData has stored a callback.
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
import com.ralvadex.news.activity.RecommendUserActivity;
import com.ralvadex.news.adapter.PersonalRecommendAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.AttentionUserModel;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.untils.ImageUrlUtils;

import java.util.List;

public class ItemRecommAttentionUserView extends LinearLayout implements NewsItemView<INewsData> {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_more)
    TextView mAttentionMore;

    /**
     * recommendUsers mirrors the adapter's data for exposure reporting. callback is stored only so
     * that clicks are enabled once a bind has happened.
     */
    private Context context;
    private List<RecommendUser> recommendUsers;
    private PersonalRecommendAdapter adapter;
    private NewsItemActions callback;

    public ItemRecommAttentionUserView(Context context) {
        super(context);
        initView(context);
    }

    public ItemRecommAttentionUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemRecommAttentionUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated with attachToRoot set to true, which makes its views children of this
     * LinearLayout. ButterKnife.bind must come after that step because it looks the children up.
     */
    private void initView(Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.news_personal_attention_recommend_user, this, true);
        ButterKnife.bind(this);
        // Adds 20dp of top padding and none on the other sides.
        setPadding(DensityUtils2.dp2px(0.0F), DensityUtils2.dp2px(20.0F), 0, 0);
        // A transparent 12dp-wide, zero-height rectangle serves as the divider drawable, so the
        // decoration acts only as a 12dp gap between user cards.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setSize(DensityUtils2.dp2px(12.0F), 0);
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setColor(Color.TRANSPARENT);
        dividerDecoration.setDrawable(mDrawable);
        // With clipToPadding off, cards stay drawn while they scroll through the RecyclerView's
        // padding.
        mRecyclerView.setClipToPadding(false);
        adapter = new PersonalRecommendAdapter(context);
        adapter.setType(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(dividerDecoration);
        // Hidden by default, so an item that never receives a user list takes no space.
        setVisibility(GONE);
        // Exposures are reported only once scrolling settles, so positions passed over during a
        // fling are not counted.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure();
                }
            }
        });
    }

    // Reports an exposure event for each visible user once scrolling stops.
    public void reportVisibleExposure() {
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Reports each position from findFirstVisibleItemPosition to
            // findLastVisibleItemPosition. The first negative or out-of-range position ends the
            // whole loop, not just that step.
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            for (int position = firstPosition; position <= lastPosition; position++) {
                if (position < 0) return;
                if (CollectionUtils.isEmpty(recommendUsers)) return;
                if (position >= recommendUsers.size()) return;
                // The uid is converted with Integer.valueOf. If that conversion fails, the
                // exception jumps to the catch below and ends reporting for the remaining
                // positions. The reported position is 1-based: adapter index 0 is sent as 1.
                AnalyticsTracker.getInstance()
                                .setUserId(Integer.valueOf(recommendUsers.get(position).uid))
                                .setContentType("yichehao")
                                .setPage("wodeguanzhu")
                                .setPosition(position + 1)
                                .trackShow();
            }
        } catch (Exception e) {
            // Any failure, such as a layout manager that is not a LinearLayoutManager, is only
            // printed and no exposure is sent for the rest of the range.
            e.printStackTrace();
        }
    }

    /**
     * Bound by the generated binding. It does nothing until bindData has stored a callback and
     * ImageUrlUtils.canClick allows the click. The callback itself is never invoked here.
     */
    @OnClick(R.id.txt_more)
    public void onViewClicked(View v) {
        if (callback != null && ImageUrlUtils.canClick()) {
            RecommendUserActivity.start(v.getContext());
            AnalyticsTracker.getInstance().setClickTitle("gengduo").setClickPage("wodeguanzhu").send();
        }
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions callback) {
        // Data that is null or of another model type is ignored, and the previous state, including
        // visibility, stays as it was.
        if (data == null || !(data instanceof AttentionUserModel)) {
            return;
        }
        AttentionUserModel model = (AttentionUserModel) data;
        // The callback is stored before the empty check, so the link becomes clickable even when
        // this bind hides the view.
        this.callback = callback;
        List<RecommendUser> users = model.userList;
        // An empty list hides the view but leaves recommendUsers and the adapter holding the
        // previous users.
        if (CollectionUtils.isEmpty(users)) {
            setVisibility(GONE);
            return;
        }
        // recommendUsers and the adapter are updated together, so exposure positions index the
        // same list that is displayed.
        recommendUsers = users;
        setVisibility(VISIBLE);
        adapter.setData(users);
    }

    @Override
    public View getView() {
        // The row is its own item view.
        return this;
    }
}
