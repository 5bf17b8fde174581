/*
 * Shows forums as list rows with a follow button that joins or leaves the forum. getView reuses
 * the ViewHolder stored in each row's tag, and bindData fills the row and records which forum the
 * row shows. A click checks login, shows the loading state, and sends a join or leave request. The
 * request's callback updates the shared ForumList model. It redraws the row only if the row still
 * shows that forum. The model's followType (1 followed, 0 not) is what the button is redrawn from
 * when a request fails.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

public class AttentionCommunityAdapter extends BaseListAdapter<ForumList> {
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates its layout and binds its views once. A recycled row gets its holder
        // back from the tag, so every row view must be tagged here.
        if (view == null) {
            holder = new ViewHolder();
            view = holder.createView(parent.getContext());
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Binding runs on every call because a recycled holder may still show the forum of an
        // earlier position.
        holder.bindData(getItem(position));

        return view;
    }


    /**
     * Holds one row's views and also serves as the click listener for the row's follow button.
     */
    @NBSInstrumented
    static class ViewHolder implements View.OnClickListener {
        @BindView(R.id.focus_community_imageview)
        ImageView mImageView;
        @BindView(R.id.focus_community_name)
        TextView mCommunityName;
        @BindView(R.id.focus_community_active_num)
        TextView mAttentionNum;
        @BindView(R.id.focus_community_topic_num)
        TextView mTopicNum;
        @BindView(R.id.attentionview)
        AttentionView mAttentionView;

        /**
         * The forum most recently bound to this row. Callbacks compare its id with their own forum
         * to see whether the row was recycled to another forum.
         */
        private ForumList forum;

        public View createView(Context context) {
            View view = ResourceUtils.inflate(context, R.layout.cheyou_focus_community_item, null, false);
            ButterKnife.bind(this, view);
            return view;
        }

        public void bindData(ForumList forum) {
            // A null item leaves the row showing whatever it showed before.
            if (null != forum) {
                this.forum = forum;

                mCommunityName.setText(forum.forumName);
                mAttentionNum.setText(ResourceUtils.getString(R.string.cheyou_forum_interaction_join) + ResourceUtils.formatCount(forum.joinCount));
                mTopicNum.setText(ResourceUtils.getString(R.string.cheyou_forum_topic) + ResourceUtils.formatCount(forum.topicCount));
                mAttentionView.setOnClickListener(this);
                // The tag carries the forum to onClick, which reads it back from the clicked view.
                mAttentionView.setTag(forum);
                ImageLoader2.getInstance().displayImage(forum.getLogo(), mImageView);
                // Any followType other than 1 draws the not-followed state.
                updateAttentionState(forum.followType == 1 ? FOLLOWED : UNFOLLOWED);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v == mAttentionView) {
                // A logged-out user is sent to login, and no request is made for this click.
                if (!ResourceUtils.isLogin()) {
                    LoginActivity.builder().build().start((Activity) v.getContext());
                    // The early return must also call onClickEventExit so that it pairs with the
                    // enter call above.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                ForumList f = (ForumList) v.getTag();
                // The button shows loading until a callback for this same forum redraws it.
                updateAttentionState(LOADING);
                toggleFollow(f);
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        /**
         * Maps the row states to AttentionView font states: UNFOLLOWED gives 0, FOLLOWED gives 1
         * and LOADING (-1) gives 2. Any other value keeps fontState at 0.
         */
        private void updateAttentionState(int state) {
            int fontState = 0;
            switch (state) {
                case UNFOLLOWED:
                    fontState = 0;
                    break;
                case FOLLOWED:
                    fontState = 1;
                    break;
                case LOADING:
                    fontState = 2;
                    break;
            }
            mAttentionView.setState(AttentionView.VIEW_STATE_ATTENTION_V85, fontState);
        }

        public void toggleFollow(ForumList forum) {
            if (forum != null) {
                // followType 0 sends a join with action "0", and followType 1 sends a leave with
                // action "1". Any other value sends no request.
                if (0 == forum.followType) {
                    CheyouForumhomeController.postJoin(new JoinCallback(forum, true), "" + forum.getForumId(), "0");
                } else if (1 == forum.followType) {
                    CheyouForumhomeController.postJoin(new JoinCallback(forum, false), "" + forum.getForumId(), "1");
                }
            }
        }

        public static final int UNFOLLOWED = 0;
        public static final int FOLLOWED = 1;
        public static final int LOADING = -1;

        /**
         * Handles one join or leave request for one forum. It keeps its own forum because the
         * holder's forum may change before the response arrives.
         */
        class JoinCallback extends NetCallback {
            private boolean join;

            private ForumList forum;

            @Override
            public void onSuccess(Object response) {
                // The response is read as a map from keys to integers that holds a "status" entry.
                @SuppressWarnings("unchecked")
                HashMap<String, Integer> resultMap = (HashMap<String, Integer>) response;
                handleResult(resultMap);
            }


            JoinCallback(ForumList forum, boolean join) {
                this.forum = forum;
                this.join = join;
                // The direction of the request picks the followed or unfollow pop string, which is
                // passed to setEm.
                String em = this.join ? ResourceUtils.getString(R.string.cheyou_toast_pop_followed)
                        : ResourceUtils.getString(R.string.cheyou_toast_pop_unfollow);
                setEm(HttpParamsBuilder.getInstance().create(em));
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                // If the row now shows another forum, it is not redrawn. The model was not
                // changed, so its followType brings back the look from before the click.
                if (forum.forumId == ViewHolder.this.forum.forumId) {
                    updateAttentionState(forum.followType == 1 ? FOLLOWED : UNFOLLOWED);
                }
            }

            public void handleResult(HashMap<String, Integer> result) {
                // The map must contain status, because comparing it with 1 unboxes the Integer.
                Integer status = result.get("status");
                if (1 == status) {
                    // On status 1 the shared model changes even if the row was recycled, so the
                    // forum shows its new state the next time it is bound. For example, joinCount
                    // 99 becomes 100 after a successful join, or 98 after a successful leave.
                    if (join) {
                        forum.followType = 1;
                        forum.joinCount++;
                    } else {
                        forum.followType = 0;
                        forum.joinCount--;
                    }
                    // Only refresh the row if it still shows the same forum
                    if (forum.forumId == ViewHolder.this.forum.forumId) {
                        updateAttentionState(join ? FOLLOWED : UNFOLLOWED);
                        mAttentionNum.setText(ResourceUtils.getString(R.string.cheyou_toast_forum_join_count) + ResourceUtils.formatCount(forum.joinCount));
                        ToastUtil.show(join ? ResourceUtils.getString(R.string.cheyou_toast_followed)
                                : ResourceUtils.getString(R.string.cheyou_toast_unfollow));
                    }
                } else if (forum.forumId == ViewHolder.this.forum.forumId) {
                    updateAttentionState(forum.followType == 1 ? FOLLOWED : UNFOLLOWED);
                }
            }
        }
    }
}
