/*
 * Profile header for one user: it inflates its layout, binds the child views with ButterKnife and
 * fills them from a PersonalInfo, showing avatar, name, summary, praise/follow/fan counts, an
 * author badge, a certified-car row and a group-chat section. The view keeps the shown profile in
 * personalInfo and the owner's id in userId, and its click handlers read these fields when tapped,
 * not when bound. Call setUserId before setDataToView, because the own-profile check compares
 * userId with the logged-in user. setDataToView must also run before setChatInfo and setMessage,
 * since both return or hide themselves while personalInfo is null. Tapping the follow button sends
 * a FollowRequest, flips followStatus and fanCount on the stored PersonalInfo, and posts change
 * events.
 */
package com.ralvadex.news.widget;

import common.ErrorLogger;
import common.Consumer;
import common.FollowRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.emoji.emojicon.EmojiconTextView;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.ChatListActivity;
import com.ralvadex.news.activity.MemberActivity;
import com.ralvadex.news.analytics.Analytics2;
import com.ralvadex.news.model.ChatInfo;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.PersonalInfo;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.LoginJumper;
import com.ralvadex.news.untils.AvatarUrls;
import com.ralvadex.news.untils.UserManager;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.ViewUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import com.drarono.bundleforbundle.event.BundleEvent;

/**
 * Compound LinearLayout that inflates its own children in every constructor. The listeners
 * attached in init exist before any data arrives, so each one has to handle a null personalInfo.
 */
public class PersonalHeadView extends LinearLayout {


    /**
     * Kept from the constructor. Several handlers cast it to Activity, so those paths need the
     * view to be hosted in an Activity context.
     */
    private Context context;

    private HeadBackListener headBackListener;


    /**
     * These are null until ButterKnife.bind runs in init, which happens only after inflate has
     * added the layout that holds these ids.
     */
    @BindView(R2.id.user_image)
    CircleImageView mUserImage;
    @BindView(R2.id.car_image)
    ImageView mCarImage;
    @BindView(R2.id.focus_add)
    TextView mFocusAdd;

    @BindView(R2.id.focus_layout)
    LinearLayout mFocusLayout;

    @BindView(R2.id.layout_add)
    LinearLayout mLayoutAdd;
    @BindView(R2.id.user_name)
    TextView mUserName;
    @BindView(R2.id.summary_txt)
    TextView mSummaryTxt;
    @BindView(R2.id.praise_txt)
    TextView mPariseTxt;
    @BindView(R2.id.follow_txt)
    TextView mFollowTxt;
    @BindView(R2.id.fans_txt)
    TextView mFansTxt;
    @BindView(R2.id.member_txt)
    TextView mMemberTxt;
    @BindView(R2.id.group_txt)
    TextView mGroupTxt;
    @BindView(R2.id.car_layout)
    LinearLayout mCarLayout;
    @BindView(R2.id.car_image_view)
    ImageView mCarImageView;
    @BindView(R2.id.user_inenty_txt)
    TextView mUserInentyTxt;
    @BindView(R2.id.user_indenty_car)
    TextView mUserIndentyCar;
    @BindView(R2.id.iden_image)
    ImageView mIdentyView;
    @BindView(R2.id.indety_layout)
    LinearLayout mInentyLayout;
    /**
     * Recommended-users panel. setRecommendList, setPersonalUserEnabled and setPersonalUserCounts
     * feed it, and updateFansInfo hides it.
     */
    @BindView(R2.id.personal_userview)
    PersonalUserView mPersonalUserView;

    /**
     * Called only after a successful follow, never after an unfollow. The "guanzhu" analytics
     * event is sent only when a listener is set.
     */
    private FocusListener focusListener;

    /**
     * Id of the profile owner. It drives the own-profile check, the follow request, the follow/fan
     * list pages and the member page, so it has to be set before those run.
     */
    private int userId;
    /**
     * Copied from PersonalInfo.type in setDataToView. setChatInfo lets a type-2 user create a chat
     * on their own empty profile.
     */
    private int userType;
    private PersonalInfo personalInfo;
    /**
     * Guards against overlapping follow requests. It is set before the request and cleared in both
     * the result and the error consumer, so one tap leads to at most one request in flight.
     */
    private boolean followPending;


    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public interface FocusListener {
        void onFocusChanged();
    }

