/*
 * Shows an author card under an article: avatar, display name, fan count, an optional organisation
 * source line and a follow button. setData fills the card from a UserMsg. updateUser does the same
 * and also marks the follow state as known, which the follow button needs before it acts. A follow
 * tap calls CheyouHomeController.postFollow directly when logged in, or goes through the login
 * screen and ResultHandle otherwise. DingyueCallBack then sets the button to followed, or back to
 * unfollowed on failure. Tapping elsewhere on the card opens the author's personal centre.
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

import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.SelfMediaInfo;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.exception.CApiException;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class LMediaInfoBottomView extends RelativeLayout implements View.OnClickListener{
    
    private CircleImageView iv;
    private TextView textName;
    private TextView mFollowCount;
    private TextView mSrc;
    
    private AttentionView mAttentionView;
    /**
     * Passed to each DingyueCallBack when a follow request is sent, so it must be set before that
     * request.
     */
    private CallBacackAvailableListener lisnener;

    public LMediaInfoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LMediaInfoBottomView(Context context) {
        super(context);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.l_news_item_view, this, true);

        findViews();

    }
    
    public void setLisnener(CallBacackAvailableListener lisnener) {
        this.lisnener = lisnener;
    }

    
    /**
     * 找到相关的 view
     */
    private void findViews() {
        iv = (CircleImageView) findViewById(R.id.logo_iv);
        textName = (TextView) findViewById(R.id.name_tv);
        mFollowCount = (TextView)findViewById(R.id.subcount_tv);
        mSrc = (TextView)findViewById(R.id.content_tv);
        mAttentionView = (AttentionView)findViewById(R.id.subscribeTextButton);
        // Starts in the unfollowed look until setData supplies the real state.
        setSubscribeState(NO);
        setOnClickListener(this);
        mAttentionView.setOnClickListener(this);
    }



    
    private UserMsg mUser;
    public void setData(UserMsg user) {
        
        // A null user or userId 0 leaves the card and mUser as they were.
        if (user == null || user.userId == 0) {
            return;
        }


        this.mUser = user;
        SelfMediaInfo mMediaInfo = mUser.selfMedia;
        // followType 0 means not followed, so the button shows NO and stays clickable. Any other
        // value shows YES and blocks taps.
        setSubscribeState(this.mUser.followType == 0 ? NO : YES);
        mAttentionView.setClickable(this.mUser.followType == 0 );
        // Name choice: a big-V user, or a user without self-media info, shows nickName, or
        // userName when the nickname is empty. Otherwise the self-media name is used.
        textName.setText(mUser.hasBigV()? ( TextUtils.isEmpty(mUser.nickName) ? mUser.userName : mUser.nickName): (mMediaInfo == null ?(TextUtils.isEmpty(mUser.nickName) ? mUser.userName : mUser.nickName):mMediaInfo.name));
        
        mFollowCount.setText(ResourceUtils.formatCount(this.mUser.fansCount) + "人已关注");
        // The source line is made visible and wired only when an organisation name exists.
        // Otherwise its visibility stays as the layout set it.
        if (mUser.orgMedia != null && !TextUtils.isEmpty(mUser.orgMedia.orgName)) {
            mSrc.setVisibility(View.VISIBLE);
            mSrc.setText(com.ralvadex.libcommon.tools.DensityUtils2.getHighlightText("来自 " + mUser.orgMedia.orgName, mUser.orgMedia.orgName, R.color.c4));
            mSrc.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    PersonalCenterActivity.start(getContext(), mUser.orgMedia);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        ImageLoader2.getInstance().displayImage(mUser.userAvatar, iv);
        iv.setIndentify(mUser);
        // Hides the follow button when the logged-in account is this author.
        if(ResourceUtils.isLogin()&&ResourceUtils.isCurrentUser(mUser.userId)){
            mAttentionView.setVisibility(View.GONE);
        }
    }

    
    
    /**
     * Button states passed to setSubscribeState: followed, not followed, and a request in
     * progress.
     */
    private static final int YES = 1;
    private static final int NO = 2;
    private static final int ING = 3;
    
    
    public void  updateUser(UserMsg mMedia){
        if(mMedia == null || mMedia.userId == 0){
            return;
        }else{
            // Only this path sets the flag. A card filled through setData alone keeps refusing
            // follow taps with a toast.
            isHasGetMediaInfo = true;
            setData(mMedia);
        }
        
    }
    
    private boolean isHasGetMediaInfo = false;
    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v == mAttentionView){
            // The follow click is reported to analytics before any check, so refused taps are
            // counted too.
            Analytics2.onFollowClick(2, mUser);
            if(!isHasGetMediaInfo){
                ToastUtil.show("还未获取到订阅状态，请稍后...");
                // Each early return calls onClickEventExit itself, so every onClickEventEnter
                // stays paired.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if(mUser.followType != 0){
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            EventTracker.onEvent(v.getContext(), "toutiao-zimeititext-bottomauthor-guanzhu-click");
            if (ResourceUtils.isLogin()) {
                doSubscribeMedia();
            } else {
                // Without an Activity context the login screen is not started and the tap ends
                // here. After a successful login, ResultHandle runs as the callback.
                if(getContext() instanceof Activity) {
                    LoginActivity.builder().build().setCallbacks(new ResultHandle(), null).start((Activity)getContext());
                }
            }
            
        }else if(v == this){
            // A failure while opening the personal centre or posting the event is caught and shown
            // as a toast.
            try {
                EventTracker.onEvent(v.getContext(), "toutiao-zimeititext-bottompauthor-click");
                PersonalCenterActivity.start(v.getContext(), mUser);
                EventBus.getDefault().post( new NewsEvent.NewsDetailAuthorAvatarClickEvent());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("自媒体内容为空");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    
    private void setSubscribeState(int state) {
        switch (state) {
            case YES:
                mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE_SOLID, AttentionView.STATE_ATTENTION);
                break;
            case NO:
                mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE_SOLID, AttentionView.STATE_NOATTENTION);
                break;
            case ING:
                mAttentionView.setState90(AttentionView.VIEW_STATE_RECTANGLE_SOLID, AttentionView.STATE_ATTENTIONING);
                break;
            default :
                break;
        }
    }
    /**
     * Shows the in-progress state and blocks the button until DingyueCallBack resolves the
     * request.
     */
    private void doSubscribeMedia(){
        setSubscribeState(ING);
        mAttentionView.setClickable(false);
        CheyouHomeController.postFollow(mUser.userId, 0, new DingyueCallBack(lisnener));
    }
    
    private class ResultHandle implements Runnable {

        /**
         * Runs after login. It hides the button if the new account is the author, otherwise it
         * sends the follow.
         */
        @Override public void run() {
            
            isSelf();
            if (mUser == null || !ResourceUtils.isCurrentUser(mUser.userId)) {
                doSubscribeMedia();
            }
        }
    }
    /**
     * Leaves the button as it is when mUser is null or belongs to another account.
     */
    public void isSelf() {
        if(mUser != null && ResourceUtils.isCurrentUser(mUser.userId)){
            mAttentionView.setVisibility(View.GONE);
            return;
        }
    }
    /**
     * Parses the follow response as CheyouParseModel.FollowState. Success marks the button
     * followed and leaves it unclickable, matching what setData does for authors already followed.
     */
    private class DingyueCallBack extends NetCallback<CheyouParseModel.FollowState>{
        public DingyueCallBack(CallBacackAvailableListener listener) {
            super(listener);
            setType(new TypeReference<CheyouParseModel.FollowState>(){});
        }

        @Override
        public void onSuccess(CheyouParseModel.FollowState response) {
            setSubscribeState(YES);
        }

        @Override
        public void onError(Throwable e) {
            setSubscribeState(NO);
            mAttentionView.setClickable(true);
            // Code -2 with a message containing 拉黑 shows the server's text. Every other failure,
            // including non-API errors, shows the generic failure toast.
            if(e instanceof CApiException && ((CApiException)e).code == -2 && !TextUtils.isEmpty(((CApiException)e).msg) && ((CApiException)e).msg.contains("拉黑") ) {
                ToastUtil.show(((CApiException)e).msg);
            }else {
                ToastUtil.show("关注失败，网络异常");
            }
            
        }
        
    }
    
}
