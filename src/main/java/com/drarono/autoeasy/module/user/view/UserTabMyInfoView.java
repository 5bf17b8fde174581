/*
 * Shows the user's profile header on the personal tab. It switches between a logged-in layout
 * (avatar, nickname, follow and fans counts) and a logged-out layout (a login prompt fetched from
 * the server). showView picks the layout from LoginUtils.isLogin(); it runs on construction and
 * again from apply(). Clicks on the avatar, login text, follow area and fans area all go through
 * one onClick; when the user is logged out, these start LoginActivity. The avatar and login-text
 * flows register showBindDialog as a callback. Without a stored phone, that callback fetches a
 * bind tip, saves it to preferences and attaches the phone-binding dialog to the host activity.
 */
package com.drarono.autoeasy.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouController;
import com.drarono.autoeasy.asyncontroller.PreController;
import com.drarono.autoeasy.commonview.CommonActivity;
import com.drarono.autoeasy.model.BindPhoneTipModel;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.user.MyAttentionFragmentActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.UnbindPhoneDialogActivity;
import com.drarono.autoeasy.module.user.fragment.FansFragment;
import com.drarono.autoeasy.tool.AppUtils;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.HashMap;

/**
 * @Description 个人资料部分，用于展示用户的个人资料及快捷入口
 */
@NBSInstrumented
public class UserTabMyInfoView extends LinearLayout implements View.OnClickListener, SkinApplyImp {

    /**
     * Construction context. It is cast both to ISkinChangedListener and to Activity, so it must be
     * an activity that implements that listener.
     */
    private Context mContext;

    private CircleImageView mUserIconView;
    private TextView mNicknameView, mTxtFollowCount, mFansCount, mTxtPrompt, mTxtLoginNow;

    private LinearLayout mLayoutUnsignIn, mLayoutSignIn, mLayoutFollow, mLayoutFans;
    private ImageView mItemUserRight;

    public UserTabMyInfoView(Context context) {
        super(context);
        mContext = context;
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        // Inflates the layout into this view itself (attachToRoot is true), so initView can find
        // the children directly.
        LayoutInflater.from(context).inflate(2130969745, this, true);

        // initView must run before showView, which writes to the views that initView looks up.
        initView();
        showView(true);
    }

    public UserTabMyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(2130969745, this, true);

