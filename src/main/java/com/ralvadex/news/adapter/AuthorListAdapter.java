/*
 * Shows recommended users in a RecyclerView, each row with avatar, name, fan count, a role
 * description and a follow button. Each ViewHolder keeps the user and position from its last bind
 * and routes taps itself. Avatar and name taps go to onFocusFollow. A tap on the follow button
 * marks it busy and calls onFocusButtonClick at once for a logged-in user. Otherwise it first
 * opens a login dialog and follows once a login result arrives. updateFollowType lets the caller
 * write a new follow type into one row after the request ends.
 */
package com.ralvadex.news.adapter;

import io.reactivex.functions.Consumer;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.FocusButton;
import com.ralvadex.news.widget.view.UserImageView;
import com.drarono.viewmodel.user.model.Roles;

import io.reactivex.Observable;

import java.util.List;

public class AuthorListAdapter extends RecyclerView.Adapter<AuthorListAdapter.ViewHolder> {
    /**
     * Null until setUserList; getItemCount treats a null and an empty list alike as zero rows.
     */
    private List<RecommendUserBean> userList;
    private OnFocusClickListener focusListener;
    private Context context;

    public AuthorListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_author_list, parent, false);
        return new ViewHolder(itemView, focusListener, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(userList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(userList) ? userList.size() : 0;
    }

    public void setUserList(List<RecommendUserBean> userList) {
        this.userList = userList;
        this.notifyDataSetChanged();
    }

    /**
     * Adds in place to the list reference stored by setUserList, so that caller's list grows too,
     * then rebinds every row.
     */
    public void appendUserList(List<RecommendUserBean> userList) {
        this.userList.addAll(userList);
        this.notifyDataSetChanged();
    }

    public List<RecommendUserBean> getUserList() {
        return userList;
    }

    public AuthorListAdapter setFocusListener(OnFocusClickListener listener) {
        this.focusListener = listener;
        return this;
    }

    /**
     * Only an in-range row is touched. followType 1 is what bind maps to the focused button state,
     * and any other value maps to not focused. The row is refreshed even when the stored user is
     * null.
     */
    public void updateFollowType(int followType, int position) {
        if(CollectionUtils.isEmpty(userList))
            return;
        if(position >= 0 && position < userList.size()){
            RecommendUserBean user = userList.get(position);
            if (user != null) {
                user.followType = followType;
            }
            this.notifyItemChanged(position);
        }
    }

    /**
     * Static, so it holds no adapter reference; the listener and context passed in at creation
     * serve every later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(2131493074)
        UserImageView mCircleImgUser;

        @BindView(2131493211)
        FocusButton mFocusView;

        @BindView(2131493889)
        RelativeLayout mRlRoot;

        @BindView(2131494104)
        TextView mTvFocusNum;

        @BindView(2131494195)
        TextView mTvUserName;

        @BindView(2131494101)
        TextView mTvDescription;

        private OnFocusClickListener listener;

        private int position;

        private RecommendUserBean user;
        private Context context;

        /**
         * ButterKnife.bind must run before the view fields are used below. The holder itself
         * handles clicks on the avatar, the follow button and the name.
         */
        ViewHolder(View itemView, OnFocusClickListener listener, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            mFocusView.setType(2);
            mCircleImgUser.setOnClickListener(this);
            mFocusView.setOnClickListener(this);
            mTvUserName.setOnClickListener(this);
            this.listener = listener;
        }

        public void bind(RecommendUserBean recommendUserBean, int position) {
            if (recommendUserBean == null) {
                return;
            }
            // Stored for onClick, so a click reports the user and row as of this bind.
            this.position = position;
            this.user = recommendUserBean;
            mCircleImgUser.setData(recommendUserBean);
            mTvUserName.setText(recommendUserBean.showname);
            mTvFocusNum.setText(DensityUtils2.formatCount(recommendUserBean.fanscount) + "人关注");
            mFocusView.setState(recommendUserBean.followType == 1 ? FocusButton.State.STATE_FOCUSED : FocusButton.State.STATE_NON_FOCUS);
            Roles draronoAccount = user.roles;
            // Cleared first because a recycled row would otherwise keep the previous user's text.
            // When both role descriptions are present the organization one wins, being set last.
            mTvDescription.setText("");
            if (draronoAccount != null) {
                if (draronoAccount.yicheaccount != null && !TextUtils.isEmpty(draronoAccount.yicheaccount.description)) {
                    mTvDescription.setText(draronoAccount.yicheaccount.description);
                }
                if (draronoAccount.organization != null && !TextUtils.isEmpty(draronoAccount.organization.description)) {
                    mTvDescription.setText(draronoAccount.organization.description);
                }
            }
        }

        @Override
        public void onClick(final View v) {
            int id = v.getId();
            // Avatar and name taps go to onFocusFollow with the bound user and position; the
            // follow button goes through the flow below.
            if (id == R.id.circle_img_user || id == R.id.tv_user_name) {
                if (listener != null)
                    listener.onFocusFollow(user, position);
            } else if (id == R.id.focus_view) {
                if (listener == null) {
                    return;
                }

                // A logged-in user follows at once. The FOCUSING state acts as a busy flag: until
                // something sets another state, further taps return early, so one tap yields one
                // callback.
                if (UserAccountHelper.getInstance().isLoggedIn()) {
                    if (mFocusView.getCurrentState() == FocusButton.State.STATE_FOCUSING) {
                        return;
                    }
                    mFocusView.setState(FocusButton.State.STATE_FOCUSING);
                    listener.onFocusButtonClick(user, (FocusButton) v);
                } else {
                    // Not logged in: the cast requires the context to be an Activity. A null
                    // observable means no login flow was started, so the tap does nothing.
                    Observable<Intent> loginResult = NewsRouter.showGoLoginDialogForResult((Activity) context);
                    if (loginResult == null) {
                        return;
                    }
                    loginResult.subscribe(new Consumer<Intent>() {
                        @Override
                        public void accept(Intent intent) throws Exception {
                            onLoginSuccess(intent);
                        }

                        // When the login result arrives, the same busy check and callback run, so
                        // the follow happens without a second tap.
                        public void onLoginSuccess(Intent intent) throws Exception {
                            //登录后直接关注
                            if (mFocusView.getCurrentState() == FocusButton.State.STATE_FOCUSING) {
                                return;
                            }
                            mFocusView.setState(FocusButton.State.STATE_FOCUSING);
                            listener.onFocusButtonClick(user, (FocusButton) v);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onLoginError(throwable);
                        }

                        // Login errors are swallowed; the button keeps whatever state it had.
                        public void onLoginError(Throwable throwable) throws Exception {
                        }
                    });
                }
            }
        }
    }

    /**
     * onFocusButtonClick fires from the follow button after the busy check and receives that
     * button; onFocusFollow fires from avatar or name taps with the bound position.
     */
    public interface OnFocusClickListener {
        void onFocusButtonClick(RecommendUserBean user, FocusButton view);

        void onFocusFollow(RecommendUserBean user, int position);
    }
}
