/*
 * Shows a horizontally scrolling strip of recommended users, and the view starts hidden.
 * loadRecommendUsers checks a cached feature flag and, when it is on, requests recommendations for
 * the current user id. A successful result goes to showUsers, which reveals the strip and passes
 * the list to the adapter. The adapter stores the same list object kept here, so
 * updateUserAttention changes entries the adapter also reads. updateAttention goes through the
 * adapter and redraws only the one matching row.
 */
package com.drarono.autoeasy.module.login.view;

import presenter.FeatureFlags;
import presenter.LoginConfig;
import presenter.ResultCallback;
import presenter.Tracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.module.login.R;
import com.ralvadex.personalcenter.model.FocusRecommendBean.UserListBean;
import com.drarono.autoeasy.module.login.data.source.FocusDataSource;

import java.util.List;

@NBSInstrumented
public class PersonalUserView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private PersonalRecommendAdapter adapter;

    /**
     * Kept so initView can build the layout manager from it.
     */
    private Context context;
    private FocusDataSource focusDataSource;
    private List<UserListBean> userList;

    public PersonalUserView(Context context) {
        super(context);
        initView(context);
    }

    public PersonalUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void loadRecommendUsers() {
        // The request starts only when the flag reports on. When it is off, the view stays hidden
        // as initView left it.
        FeatureFlags.observeFlagCached("loginFollow", new FeatureFlags.FlagListener() {
            @Override
            public void onResult(boolean on) {
                if (on) {
                    HttpClient.request(focusDataSource.getAutoRecommend(LoginConfig.getUserId(), 4))
                            .callback(new ResultCallback() {
                                @Override
                                public void onSuccess(String url, Object data) {
                                    //noinspection unchecked
                                    handleResult(url, (HttpResult<List<UserListBean>>) data);
                                }

                                @Override
                                public boolean isAvailable() {
                                    // Reports the callback unavailable once the hosting Activity
                                    // is finishing. The cast requires this view's context to be an
                                    // Activity.
                                    return !((Activity) PersonalUserView.this.getContext()).isFinishing();
                                }

                                // Failures are ignored, so the view keeps whatever visibility it
                                // already had.
                                @Override
                                public void onFail(String url, Throwable exception) {
                                }

                                public void handleResult(String url, HttpResult<List<UserListBean>> result) {
                                    if (result != null && result.isSuccess()) {
                                        // The current user id is passed as showUsers' sourceType,
                                        // which the adapter forwards to each row as its source
                                        // value.
                                        showUsers(result.data, LoginConfig.getUserId());
                                    }
                                }
                            })
                            .execute();
                }
            }
        });
    }

    private void initView(Context context) {
        focusDataSource = new FocusDataSource();
        this.context = context;
        // Attaching to this view as root puts the inflated children under it, so
        // ButterKnife.bind(this) can then find recycle_view.
        LayoutInflater.from(context).inflate(R.layout.login_personal_recommend_user, this, true);

        ButterKnife.bind(this);
        adapter = new PersonalRecommendAdapter(context);
        final LinearLayoutManager manager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);

        // Adds an 8dp gap to the right of every item, and no gap when the layout manager is not a
        // LinearLayoutManager.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                outRect.set(0, 0, DensityUtils2.dp2px(8.0F), 0);
            }
        });

        mRecyclerView.setAdapter(adapter);
        // Stays hidden until showUsers receives a non-empty list.
        this.setVisibility(GONE);
    }

    public void updateAttention(int userId, int status) {
        if (adapter == null) {
            return;
        }

        adapter.updateAttentionStatus(userId, status);
    }

    /**
     * An empty list hides the view and sends no tracking event. A non-empty list sends the event
     * every time it is shown.
     */
    public void showUsers(List<UserListBean> userList, int sourceType) {
        if (CollectionUtils.isEmpty(userList)) {
            this.setVisibility(GONE);
            return;
        }
        Tracker.getInstance().event("guanzhu").send();

        this.userList = userList;
        this.setVisibility(VISIBLE);
        adapter.setData(userList, sourceType);
    }

    public void setVisible(boolean visible) {
        this.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Unlike updateAttention, this changes every entry with the matching id and then redraws the
     * whole list. It acts on the list last passed to showUsers, which is also the adapter's list.
     */
    public void updateUserAttention(int userId, int followStatus) {
        if (CollectionUtils.isEmpty(userList)) {
            return;
        }

        for (UserListBean user : userList) {
            if (user.getUserId() == userId) {
                user.attentionStatus = followStatus;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing beyond the instrumentation enter/exit pair.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
