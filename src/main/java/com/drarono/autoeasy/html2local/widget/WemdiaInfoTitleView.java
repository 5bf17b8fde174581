/*
 * Title bar for an author's media detail page: a back button, a WemediaInfoView and a follow
 * button. The overridden setAlpha fades only the info view and the follow button, and init starts
 * both at 0. setFrom must be called to give the back button any handler. setData fills the info
 * and passes the user's followType into setFollowStatus, which only redraws the button when the
 * status changes. A tap on the button while not followed goes through the login flow, whose
 * callback sends the follow request. FocusControllerBack then sets the status from the reply and
 * posts a FocusEvent.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.BaseNewsDetailActivityComplex;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class WemdiaInfoTitleView extends RelativeLayout implements View.OnClickListener {

    private ImageView mBack;
    private WemediaInfoView mMediaInfo;
    private AttentionView mAttentionView;

    /**
     * Starts at 0, which equals NO, so an initial setFollowStatus(NO) does nothing; init sets the
     * not-followed look directly for that reason.
     */
    private int mStatus ;
    private UserMsg mUserMsg;

    /**
     * setData passes followType straight into setFollowStatus, so these codes are compared with
     * it. EACH and YES both show the followed look.
     */
    public static final int NO = 0 ;
    public static final int EACH = 2;
    public static final int YES = 1;
    public static final int ING = 3 ;

    public WemdiaInfoTitleView(Context context) {
        super(context);
        init();
    }

    public WemdiaInfoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WemdiaInfoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ResourceUtils.inflate(getContext(), R.layout.wemedia_info_title_view, this, true);
        mMediaInfo = (WemediaInfoView) findViewById(R.id.media_info);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mAttentionView = (AttentionView) findViewById(R.id.toggle_dingyue);
        mAttentionView.setState(AttentionView.VIEW_STATE_WATCHLIVE_DETAIL, AttentionView.STATE_NOATTENTION);
        mAttentionView.setOnClickListener(this);
        // Uses the overridden setAlpha, so the info and button start invisible while the back
        // button and the layout itself keep full opacity.
        setAlpha(0);
    }

    public void setData(UserMsg userMsg) {
        // A null user is ignored, and the earlier user and status stay.
        if (userMsg != null) {
            mUserMsg = userMsg;
            mMediaInfo.setData(userMsg, false);
            if (ResourceUtils.isLogin() && ResourceUtils.isCurrentUser(userMsg.userId)){
                mAttentionView.setVisibility(View.GONE);
            }
            setFollowStatus(mUserMsg.followType);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        mMediaInfo.setAlpha(alpha);
        mAttentionView.setAlpha(alpha);
    }

    public void setTitleStyle(){
        mMediaInfo.setTitleStyle();
    }


    public void setPublicTime(String publicTime) {
        mMediaInfo.setPublicTime(publicTime);
    }

    public void setFollowCount(int number) {
        mMediaInfo.setmFollowCount(number);
    }

    public void setFrom(String from){
        // For "notification" or "1", back first launches MainActivity in a new task when the app
        // is not running, then finishes the detail page. The Activity cast requires an Activity
        // context.
        if ((from!=null && TextUtils.equals(from,"notification"))||(from!=null && TextUtils.equals(from,"1"))){
            mBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (!ResourceUtils.isAppRunning((Activity) getContext())) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        getContext().startActivity(intent);
                    }
                    if (getContext() instanceof BaseNewsDetailActivityComplex) {
                        ((BaseNewsDetailActivityComplex) getContext()).finish();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }else{
            mBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The page is only finished when the context is a
                    // BaseNewsDetailActivityComplex; otherwise back does nothing here.
                    if (getContext() instanceof BaseNewsDetailActivityComplex) {
                        ((BaseNewsDetailActivityComplex) getContext()).finish();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }


    }

    /**
     * The same status as before is a no-op. A status outside the four codes is stored, but the
     * button's look stays as it was.
     */
    public void setFollowStatus(int status) {
        if (status != mStatus) {
            mStatus = status;
            switch (mStatus) {
                case NO:
                    mAttentionView.setState(AttentionView.VIEW_STATE_WATCHLIVE_DETAIL, AttentionView.STATE_NOATTENTION);
                    break;
                case EACH:
                    mAttentionView.setState(AttentionView.VIEW_STATE_WATCHLIVE_DETAIL, AttentionView.STATE_ATTENTION);
                    break;
                case YES:
                    mAttentionView.setState(AttentionView.VIEW_STATE_WATCHLIVE_DETAIL, AttentionView.STATE_ATTENTION);
                    break;
                case ING:
                    mAttentionView.setState(AttentionView.VIEW_STATE_WATCHLIVE_DETAIL, AttentionView.STATE_ATTENTIONING);
                    break;
            }
            mAttentionView.invalidate();
        }
    }

    public void setTitleFollowStatus(final boolean isfollow) {
        // Posting to the UI handler lets callers on any thread use this; the change is applied
        // later, not before this method returns.
        AutoEasyApplication.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setFollowStatus(isfollow ? YES : NO);
            }
        });
    }

    /**
     * Hides the follow button when the stored author is the current user.
     */
    public void isSelf(){
        if (mUserMsg != null && ResourceUtils.isCurrentUser(mUserMsg.userId)){
            mAttentionView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == mAttentionView) {
            // Only an unfollowed, loaded author reacts; taps while followed or in progress are
            // ignored, so there is no unfollow here. The Activity cast requires an Activity
            // context.
            if (mStatus == NO && mUserMsg != null) {
                EventTracker.onEvent(getContext(),"toutiao-zimeititext-topauthor-guanzhu-click");
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        setFollowStatus(ING);
                        // The button shows in progress before the request, so the callback must
                        // always move it to YES or NO.
                        CheyouHomeController.postFollow(mUserMsg.userId, 0, new FocusControllerBack());
                    }
                }, null).start((Activity) getContext());

            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //关注请求回调
    private class FocusControllerBack extends NetCallback<CheyouParseModel.FollowState> {
        @Override
        public void onSuccess(CheyouParseModel.FollowState followState) {
            super.onSuccess(followState);
            // A null reply counts as failure, so the status resets to NO and the network toast
            // shows.
            if (followState == null) {
                setFollowStatus(NO);
                ToastUtil.show("关注失败，网络异常");
            } else {
                // followType 0 maps to event value 0 and anything else to 1; a reply of 2 posts 1
                // and shows YES.
                EventBus.getDefault().post(new CheyouEvent.FocusEvent(mUserMsg.userId, followState.followType == 0 ? 0 : 1));
                if(followState.followType != 0) {
                    setFollowStatus(YES);
                } else {
                    setFollowStatus(NO);
                }

            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Any error resets the button to not followed.
            setFollowStatus(NO);
            ToastUtil.show("关注失败，网络异常");
        }
    }
}