        initView();
        showView(true);
    }


    private void initView() {

        // Registers this view with the skin manager, with the host context cast to the listener
        // type.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) mContext, this);

        mUserIconView = (CircleImageView) findViewById(R.id.civHeadIcon);
        mLayoutUnsignIn = (LinearLayout) findViewById(R.id.lnLoginStatusUnLogin); // 个人信息未登录
        mLayoutSignIn = (LinearLayout) findViewById(R.id.lnLoginStatusLogin);//个人信息已登陆
        mTxtLoginNow = (TextView) findViewById(R.id.txtLoginNow);
        mTxtLoginNow.setTypeface(Typeface.DEFAULT_BOLD);
        mTxtPrompt = (TextView) findViewById(R.id.txtPrompt);
        mNicknameView = (TextView) findViewById(R.id.tv_user_name);
        mNicknameView.setTypeface(Typeface.DEFAULT_BOLD);
        mLayoutFollow = (LinearLayout) findViewById(R.id.linearLayoutFollow);
        mLayoutFans = (LinearLayout) findViewById(R.id.linearLayoutFans);
        mTxtFollowCount = (TextView) findViewById(R.id.txtFollowCount);
        mFansCount = (TextView) findViewById(R.id.txtFansCount);
        mItemUserRight = (ImageView) findViewById(R.id.item_user_right);

        mTxtLoginNow.setOnClickListener(this);
        mUserIconView.setOnClickListener(this);
        mLayoutFollow.setOnClickListener(this);
        mLayoutFans.setOnClickListener(this);

        //头像点击空白点击,跳转个人界面中心
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (LoginUtils.isLogin()) {
                    PersonalCenterActivity.start(mContext, UserInfo2.getUserMsg());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * flag is forwarded as downPhoto, so only the logged-in branch uses it.
     */
    public void showView(boolean flag) {
        if (LoginUtils.isLogin()) {
            showSignInView(flag);
        } else {
            showUnsignInView();
        }
    }

    /**
     * 未登陆布局
     */
    public void showUnsignInView() {
        // Logged-out state: shows the prompt layout, resets the avatar to the skin's default
        // drawable with null identification, hides the right arrow and requests fresh prompt text.
        mLayoutUnsignIn.setVisibility(View.VISIBLE);
        mLayoutSignIn.setVisibility(View.GONE);
        mUserIconView.setImageDrawable(SkinManager.getInstance().getDrawable(2130837684));
        mUserIconView.setIndentify(null);
        mItemUserRight.setVisibility(View.GONE);
        getLoginTips();
    }

    /**
     * 登录后布局
     *
     * @param downPhoto 是否下载用户头像
     */
    public void showSignInView(boolean downPhoto) {


        mLayoutSignIn.setVisibility(View.VISIBLE);
        mLayoutUnsignIn.setVisibility(View.GONE);
        mItemUserRight.setVisibility(View.VISIBLE);

        // The nickname and avatar are filled only when a user id is stored. With an empty id the
        // logged-in layout is shown without them.
        String userId = UserInfo2.getUserId();

        if (!TextUtils.isEmpty(userId)) {
            mNicknameView.setVisibility(View.VISIBLE);
            UserMsg userMsg = UserInfo2.getUserMsg();
            if (null != userMsg) {
                // Sets masterId to 0 on the identification and bound-car objects before the
                // message is passed to the avatar. This changes the object returned by
                // UserInfo2.getUserMsg() in place.
                if (null != userMsg.identification)
                    userMsg.identification.masterId = 0;
                if (null != userMsg.bindCar)
                    userMsg.bindCar.masterId = 0;
                mNicknameView.setText(userMsg.getNickName());
            }
            // The avatar image is loaded only when downPhoto is true. The identification is set
            // either way, even when userMsg is null.
            if (downPhoto)
                ImageLoader2.getInstance().displayCircle(LoginUserInfo.getAvatarUrl(), mUserIconView);
            mUserIconView.setIndentify(userMsg);
        }
    }

    /**
     * 刷新用户论坛信息
     *
     * @param attention 用户关注数
     * @param fans      用户粉丝数
     */
    public void updataForumInfo(int attention, int fans, int attentionCount) {
        // The follow label shows the sum of both follow counts. For attention 3, fans 7 and
        // attentionCount 2, the labels read "关注 5" and "粉丝 7".
        mTxtFollowCount.setText("关注 " + (attention+attentionCount));
        mFansCount.setText("粉丝 " + fans);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each case reads the login state at click time, not the layout that is currently shown.
        switch (v.getId()) {
            case R.id.civHeadIcon: {// 如果用户头像被点击,判断是否登陆
                boolean isLogin = LoginUtils.isLogin();
                if (isLogin) {//登陆
                    PersonalCenterActivity.start(mContext, UserInfo2.getUserMsg());
                } else {
                    // Starts the login flow with showBindDialog as its first callback.
                    LoginActivity.builder().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            showBindDialog();
                        }
                    }, null).start((Activity) getContext());
                }
                break;
            }
            case R.id.tv_user_name: {
                boolean isLogin = LoginUtils.isLogin();
                if (isLogin) {
                    PersonalCenterActivity.start(mContext, UserInfo2.getUserMsg());
                }
                break;
            }
            case R.id.txtLoginNow:
                // Records the menu analytics event, then starts the same login flow that the
                // avatar click uses.
                HashMap<String, Object> loginParam = new HashMap<>();
                loginParam.put("name", "登陆");
                AnalyticsTracker.trackEvent("my_menu", loginParam);
                LoginActivity.builder().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        showBindDialog();
                    }
                }, null).start((Activity) getContext());
                break;
            case R.id.linearLayoutFollow:// 关注点击
                // A logged-out user gets a plain login without callbacks, and the page is not
                // opened.
                if (!LoginUtils.isLogin()) {
                    LoginActivity.builder().build().start((Activity) getContext());
                    break;
                }
                String userid = UserInfo2.getUserId();
                // An empty id exits early. The trace bracket is closed here because the return
                // skips the exit call at the end of the method.
                if (TextUtils.isEmpty(userid)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // A non-numeric id is logged and falls back to 0, so the attention page still
                // opens. For example, "12a" gives 0 and "125" gives 125.
                int id = 0;
                try {
                    id = Integer.parseInt(userid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                MyAttentionFragmentActivity.open(getContext(), id);
                break;
            case R.id.linearLayoutFans:// 粉丝点击
                if (!LoginUtils.isLogin()) {
                    LoginActivity.builder().build().start((Activity) getContext());
                    break;
                }
                String userid2 = UserInfo2.getUserId();
                if (TextUtils.isEmpty(userid2)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Same id parsing as the follow case; the fans tab is built for the parsed id, or
                // for 0 when parsing fails.
                int fansid = 0;
                try {
                    fansid = Integer.parseInt(userid2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                CommonActivity.openActivity(getContext(), FansFragment.newTab(fansid));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 获取登录提示
     */
    public void getLoginTips() {
        // The app channel is sent with the request. On success, the returned loginTip replaces the
        // prompt text; no error handler is overridden, so a failure leaves the prompt unchanged.
        String channel = AppUtils.getChannel(getContext());
        CheyouController.getLoginTips(new NetCallback<CheyouController.LoginTipsModel>() {

            @Override
            public void onSuccess(CheyouController.LoginTipsModel result) {
                super.onSuccess(result);
                mTxtPrompt.setText(result.loginTip);
            }
        }, channel);
    }

    @Override
    public void apply() {
        // Re-reads the skin border color and rebuilds the layout, loading the avatar again when
        // logged in.
        mUserIconView.setBorderColor(SkinManager.getInstance().getColor(2131624485));
        showView(true);
    }

    /**
     * 获取绑定手机提示
     */
    private void getBindPhoneTips() {
        // Both success and error end by showing the binding dialog. Only a non-null result first
        // stores its bindTip under "bind_phone_tips" and commits it.
        PreController.getBindPhoneTip(new NetCallback<BindPhoneTipModel>() {

            @Override
            public void onSuccess(BindPhoneTipModel result) {
                super.onSuccess(result);
                if (result != null) {
                    PreferenceUtil.put("bind_phone_tips", result.bindTip);
                    PreferenceUtil.commit();
                }
                showActivityDialog((Activity) mContext);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showActivityDialog((Activity) mContext);
            }
        });
    }

    /**
     * 手机绑定
     */
    private void showBindDialog() {
        // The bind flow starts only when no phone number is stored.
        String phone = UserInfo2.getPhone();
        if (TextUtils.isEmpty(phone)) {
            getBindPhoneTips();
        }
    }

    /**
     * 显示手机绑定冲突
     */
    private void showActivityDialog(final Activity context) {
        // Skips the dialog when the host is null or finishing, since this runs from a network
        // callback that may arrive late.
        if (context == null || context.isFinishing())
            return;
        // Creates the dialog object and attaches it to the host activity. Confirming starts the
        // login flow in phone-binding mode, and cancelling does nothing.
        UnbindPhoneDialogActivity dialogActivity = new UnbindPhoneDialogActivity();
        dialogActivity.attach(context);
        if (dialogActivity != null) {
            dialogActivity.setCallback(new UnbindPhoneDialogActivity.UnbindCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    LoginActivity.builder().bindPhone().start(context);
                }
            });
        }
    }
}
