/*
 * Shows users as list rows with avatar, name, an optional identity logo, fan count and a follow
 * button. getView reuses a ViewHodler kept in the row's tag. bindData fills the row and records
 * currentUser, which the async image and network callbacks check to tell whether the row has moved
 * on to another user. A click passes a Runnable to the login builder's setCallbacks. When that
 * Runnable runs, it sends a follow or unfollow request through an AttentionSource that is created
 * once per holder. The response updates the user's followType and posts a FocusEvent on the
 * default EventBus.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.source.AttentionSource;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.autoeasy.widget.CircleImageView;

import de.greenrobot.event.EventBus;

public class AttentionPersonalAdapter extends BaseListAdapter<UserMsg> {
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHodler holder;
        // A new row inflates and binds its views once. A recycled row gets its holder from the tag
        // set here.
        if (null == view) {
            holder = new ViewHodler();
            view = holder.createView(parent.getContext());
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        // Binding runs on every call because a recycled holder may still show another position's
        // user.
        holder.bindData(getItem(position));
        return view;
    }

    @NBSInstrumented
    public static class ViewHodler implements View.OnClickListener {
        @BindView(R.id.focus_person_portrait)
        CircleImageView mCircleImageView;
        @BindView(R.id.focus_person_username)
        TextView mUserName;
        @BindView(R.id.focus_person_active_num)
        TextView mAttentionNum;
        @BindView(R.id.iv_car_logo)
        ImageView ivCarLogo;
        @BindView(R.id.attentionview)
        AttentionView mAttentionView;

        /**
         * Created on the first follow request from this row and reused for later ones.
         */
        private AttentionSource followSource;

        /**
         * Saved in createView because the logo callback needs resources to build its drawable.
         */
        private Context context;

        /**
         * Action codes passed to changeFollow. followUser treats only ACTION_FOLLOW as a follow
         * when it builds the callback.
         */
        private static final String ACTION_FOLLOW = "0";

        private static final String ACTION_UNFOLLOW = "1";

        /**
         * The user most recently bound. Async callbacks compare against it because the row may be
         * recycled before they finish.
         */
        private UserMsg currentUser;

        public View createView(Context context) {
            this.context = context;
            View view = ResourceUtils.inflate(context, R.layout.cheyou_focus_person_item, null, false);
            ButterKnife.bind(this, view);
            return view;
        }

        public void bindData(UserMsg user) {
            // A null user leaves the row showing its previous content.
            if (null != user) {
                currentUser = user;
                ImageLoader2.getInstance().displayCircle(user.userAvatar, mCircleImageView);
                mCircleImageView.setIndentify(user);
                mUserName.setText(user.nickName);

                if (null != user.identification && user.identification.isIdentityed()) {
                    // Captured so the image callback can detect recycling. If the row was bound to
                    // another user before the logo loaded, boundUser is no longer the same object
                    // as currentUser and the logo is not applied.
                    final UserMsg boundUser = user;
                    ImageLoader2.getInstance().displayImage(ResourceUtils.getMasterImageUrl(user.identification.masterId),
                            new ImageLoader2.ImageLoadListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    if (loadedImage != null && mUserName != null && boundUser == currentUser) {
                                        BitmapDrawable d =
                                                new BitmapDrawable(context.getResources(), loadedImage);
                                        ivCarLogo.setVisibility(View.VISIBLE);
                                        ivCarLogo.setImageDrawable(d);
                                        ViewGroup.LayoutParams layoutParams = ivCarLogo.getLayoutParams();
                                        // The logo is made a square as tall as one line of the
                                        // name. For example, a line height of 48 px gives a 48 by
                                        // 48 px logo.
                                        layoutParams.height = layoutParams.width = mUserName.getLineHeight();
                                        ivCarLogo.setLayoutParams(layoutParams);
                                    }
                                }
                            });
                } else {
                    // Hidden for users without a verified identity, so a recycled row does not
                    // keep an earlier user's logo.
                    ivCarLogo.setVisibility(View.GONE);
                }
                mAttentionNum.setText(ResourceUtils.formatCount(user.fansCount) + ResourceUtils.getString(R.string
                        .cheyou_forum_focus_community_fans));

                mAttentionView.setVisibility(View.VISIBLE);
                mAttentionView.setOnClickListener(this);
                // The tag carries the user to onClick, which reads it from the clicked view.
                mAttentionView.setTag(user);
                updateAttentionState(user);
            }
        }

        /**
         * The callback treats any state other than ACTION_FOLLOW as an unfollow.
         */
        private void followUser(String state, UserMsg user) {
            if (null == followSource) {
                followSource = new AttentionSource();
            }
            FollowCallback callback = new FollowCallback(StringUtils.isEqual(state, ACTION_FOLLOW), user);
            followSource.changeFollow(callback, user.userId, state);
        }

        // Only follow type 0 shows as not followed
        private void updateAttentionState(UserMsg user) {
            int fontState = 0;
            // The font state is drawn with the personal attention style, unlike the community
            // adapter.
            switch (user.followType) {
                case 0:
                    fontState = 0;
                    break;
                case 2:
                    fontState = 1;
                    break;
                case 1:
                    fontState = 1;
                    break;
                default:
                    fontState = 1;
                    break;
            }
            mAttentionView.setState(AttentionView.VIEW_STATE_ATTENTION_PERSONAL, fontState);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.attentionview: {
                    final UserMsg user = (UserMsg) v.getTag();
                    // Only followType 0 through 2 responds to a click. Type 0 leads to a follow,
                    // and types 1 and 2 lead to an unfollow. Other values do nothing.
                    if (user.followType >= 0 && user.followType <= 2) {
                        LoginActivity.builder().build()
                                .setCallbacks(new Runnable() {
                                    @Override
                                    public void run() {
                                        // followType is read when run() executes, not when the
                                        // click happens.
                                        if (user.followType == 0) {
                                            followUser(ACTION_FOLLOW, user);
                                        } else {
                                            followUser(ACTION_UNFOLLOW, user);
                                        }
                                    }
                                }, null)
                                .start((Activity) v.getContext());
                    }
                }
                break;
                default:
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        /**
         * Carries the request's direction and the user it was sent for, which may no longer be
         * currentUser when the response arrives.
         */
        class FollowCallback extends NetCallback {
            private boolean follow;
            private UserMsg user;

            @Override
            public void onSuccess(Object response) {
                // The response must be a FollowState, or the cast throws ClassCastException.
                CheyouParseModel.FollowState state = (CheyouParseModel.FollowState) response;
                handleResult(state);
            }

            public FollowCallback(boolean follow, UserMsg user) {
                this.follow = follow;
                this.user = user;
                String em =
                        this.follow ? ResourceUtils.getString(R.string.cheyou_toast_pop_followed) : ResourceUtils.getString(R
                                .string.cheyou_toast_pop_unfollow);
                setEm(HttpParamsBuilder.getInstance().create(em));
            }

            public void handleResult(CheyouParseModel.FollowState state) {
                // The new followType is written to the shared model, but handleResult does not
                // redraw the button. Other parts of the app learn the new state from the
                // FocusEvent posted to its subscribers.
                user.followType = state.followType;
                EventBus.getDefault().post(new CheyouEvent.FocusEvent(user.userId, user.followType));
                // The toast shows only when the row still shows the user the request was for.
                if (user.userId == currentUser.userId) {
                    ToastUtil.show(follow ? ResourceUtils.getString(R.string.cheyou_toast_followed)
                            : ResourceUtils.getString(R.string.cheyou_toast_unfollow));
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                if (user.userId == currentUser.userId) {
                }
            }
        }
    }
}
