/*
 * Shows a question's answer and follower counts and a follow toggle. setData stores the model in
 * mInfo and draws the counts and the toggle state. A tap on the toggle sends logged-out users to
 * login; otherwise it disables the toggle, shows an in-progress state and calls
 * CheyouController.followTopic with the opposite of the current state. FollowCallBack holds the
 * state from before the request, and on success flips mInfo.isFollowed, adjusts followCount,
 * redraws, posts a FollowQuestionEvent and shows a toast. On error it re-enables the toggle and
 * restores the state mInfo still holds, because mInfo is shared with the callback and changed in
 * place.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.cheyou.model.QuestionDetailInfoModel;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.autoeasy.widget.CheyouDetailAttentionView;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class QuestionDetailInfoView extends BaseItemView<QuestionDetailInfoModel> {

    /**
     * Values of the model's isFollowed field; doFocus sends their inverse as the request flag.
     */
    public static final int HAS_FOCUS = 1;
    public static final int NOT_FOCUS = 0;

    private QuestionDetailInfoModel mInfo;
    private TextView mAnswerCount;
    private TextView mFollowCount;
    private CheyouDetailAttentionView mAttentionView;


    public QuestionDetailInfoView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.view_cheyou_detail_question;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mAnswerCount = (TextView) findViewById(R.id.tv_detail_answercount);
        mFollowCount = (TextView) findViewById(R.id.tv_detail_follow);
        mAttentionView = (CheyouDetailAttentionView) findViewById(R.id.attention_view);
        mAttentionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        if (v == mAttentionView) {

            // Without a bound model, a tap does nothing beyond the instrumentation calls.
            if (mInfo != null) {
                AnalyticsLogger.questionFollow.log();
                if (!ResourceUtils.isLogin()) {
                    LoginActivity.builder().build().start((Activity) getContext());
                    // This early return has to close the trace itself, because the Exit call at
                    // the end is skipped.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Disabling the toggle before the request blocks further taps until the callback
                // re-enables it in onSuccess or onError.
                canAttention(false);
                doFocus();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void canAttention(boolean canAttention) {
        mAttentionView.setEnabled(canAttention);
        mAttentionView.setClickable(canAttention);
    }

    @Override
    public BaseItemView<QuestionDetailInfoModel> newView(Context context) {
        return new QuestionDetailInfoView(context);
    }

    @Override
    protected void setData(QuestionDetailInfoModel data, int pos) {
        if (data != null) {
            mInfo = data;
            // Each count is formatted by ResourceUtils.formatCount and then joined with a
            // localized suffix string.
            String answerCount = ResourceUtils.formatCount(data.answerCount) + ResourceUtils.getString(R.string.cheyou_detail_answercount);
            String followCount = ResourceUtils.formatCount(data.followCount) + ResourceUtils.getString(R.string.cheyou_detail_followcount);
            mAnswerCount.setText(answerCount);
            mFollowCount.setText(followCount);

            mAttentionView.setQustionTxt();
            // Any value other than HAS_FOCUS is drawn as not followed.
            mAttentionView.setState(data.isFollowed == HAS_FOCUS ? 1 : 0);


        }
    }

    public void doFocus() {
        mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTIONING);
        // The flag is the inverse of the current state: followed (1) sends 0 and anything else
        // sends 1. The callback gets the state from before the request, so it can work out the new
        // state without reading the reply. This relies on mInfo being non-null, which onClick
        // checks first.
        CheyouController.followTopic(mInfo.topicId, mInfo.isFollowed == HAS_FOCUS ? 0 : 1, new FollowCallBack(mInfo.isFollowed));
    }

    /**
     * Any value other than NOT_FOCUS is drawn as followed.
     */
    protected void processFocusState(int focusState) {
        if (focusState == NOT_FOCUS) {
            mAttentionView.setState(CheyouDetailAttentionView.STATE_NOATTENTION);
        } else {
            mAttentionView.setState(CheyouDetailAttentionView.STATE_ATTENTION);
        }
    }


    private class FollowCallBack extends NetCallback {
        private int followType;

        public FollowCallBack(int followType) {
            this.followType = followType;
        }

        @Override
        public void onSuccess(Object model) {
            super.onSuccess(model);
            canAttention(true);
            if (mInfo != null) {
                // Example: followType 0 (not following before) sets isFollowed to 1 and raises
                // followCount, say from 9 to 10; followType 1 sets 0 and lowers it. Any followType
                // other than 0 is treated as an unfollow.
                mInfo.isFollowed = followType == NOT_FOCUS ? HAS_FOCUS : NOT_FOCUS;

                if (mInfo.isFollowed == HAS_FOCUS) {
                    mInfo.followCount++;
                } else {
                    mInfo.followCount--;
                }
                String followCount = ResourceUtils.formatCount(mInfo.followCount) + ResourceUtils.getString(R.string.cheyou_detail_followcount);
                mFollowCount.setText(followCount);

                processFocusState(mInfo.isFollowed);
                // The toast text also comes from the state before the request: 0 means a follow
                // just succeeded.
                String showString = followType == 0 ? ResourceUtils.getString(R.string.cheyou_already_followed) :
                        ResourceUtils.getString(R.string.cheyou_already_unfollowed);
                // The event carries the changed model, so anything listening on the default bus
                // sees the new follow state and count.
                EventBus.getDefault().post(new CheyouEvent.FollowQuestionEvent(mInfo));
                ToastUtil.show(showString);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            canAttention(true);
            if (mInfo != null) {
                // isFollowed is only changed on success, so this replaces the in-progress state
                // with the one from before the request.
                processFocusState(mInfo.isFollowed);
            }
        }
    }


}
