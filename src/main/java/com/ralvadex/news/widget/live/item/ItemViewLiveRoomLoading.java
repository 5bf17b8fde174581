/*
 * Placeholder page of the live-room pager, shown while a room's detail is loading or has failed.
 * It inflates a layout with a header bar and a container, and creates a Loading view in that
 * container only when it first needs one. setData hides the header and marks any existing Loading
 * as successful. onLiveDetailError shows the header and its back button, then shows the Loading
 * view. A reload from that view sets its status to START and calls tracker.loadLiveDetail again,
 * so the next success or error comes back through the same two callbacks.
 */
package com.ralvadex.news.widget.live.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.live.LiveCallback;

public class ItemViewLiveRoomLoading extends BaseItemViewLiveRoom {
    public static final int NO_DEF_STYLE = -1;
    @BindView(R2.id.rl_loading_head)
    RelativeLayout mRlLoadingHead;
    @BindView(R2.id.root_layout)
    LinearLayout mRlRoot;
    @BindView(R2.id.base_container)
    FrameLayout mContainerView;

    private Loading loading;

    public ItemViewLiveRoomLoading(@NonNull Context context) {
        this(context, null);
    }

    public ItemViewLiveRoomLoading(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, NO_DEF_STYLE);
    }

    public ItemViewLiveRoomLoading(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind, because the binding finds the
        // header, root and container views inside it by id.
        inflate(context, R.layout.news_live_room_loading, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setData(int position, LiveModel model, LiveCallback callback) {
        super.setData(position, model, callback);
        mRlLoadingHead.setVisibility(GONE);
        // loading stays null until the first error creates it, so a successful bind before any
        // error has nothing to dismiss.
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @OnClick(R2.id.iv_back_loading_head)
    public void onViewClicked() {
        // The back tap closes the hosting Activity, and does nothing when getActivity finds none.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onLiveDetailError() {
        super.onLiveDetailError();
        // Calling getLoadingView here is what creates the Loading view on the first error, before
        // the header is made visible.
        if (getLoadingView() != null) {
            if (mRlLoadingHead != null) {
                mRlLoadingHead.setVisibility(VISIBLE);
            }
            LoadingUtils.showLoading(loading);
        }
    }
    private void showLoadingStatus() {
        getLoadingView().setStatus(Loading.Status.START);
    }

    /**
     * Creates the Loading in mContainerView once and caches it in loading; later calls return that
     * same instance, so the reload listener is registered a single time.
     */
    private Loading getLoadingView() {
        if (loading == null) {
            loading = Loading.create(getContext(), mContainerView);
            loading.setLoadingListener(new Loading.LoadingListener() {
                @Override
                public void reload(Loading.Status status) {
                    // Without a tracker there is nothing to fetch the detail, so the reload
                    // request is ignored and the status is left as it was.
                    if (tracker != null) {
                        showLoadingStatus();
                        tracker.loadLiveDetail();
                    }
                }
            });
            return loading;

        } else {
            return loading;
        }
    }

}
