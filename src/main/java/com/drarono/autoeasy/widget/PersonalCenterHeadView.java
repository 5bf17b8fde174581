/*
 * Builds the header of a user profile page. setData fills the avatar, blurred background, name,
 * follow and fan counts, VIP summary line, organisation labels, introduction and logo image from a
 * UserMsg, and keeps that object as mUserMsg for later taps. onClick sends each tapped child to
 * its screen, folds or unfolds the introduction, or starts a follow change, logging analytics on
 * the way. doFocus sends the follow request and, on success, edits the stored UserMsg and the fan
 * count in place. The host pushes state in through onUserFocusStateChange and setRongyunIdGeted,
 * and hears back through HeadBack.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.commonview.CommonActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.chat.ImUtil;
import com.drarono.autoeasy.module.cheyou.domain.FollowHelper;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.login.activity.SetNicknameActivity;
import com.drarono.autoeasy.module.user.MyAttentionFragmentActivity;
import com.drarono.autoeasy.module.user.OrgAuthorsActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.fragment.FansFragment;
import com.drarono.autoeasy.module.user.widget.UserHomeAttentionView;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.BitmapLoader;
import com.drarono.autoeasy.tool.EventTracker;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.SelfMediaInfo;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@NBSInstrumented
public class PersonalCenterHeadView extends LinearLayout implements View.OnClickListener {

    /**
     * Follow states as stored in UserMsg.followType. HAS_FOCUS and ALL_FOCUS both count as
     * followed in doFocus and onUserFocusStateChange.
     */
    public static final int NOT_FOCUS = 0;
    public static final int HAS_FOCUS = 1;
    public static final int ALL_FOCUS = 2;
    /**
     * Button states for setSubscribeState. Their values overlap the followType constants (YES
     * equals HAS_FOCUS, NO equals ALL_FOCUS), so the two sets must not be swapped; setData and
     * onUserFocusStateChange translate one into the other.
     */
    private final static int NO = 2;
    private final static int YES = 1;
    private final static int ING = 3;
    /**
     * Null until the first valid setData call, and the onClick guard ignores every tap while it is
     * null. The doFocus callbacks edit this object in place.
     */
    private UserMsg mUserMsg;
    private boolean isMe;//是否是自己
    /**
     * Set only by setRongyunIdGeted. While it is null the send-message button stays hidden;
     * otherwise it becomes the targetId of the opened conversation.
     */
    private String mRongyunId;

    private ViewGroup headView;
    private View blackShade;
    private TextView textUname;
    private TextView orgMsg;
    private View lineForOrgAuthors;
    private TextView textIdentityRenzheng;
    private ImageView ivCarLogo;
    private com.drarono.autoeasy.widget.CircleImageView imagUpic;
    private TextView followNums;
    private TextView fansNums;
    private TextView tvOrgAuthors;
    private UserHomeAttentionView mAttentionView;
    private Button mSendMsg;
    private LinearLayout viewIntroduce;
    private TextView textIntroDuce;
    private ImageButton btnUnfold;
    private ImageButton btnfold;
    private PersonalCenterSwitchNew personalCenterSwitch;

    private HeadBack mHeadBack;

    /**
     * Gates the asynchronous UI updates in the follow and logo callbacks. This default always
     * answers true, and only the three-argument constructor can replace it, and only with a
     * non-null listener.
     */
    private CallBacackAvailableListener mCallBacackAvailableListener = new CallBacackAvailableListener() {
        @Override
        public boolean isAvailable() {
            return true;
        }
    };

    /**
     * Reused by getLineCount2 to measure the introduction text off screen.
     */
    private TextPaint textPaint = new TextPaint();

    /**
     * goBigAvatar runs on an avatar tap, and onFocusChanged runs with the new state after a follow
     * or unfollow request succeeds. mHeadBack is null-checked before each call, so a host need not
     * set one.
     */
    public interface HeadBack {
        void goBigAvatar();

        void onFocusChanged(boolean focusState);
    }

    /**
     * Layout-inflation constructor. mHeadBack stays null until setHeadBack, and the default
     * always-available listener is kept.
     */
    public PersonalCenterHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalCenterHeadView(Context context, CallBacackAvailableListener callBacackAvailableListener, HeadBack headBack) {
        super(context);
        init(context);
        // A null listener keeps the default, so the callbacks then always update the views.
        if (null != callBacackAvailableListener) {
            mCallBacackAvailableListener = callBacackAvailableListener;
        }
        this.mHeadBack = headBack;
    }

    private void init(Context context) {
        this.setOrientation(VERTICAL);
        // Attaches the inflated layout to this view, so findViews can find the children directly;
        // findViews must run after this inflate.
        LayoutInflater.from(context).inflate(R.layout.view_user_head, this, true);
        findViews();
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit to pair this enter call. Any new early
        // return needs the same call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Before setData stores a user, no tap does anything. This also keeps the branches below
        // from reading a null mUserMsg.
        if (mUserMsg == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v == textIdentityRenzheng) {
            MobileSiteActivity.openUrl((Activity) (getContext()), "https://i.m.autoportal.example/AuthenService/Register/IdentificationPolicy.html?from=app");
            AnalyticsTracker.trackEvent("click",
                    ResourceUtils.toMap("page", "homepage",
                            "objecttype", "other",
                            "viewtype", "link",
                            "name", "认证信息"
                    ));
        } else if (v == ivCarLogo) {

        } else if (v == followNums) {
            trackEvent("my-homepage-guanzhupage-click");
            MyAttentionFragmentActivity.open(getContext(), mUserMsg.userId);
            AnalyticsTracker.trackEvent("click",
                    ResourceUtils.toMap("page", "homepage",
                            "userid", mUserMsg.userId,
                            "viewtype", "tag",
                            "name", "关注"
                    ));
            onClickEvent("关注数量", 294);
        } else if (v == fansNums) {
            trackEvent("my-homepage-fensipage-click");
            CommonActivity.openActivity(getContext(), FansFragment.newTab(mUserMsg.userId));
            AnalyticsTracker.trackEvent("click",
                    ResourceUtils.toMap("page", "homepage",
                            "userid", mUserMsg.userId,
                            "viewtype", "tag",
                            "name", "粉丝"
                    ));
            onClickEvent("粉丝数量", 295);
        } else if (v == imagUpic) {
            trackEvent("my-homepage-touxiang2-click");
            if (mHeadBack != null) {
                mHeadBack.goBigAvatar();
            }
            EventBus.getDefault().post(new UpicClickEvent(getContext()));
        } else if (v == textUname) {
            // Only the signed-in user's own name opens nickname editing.
            if (ResourceUtils.isCurrentUser(mUserMsg.userId)) {
                SetNicknameActivity.start(getContext(), 1);
            }
        } else if (v == orgMsg) {
            // Organisation media takes priority. When orgMedia is set it opens that profile and
            // returns, so the self-media page opens only for users without orgMedia.
            if (mUserMsg.orgMedia != null) {
                PersonalCenterActivity.start(getContext(), mUserMsg.orgMedia);
                AnalyticsTracker.trackEvent("click",
                        ResourceUtils.toMap("page", "homepage",
                                "objecttype", "other",
                                "viewtype", "link",
                                "name", "驰途作者"
                        ));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (mUserMsg.selfMedia != null) {
                MobileSiteActivity.openUrl((Activity) (getContext()), "http://www.autoportal.example/topics/h5tgzt/media_intro/");
                AnalyticsTracker.trackEvent("click",
                        ResourceUtils.toMap("page", "homepage",
                                "objecttype", "other",
                                "viewtype", "link",
                                "name", "驰途号"
                        ));
            }
        } else if (v == tvOrgAuthors) {
            OrgAuthorsActivity.open(getContext(), mUserMsg.userId, mUserMsg.nickName);

        } else if (v == btnUnfold) {
            // Unfolding lets the introduction wrap and cuts the right margin from 40dp to 15dp,
            // since the unfold button no longer needs that space.
            btnUnfold.setVisibility(View.GONE);
            textIntroDuce.setSingleLine(false);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textIntroDuce.getLayoutParams();
            layoutParams.rightMargin = ResourceUtils.dp2px(15f);
            textIntroDuce.setLayoutParams(layoutParams);
            btnfold.setVisibility(View.VISIBLE);
        } else if (v == btnfold) {
            // Folding reverses the unfold branch: one ellipsized line and a 40dp right margin to
            // leave room for the unfold button.
            btnfold.setVisibility(View.GONE);
            textIntroDuce.setSingleLine(true);
            textIntroDuce.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textIntroDuce.getLayoutParams();
            layoutParams.rightMargin = ResourceUtils.dp2px(40f);
            textIntroDuce.setLayoutParams(layoutParams);
            btnUnfold.setVisibility(View.VISIBLE);
        } else if (v == mAttentionView) {
            // A logged-out user is sent to login and no request is made.
            if (!ResourceUtils.isLogin()) {
                LoginActivity.builder().build().start((Activity) getContext());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Shows the in-progress state at once. The doFocus callbacks replace it with followed
            // or not followed when the request answers.
            setSubscribeState(ING);
            doFocus(mUserMsg.followType);
            if (mUserMsg.hasFocus()) {
                onClickEvent("取消关注", 409);
            } else {
                onClickEvent("关注TA", 298);
            }
            AnalyticsTracker.trackEvent(mUserMsg.hasFocus() ? "unfollow" : "follow",
                    ResourceUtils.toMap("page", "homepage",
                            "userid", mUserMsg.userId,
                            "viewtype", "button"
                    ));
        } else if (v == mSendMsg) {
            if (mUserMsg == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // Saves the target user under mRongyunId before routing, then opens the conversation
            // screen by class name with the id, display name and avatar.
            ImUtil.saveTargetUser(mRongyunId, mUserMsg);
            Router2.build("com.drarono.autoeasy.module.cartype.chat.ConversationSingleActivity")
                    .with("targetId", mRongyunId)
                    .with("targetUserName", UserMsg.getNickName(mUserMsg))
                    .with("targetUserPic", mUserMsg.userAvatar)
                    .go(getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(UserMsg userMsg) {
        // A user is shown only if it is non-null and its userId is at least 1. Anything else just
        // shows the deleted-user text and leaves the stored user and the other views unchanged.
        if (userMsg == null || userMsg.userId < 1) {
            changeBlack();
            return;
        }
        isMe = ResourceUtils.isCurrentUser(userMsg.userId);

        // Reloads the avatar and blurred background only on the first call or when the avatar URL
        // differs from the stored one, so refreshing the same user skips the image work. If the
        // blur load fails, the error is printed and the rest of the header still fills.
        if (mUserMsg == null || !TextUtils.equals(mUserMsg.userAvatar, userMsg.userAvatar)) {
            ImageLoader2.getInstance().displayCircle(userMsg.userAvatar, imagUpic);
            imagUpic.setBorderColor(SkinManager.getInstance().getColor(R.color.white_normal));
            try {
                ImageDisplayUtils.loadBlurBackground(getContext(),R.drawable.topnavdefaultbg, userMsg.userAvatar, headView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        imagUpic.setIndentify(userMsg);
        textUname.setVisibility(View.VISIBLE);
        textUname.setText(UserMsg.getNickName(userMsg));

        // Organisation labels are set only while mUserMsg is still null, that is on the first
        // call; later calls keep them.
        if (this.mUserMsg == null) {
            setOrgMsg(userMsg);
        }
        // Checked again here because mRongyunId may have come first through setRongyunIdGeted,
        // when there was no user yet.
        setShowSendMsgBtn(mRongyunId, userMsg);
        // The follow count adds followCount and forumCount. For example, 30 and 12 show as 42,
        // with the label on the next line.
        followNums.setText(formatNums(userMsg.followCount + userMsg.forumCount) + "\n" + "关注");
        fansNums.setText(formatNums(userMsg.fansCount) + "\n" + "粉丝");
        // Hidden first so a user without a real VIP does not keep the previous user's line.
        textIdentityRenzheng.setVisibility(View.GONE);
        if (userMsg.vip != null && userMsg.vip.realVip()) {
            textIdentityRenzheng.setVisibility(View.VISIBLE);
            textIdentityRenzheng.setText("驰途认证：" + userMsg.vip.summary);
        }
        // Hides the follow button on the user's own profile or when isLahei is true. Otherwise the
        // button shows hasFocus as followed or not followed.
        if (isMe || userMsg.isLahei()) {
            mAttentionView.setVisibility(GONE);
        } else {
            mAttentionView.setVisibility(VISIBLE);
            setSubscribeState(userMsg.hasFocus() ? YES : NO);
        }


        // The introduction shows only for self-media with a non-empty summary.
        if (userMsg.selfMedia != null && !StringUtils.isEmpty(userMsg.selfMedia.summary)) {
            setIntroduceMsg(userMsg.selfMedia.summary);
        } else {
            viewIntroduce.setVisibility(View.GONE);
        }
        setCarMsg(userMsg);
        // Stored last, so the avatar and first-call checks above compare against the previous
        // user.
        this.mUserMsg = userMsg;
    }

    private void findViews() {
        headView = (ViewGroup) findViewById(R.id.id_head_top);
        blackShade = findViewById(R.id.id_head_top_black_shade);
        imagUpic = (com.drarono.autoeasy.widget.CircleImageView) findViewById(R.id.id_iv_upic);
        textUname = (TextView) findViewById(R.id.id_text_uname);
        ivCarLogo = (ImageView) findViewById(R.id.id_iv_uservip);
        orgMsg = (TextView) findViewById(R.id.id_text_org);
        followNums = (TextView) findViewById(R.id.id_text_nums_guanzhu);
        fansNums = (TextView) findViewById(R.id.id_text_nums_fensi);
        lineForOrgAuthors = findViewById(R.id.id_line_for_orgauthors);
        tvOrgAuthors = (TextView) findViewById(R.id.id_text_orgauthors);
        mAttentionView = (UserHomeAttentionView) findViewById(R.id.id_theme_content_head_item_btn_guanzhu);
        mSendMsg = (Button) findViewById(R.id.id_send_msg);
        textIdentityRenzheng = (TextView) findViewById(R.id.text_identity_renzheng);
        viewIntroduce = (LinearLayout) findViewById(R.id.view_introduce);
        textIntroDuce = (TextView) findViewById(R.id.txt_introduce);
        btnUnfold = (ImageButton) findViewById(R.id.imgbtn_unfold);
        btnfold = (ImageButton) findViewById(R.id.imgbtn_fold);
        personalCenterSwitch = (PersonalCenterSwitchNew) findViewById(R.id.menu_switch);

        orgMsg.setOnClickListener(this);
        tvOrgAuthors.setOnClickListener(this);
        followNums.setOnClickListener(this);
        fansNums.setOnClickListener(this);
        imagUpic.setOnClickListener(this);
        btnUnfold.setOnClickListener(this);
        btnfold.setOnClickListener(this);
        mSendMsg.setOnClickListener(this);
        mAttentionView.setOnClickListener(this);
        textIdentityRenzheng.setOnClickListener(this);
    }

    public void changeBlack() {
        // Only the name text changes; the other views keep what they showed.
        textUname.setText(R.string.user_center_deleted);
    }

    /**
     * 关注/取消关注接口
     */
    private void doFocus(final int itemFocusState) {
        // NOT_FOCUS sends a follow request; HAS_FOCUS and ALL_FOCUS send an unfollow. Any other
        // followType sends nothing, and the button keeps the in-progress state set by onClick.
        switch (itemFocusState) {
            case NOT_FOCUS:
                FollowHelper.follow(mUserMsg.userId, true, new FollowHelper.FollowCallback() {
                    @Override
                    public void onSucc(boolean mainThred, int unreadCount, int success) {
                        // When the host reports itself unavailable, all view and model updates are
                        // skipped.
                        if (mCallBacackAvailableListener.isAvailable()) {
                            if (mHeadBack != null) {
                                mHeadBack.onFocusChanged(true);
                            }
                            // Only the local copy changes here. followType becomes HAS_FOCUS, so
                            // the next click takes the unfollow branch without reloading the user.
                            mUserMsg.fansCount++;
                            mUserMsg.followType = HAS_FOCUS;
                            setSubscribeState(YES);
                            // The follow statistic is logged only when the callback reports the
                            // main thread.
                            if (mainThred) {
                                AnalyticsLogger.FollowStat.log(1);
                            }
                            fansNums.setText(formatNums(mUserMsg.fansCount)
                                    + "\n" + "粉丝");
                            ToastUtil.show("关注成功");
                        }
                    }

                    @Override
                    public void onFail(boolean res, Throwable error) {
                        if (mCallBacackAvailableListener.isAvailable()) {
                            // A failed follow brings back the not-followed look; mUserMsg is left
                            // unchanged.
                            setSubscribeState(NO);
                        }
                    }
                });
                break;
            case HAS_FOCUS:
            case ALL_FOCUS:
                FollowHelper.follow(mUserMsg.userId, false, new FollowHelper.FollowCallback() {
                    @Override
                    public void onSucc(boolean mainThred, int unreadCount, int success) {
                        if (mCallBacackAvailableListener.isAvailable()) {
                            if (mHeadBack != null) {
                                mHeadBack.onFocusChanged(false);
                            }
                            // The decrement is floored at zero, so a count of 0 stays 0 rather
                            // than showing -1.
                            mUserMsg.fansCount--;
                            if (mUserMsg.fansCount < 0) {
                                mUserMsg.fansCount = 0;
                            }
                            mUserMsg.followType = NOT_FOCUS;
                            fansNums.setText(formatNums(mUserMsg.fansCount)
                                    + "\n" + "粉丝");
                            setSubscribeState(NO);
                            ToastUtil.show("取消关注成功");
                        }
                    }

                    @Override
                    public void onFail(boolean res, Throwable error) {
                        if (mCallBacackAvailableListener.isAvailable()) {
                            // A failed unfollow brings back the followed look without touching
                            // mUserMsg.
                            setSubscribeState(YES);
                        }
                    }
                });
                break;
        }

    }


    /**
     * Sends the stored user id as a string under the key id, with the codes 11 and 9 passed as
     * given.
     */
    private void easyPointEvent() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", "" + mUserMsg.userId);

        AnalyticsTracker.track(11, 9, map);
    }

    /**
     * 设置简介
     */
    private void setIntroduceMsg(String summary) {
        // Resets the margin to the unfolded 15dp and hides the fold button before measuring, so
        // the previous user's fold state does not carry over.
        viewIntroduce.setVisibility(View.VISIBLE);
        btnfold.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textIntroDuce.getLayoutParams();
        layoutParams.rightMargin = ResourceUtils.dp2px(15f);
        textIntroDuce.setLayoutParams(layoutParams);
        textIntroDuce.setText(summary);
        // Text that needs more than one line starts folded with the unfold button. Text that fits
        // shows in full with no button.
        if (getLineCount2(summary) > 1) {            //1行显示不下
            textIntroDuce.setSingleLine();
            textIntroDuce.setEllipsize(TextUtils.TruncateAt.END);
            btnUnfold.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textIntroDuce.getLayoutParams();
            params.rightMargin = ResourceUtils.dp2px(40f);
            textIntroDuce.setLayoutParams(params);
        } else {
            textIntroDuce.setSingleLine(false);
            btnUnfold.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the lines the text takes at 14dp across the screen width minus 35dp, using a
     * StaticLayout rather than the TextView, which may not be laid out yet. Any exception returns
     * 1, so the text is then shown without folding.
     */
    private int getLineCount2(String text) {
        try {
            int lineCount = 0;
            textPaint.setTextSize(ResourceUtils.dp2px(14.0f));
            int mViewWidth = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(35f);
            StaticLayout layout = new StaticLayout(text, textPaint, mViewWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            lineCount = layout.getLineCount();
            return lineCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Hides all three organisation views first, then shows at most one label, in this order:
     * organisation media, then a user with orgMedia, then any self-media.
     */
    private void setOrgMsg(UserMsg userMsg) {
        tvOrgAuthors.setVisibility(View.GONE);
        orgMsg.setVisibility(View.GONE);
        lineForOrgAuthors.setVisibility(View.GONE);
        SelfMediaInfo selfMediaInfo = userMsg.selfMedia;
        if (userMsg.checkIsOrgMedia()) {
            orgMsg.setVisibility(View.VISIBLE);
            orgMsg.setText(R.string.orginize_author);
            // An author-count cell appears only when memberCount is above 0; for example, 3 shows
            // as 3 above its label.
            if (selfMediaInfo.memberCount > 0) {
                tvOrgAuthors.setVisibility(View.VISIBLE);
                lineForOrgAuthors.setVisibility(View.VISIBLE);
                tvOrgAuthors.setText(formatNums(selfMediaInfo.memberCount) + "\n机构作者");
            }
        } else if (userMsg.orgMedia != null) {
            orgMsg.setVisibility(View.VISIBLE);
            orgMsg.setText(R.string.authorized_author);
        } else if (selfMediaInfo != null) {
            orgMsg.setVisibility(View.VISIBLE);
            orgMsg.setText(R.string.orginize_author);
        }

    }

    private void setHeaderBg(Bitmap bitmap) {
        // On API 17 and above the bitmap goes through BitmapLoader.blur into headView, and
        // failures are printed and ignored. Older versions set the bitmap as the background
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                BitmapLoader.blur(bitmap, headView, 5f, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //noinspection deprecation
            headView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }

    private void setDefHeaderBg() {
        // Clears the background to transparent, then applies the default top image the same way as
        // setHeaderBg, but passes 10f to the blur instead of 5f.
        headView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                BitmapLoader.blur(NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.topnavdefaultbg), headView, 10f, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //noinspection deprecation
            headView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.topnavdefaultbg));
        }
    }

    /**
     * 车型信息，车型图标
     */
    private void setCarMsg(UserMsg userMsg) {
        // The same LayoutParams object is captured for the async callback, which sizes it to the
        // name's line height so the logo matches the text.
        final ViewGroup.LayoutParams layoutParams = ivCarLogo.getLayoutParams();
        if (userMsg.identification != null &&
                userMsg.identification.isIdentityed()
                ) {
            int masterId = userMsg.identification.masterId;
            String serialName = userMsg.getUserfulSerialName();
            // Only a positive masterId loads a logo. An identified user without one leaves the
            // logo view as it was.
            boolean hasCarPic = masterId > 0;

            if (hasCarPic) {
                ImageLoader2.getInstance().displayImage(ResourceUtils.getMasterImageUrl(masterId), new ImageLoader2.ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // If the image is null or the host is unavailable, the view is left
                        // untouched.
                        if (loadedImage != null && mCallBacackAvailableListener.isAvailable()) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), loadedImage);
                            ivCarLogo.setImageDrawable(bitmapDrawable);
                            layoutParams.height = textUname.getLineHeight();
                            layoutParams.width = textUname.getLineHeight();
                            ivCarLogo.setLayoutParams(layoutParams);
                        }
                    }
                });
            }
        } else {
            // Users without identification get a logo view one pixel wide, so it stays in the
            // layout but shows nothing wide.
            layoutParams.width = 1;
            ivCarLogo.setLayoutParams(layoutParams);
        }
    }


    private String formatNums(int number) {
        // Values below 9999 print as they are, so 42 gives 42. Up to 999999 the value is divided
        // by 10000, passed to ResourceUtils.formatFloat with 1, and suffixed with 万. From 1000000
        // up, integer division is used, so 2345678 gives 234万; if formatFloat throws, the integer
        // form is used there too.
        if (number < 9999) {
            return "" + number;
        } else if (number < 1000000) {
            float f = number / 10000.0F;
            try {
                return ResourceUtils.formatFloat(1, f) + "万";
            } catch (Exception e) {
                return number / 10000 + "万";
            }
        }
        return number / 10000 + "万";
    }

    /**
     * Updates the views and, once a user is stored, its fansCount and followType. A misMe of 1 hides
     * the follow button. HAS_FOCUS and ALL_FOCUS both show as followed.
     */
    public void onUserFocusStateChange(int fansCount, int followType, int misMe) {
        // Negative counts are floored to 0, both on screen and in the stored user.
        if (fansCount < 0) fansCount = 0;
        // Without a stored user only the views change, and a later setData overwrites them from
        // its own UserMsg.
        if (mUserMsg != null) {
            mUserMsg.fansCount = fansCount;
            mUserMsg.followType = followType;
        }
        fansNums.setText(formatNums(fansCount)
                + "\n" + "粉丝");


        if (misMe == 1) {
            mAttentionView.setVisibility(GONE);
        } else {
            mAttentionView.setVisibility(VISIBLE);
            if (followType == HAS_FOCUS || followType == ALL_FOCUS) {
                setSubscribeState(YES);
            } else {
                setSubscribeState(NO);
            }
        }
    }

    public void setRongyunIdGeted(String rongyunId) {
        // May run before or after setData. With no user yet the button stays hidden until setData
        // checks it again.
        mRongyunId = rongyunId;
        setShowSendMsgBtn(rongyunId, mUserMsg);
    }

    private void setShowSendMsgBtn(String rongyunId, UserMsg userMsg) {
        // Visible only when both a user and an id are present and the user is not organisation
        // media.
        if (userMsg == null || rongyunId == null) {
            mSendMsg.setVisibility(View.GONE);
        } else {
            boolean hideForMedia = userMsg.checkIsOrgMedia();
            mSendMsg.setVisibility(!hideForMedia ? View.VISIBLE : View.GONE);
        }
    }

    private void trackEvent(String eventId) {
        EventTracker.onEvent(getContext(), eventId);
    }

    public PersonalCenterSwitchNew getPersonalCenterSwitch() {
        return personalCenterSwitch;
    }

    private void setSubscribeState(int state) {
        // Maps YES, NO and ING to the view's states; any other value leaves the view as it is.
        switch (state) {
            case YES:
                mAttentionView.setState(UserHomeAttentionView.STATE_ATTENTION);
                break;
            case NO:
                mAttentionView.setState(UserHomeAttentionView.STATE_NO_ATTENTION);
                break;
            case ING:
                mAttentionView.setState(UserHomeAttentionView.STATE_ATTENTIONING);
                break;
        }
    }

    private void onClickEvent(String name, int id) {

        // Click analytics with the page fixed to homepage, the given label, and the numeric unid
        // passed through as given.
        AnalyticsTracker.trackClick(ResourceUtils.toMap("page", "homepage",
                "name", name,
                "unid", id));
    }

    public void setHeadBack(HeadBack headBack) {
        // Replaces any listener passed to the constructor. Passing null turns off the avatar and
        // follow callbacks.
        mHeadBack = headBack;
    }

    /**
     * Posted on EventBus on each avatar tap. The event holds the context through a WeakReference,
     * so a retained event does not by itself keep the context alive.
     */
    public static class UpicClickEvent {
        public WeakReference<Context> contextRefrence;

        public UpicClickEvent(Context context) {
            contextRefrence = new WeakReference<>(context);
        }
    }

}
