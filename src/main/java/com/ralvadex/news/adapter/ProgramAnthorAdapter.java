/*
 * Shows a list of authors in a RecyclerView, and uses a larger single-author layout when the list
 * holds exactly one user. Callers hand in the list with setUsers, which also decides whether rows
 * show a follow button. They may also set a source string that is sent with every analytics event.
 * Both holder types bind through the same helpers for the role label, the follow button and the
 * profile click. A follow tap checks login, flips the state through a network call with a loading
 * state in between, and on success broadcasts the change on two event buses, while
 * updateFocusState and updateFollowType push outside follow changes back into the rows.
 */
package com.ralvadex.news.adapter;

import io.reactivex.functions.Consumer;

import presenter.CallbackHelper;
import presenter.NetCallback;
import presenter.StarLevelApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.drawable.CDB;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.NewFocusView;
import com.ralvadex.news.widget.view.UserImageView;
import com.google.gson.Gson;
import com.drarono.bundleforbundle.event.BundleEventBus;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ProgramAnthorAdapter extends RecyclerView.Adapter <ProgramAnthorAdapter.BaseHolder>{
    public static final int DEFAULT_ID = -2222;
    /**
     * Null until setUsers is called. getItemCount treats null and empty alike as zero rows, so no
     * holder is bound then.
     */
    private List <UserInfo> users;
    /**
     * Used as the Activity for the login dialog when a logged-out user taps follow, so that path
     * requires an Activity context.
     */
    private Context context;
    /**
     * When false, every row's follow button is hidden and gets no click handler.
     */
    private boolean followVisible;
    /**
     * Copied into each holder on bind and sent as the source of both analytics events. It stays
     * null if setSource is never called.
     */
    private String source;

    public ProgramAnthorAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later edits to it show only after a notify call.
     */
    public void setUsers(List <UserInfo> users, boolean followVisible) {
        this.users = users;
        this.followVisible = followVisible;
        notifyDataSetChanged();
    }

    /** Sets the follow state of the user with this id (state 1 followed, 0 not) and redraws the row. */
    public void updateFocusState(int userId, int state) {
        // Every matching row is updated and redrawn, not just the first one. For example, ids [5,
        // 7, 5] with userId 5 change rows 0 and 2.
        if (users == null) {
            return;
        }
        for (int i = 0; i < users.size(); i++) {
            UserInfo user = users.get(i);
            if (user != null && user.uid == userId) {
                user.followType = state;
                notifyItemChanged(i);
            }
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, three users give type 0 to every row, and one user gives type 1.
        return CollectionUtils.isEmpty(users) || users.size() != 1 ? 0 : 1;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // viewType comes from getItemViewType. The single-author layout is used only when the list
        // holds exactly one user; an empty or larger list gets the normal row layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_program_author_list, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_program_single_author_list, parent, false);
            holder = new SingleViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Only reached for positions below getItemCount, so users is non-null here.
        holder.bind(users.get(position), position, source);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(users) ? 0 : users.size();
    }

    /**
     * Common parent that lets onCreateViewHolder return either layout. The default bind does
     * nothing, and both subclasses override it.
     */
    class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }

        public void bind(UserInfo userInfo, int position, String source) {

        }
    }

    class ViewHolder extends BaseHolder implements View.OnClickListener {
        @BindView(R.id.circle_img_user)
        UserImageView mCircleImgUser;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_role_label)
        TextView mRoleLabel;
        @BindView(R.id.news_program_list_focus)
        NewFocusView mFocusView;

        /**
         * The last bound user and position, kept so that a row click opens the profile the row
         * currently shows.
         */
        private UserInfo user;
        private int position;
        private String source;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void bind(UserInfo userInfo, int position, String source) {
            // A null entry returns early, so a recycled holder keeps showing, and clicking through
            // to, its previous user.
            if (userInfo == null) return;
            // The follow listener captures this userInfo and position directly, not the holder
            // fields assigned below.
            bindFocusButton(userInfo, mFocusView, position);
            user = userInfo;
            mTvName.setText(userInfo.showname);
            this.position = position;
            this.source = source;
            ImageLoader.display(ImageUrlUtils.getImageUrl(userInfo.avatarpath), mCircleImgUser);
            bindRoleLabel(userInfo, mRoleLabel);
        }

        @Override
        public void onClick(View v) {
            openUserProfile(v.getContext(), user, position);
        }
    }

    /**
     * Same binding steps as ViewHolder, applied to the single-author layout's views.
     */
    class SingleViewHolder extends BaseHolder implements View.OnClickListener {
        @BindView(R.id.news_program_list_single_circle_img_user)
        UserImageView mCircleImgUser;
        @BindView(R.id.news_program_list_single_name_tv)
        TextView mTvName;
        @BindView(R.id.news_program_list_single_role_label_tv)
        TextView mRoleLabel;
        @BindView(R.id.news_program_list_single_focus)
        NewFocusView mFocusView;

        private UserInfo user;
        private int position;
        private String source;

        SingleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void bind(UserInfo userInfo, int position, String source) {
            if (userInfo == null) return;

            bindFocusButton(userInfo, mFocusView, position);
            user = userInfo;
            mTvName.setText(userInfo.showname);
            this.position = position;
            this.source = source;
            ImageLoader.display(ImageUrlUtils.getImageUrl(userInfo.avatarpath), mCircleImgUser);
            bindRoleLabel(userInfo, mRoleLabel);
        }

        @Override
        public void onClick(View v) {
            openUserProfile(v.getContext(), user, position);
        }
    }

    private void bindRoleLabel(final UserInfo userInfo, final TextView tvLabel) {
        Drawable bg = null;
        // roleTag 1, 2 and 3 each pick a solid rounded background. Any other value leaves the
        // label with no background.
        if (userInfo.roleTag == 1) {
            bg = CDB.getShape().setRadius(2.0F, true)
                    .setSolidColor(DensityUtils.getColor(R.color.news_color_FF4B3B))
                    .build();
        } else if (userInfo.roleTag == 2) {
            bg = CDB.getShape().setRadius(2.0F, true)
                    .setSolidColor(DensityUtils.getColor(R.color.news_color_3377FF))
                    .build();
        } else if (userInfo.roleTag == 3) {
            bg = CDB.getShape().setRadius(2.0F, true)
                    .setSolidColor(DensityUtils.getColor(R.color.news_color_BB9703))
                    .build();
        }

        // The label text comes from the model regardless of roleTag, so a label can show with no
        // background when roleTag is outside 1 to 3.
        String label = userInfo.getRoleLabel();
        if (!StringUtils.isEmpty(label)) {
            tvLabel.setText(label);
            tvLabel.setVisibility(View.VISIBLE);

            // Set even when bg is null, which clears a background left from an earlier bind of
            // this recycled view.
            tvLabel.setBackground(bg);
            if (bg != null) {
                // Integer math gives 255 * 8 / 10 = 204, about 80% opacity. Each bind builds a new
                // drawable, so this alpha affects only this label.
                bg.setAlpha(255 * 8 / 10);
            }
        } else {
            tvLabel.setVisibility(View.GONE);
        }
    }

    private void openUserProfile(Context context, UserInfo userBean, int position) {
        // A user without a crgn value does nothing on click: no analytics and no navigation.
        if (userBean == null || StringUtils.isEmpty(userBean.getCrgn())) {
            return;
        }
        // Position is sent one-based, so the first row reports 1.
        AnalyticsTracker.getInstance()
                .setUserId(userBean.uid)
                .setCategory(userBean.getCrgn())
                .setPosition(position + 1)
                .setSource(source)
                .setAction("show")
                .setChannel("yichehao")
                .send();
        NewsRouter.openPersonalHomepage(context, 0, userBean.uid);
    }

    private void bindFocusButton(final UserInfo userInfo, final NewFocusView focus, final int position) {
        // A hidden button returns before any listener is set. It keeps its old listener, but a
        // GONE view takes no taps.
        if (!followVisible) {
            focus.setVisibility(View.GONE);
            return;
        }
        focus.setVisibility(View.VISIBLE);
        NewFocusView.State mFocusViewState;
        // Any non-zero followType counts as followed, not only 1.
        boolean isFollowed = userInfo.followType != 0;
        if (isFollowed) {
            mFocusViewState = NewFocusView.State.STATE_FOCUSED;
        } else {
            mFocusViewState = NewFocusView.State.STATE_UNFOCUS;
        }
        focus.setFrom(2);
        focus.setType(2);
        focus.setState(mFocusViewState);
        focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users toggle at once. Others see the login dialog, and the toggle runs
                // only when the dialog emits a result.
                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    toggleFollow(userInfo, focus);
                } else {
                    // The cast needs an Activity context. A null observable ends the tap with no
                    // toggle, and returning there also skips the analytics below.
                    Observable<Intent> mLoginSucbscriber = NewsRouter.showGoLoginDialogForResult((Activity) context);
                    if (mLoginSucbscriber == null) return;
                    mLoginSucbscriber.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent data) throws Exception {
                            toggleFollow(userInfo, focus);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) throws Exception {
                            // login errors are ignored
                        }
                    });
                }
                // The event is sent when followType is still 0 here, meaning the tap was a follow
                // attempt, as long as the toggle's callback has not yet changed the value.
                if (userInfo.followType == 0) {
                    AnalyticsTracker.getInstance()
                            .setUserId(userInfo.uid)
                            .setEvent("guanzhu")
                            .setCategory("tonglan")
                            .setPosition(position + 1)
                            .setSource(source)
                            .setAction("show")
                            .send();
                }
            }
        });
    }

    private void toggleFollow(final UserInfo userInfo, final NewFocusView focus) {
        StarLevelApi newsApi = new StarLevelApi();
        if (userInfo == null) return;
        String uid = String.valueOf(userInfo.uid);
        // The request asks for the opposite of the current state: a followed user (non-zero) sends
        // false, an unfollowed one sends true.
        final boolean isFollowed = userInfo.followType != 0;
        // Kept so that a failed request can put the button back to what it showed before the
        // loading state.
        final NewFocusView.State backUpState;
        if (isFollowed) {
            backUpState = NewFocusView.State.STATE_FOCUSED;
        } else {
            backUpState = NewFocusView.State.STATE_UNFOCUS;
        }
        focus.setState(NewFocusView.State.STATE_FOCUSING); // 加载框

        newsApi.followUserByFlag(uid, !isFollowed, new NetCallback() {
            @Override
            public void onSuccess(String url, Object o) {
                HttpResult<FollowResultModel> result = (HttpResult<FollowResultModel>) o;
                // Only status 1 counts as success. Any other status gets the same recovery as a
                // network failure.
                if (result.status == 1) {
                    // A fresh UserInfo holding only uid and followType is what gets serialized for
                    // the bundle event.
                    UserInfo toEventModel = new UserInfo();
                    toEventModel.uid = userInfo.uid;
                    // The server's attentionType, not the requested direction, decides the new
                    // state. A value other than 0 or 1 updates neither the model nor the button,
                    // but both events are still posted.
                    if (result.data.attentionType == 1) {
                        toEventModel.followType = 1;
                        userInfo.followType = 1;
                        focus.setState(NewFocusView.State.STATE_FOCUSED);
                    } else if (result.data.attentionType == 0) {
                        toEventModel.followType = 0;
                        userInfo.followType = 0;
                        focus.setState(NewFocusView.State.STATE_UNFOCUS);
                    }
                    Gson gson = new Gson();
                    String followJson = gson.toJson(toEventModel);
                    // Posted under event code 1006, and the EventBus post below carries the same
                    // change as a typed event.
                    BundleEventBus.getInstance().post(1006, followJson);

                    EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(result.data.attentionType, userInfo.uid));
                } else {
                    // Restores the state shown before the tap and shows a toast for the failed
                    // direction, unfollow or follow.
                    focus.setState(backUpState);
                    if (isFollowed) {
                        ToastUtils.show("取消关注失败");
                    } else {
                        ToastUtils.show("关注失败");
                    }
                }
            }

            @Override
            public void onFail(String s, Throwable throwable) {
                // Same recovery as a non-success status.
                focus.setState(backUpState);
                if (isFollowed) {
                    ToastUtils.show("取消关注失败");
                } else {
                    ToastUtils.show("关注失败");
                }
            }

            @Override
            public boolean isAvailable() {
                // CallbackHelper decides whether a result may still be delivered to this callback.
                return CallbackHelper.accepts(this);
            }
        });
    }

    /**
     * Unlike updateFocusState, this stops at the first matching uid and redraws the whole list,
     * even when no user matched.
     */
    public void updateFollowType(int uid, int followType) {
        if (CollectionUtils.isEmpty(users)) return;
        for (UserInfo user : users) {
            if (user == null) continue;
            if (user.uid == uid) {
                user.followType = followType;
                break;
            }
        }
        notifyDataSetChanged();
    }
}
