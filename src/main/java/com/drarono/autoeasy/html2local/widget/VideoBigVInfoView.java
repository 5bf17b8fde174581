/*
 * Shows a video author's avatar, name and follower count above a video detail, with a follow
 * button. The view starts hidden, and setData makes it visible unless the news type is 8.
 * setDingyueState records the fetched follow status; until it runs, taps on the button only show a
 * toast. A tap on the button for an author not yet followed either sends the follow request right
 * away when logged in, or sends it from ResultHandle after login. FocusControllerBack then sets
 * the button and isDingYued from the result and posts a FocusEvent on the default EventBus. A tap
 * anywhere else on the view opens the author's personal page.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.BigVController;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class VideoBigVInfoView extends RelativeLayout implements View.OnClickListener{

    private CircleImageView iv ;
    private TextView textName ;
    private TextView textDesc ;
    /**
     * Follow toggle; its look is driven only through setSubscribeState, and it shares this view's
     * onClick, which tells the two apart by identity.
     */
    private AttentionView mAttentionView ;

    //记录用户
    private UserMsg user;
    /**
     * Copied from the user in setData and moved by one per updateFansCount call; it is the number
     * the follower label shows.
     */
    private int mFansCount ;

    /**
     * Local codes that setSubscribeState maps to AttentionView states: YES is followed, NO is not
     * followed, ING is request in progress.
     */
    private static final int YES = 1 ;
    private static final int NO = 2 ;
    private static final int ING = 3;
    /**
     * Last known follow state; written by setDingyueState and by a successful follow callback.
     */
    private boolean isDingYued = false;
    /**
     * Set to true only in setDingyueState, which returns early while the view is GONE, so a view
     * hidden for type 8 never records a status.
     */
    private boolean isHasGetMediaInfo = false;

    //新闻id
    private int mNewsId  ;
    //新闻type
    private int mType;

    public VideoBigVInfoView(Context context) {
        super(context);
        init();
    }

    public VideoBigVInfoView(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        init();
    }

    /**
     * The layout is attached to this view, and the view stays GONE until setData receives a
     * non-null user with a type other than 8.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.video_bigv_info_old,this,true);
        findViews();
        setVisibility(GONE);
    }

    private void findViews(){
        iv = (CircleImageView) findViewById(R.id.iv_avatar);
        textName = (TextView) findViewById(R.id.tv_name);
        textDesc = (TextView) findViewById(R.id.tv_desc);
        mAttentionView = (AttentionView) findViewById(R.id.toggle_dingyue);
        setSubscribeState(NO);
        // The whole view is clickable and opens the personal page, while the button routes through
        // the same handler.
        setOnClickListener(this);
        mAttentionView.setOnClickListener(this);
    }

    /**
     * A null userMsg is ignored entirely. For type 8 the ids and fan count are still stored, but
     * user stays unset and the view stays GONE.
     */
    public void setData(UserMsg userMsg, int newsid, int type){
        if(userMsg != null){
            mNewsId = newsid;
            mType = type;
            mFansCount = userMsg.fansCount;
            //type为8的时候不让视频详情显示视频作者信息
            if(mType != 8){
                setVisibility(VISIBLE);
                this.user = userMsg;
                setSubscribeState(NO);
                // Falls back to userName when nickName is empty.
                textName.setText(StringUtils.isEmpty(userMsg.nickName) ? userMsg.userName : userMsg.nickName);
                textDesc.setText("已有" + ResourceUtils.formatCount(mFansCount) + "人关注");
                ImageLoader2.getInstance().displayImage(userMsg.userAvatar, iv);
                iv.setIndentify(userMsg);
                // Hides the button when the logged-in user is the author; nothing in this class
                // makes it visible again.
                if (ResourceUtils.isLogin() && ResourceUtils.isCurrentUser(userMsg.userId)){
                    mAttentionView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Order matters: the follow tap is tracked first, then status must be known, then a followed
     * author opens the profile, and only then is a follow request or a login started.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == mAttentionView) {
            if(user != null)
                Analytics2.trackFollow(4,user);
            if (!isHasGetMediaInfo) {
                ToastUtil.show("还未获取到订阅状态，请稍后...");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // setDingyueState makes the button unclickable when already followed, so this branch
            // is reached after a follow succeeds in place, which sets isDingYued but leaves the
            // button clickable.
            if (isDingYued){
                goToPersonDetail();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            if (ResourceUtils.isLogin()){
                setSubscribeState(ING);
                // isDingYued is false here because the followed case returned above, so the
                // callback's target state is true.
                BigVController.setPostFollow(user.userId,new FocusControllerBack(!isDingYued));
            } else{
                // Login is only started for an Activity context; otherwise the tap does nothing
                // beyond the analytics call.
                if (getContext() instanceof Activity) {
                    LoginActivity.builder().build().setCallbacks(new ResultHandle(), null).start((Activity) getContext());

                }
            }

        } else if(v == this){
            goToPersonDetail();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Any exception is caught and shown as a toast; a null user, for example, makes the analytics
     * call throw after the activity start.
     */
    private void goToPersonDetail(){
        try{
            PersonalCenterActivity.start(getContext(),user);
            //埋点
            onVideoBigVEnter(mNewsId,user.userId,mType);
        } catch (Exception e){
            e.printStackTrace();
            ToastUtil.show("自媒体内容为空");
        }
    }

    /**
     * Flags other than the three codes leave the button unchanged.
     */
    private void setSubscribeState(int flags){
        switch (flags){
            case YES:
                mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_ATTENTION);
                break ;
            case NO:
                mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_NOATTENTION);
                break ;
            case ING:
                mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE, AttentionView.STATE_ATTENTIONING);
                break ;
        }
    }

    public void setDingyueState(boolean isDingYued) {
        if (getVisibility() == GONE){
            return ;
        }
        this.isHasGetMediaInfo = true;
        this.isDingYued = isDingYued;
        setSubscribeState(this.isDingYued ? YES : NO);
        // A followed author makes the button unclickable, so only an unfollowed author can be
        // followed from it.
        mAttentionView.setClickable(this.isDingYued ? false : true);
    }

    /**
     * 更新关注或取消关注后的粉丝人数
     *
     * @param isAdd true为关注 false为取消关注
     */
    public void updateFansCount(boolean isAdd) {
        //减粉丝有可能减到负数，负数时不更新显示
        mFansCount= isAdd ? mFansCount+1 : mFansCount-1 ;
        // For example, at 0 an unfollow gives -1 and the label keeps showing 0; the next follow
        // brings it back to 0.
        if (mFansCount>=0){
            textDesc.setText("已有" + ResourceUtils.formatCount(mFansCount) + "人关注");
        }
    }

    public void isSelf(){
        if (user != null && ResourceUtils.isCurrentUser(user.userId)){
            mAttentionView.setVisibility(GONE);
        }
    }

    //未登录
    private class ResultHandle implements Runnable {

        @Override
        public void run() {
            // The user who just logged in may be the author, so the button is hidden and no follow
            // request is sent in that case.
            VideoBigVInfoView.this.isSelf();
            if (user != null && ResourceUtils.isCurrentUser(user.userId)){
                return;
            }
            setSubscribeState(ING);
            BigVController.setPostFollow(user.userId, new FocusControllerBack(!isDingYued));
        }
    }


    // 关注请求回调
    private class FocusControllerBack extends NetCallback<BigVController.BigVPostFollow> {

        //true表示关注
        boolean dingyue;

        /**
         * dingyue is the target state: true means the request asks to follow.
         */
        public FocusControllerBack(boolean dingyue) {
            this.dingyue = dingyue;
        }

        @Override
        public void onSuccess(BigVController.BigVPostFollow bigVPostFollow) {
            super.onSuccess(bigVPostFollow);
            // On success the button and isDingYued move to the target, and the posted event always
            // carries 1.
            setSubscribeState(dingyue ? YES : NO);
            isDingYued = dingyue;
            EventBus.getDefault().post(new CheyouEvent.FocusEvent(user.userId, 1));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On failure the button reverts to the opposite of the target; a target of true shows
            // NO again.
            setSubscribeState(dingyue ? NO : YES);
            // Only a server error with code -2 whose message contains one specific keyword shows
            // the server's own message; every other failure shows the generic network toast.
            if(e instanceof CApiException && ((CApiException)e).code == -2 && !TextUtils.isEmpty(((CApiException) e).msg) && ((CApiException) e).msg.contains("拉黑")){
                ToastUtil.show(((CApiException) e).msg);
            } else{
                ToastUtil.show("关注失败，网络异常");
            }
        }
    }

    /**
     * Sends the news id, author id and news type as one analytics event under a fixed event name.
     */
    private void onVideoBigVEnter(int newsid,int authorid,int newstype){
        Map<String , Object> events = new HashMap<>();
        events.put("newsid",newsid);
        events.put("authorid",authorid);
        events.put("newstype",newstype);
        AnalyticsTracker.trackEvent("headline_newsdetail_author",events);
    }
}