    /**
     * Each constructor ends in init, so the layout and bindings exist no matter how the view is
     * created, from code or from XML.
     */
    public PersonalHeadView(Context context) {
        super(context);
        init(context);
    }

    public PersonalHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only stores the id. The UI is not redrawn, so call this before setDataToView and
     * setChatInfo.
     */
    public void setUserId(int id) {
        this.userId = id;
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.news_personal_head, this);
        ButterKnife.bind(this);
        // The chat section and group label stay hidden until setChatInfo and setDataToView decide
        // what to show.
        mChatRlLayout.setVisibility(GONE);
        mGroupTxt.setVisibility(GONE);
        initClickListeners();
    }


    /**
     * A null info hides both the author row and the car row. authStatus values 1, 2 and 3 each
     * pick their own label string and badge icon; any other value hides the author row. The car
     * row depends only on authenCarMasterId being positive.
     */
    private void setIndetyInfo(PersonalInfo personalInfo) {
        if (personalInfo == null) {
            mInentyLayout.setVisibility(GONE);
            mCarLayout.setVisibility(GONE);
        } else {
            if (personalInfo.authStatus == 1 || personalInfo.authStatus == 2 || personalInfo.authStatus == 3) {
                mInentyLayout.setVisibility(VISIBLE);
                if (personalInfo.authStatus == 1) {
                    mUserInentyTxt.setText(DensityUtils2.getString(R.string.news_personal_author));
                    mIdentyView.setImageResource(R.drawable.news_ico_v_small_yellow);
                } else if (personalInfo.authStatus == 2) {
                    mUserInentyTxt.setText(DensityUtils2.getString(R.string.news_enterprise_author));
                    mIdentyView.setImageResource(R.drawable.news_ico_v_small_blue);
                } else if (personalInfo.authStatus == 3) {
                    mUserInentyTxt.setText(DensityUtils2.getString(R.string.news_ycauthor));
                    mIdentyView.setImageResource(R.drawable.news_ico_v_small_drarono);
                }
                // setCompoundDrawables draws a drawable with the bounds it already has, so the
                // bounds must be set first. The top of 3 moves the arrow down 3 pixels next to the
                // text.
                Drawable nav_up = context.getResources().getDrawable(R.drawable.news_ico_next);
                nav_up.setBounds(0, 3, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mUserInentyTxt.setCompoundDrawables(null, null, nav_up, null);
                mUserInentyTxt.setCompoundDrawablePadding(ViewUtils.dp(4));
            } else {
                mInentyLayout.setVisibility(GONE);
            }
            // Checked separately from authStatus, so a user can show the car row with or without
            // an author badge.
            if (personalInfo.authenCarMasterId > 0) {
                mCarLayout.setVisibility(VISIBLE);
                // The logo URL is built from the master id. The label shows serialName, while the
                // click handler passes serialId.
                ImageLoader.loadImage(DensityUtils2.getMasterLogoUrl(personalInfo.authenCarMasterId), mCarImageView);
                mUserIndentyCar.setText(personalInfo.serialName);
                Drawable nav_up = context.getResources().getDrawable(R.drawable.news_ico_next);
                nav_up.setBounds(0, 3, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                mUserIndentyCar.setCompoundDrawables(null, null, nav_up, null);
                mUserIndentyCar.setCompoundDrawablePadding(ViewUtils.dp(4));
            } else {
                mCarLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows or hides the recommendation panel without touching its data.
     */
    public void setPersonalUserEnabled(boolean enabled) {
        if (mPersonalUserView != null) {
            mPersonalUserView.setPanelVisible(enabled);
        }
    }

    /**
     * Registered once from init. Both handlers read personalInfo at tap time, so a tap before
     * setDataToView sees null.
     */
    private void initClickListeners() {
        mCarLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event goes out before the null check, so taps with no profile
                // loaded are counted as well.
                Analytics2.getInstance().setEvent("renzhengchezhu").send();
                if (personalInfo == null) {
                    return;
                }
                // serialId is turned into a String by concatenating it with an empty string.
                LoginJumper.jumpToCarMaster((Context) context, personalInfo.serialId + "", personalInfo.serialName);

            }
        });
        mInentyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless a profile is loaded and its authenUrl is non-empty. The
                // analytics event below is sent on both the logged-in and the login-first paths.
                if (null != personalInfo && !TextUtils.isEmpty(personalInfo.authenUrl)) {
                    if (UserManager.getInstance().isLogin()) {
                        LoginJumper.openAuthUrl(context, personalInfo.authenUrl);
                    } else {
                        // log in first, then open the authentication page
                        Observable<Intent> loginObservable = LoginJumper.loginForResult((Activity) context);
                        // loginForResult can return null, and then nothing opens. On success the
                        // returned Intent is ignored, and the URL is read from personalInfo as it
                        // is when login finishes.
                        if (loginObservable != null) {
                            loginObservable.subscribe(new Consumer<Intent>() {
                                @Override
                                public void accept(Intent intent) throws Exception {
                                    LoginJumper.openAuthUrl(context, personalInfo.authenUrl);
                                }
                            }, new Consumer<Throwable>() {
                                // An error from the login stream ends it with no action and no
                                // message.
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                        }
                    }
                    Analytics2.getInstance().setEvent("gerenrenzheng").send();
                }
            }
        });
    }

    /**
     * 初始化 推荐关注的view
     */
    public void setRecommendList(List<RecommendUser> recommendList) {
        // An empty list returns early and leaves whatever the panel showed before.
        if (CollectionUtils.isEmpty(recommendList)) {
            return;
        }
        mPersonalUserView.setDataToView(recommendList);
    }

    /**
     * Main binding method. A null argument returns at once and keeps the previous content.
     * Otherwise it stores the info and redraws the avatar, group label, badges, summary, counts
     * and follow button.
     */
    public void setDataToView(PersonalInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The stored avatar value is turned into a URL first. setGender passes the gender on to
        // the circle image.
        ImageLoader.loadAvatar(AvatarUrls.toAvatarUrl(userInfo.avator), mUserImage);
        mUserImage.setGender(userInfo.gender);
        // Stores the reference, not a copy, so the follow handler's later changes to followStatus
        // and fanCount are made on the caller's object too.
        personalInfo = userInfo;
        userType = userInfo.type;
        // An organisation id takes priority over memberCount. The label then opens the org page;
        // with a positive memberCount it opens the member page; otherwise it is hidden.
        if (personalInfo.orgUserId > 0) {
            // Kept in a field because the click listener reads it later rather than capturing the
            // local value.
            orgUserId = personalInfo.orgUserId;
            mGroupTxt.setVisibility(VISIBLE);
            mGroupTxt.setText(DensityUtils2.getString(R.string.news_group));
            mGroupTxt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics2.getInstance().setEvent("qiyerenzheng").send();
                    LoginJumper.openOrgPage(context, 0, orgUserId);
                }
            });
        } else if (personalInfo.memberCount > 0) {
            mGroupTxt.setVisibility(VISIBLE);
            mGroupTxt.setText(DensityUtils2.getString(R.string.news_group_author));
            mGroupTxt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the userId field, not an id taken from personalInfo.
                    MemberActivity.start(context, userId);
                }
            });
        } else {
            // Reset so that a profile with no organisation cannot reuse an id from an earlier
            // profile.
            orgUserId = 0;
            mGroupTxt.setVisibility(GONE);
        }

        setIndetyInfo(userInfo);
        mUserName.setText(userInfo.meidaName);
        // The car image and member text are hidden on every call, whatever the data.
        mCarImage.setVisibility(View.GONE);
        if (TextUtils.isEmpty(userInfo.summary)) {
            mSummaryTxt.setVisibility(View.GONE);
        } else {
            mSummaryTxt.setVisibility(View.VISIBLE);
            mSummaryTxt.setText(userInfo.summary);
        }
        // Each count goes through formatCount and is wrapped in bold dark HTML after its label
        // string, then rendered by Html.fromHtml. For example, the fans label plus "<b>12</b>" is
        // shown as the label followed by a bold 12.
        String valueString = "" + DensityUtils2.formatCount(userInfo.approveCount);
        String htmlString = DensityUtils2.getString(R.string.news_praise) + "<font color='#101010'><b><tt>" + valueString + "<tt></b></font>";
        mPariseTxt.setText(Html.fromHtml(htmlString));
        valueString = "" + DensityUtils2.formatCount(userInfo.followCount);
        htmlString = DensityUtils2.getString(R.string.news_follow) + "<font color='#101010'><b><tt>" + valueString + "<tt></b></font>";
        mFollowTxt.setText(Html.fromHtml(htmlString));

        valueString = "" + DensityUtils2.formatCount(userInfo.fanCount);
        htmlString = DensityUtils2.getString(R.string.news_fans) + "<font color='#101010'><b><tt>" + valueString + "<tt></b></font>";
        mFansTxt.setText(Html.fromHtml(htmlString));
        mMemberTxt.setVisibility(View.GONE);
        // On your own profile the follow button is hidden. This compares with userId, so setUserId
        // must already have run.
        if (UserManager.getInstance().getUserId() == userId) {
            mLayoutAdd.setVisibility(GONE);
        } else {
            mLayoutAdd.setVisibility(View.VISIBLE);
            // Only 0 gives the unfollowed style with the white icon. Any other value, including 1
            // or 2, gives the grey followed style.
            if (userInfo.followStatus == 0) {
                mFocusAdd.setText(" 关注");
                mFocusAdd.setTextColor(DensityUtils2.getColor(R.color.news_white));
                Drawable nav_up = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
                // The icon is drawn 5 pixels wider than its minimum width, which leaves a gap
                // before the label.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth() + 5, nav_up.getMinimumHeight());
                mFocusAdd.setCompoundDrawables(nav_up, null, null, null);
                mFocusLayout.setBackgroundResource(R.drawable.news_rectangle_corners_3377ff_3377ff_16);
            } else {
                mFocusAdd.setText("已关注");
                mFocusAdd.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
                mFocusAdd.setCompoundDrawables(null, null, null, null);
                mFocusLayout.setBackgroundResource(R.drawable.news_rectangle_cornners_f8f8f8_f8f8f8_16);
            }
            // Hidden here on every call for other users. setMessage has to run after this method
            // to show the button again.
            mMessageTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Value passed to openChat and used as the analytics parameter when the message button is
     * tapped.
     */
    private String message;

    /**
     * The value is stored even when no profile is loaded, but visibility changes only once
     * personalInfo is set. The button shows for other users only when the value is non-empty.
     */
    public void setMessage(String message) {
        this.message = message;
        if (null == personalInfo) {
            return;
        }
        if (userId == UserManager.getInstance().getUserId()) {
            mMessageTxt.setVisibility(View.GONE);
        } else {
            mMessageTxt.setVisibility(!TextUtils.isEmpty(message) ? VISIBLE : GONE);
        }
    }


    /**
     * Views of the chat section. setChatInfo switches between the single-group flipper, the
     * create-chat button and the stacked multi-group avatars.
     */
    @BindView(R2.id.tv_chat_name_count)
    TextView mChatNameCount;
    @BindView(R2.id.chat_image_1)
    CircleImageView mChatImage1;
    @BindView(R2.id.chat_image_2)
    CircleImageView mChatImage2;
    @BindView(R2.id.chat_image_3)
    CircleImageView mChatImage3;
    @BindView(R2.id.chat_image_4)
    CircleImageView mChatImage4;
    @BindView(R2.id.rl_chat_layout)
    RelativeLayout mRlChatLayout;
    @BindView(R2.id.create_chat)
    TextView mCreateChat;
    @BindView(R2.id.chat_layout)
    RelativeLayout mChatLayout;
    @BindView(R2.id.chat_rl_layout)
    RelativeLayout mChatRlLayout;
    @BindView(R2.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R2.id.chat_count)
    TextView mChatCount;
    @BindView(R2.id.message_txt)
    TextView mMessageTxt;

    /**
     * Hides the whole chat section without clearing listeners or flipper pages.
     */
    public void hideChatLayout() {
        mChatRlLayout.setVisibility(GONE);
    }


    /**
     * With no data or no loaded profile the section is hidden. Otherwise the group count picks a
     * layout: none, exactly one, or several. targetUserId, not the userId field, decides whether
     * the viewer owns the profile.
     */
    public void setChatInfo(final ChatInfo data, final int targetUserId) {
        if (data == null || personalInfo == null) {
            mChatRlLayout.setVisibility(GONE);
        } else {
            mChatRlLayout.setVisibility(VISIBLE);
            mChatLayout.setVisibility(GONE);
            mCreateChat.setVisibility(GONE);
            mRlChatLayout.setVisibility(GONE);

            if (CollectionUtils.isEmpty(data.groupInfoList)) {
                // With no groups, only the profile owner who is type 2 or has authStatus 1 or 2
                // gets the create-chat button. Everyone else gets the whole section hidden again.
                if (targetUserId == UserManager.getInstance().getUserId() && (userType == 2 || personalInfo.authStatus == 1 || personalInfo.authStatus == 2)) {
                    mChatLayout.setVisibility(GONE);
                    mCreateChat.setVisibility(VISIBLE);
                    mCreateChat.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginJumper.openCreateChat(context);
                        }
                    });
                    mRlChatLayout.setVisibility(GONE);
                } else {
                    mChatLayout.setVisibility(GONE);
                    mCreateChat.setVisibility(GONE);
                    mRlChatLayout.setVisibility(GONE);
                    mChatRlLayout.setVisibility(GONE);
                }
            } else {
                if (data.groupInfoList.size() == 1) {
                    mChatLayout.setVisibility(VISIBLE);
                    mCreateChat.setVisibility(GONE);
                    mRlChatLayout.setVisibility(GONE);
                    // When there are no recent messages, the flipper gets one static page with the
                    // group logo, and flipping is stopped so it does not cycle.
                    if (CollectionUtils.isEmpty(data.chatList)) {
                        mViewFlipper.removeAllViews();
                        View view = DensityUtils2.inflate(context, R.layout.news_item_personal_head_chat, null);
                        CircleImageView mChatView = view.findViewById(R.id.iv_chat);
                        ImageLoader.loadAvatar(data.groupInfoList.get(0).groupLogo, mChatView);
                        mViewFlipper.addView(view);
                        mViewFlipper.stopFlipping();

                    } else {
                        mViewFlipper.removeAllViews();
                        // One page is built per message, each with the sender avatar and the text,
                        // and the flipper cycles through them. Old pages are removed first so
                        // repeat calls do not pile up.
                        for (ChatInfo.ChatMsg chatMsg : data.chatList) {
                            View view = DensityUtils2.inflate(context, R.layout.news_item_personal_head_chat, null);
                            CircleImageView mChatView = view.findViewById(R.id.iv_chat);
                            EmojiconTextView mChatTxt = view.findViewById(R.id.tv_chat);
                            // The "{0}" placeholder in the avatar path is replaced with "120"
                            // before loading.
                            ImageLoader.loadAvatar(chatMsg.userLogoPath.replace("{0}", "120"), mChatView);
                            mChatTxt.setText(chatMsg.msg);
                            mViewFlipper.addView(view);
                            mViewFlipper.startFlipping();
                        }
                    }
                    // The group's totalCount is shown in bold red before a fixed suffix. For
                    // example, 37 renders as a bold " 37" followed by the suffix text.
                    String valueString = " " + data.groupInfoList.get(0).totalCount;
                    String htmlString = "<font color='#FE4B3B'><b>" + valueString + "</b></font>个人参与热聊";
                    mChatCount.setText(Html.fromHtml(htmlString));
                    // The listener captures data, so a tap opens the group from this call even if
                    // setChatInfo runs again later without a group.
                    mChatLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoginJumper.openGroupChat(context, data.groupInfoList.get(0).groupId);
                            Analytics2.getInstance().setEvent("qunliao").param(data.groupInfoList.get(0).groupId).send();
                        }
                    });
                    return;
                } else {
                    mChatLayout.setVisibility(GONE);
                    mCreateChat.setVisibility(GONE);
                    mRlChatLayout.setVisibility(VISIBLE);
                    final List<ChatInfo.ChatInfoList> chatInfoList = data.groupInfoList;
                    // In the multi-group case the outer container takes the tap and opens the chat
                    // list. It passes the full ChatInfo along with the profile's avatar, follow
                    // status and userId.
                    mChatRlLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChatListActivity.launch(context, data, personalInfo.avator, personalInfo.followStatus, userId);
                            Analytics2.getInstance().setEvent("liaotian").param(data.groupInfoList.get(0).groupId).send();
                        }
                    });
                    // With more than three groups, the first three logos load and the fourth image
                    // is made visible without a logo being loaded into it. With exactly three, the
                    // fourth is hidden; with two, the third and fourth are hidden.
                    if (chatInfoList.size() > 3) {
                        mChatImage3.setVisibility(VISIBLE);
                        ImageLoader.loadAvatar(chatInfoList.get(0).groupLogo, mChatImage1);
                        ImageLoader.loadAvatar(chatInfoList.get(1).groupLogo, mChatImage2);
                        ImageLoader.loadAvatar(chatInfoList.get(2).groupLogo, mChatImage3);
                        mChatImage4.setVisibility(VISIBLE);

                    } else if (chatInfoList.size() == 3) {
                        mChatImage3.setVisibility(VISIBLE);
                        ImageLoader.loadAvatar(chatInfoList.get(0).groupLogo, mChatImage1);
                        ImageLoader.loadAvatar(chatInfoList.get(1).groupLogo, mChatImage2);
                        ImageLoader.loadAvatar(chatInfoList.get(2).groupLogo, mChatImage3);
                        mChatImage4.setVisibility(GONE);
                    } else if (chatInfoList.size() == 2) {
                        ImageLoader.loadAvatar(chatInfoList.get(0).groupLogo, mChatImage1);
                        ImageLoader.loadAvatar(chatInfoList.get(1).groupLogo, mChatImage2);
                        mChatImage3.setVisibility(GONE);
                        mChatImage4.setVisibility(GONE);
                    }
                    // The number of groups is shown in bold red before a fixed suffix. For
                    // example, three groups render as a bold " 3".
                    String valueString = " " + chatInfoList.size();
                    String htmlString = "<font color='#FE4B3B'><b>" + valueString + "</b></font>个群正在热聊";
                    mChatNameCount.setText(Html.fromHtml(htmlString));
                    return;
                }
            }
        }
    }

    /**
     * ButterKnife sends taps on these four ids here. The annotation uses R2 ids while the checks
     * below compare with R ids.
     */
    @OnClick({R2.id.follow_txt, R2.id.fans_txt, R2.id.focus_add, R2.id.message_txt})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.follow_txt) {
            // Opens the follow or fan list for userId. The Activity cast requires an Activity
            // host.
            LoginJumper.openUserList((Activity) context, "follow", userId);
        } else if (viewId == R.id.fans_txt) {
            LoginJumper.openUserList((Activity) context, "fans", userId);
        } else if (viewId == R.id.message_txt) {
            if (null != personalInfo) {
                Analytics2.getInstance().setEvent("liaotian").param(message).send();
                LoginJumper.openChat(context, message, personalInfo.meidaName, personalInfo.avator);
            }
        } else if (viewId == R.id.focus_add) {
            // A logged-out user is sent to login and the tap ends there. Any exception from
            // starting login is logged and not rethrown.
            if (!UserManager.getInstance().isLogin()) {
                try {
                    LoginJumper.login((Activity) context);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
                return;
            }
            FollowRequest followRequest = new FollowRequest();
            if (null == personalInfo) {
                return;
            } else if (personalInfo.blackStatus == 1) {
                ToastUtils.show("请先解除黑名单");
                return;
            }
            // A second tap while a request is pending is ignored.
            if (followPending) {
                return;
            }
            followPending = true;
            // The boolean asks to follow when followStatus is 0 and to unfollow otherwise.
            // throttleFirst passes the first emission and drops any others within the next second.
            followRequest.follow(userId + "", personalInfo.followStatus == 0)
                    .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<HttpResult<FollowResultModel>>() {
                @Override
                public void accept(HttpResult<FollowResultModel> result) throws Exception {
                    // Cleared before the result is checked, so a null or failed result still
                    // allows another tap.
                    followPending = false;
                    // A null result leaves the state unchanged and shows no toast.
                    if (result != null) {
                        if (result.status == 1) {
                            // Statuses 1 and 2 both count as followed. Unfollowing sets 0 and
                            // lowers fanCount; following sets 1 and raises it, for example status
                            // 0 with 10 fans becomes status 1 with 11. Only the model changes
                            // here: the button and counts are redrawn when updateFollowInfo or
                            // updateFansInfo is called.
                            if (personalInfo.followStatus == 1 || personalInfo.followStatus == 2) {
                                personalInfo.followStatus = 0;
                                personalInfo.fanCount--;
                                ToastUtils.show("取消关注成功");
                            } else {
                                personalInfo.followStatus = 1;
                                personalInfo.fanCount++;
                                ToastUtils.show("关注成功");
                                if (focusListener != null) {
                                    focusListener.onFocusChanged();
                                    Analytics2.getInstance().setUid(userId).setEvent("guanzhu").send();
                                }
                            }
                            // Sends the new status and userId on EventBus so other screens can
                            // update.
                            EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(personalInfo.followStatus, userId));
                            // The same change is also sent as JSON of a UserInfo holding uid and
                            // followType, posted with event code 1006 on the bundle event bus.
                            UserInfo info = new UserInfo();
                            info.uid = userId;
                            info.followType = personalInfo.followStatus;
                            Gson gson = new Gson();
                            String data = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, info) : gson.toJson(info);
                            BundleEvent.getInstance().post(1006, data);
                        } else {
                            // On a non-success status, followStatus is unchanged, so the toast
                            // names the action that was tried.
                            if (personalInfo.followStatus == 1 || personalInfo.followStatus == 2) {
                                ToastUtils.show("取消关注失败");
                            } else {
                                ToastUtils.show("关注失败");
                            }
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A network or stream error clears the pending flag and picks the failure
                    // toast from the unchanged followStatus.
                    followPending = false;
                    if (personalInfo.followStatus == 1 || personalInfo.followStatus == 2) {
                        ToastUtils.show("取消关注失败");
                    } else {
                        ToastUtils.show("关注失败");
                    }
                }
            });
        }
    }

    /**
     * Replaces the stored profile and redraws only the follow button and follow count; the fan
     * count text is left as it was. A null argument is ignored.
     */
    public void updateFollowInfo(PersonalInfo userInfomation) {
        if (userInfomation == null) {
            return;
        }
        personalInfo = userInfomation;
        if (personalInfo.followStatus == 0) {
            mFocusAdd.setText(" 关注");
            mFocusAdd.setTextColor(DensityUtils2.getColor(R.color.news_white));
            Drawable nav_up = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
            // Same widened icon bounds as in setDataToView, so the button looks the same after an
            // update.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth() + 5, nav_up.getMinimumHeight());
            mFocusAdd.setCompoundDrawables(nav_up, null, null, null);
            mFocusLayout.setBackgroundResource(R.drawable.news_rectangle_corners_3377ff_3377ff_16);
        } else {
            mFocusAdd.setText("已关注");
            mFocusAdd.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
            mFocusAdd.setCompoundDrawables(null, null, null, null);
            mFocusLayout.setBackgroundResource(R.drawable.news_rectangle_cornners_f8f8f8_f8f8f8_16);
        }
        // Uses a leading space before the number, while setDataToView uses none.
        String valueString = " " + DensityUtils2.formatCount(personalInfo.followCount);
        String htmlString = DensityUtils2.getString(R.string.news_follow) + "<font color='#101010'><b><tt>" + valueString + "<tt></b></font>";
        mFollowTxt.setText(Html.fromHtml(htmlString));
    }

    /**
     * Forwards both counts to the recommendation panel when it is bound.
     */
    public void setPersonalUserCounts(int followCount, int fanCount) {
        if (mPersonalUserView != null) {
            mPersonalUserView.updateAttentionStatus(followCount, fanCount);
        }
    }

    /**
     * Like updateFollowInfo, but it redraws the fan count instead. When the profile is not
     * followed, it also hides the recommendation panel.
     */
    public void updateFansInfo(PersonalInfo userInfomation) {
        if (userInfomation == null) {
            return;
        }
        personalInfo = userInfomation;
        if (personalInfo.followStatus == 0) {
            mPersonalUserView.setVisibility(View.GONE);
            mFocusAdd.setText(" 关注");
            mFocusAdd.setTextColor(DensityUtils2.getColor(R.color.news_white));
            Drawable nav_up = context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
            // Unlike setDataToView and updateFollowInfo, the icon bounds are not widened by 5
            // pixels here.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mFocusAdd.setCompoundDrawables(nav_up, null, null, null);
            mFocusLayout.setBackgroundResource(R.drawable.news_rectangle_corners_3377ff_3377ff_16);
        } else {
            mFocusAdd.setText("已关注");
            mFocusAdd.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
            mFocusAdd.setCompoundDrawables(null, null, null, null);
            mFocusLayout.setBackgroundResource(R.drawable.news_rectangle_cornners_f8f8f8_f8f8f8_16);
        }
        String valueString = " " + DensityUtils2.formatCount(personalInfo.fanCount);
        String htmlString = DensityUtils2.getString(R.string.news_fans) + "<font color='#101010'><b><tt>" + valueString + "<tt></b></font>";
        mFansTxt.setText(Html.fromHtml(htmlString));
    }

    /**
     * Set or reset in setDataToView and read by the group label's click listener.
     */
    private int orgUserId;

    public void setHeadBackListener(HeadBackListener listener) {
        headBackListener = listener;
    }

    public interface HeadBackListener {
        void onHeadBack(int instruction);
    }

}
