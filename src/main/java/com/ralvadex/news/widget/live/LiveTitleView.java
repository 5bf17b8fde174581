/*
 * Header bar of a live room. It inflates its own layout, binds its views, and shows the streamer's
 * avatar, name, follow button and viewer count from a LiveModel. Follow-state changes and share
 * clicks go to the LiveCallback given to bindData. The close click first asks LiveExitManager to
 * handle the exit. If it does not, the view marks LiveManager inactive and finishes the hosting
 * Activity. bindData should run before any click, since the callback and model stay null until
 * then.
 */
package com.ralvadex.news.widget.live;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.LiveExitManager;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.live.manager.LiveManager;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusItemView;

public class LiveTitleView extends LinearLayout {
    private Context context;
    @BindView(2131493482)
    ImageView mCloseView;
    @BindView(2131493487)
    FocusItemView mFocusView;
    @BindView(2131493955)
    TextView mShareTxt;
    @BindView(2131493501)
    ImageView mShareView;
    @BindView(2131493484)
    TextView mUserCount;
    @BindView(2131494224)
    CircleImageView mUserImage;
    @BindView(2131493509)
    TextView mUserName;
    /**
     * Null until bindData runs. Every use is null-checked, so follow and share events before
     * binding are ignored.
     */
    private LiveCallback listener;
    private LiveModel liveModel;

    public LiveTitleView(Context context) {
        super(context);
        init(context);
    }

    public LiveTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. Inflating with this as the root attaches the layout's
     * children directly to this LinearLayout, and ButterKnife.bind must come after that so the ids
     * can be found.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.news_view_live_title, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.HORIZONTAL);
        // Registered once here. It reads listener when the event fires, so the callback passed to
        // a later bindData still receives follow changes.
        this.mFocusView.setListener(new FocusItemView.OnFocusActionListener() {
            @Override
            public void onFocusChanged() {
                if (LiveTitleView.this.listener != null) {
                    LiveTitleView.this.listener.onFocusStateChanged();
                }
            }
        });
    }

    public void setShareConfig(ShareConfig shareConfig) {
    }

    public void bindData(LiveModel model, LiveCallback listener) {
        // A null model is ignored entirely, and the previously bound state is left as it was.
        if (model != null) {
            this.mShareTxt.setVisibility(View.GONE);
            this.listener = listener;
            this.liveModel = model;
            this.mFocusView.setReftype("live");
            this.mFocusView.setCtitle("guanzhu");
            // liveid is turned into a string for the follow view's reference id.
            this.mFocusView.setRefid(model.liveid + "");
            // Without userInfo, the avatar, name and follow view are left untouched, but the
            // viewer count below is still updated.
            if (this.liveModel.userInfo != null) {
                this.mUserImage.setIndentifySmall(this.liveModel.userInfo);
                ImageLoader.load(this.liveModel.userInfo.avatarpath, this.mUserImage, R.drawable.news_user_image);
                this.mUserName.setText(this.liveModel.userInfo.showname);
                // hide the follow button on the viewer's own live room
                if (this.liveModel.userInfo.uid == UserAccountHelper.getInstance().getUserId()) {
                    this.mFocusView.setVisibility(View.GONE);
                } else {
                    // Type, state and tag are set only for another user's room. The tag carries
                    // the userInfo the follow view acts on.
                    this.mFocusView.setType(1);
                    this.mFocusView.setState(model.isFollows ? FocusItemView.State.STATE_FOCUSED : FocusItemView.State.STATE_NON_FOCUS);
                    this.mFocusView.setTag(this.liveModel.userInfo);
                }
            }
            updateUserCount(model.totalvisit);
        }
    }

    @OnClick({2131494224, 2131493501, 2131493482})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.user_image) {
            if (this.liveModel != null) {
                UserInfo userInfo = this.liveModel.userInfo;
            }
        } else if (id == R.id.live_share) {
            if (this.listener != null) {
                this.listener.onShareClicked();
            }
        } else if (id == R.id.live_close) {
            // handleLiveExit returns true when it has taken care of the exit. Only when it returns
            // false does this view deactivate LiveManager and then finish the Activity. Both steps
            // cast the context to Activity.
            if (!LiveExitManager.getInstance().handleLiveExit((Activity) getContext(), this.liveModel, this.listener)) {
                LiveManager.getInstance().setActive(false);
                ((Activity) getContext()).finish();
            }
        }
    }

    /**
     * The null check makes calls after unbind, when the field has been cleared, do nothing. The
     * count is formatted by DensityUtils2.formatCount inside a fixed label.
     */
    public void updateUserCount(int totalvisit) {
        if (this.mUserCount != null) {
            this.mUserCount.setText("观众 " + DensityUtils2.formatCount(totalvisit) + "人");
        }
    }
}
