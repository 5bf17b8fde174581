/*
 * Item adapter that shows UserMsg entries as an avatar and nickname, optionally with a follower
 * count and a follow button. The constructor's showFollowButton flag chooses between a tall layout
 * with the button and a compact one without it; bindItem applies that layout on every bind. The
 * follow button only changes state on screen. A click shows a progress bar, and a Runnable posted
 * one second later switches the text to followed. That Runnable is kept in the button's tag so a
 * later click or a rebind can cancel it.
 */
package com.drarono.autoeasy.module.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseItemAdapter;
import com.drarono.autoeasy.base.BaseViewHolder;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class YCNumAdapter extends BaseItemAdapter<UserMsg> {

    /**
     * These fields are overwritten on every bindItem call, so they hold only the views of the row
     * bound last.
     */
    private CircleImageView avatarView;
    private TextView nameView;
    private View followContainer;
    private TextView followCountView;
    private final boolean showFollowButton;

    public YCNumAdapter(Context context, int layoutId, boolean showFollowButton) {
        super(context, layoutId);
        this.showFollowButton = showFollowButton;
    }

    @Override
    protected void bindItem(BaseViewHolder hold, UserMsg data, int pos) {
        avatarView = (CircleImageView) hold.getView(R.id.id_userhead_view);
        nameView = (TextView) hold.getView(R.id.id_nickname_view);
        followCountView = (TextView) hold.getView(R.id.item_user_follow_count);
        followContainer = hold.getView(R.id.item_user_follow_container);
        LinearLayout container = (LinearLayout) hold.getView(R.id.id_user_container);

        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        LinearLayout.LayoutParams nameparams = (LinearLayout.LayoutParams) nameView.getLayoutParams();
        int paddingRight;
        // With the button, the row is 160dp high with 30dp right padding and a 10dp name margin;
        // without it, 100dp, 20dp and 6dp.
        if (showFollowButton) {
            nameparams.topMargin = ResourceUtils.dip2px(mContext, 10.0F);
            containerParams.height = ResourceUtils.dip2px(mContext, 160.0F);
            paddingRight = ResourceUtils.dip2px(mContext, 30.0F);

            followContainer.setVisibility(View.VISIBLE);
            followCountView.setVisibility(View.VISIBLE);
            followCountView.setText(String.format(ResourceUtils.getString(R.string.ycbase_follow_user), data.followCount));
            bindFollowButton(followContainer);
        } else {
            paddingRight = ResourceUtils.dip2px(mContext, 20.0F);
            nameparams.topMargin = ResourceUtils.dip2px(mContext, 6.0F);
            containerParams.height = ResourceUtils.dip2px(mContext, 100.0F);
            followContainer.setVisibility(View.GONE);
            followCountView.setVisibility(View.GONE);
        }

        // Padding and layout params are reapplied on each bind, which resets a recycled row that
        // may have been laid out differently.
        container.setPadding(0, 0, paddingRight, 0);
        nameView.setLayoutParams(nameparams);
        container.setLayoutParams(containerParams);

        // A userId of -1 marks an unregistered user, shown with a fixed label and a placeholder
        // avatar drawable.
        if (data.userId != -1) {
            nameView.setText(data.getNickName() + " ");
            ImageLoader2.getInstance().displayCircle(data.userAvatar, avatarView);
        } else {
            nameView.setText(ResourceUtils.getString(R.string.ycbase_not_register));
            avatarView.setImageResource(R.drawable.ycbase_unregister);
        }
        avatarView.setIndentify(data);
    }

    private void bindFollowButton(final View container) {
        final TextView followText = (TextView) container.findViewById(R.id.item_user_follow_text);
        final ProgressBar progressBar = (ProgressBar) container.findViewById(R.id.item_user_follow_load);
        // The tag keyed by the progress bar id holds the pending Runnable. Removing it on rebind
        // stops a click made for an earlier user from later marking this row as followed. The
        // state then resets to unfollowed on every bind.
        Runnable pending = (Runnable) container.getTag(R.id.item_user_follow_load);
        if (pending != null) {
            container.removeCallbacks(pending);
        }

        updateFocusState(FocusState.STATE_UNFOCUS, followText, progressBar);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the click handler for the tracing engine.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                updateFocusState(FocusState.STATE_FOLLOWING, followText, progressBar);
                Runnable previous = (Runnable) container.getTag(R.id.item_user_follow_load);
                if (previous != null) {
                    container.removeCallbacks(previous);
                }
                Runnable focused = new Runnable() {
                    @Override
                    public void run() {
                        updateFocusState(FocusState.STATE_FOCUSED, followText, progressBar);
                    }
                };
                // The Runnable is stored before posting so it can be cancelled. For example, with
                // two clicks 0.5s apart, the first Runnable is removed and the text changes to
                // followed 1s after the second click.
                container.setTag(R.id.item_user_follow_load, focused);
                container.postDelayed(focused, 1000);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * INVISIBLE keeps the hidden view's space, so swapping text for the progress bar does not
     * resize the button. STATE_FOLLOWING leaves the text unchanged behind the progress bar.
     */
    public void updateFocusState(FocusState state, TextView followText, ProgressBar progressBar) {
        if (state == FocusState.STATE_UNFOCUS) {
            progressBar.setVisibility(View.INVISIBLE);
            followText.setVisibility(View.VISIBLE);
            followText.setText(ResourceUtils.getString(R.string.ycbase_follow));
        } else if (state == FocusState.STATE_FOLLOWING) {
            progressBar.setVisibility(View.VISIBLE);
            followText.setVisibility(View.INVISIBLE);
        } else if (state == FocusState.STATE_FOCUSED) {
            progressBar.setVisibility(View.INVISIBLE);
            followText.setVisibility(View.VISIBLE);
            followText.setText(ResourceUtils.getString(R.string.ycbase_already_follow));
        }
    }

    public enum FocusState {
        STATE_UNFOCUS,    //未关注
        STATE_FOLLOWING,    //关注中
        STATE_FOCUSED,    //已关注
    }
}
