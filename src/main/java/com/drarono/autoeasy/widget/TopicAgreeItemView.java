/*
 * Renders one user in a list of topic likes, with avatar, name and a follow button, and lets the
 * viewer follow or unfollow that user. setData stores the like and draws the user. setFollowState
 * maps its followType to a button state and hides the button on the viewer's own entry. Clicking
 * the button opens login when signed out. Otherwise it shows a pending state and posts a follow
 * request, whose callback writes the returned followType back and redraws.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.model.CheyouTopicAgree;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class TopicAgreeItemView extends LinearLayout implements View.OnClickListener {

    public CircleImageView image_upic;
    public ScaledNameView scaledNameView;
    public AttentionView focus;
    private CheyouTopicAgree mAgree;

    public TopicAgreeItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.agree_item_item, this, true);
        findViews();
    }

    public TopicAgreeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.agree_item_item, this, true);
        findViews();
    }

    private void findViews() {
        image_upic = (CircleImageView) findViewById(R.id.image_upic);
        scaledNameView = (ScaledNameView) findViewById(R.id.scaledNameView);
        focus = (AttentionView) findViewById(R.id.focus);

        // Starts in the not-followed state so the button has a look before setData runs.
        focus.setState(AttentionView.VIEW_STATE_ZAN_LIST, AttentionView.STATE_NOATTENTION);
        focus.setOnClickListener(this);
    }

    public void setData(CheyouTopicAgree item) {
        // A null item is ignored and the user shown before stays on screen.
        if (item == null) return;
        mAgree = item;
        UserMsg msg = mAgree.getUser();
        ImageLoader2.getInstance().displayCircle(UserMsg.getUserAvatar(msg), image_upic);
        image_upic.setIndentify(msg);
        scaledNameView.setData(msg, null);
        image_upic.setIndentify(msg);
        setFollowState();
    }

    private void setFollowState() {
        // 0 maps to not followed, 1 to followed and 2 to mutual; any other value leaves the button
        // in the state it last had.
        if (mAgree.followType == 0) {
            focus.setState(AttentionView.VIEW_STATE_ZAN_LIST, AttentionView.STATE_NOATTENTION);
        } else if (mAgree.followType == 1) {
            focus.setState(AttentionView.VIEW_STATE_ZAN_LIST, AttentionView.STATE_ATTENTION);
        } else if (mAgree.followType == 2) {
            focus.setState(AttentionView.VIEW_STATE_ZAN_LIST, AttentionView.STATE_MUTUAL_ATTENTION);
        }

        // 自己发的不显示关注按钮
        if (ResourceUtils.isCurrentUser(UserMsg.getUserID(mAgree.getUser()))) {
            focus.setVisibility(View.INVISIBLE);
        } else {
            focus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This reads mAgree, so setData must have run before the button can be clicked.
        if (view == focus) {
            if (!ResourceUtils.isLogin()) {
                // The cast needs the view to live in an Activity context. The exit trace call
                // comes before the early return so that each enter is paired with an exit.
                LoginActivity.builder().build().start((Activity) getContext());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            focus.setState(AttentionView.VIEW_STATE_ZAN_LIST, AttentionView.STATE_ATTENTIONING);

            // Type 1 or 2 sends "1" and any other type sends "0", along with the current type. The
            // button stays in the pending state until the reply arrives.
            if (mAgree.followType == 1
                    || mAgree.followType == 2) {
                CheyouHomeController.postFollow(new PostJoinCallBack(),
                        UserMsg.getUserID(mAgree.getUser()), "1", mAgree.followType);
            } else {
                CheyouHomeController.postFollow(new PostJoinCallBack(),
                        UserMsg.getUserID(mAgree.getUser()), "0", mAgree.followType);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private class PostJoinCallBack extends NetCallback<CheyouParseModel.FollowState> {

        @Override
        public void onSuccess(CheyouParseModel.FollowState followState) {
            super.onSuccess(followState);
            mAgree.followType = followState.followType;
            setFollowState();
        }
    }
}
