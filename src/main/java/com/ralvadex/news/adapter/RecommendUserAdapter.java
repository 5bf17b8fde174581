/*
 * Lists recommended user accounts with an avatar, name, follower count, description and a follow
 * button, and forwards follow and row taps to an OnFollowListener supplied by the host. The
 * listener and context are handed to each ViewHolder at creation, so setFollowListener must be
 * called before the RecyclerView creates holders; holders that already exist keep the old
 * listener. After the host finishes a follow request it calls updateFollowType to store the new
 * state and rebind that row. A follow tap from a signed-out user first opens a login prompt and
 * resumes the follow only after a successful login.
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.viewmodel.user.model.Roles;

import io.reactivex.Observable;

import java.util.List;

public class RecommendUserAdapter extends RecyclerView.Adapter {

    /**
     * onFocusClick receives the button already switched to its in-progress state; onItemClick is
     * called for taps anywhere else on the row.
     */
    public interface OnFollowListener {

        /**
         * 关注
         */
        void onFocusClick(RecommendUserBean user, FocusButton button);

        /**
         * 点击
         */
        void onItemClick(RecommendUserBean user);
    }

    private Context context;
    /**
     * Stays null until setUsers is called; getItemCount treats null as empty.
     */
    private List<RecommendUserBean> users;
    private OnFollowListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUserViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    public RecommendUserAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passes the listener and context current at creation time into the holder.
     */
    public RecommendUserAdapter.ViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_recommend_user, parent, false);
        return new RecommendUserAdapter.ViewHolder(view, listener, context);
    }

    public void bindUserViewHolder(RecommendUserAdapter.ViewHolder holder, int position) {
        holder.bind(users.get(position));
    }

    /**
     * Returns 0 for a null or empty list.
     */
    @Override
    public int getItemCount() {
        if (!CollectionUtils.isEmpty(users)) {
            return users.size();
        }
        return 0;
    }

    /**
     * Keeps the caller's list reference and refreshes all rows.
     */
    public void setUsers(List<RecommendUserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list in place, so setUsers must first have supplied a mutable list.
     */
    public void addUsers(List<RecommendUserBean> brands){
        users.addAll(brands);
        notifyDataSetChanged();
    }

    public List<RecommendUserBean> getUsers(){
        return  users;
    }

    public RecommendUserAdapter setFollowListener(OnFollowListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stores the result of a follow request and rebinds only that row; for example, position 5
     * with 3 users returns without change, while a null entry at a valid position is still
     * rebound.
     */
    public void updateFollowType(int followType, int position){
        if(CollectionUtils.isEmpty(users)){
            return;
        }
        if(position < 0 || position >= users.size()){
            return;
        }
        RecommendUserBean user = users.get(position);
        if(user != null){
            user.followType = followType;
        }
        notifyItemChanged(position);
    }

    @NBSInstrumented
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.circle_img_user)
        UserImageView mCircleImgUser;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_focus_num)
        TextView mTvFocusNum;
        @BindView(R.id.tv_description)
        TextView mTvDescription;
        @BindView(R.id.focus_view)
        FocusButton mFocusView;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;
        @BindView(R.id.recommend_txt)
        TextView mTitleView;

        private RecommendUserBean user;
        private Context context;
        private OnFollowListener listener;

        /**
         * ButterKnife.bind must run before mFocusView is used; the same holder is the click
         * listener for the follow button and the whole row.
         */
        ViewHolder(View view, OnFollowListener listener, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
            mFocusView.setType(2);
            mFocusView.setOnClickListener(this);
            view.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * A null entry returns early, leaving the holder showing whatever it showed before.
         */
        public void bind(RecommendUserBean user) {
            if (user == null) {
                return;
            }
            mTitleView.setVisibility(user.hasTitle ? View.VISIBLE : View.GONE);
            this.user = user;
            mCircleImgUser.setData(this.user);
            mTvUserName.setText(this.user.showname);
            // The follower count is formatted by DensityUtils2.formatCount and followed by a fixed
            // suffix label.
            mTvFocusNum.setText(DensityUtils2.formatCount(this.user.fanscount) + "人关注");
            // followType 1 shows the followed state; any other value shows not followed.
            mFocusView.setState(user.followType == 1 ? FocusButton.State.STATE_FOCUSED : FocusButton.State.STATE_NON_FOCUS);
            Roles role = this.user.roles;
            // Cleared first so a recycled row does not keep the previous user's text; when both
            // role descriptions exist, the organization one wins because it is set last.
            mTvDescription.setText("");
            if (role != null) {
                if (role.yicheaccount != null
                        && !TextUtils.isEmpty(role.yicheaccount.description)) {
                    mTvDescription.setText(role.yicheaccount.description);
                }
                if (role.organization != null
                        && !TextUtils.isEmpty(role.organization.description)) {
                    mTvDescription.setText(role.organization.description);
                }
            }
        }

        @Override
        public void onClick(final View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            // A follow tap does nothing when no listener is set.
            if (view.getId() == R.id.focus_view) {
                if (listener != null) {
                    if(UserAccountHelper.getInstance().isLoggedIn()){
                        // The in-progress state blocks repeated taps while a follow request is
                        // still pending.
                        if(mFocusView.getCurrentState() == FocusButton.State.STATE_FOCUSING){
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        mFocusView.setState(FocusButton.State.STATE_FOCUSING);
                        listener.onFocusClick(user, (FocusButton)view);
                    }else{
                        // A signed-out user gets a login prompt; a null observable means no prompt
                        // was shown, and the tap is dropped.
                        Observable<Intent> observable = NewsRouter.showGoLoginDialogForResult((Activity) context);
                        if (observable == null) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // On a successful login the same in-progress check and listener call run
                        // as for a signed-in tap; login errors are ignored.
                        observable.subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onLoginSuccess((Intent) o);
                            }

                            public void onLoginSuccess(Intent intent) throws Exception {
                                if(mFocusView.getCurrentState() == FocusButton.State.STATE_FOCUSING){
                                    return;
                                }
                                mFocusView.setState(FocusButton.State.STATE_FOCUSING);
                                listener.onFocusClick(user, (FocusButton)view);
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onLoginError((Throwable) o);
                            }

                            public void onLoginError(Throwable e) throws Exception {
                                // 登录失败时不做处理
                            }
                        });
                    }
                }
            } else {
                // Any other tapped view, meaning the row itself, goes to onItemClick.
                if(listener != null){
                    listener.onItemClick(user);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
