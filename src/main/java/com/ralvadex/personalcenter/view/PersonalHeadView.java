/*
 * Drives the header of a personal-center profile page as a custom ConstraintLayout. Construction
 * inflates the header layout, binds its views and attaches a programs pager. Callers then push
 * state in: setUserId, setChatTarget, setMoCard and finally setDataToView, which fills the avatar,
 * badges, identity tags, summary, counts, level, city and the follow and message buttons from one
 * PersonalInfo. The stored personalInfo, userId, chatTarget and moBean are shared by the update
 * helpers and by onClicked, which routes every bound click. Following or unfollowing sends an HTTP
 * request, patches personalInfo locally, refreshes the buttons, notifies an optional FocusListener
 * and broadcasts the new state on BundleEventBus.
 */
package com.ralvadex.personalcenter.view;

import io.reactivex.android.schedulers.AndroidSchedulers;

import presenter.FocusApi2;
import presenter.AnalyticsEventBuilder;
import presenter.ClickTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.activity.BigAvatarActivity;
import com.ralvadex.personalcenter.activity.MemberActivity;
import com.ralvadex.personalcenter.activity.MyRelationActivity;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.activity.SettingAreaActivity;
import com.ralvadex.personalcenter.adapter.ProgramsAdapter;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.personalcenter.model.MoBean;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.personalcenter.tools.BitmapUtils;
import com.ralvadex.personalcenter.tools.NumberFormatUtils;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import io.reactivex.Observable;

import java.util.List;

@NBSInstrumented
public class PersonalHeadView extends ConstraintLayout {

    /**
     * Id of the profile owner. isSelf compares it with the logged-in id, and it is the target of
     * follow, relation-list, member and avatar navigation. Set it before setDataToView so that
     * isSelf decides correctly.
     */
    private int userId;

    /**
     * Its position in the window is what getCardTopMargin measures.
     */
    @BindView(2131493613)
    View mCardView;

    @BindView(2131493009)
    TextView mTvFocusAdd;

    @BindView(R.id.tv_focus_message)
    TextView mTvFocusMsg;

    @BindView(R.id.iv_focused)
    ImageView mTvFocused;

    /**
     * Shown together with mTvFocusAdd when the owner is not followed, and swapped with
     * mGroupFocusd when they are.
     */
    @BindView(2131493020)
    Group mGroupAddFocus;

    @BindView(R.id.user_image)
    ImageView mUserImage;

    @BindView(R.id.iv_role)
    ImageView mIvRole;

    @BindView(R.id.view_add_focus)
    View mFocusAdd;

    @BindView(R.id.group_txt)
    TextView mGroupTxt;

    @BindView(2131493585)
    TextView mUserName;

    @BindView(2131493217)
    PersonalUserView mPersonalUserView;

    @BindView(2131493646)
    ViewPager mVpPrograms;

    /**
     * Progress indicator shown while a follow request is pending. It is hidden again on success or
     * through onFocusError.
     */
    @BindView(2131493205)
    View mFocusLoading;

    @BindView(2131493023)
    Group mGroupFocusd;

    @BindView(2131493370)
    TextView mSummaryTxt;

    @BindView(2131493264)
    TextView mPariseTxt;

    @BindView(R.id.follow_txt)
    TextView mFollowTxt;

    @BindView(R.id.fans_txt)
    TextView mFansTxt;

    @BindView(2131493617)
    View mViewCityLine;

    /**
     * mArrowUp and mArrowDown switch the summary between expanded and one-line forms. See
     * setSummary.
     */
    @BindView(2131493061)
    ImageView mArrowUp;

    @BindView(2131493059)
    ImageView mArrowDown;

    /**
     * This image, together with mIvMsgIconUnFocus, is the message entry shown while the owner is
     * not followed. mTvFocusMsg replaces it once they are.
     */
    @BindView(R.id.message_txt)
    ImageView mIvMsgUnFocus;

    @BindView(2131493097)
    ImageView mIvMsgIconUnFocus;

    /**
     * Null until setDataToView or updateFocusInfo supplies it. onClicked ignores every click while
     * it is null, and the open and show helpers return early.
     */
    private PersonalInfo personalInfo;
    /**
     * Held so that a card delivered before personalInfo can be applied again once setDataToView
     * runs.
     */
    private MoBean moBean;
    private ProgramsAdapter programsAdapter;
    /**
     * Chat target passed to the chat screen. When it is empty, every message button stays hidden.
     */
    private String chatTarget;
    private String moDetailUrl;
    /**
     * Copied from orgUserId when that id is positive, otherwise reset to 0. openGroupPage opens
     * the profile with this id.
     */
    private int orgId;
    private FocusListener focusListener;

    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_mo_card)
    ImageView ivMocard;
    @BindView(R.id.tv_identy_user)
    TextView tvInentyUser;
    @BindView(R.id.tv_identy_expert)
    TextView tvIndentyExpert;
    @BindView(R.id.city_name)
    TextView tvCityName;
    @BindView(R.id.tv_identify_moderator)
    TextView tvIdentifyModerator;
    @BindView(R.id.tv_identy_car)
    TextView tvIndentyCar;
    @BindView(2131493002)
    View flInenty;


    /**
     * Forwards both counts to the embedded PersonalUserView. The text counters in this header are
     * not touched.
     */
    public void setCounts(int focusCount, int fansCount) {
        mPersonalUserView.updateAdapterItem(focusCount, fansCount);
    }

    /**
     * Title and body come from the community fields of personalInfo, with a single acknowledgement
     * button. The context must be an Activity because of the cast in build.
     */
    private void showCommunityDialog() {
        if (personalInfo == null) {
            return;
        }
        DialogBuilder.newBuilder()
                .setTitle(personalInfo.getCommunityDescription())
                .setContent(personalInfo.getCommunityContent())
                .singleButton()
                .setButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "知道了";
                    }
                }})
                .build((Activity) getContext()).show();
    }

    /**
     * Same one-button dialog as the community one, but filled from fixed string resources, so it
     * does not need personalInfo.
     */
    private void showExpertDialog() {
        DialogBuilder.newBuilder()
                .setTitle(ResourceUtils.getString(R.string.personcenter_indenty_expert))
                .setContent(ResourceUtils.getString(R.string.personcenter_expert_tips))
                .singleButton()
                .setButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "知道了";
                    }
                }})
                .build((Activity) getContext()).show();
    }

    /**
     * 打开团队公共详情页或者会员主页
     */
    private void openGroupPage() {
        // The organization check wins over the member check. With orgUserId 0 and memberCount 3,
        // the member list for userId opens. With both at or below zero, the click does nothing.
        if (personalInfo == null) {
            return;
        }
        if (personalInfo.orgUserId > 0) {
            AnalyticsEventBuilder.create().withCtitle("qiyerenzheng").send();
            PersonalCenterActivity.startById(mContext, orgId);
        } else if (personalInfo.memberCount > 0) {
            MemberActivity.start(mContext, userId);
        }
    }

    /**
     * 设置城市信息
     * @param showLocation 是否显示城市信息
     * @param showCityName 城市名
     */
    public void setLocation(boolean showLocation, String showCityName) {
        // Writes straight into personalInfo, so call this only after setDataToView has stored one.
        personalInfo.showLocation = showLocation ? 1 : 0;
        personalInfo.showCityName = showCityName;
        // updateCityLine reads the city label's visibility, so it has to run after updateCityName.
        updateCityName();
        updateCityLine();
    }

    private void updateCityName() {
        // The city appears only if the name is non-empty, differs from the country placeholder
        // string, location display is enabled and the profile is not an organ/YC author. The text
        // is set even when the label is hidden.
        boolean showCityName = !TextUtils.isEmpty(personalInfo.getShowCityName())
                && ! ResourceUtils.getString(R.string.personcenter_location_country).equals(personalInfo.showCityName)
                && personalInfo.showLocation()
                && !personalInfo.isOrganOrYCAuthor();
        tvCityName.setVisibility(showCityName ? VISIBLE : GONE);
        tvCityName.setText(personalInfo.getShowCityName());
    }

    public void setPrograms(List<ProgramBean> programs) {
        // A null or empty list hides the pager. The adapter still receives the list below.
        boolean showProgram = !CollectionUtils.isEmpty(programs);
        mVpPrograms.setVisibility(showProgram ? VISIBLE : GONE);
        // With two or more programs, the pager's right margin grows to 12 dp plus 40 dp. A single
        // program keeps the margin from the layout.
        if (showProgram && programs.size() > 1) {
            LayoutParams params = (LayoutParams) mVpPrograms.getLayoutParams();
            params.rightMargin = (int) (ResourceUtils.dp2px(12) + ResourceUtils.dp2px(40));
        }
        programsAdapter.setPrograms(programs);
    }

    public void setAvatarAndName(String nickName, String avator) {
        // Loads the avatar circle-cropped and sets the name directly, without going through
        // personalInfo.
        ImageLoader.load(avator).setCircleCrop(true).into(mUserImage);
        mUserName.setText(nickName);
    }

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * All three constructors end in init, so views are bound whichever one the framework or code
     * uses.
     */
    public PersonalHeadView(Context context) {
        super(context);
        init(context);
    }

    public PersonalHeadView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the card's y position in the window plus 8 dp. For example, a card at y = 300 px on
     * a 3x density screen gives 300 + 24 = 324. The value is meaningful only once the view has
     * been laid out.
     */
    public int getCardTopMargin() {
        int[] location = new int[2];
        mCardView.getLocationInWindow(location);
        int top = location[1] + ResourceUtils.dp2px(8);
        Log.i("PersonalCenterFragment", "card top : " + top);
        return top;
    }

    private Context mContext;
    /**
     * The layout must be inflated into this view before ButterKnife.bind, and binding must finish
     * before any bound field is used. The team label starts hidden until setDataToView decides.
     */
    private void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.personcenter_personal_head, this);
        ButterKnife.bind(this);
        mGroupTxt.setVisibility(GONE);
        initPrograms();
    }

    private void initPrograms() {
        programsAdapter = new ProgramsAdapter();
        mVpPrograms.setAdapter(programsAdapter);
        // Keeps up to two pages on each side of the current one alive in the pager.
        mVpPrograms.setOffscreenPageLimit(2);
    }

    /**
     * A null argument does not clear the stored card. The card is applied only when both the card
     * and personalInfo exist, so setDataToView calls this again with the stored bean. The card is
     * hidden for organ/YC authors, and its selected state mirrors isMoVip.
     */
    public void setMoCard(MoBean moBean) {
        if(moBean != null) {
            this.moBean = moBean;
        }
        if(moBean != null && personalInfo != null) {
            this.moDetailUrl = moBean.getDetailUrl();
            ivMocard.setVisibility(personalInfo.isOrganOrYCAuthor()? View.GONE: View.VISIBLE);
            ivMocard.setSelected(moBean.isMoVip());
        }
    }

    /**
     * Fills the identity-tag container. A null info hides the whole container; otherwise each tag
     * decides its own visibility.
     */
    @SuppressLint("CheckResult")
    private void setIndetyInfo(PersonalInfo personalInfo) {
        if (personalInfo == null) {
            flInenty.setVisibility(GONE);
            return;
        }
        flInenty.setVisibility(VISIBLE);
        //专家认证
        String indentyExpert = personalInfo.getIdentyExpert();
        // The expert tag is hidden when its text is empty.
        tvIndentyExpert.setVisibility(TextUtils.isEmpty(indentyExpert) ? GONE : VISIBLE);
        tvIndentyExpert.setText(indentyExpert);
        //版主认证
        String communityDescription = personalInfo.getCommunityDescription();
        if (TextUtils.isEmpty(communityDescription)) {
            tvIdentifyModerator.setVisibility(GONE);
        } else {
            String identifyName;
            // Moderators get the forum name prefixed, cut to six characters plus "...". An
            // eight-character name keeps its first six characters before the description. The
            // forum name must be non-null here because its length is read.
            if (personalInfo.isModerator()) {
                String groupName = personalInfo.getForumName();
                if (groupName.length() > 6) {
                    groupName = groupName.substring(0, 6) + "...";
                }
                identifyName = String.format("%s%s", groupName, communityDescription);
            } else {
                identifyName = communityDescription;
            }
            tvIdentifyModerator.setText(identifyName);
            // A clickable community tag shows a trailing arrow. A non-clickable one has its
            // compound drawables cleared, so a previous arrow does not linger.
            if (personalInfo.isCommunityClickable()) {
                tvIdentifyModerator.setClickable(true);
                Drawable drawableRight =  ResourceUtils.getDrawable(R.drawable.personcenter_ico_next);
                tvIdentifyModerator.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            } else {
                tvIdentifyModerator.setClickable(false);
                tvIdentifyModerator.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            tvIdentifyModerator.setVisibility(VISIBLE);
        }

        //用户认证
        if (personalInfo.isAuthor()) {
            tvInentyUser.setVisibility(VISIBLE);
            // If none of the three author kinds matches, icon stays 0, so no leading icon is
            // drawn. The trailing arrow is still set.
            int icon = 0;
            if (personalInfo.isPersonalOrganizationAuthor()) {
                tvInentyUser.setText(ResourceUtils.getString(R.string.personcenter_personal_author));
                icon = R.drawable.personcenter_ico_v_small_yellow;
            } else if (personalInfo.isEnterpriseOrganizationAuthor()) {
                tvInentyUser.setText(ResourceUtils.getString(R.string.personcenter_enterprise_author));
                icon = R.drawable.personcenter_ico_v_small_blue;
            } else if (personalInfo.isDraronoAuthor()) {
                tvInentyUser.setText(ResourceUtils.getString(R.string.personcenter_ycauthor));
                icon = R.drawable.personcenter_ico_v_small_drarono;
            }
            int next = R.drawable.personcenter_ico_next;
            tvInentyUser.setCompoundDrawablesWithIntrinsicBounds(icon, 0, next, 0);
        } else {
            tvInentyUser.setVisibility(GONE);
        }

        //认证车主
        if (personalInfo.authenCarMasterId > 0) {
            tvIndentyCar.setVisibility(VISIBLE);
            tvIndentyCar.setText(personalInfo.serialName);
            String url = ResourceUtils.getMasterLogoUrl(personalInfo.authenCarMasterId);
           // Corner radius in pixels for the brand logo.
           int round =  ResourceUtils.dp2px(12);
            // Fetches the logo bitmap, rounds its corners, wraps it as a drawable and delivers it
            // on the main thread. On success the logo sits before the text with the arrow after
            // it. On error only the arrow is set. The null checks guard against the callback
            // arriving after the views are unbound.
            ImageLoader.load(url)
                    .fetchBitmap(getContext())
                    .map(bitmap -> {
                        Bitmap result = BitmapUtils.roundCorner(bitmap, round);
                        return BitmapUtils.toDrawable(getContext(), result);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(drawable -> {
                        Drawable drawableRight =  ResourceUtils.getDrawable(R.drawable.personcenter_ico_next);
                        if (tvIndentyCar != null) {

                            tvIndentyCar.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawableRight, null);
                        }
                    }, e -> {
                        Drawable drawableRight =  ResourceUtils.getDrawable(R.drawable.personcenter_ico_next);
                        if (tvIndentyCar != null) {
                            tvIndentyCar.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                        }
                    });

        } else {
            tvIndentyCar.setVisibility(GONE);
        }
    }

    /**
     * Shows or hides the embedded user panel.
     */
    public void setPersonalUserFlag(boolean flag) {
        if (mPersonalUserView != null) {
            mPersonalUserView.setVisible(flag);
        }
    }

    @SuppressLint("CheckResult")
    private void openAuthPage() {
        // With no authentication URL, nothing opens and no analytics event is sent.
        if (personalInfo == null || TextUtils.isEmpty(personalInfo.authenUrl)) {
            return;
        }
        // Logged-out users get a login dialog first, and the page opens when its observable emits.
        // Errors are dropped, and a null observable means nothing opens. The analytics event below
        // is sent in both branches.
        if (AppRouter.isLoggedIn()) {
            AppRouter.openWebView(mContext, personalInfo.authenUrl);
        } else {
            Observable observable = AppRouter.showGoLoginDialogObservable((Activity) mContext);
           if (observable != null) {
               observable.subscribe(intent -> {
                   AppRouter.openWebView(mContext, personalInfo.authenUrl);
               }, e->{});
           }
        }
        AnalyticsEventBuilder.create().withCtitle("gerenrenzheng").send();
    }

    /**
     * Hands the recommendation list and follow count to the embedded user panel.
     */
    public void setRecommendUsers(List<FocusRecommendBean.UserListBean> users, int focusCount) {
        mPersonalUserView.setRecommendList(users, focusCount);
    }

    @SuppressLint("CheckResult")
    public void setDataToView(PersonalInfo personalInfo) {
        if (personalInfo == null) {
            return;
        }
        //base info
        setAvatar(personalInfo.avator, personalInfo.getAvatarOriginPath());

        // A role badge takes priority, and the gender icon is used only when no badge exists for
        // the roles.
        mIvRole.setImageDrawable(RoleIcons.getBadgeForRoles(personalInfo.roles) == null ?
                RoleIcons.getGenderIcon(personalInfo.gender) : RoleIcons.getBadgeForRoles(personalInfo.roles));
        this.personalInfo = personalInfo;
        // Applies any card delivered earlier now that personalInfo is present.
        setMoCard(moBean);
        // Reserves 186 dp beside the name when the team label shows, otherwise 110 dp. On a 1080
        // px wide screen at 3x density, 186 dp is 558 px, so the name gets at most 522 px.
        int maxWidth;
        if (personalInfo.orgUserId > 0) {
            this.orgId = personalInfo.orgUserId;
            mGroupTxt.setVisibility(VISIBLE);
            mGroupTxt.setText(ResourceUtils.getString(R.string.personcenter_group));
            maxWidth = ResourceUtils.dp2px(186);
        } else if (personalInfo.memberCount > 0) {
            mGroupTxt.setVisibility(VISIBLE);
            mGroupTxt.setText(ResourceUtils.getString(R.string.personcenter_group_author));
            maxWidth = ResourceUtils.dp2px(186);
        } else {
            maxWidth = ResourceUtils.dp2px(110);
            // Cleared so that an organization id from earlier data cannot be opened by
            // openGroupPage.
            this.orgId = 0;
            mGroupTxt.setVisibility(GONE);
        }
        mUserName.setMaxWidth(ResourceUtils.getScreenWidth() - maxWidth);
        setIndetyInfo(personalInfo);
        mUserName.setText(personalInfo.meidaName);

        setSummary(personalInfo.summary);

        setCountText(personalInfo.approveCount, mPariseTxt);
        setCountText(personalInfo.followCount, mFollowTxt);
        setCountText(personalInfo.fanCount, mFansTxt);
        updateCityName();
        tvLevel.setText(personalInfo.getUserLevel());
        // Level text and icon are hidden together for organ/YC authors or when the level is empty.
        boolean hideLevel = personalInfo.isOrganOrYCAuthor() || TextUtils.isEmpty(personalInfo.getUserLevel());
        tvLevel.setVisibility(hideLevel ? GONE : VISIBLE);
        ivLevel.setVisibility(hideLevel ? GONE : VISIBLE);

        updateMessageButtons();

        //update focus view
        if (isSelf()) {
            hideFocusButtons();
        } else {
            updateFocusButtons(personalInfo.isFocus());
        }
        // Must follow both updateCityName and the level visibility set above, because it reads
        // both.
        updateCityLine();
    }

    private void updateCityLine() {
        // The separator disappears only when neither the city nor the level is visible.
        boolean hideLine = tvCityName.getVisibility() != VISIBLE && tvLevel.getVisibility() != VISIBLE;
        mViewCityLine.setVisibility(hideLine ? GONE : VISIBLE);
    }

    private void updateMessageButtons() {
        // Message entries need loaded info, a logged-in viewer, someone else's profile and a
        // non-empty chat target. A followed owner gets the text button; an unfollowed one gets the
        // two image views.
        boolean showButtons = personalInfo != null
                && AppRouter.isLoggedIn()
                && !isSelf()
                && !TextUtils.isEmpty(chatTarget);
        if (showButtons) {
            boolean isFocused = personalInfo.isFocus();
            mTvFocusMsg.setVisibility(isFocused ? VISIBLE : GONE);
            mIvMsgUnFocus.setVisibility(isFocused ? GONE : VISIBLE);
            mIvMsgIconUnFocus.setVisibility(isFocused ?   GONE  : VISIBLE);
        } else {
            mTvFocusMsg.setVisibility(GONE);
            mIvMsgUnFocus.setVisibility(GONE);
            mIvMsgIconUnFocus.setVisibility(GONE);
        }
    }

    private void setSummary(String summary) {
        if (TextUtils.isEmpty(summary)) {
            mSummaryTxt.setVisibility(View.GONE);
        } else {
            mSummaryTxt.setVisibility(View.VISIBLE);
            mSummaryTxt.setText(summary);
            // Posted so that the measurement runs after layout, when getLayout is available. If
            // the last visible line is ellipsized under the current line limit, the down arrow
            // appears. With no layout yet, the count is 0 and the arrow stays hidden.
            mSummaryTxt.post(() -> {
                int ellipsisCount = mSummaryTxt != null && mSummaryTxt.getLayout() != null
                        ? mSummaryTxt.getLayout().getEllipsisCount(mSummaryTxt.getLineCount() - 1)
                        : 0;
                mArrowDown.setVisibility( ellipsisCount > 0 ? VISIBLE : GONE);
            });
            // The listeners are reassigned on every non-empty summary. They only toggle the line
            // limit and the arrows.
            mArrowDown.setOnClickListener(this::expandSummary);
            mArrowUp.setOnClickListener(this::collapseSummary);
        }
    }

    /**
     * Removes the line limit and swaps the down arrow for the up arrow.
     */
    final void expandSummary(View v) {
        mSummaryTxt.setMaxLines(Integer.MAX_VALUE);
        mArrowUp.setVisibility(View.VISIBLE);
        mArrowDown.setVisibility(View.GONE);
        mSummaryTxt.postInvalidate();
    }

    /**
     * Limits the summary to one line. The down arrow is shown whether or not the text overflows.
     */
    final void collapseSummary(View v) {
        mSummaryTxt.setMaxLines(1);
        mArrowUp.setVisibility(View.GONE);
        mArrowDown.setVisibility(View.VISIBLE);
    }

    /**
     * 关注和取消关注的按钮（2个）
     */
    private void updateFocusButtons(boolean isFocused) {
        // Exactly one of the two states is visible: the add group and text when not followed, the
        // followed group otherwise.
        mGroupAddFocus.setVisibility(isFocused ? GONE : VISIBLE);
        mTvFocusAdd.setVisibility(isFocused ? GONE : VISIBLE);
        mGroupFocusd.setVisibility(isFocused ? VISIBLE : GONE);
    }

    private void hideFocusButtons() {
        mGroupAddFocus.setVisibility(GONE);
        mTvFocusAdd.setVisibility(GONE);
        mGroupFocusd.setVisibility(GONE);
    }

    private boolean isSelf() {
        // True when the logged-in id equals userId.
        return AppRouter.getUserId() == this.userId;
    }

    private void setCountText(int num, TextView tv) {
        // Formats the count through NumberFormatUtils.formatCountCn before display.
        tv.setText(NumberFormatUtils.formatCountCn(num));
    }

    /**
     * Loads the avatar through RoleIcons and, when info exists, writes both URLs back so that the
     * avatar viewer opened in onClicked uses the new ones.
     */
    public void setAvatar(String url, String originalUrl) {
        RoleIcons.loadImage(url, mUserImage);
        if (personalInfo != null) {
            personalInfo.avator = url;
            personalInfo.avatarOriginalPath = originalUrl;
        }
    }

    /**
     * Re-evaluates the message buttons immediately, because the chat target is one of their
     * conditions.
     */
    public void setChatTarget(String target) {
        this.chatTarget = target;
        updateMessageButtons();
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.user_image,
            R.id.iv_role,
            R.id.tv_identy_car,
            R.id.tv_identy_user,
            2131493613,
            R.id.tv_level,
            R.id.iv_level,
            R.id.group_txt,
            R.id.tv_identy_expert,
            R.id.tv_identify_moderator,
            R.id.iv_mo_card,
            R.id.city_name,
            R.id.follow_txt,
            R.id.follow_txt_name,
            R.id.fans_txt,
            R.id.fans_txt_name,
            R.id.view_add_focus,
            R.id.iv_focused, //取消关注
            R.id.message_txt,
            R.id.tv_focus_message})
    public void onClicked(View view) {
        // One handler dispatches on view id. Every action needs personalInfo, so clicks before
        // setDataToView do nothing.
        int id = view.getId();
        if (personalInfo == null) {
            return;
        }
        if (id == R.id.user_image || id == R.id.iv_role) {
            ClickTracker.trackAvatarClick(userId);
            // The avatar and role badge open the large-avatar screen with both the display and
            // original paths.
            BigAvatarActivity.start(getContext(), personalInfo.avator,personalInfo.getAvatarOriginPath(), userId);
        } else if (id == R.id.tv_identy_car) {//车主认证
            AnalyticsEventBuilder.create().withCtitle("renzhengchezhu").send();
            // Opens the car serial summary, passing the serial id as a string.
            AppRouter.openSummarizeFromContext(mContext, personalInfo.serialId+"", personalInfo.serialName);
        } else if (id == R.id.tv_identy_user) { //个人认证 / 企业认证
            openAuthPage();
        } else if (id == R.id.group_txt) { //团队
            openGroupPage();
        } else if (id == R.id.tv_identy_expert) {//专家认证
            ClickTracker.trackSimpleClick("zhuanjiarenzheng");
            showExpertDialog();
        } else if (id == R.id.tv_identify_moderator) {//版主认证
            showCommunityDialog();
        } else if (id == R.id.iv_mo_card) {
            // The analytics title differs for an owner viewing their own card and for a visitor.
            // The card's detail page then opens either directly or after login.
            if (isSelf()) {
                ClickTracker.trackTitleAndRegion("zhutaidianjihuiyuan", "");
            } else {
                ClickTracker.trackTitleAndRegion("ketaidianjihuiyuan", "");
            }
            if (AppRouter.isLoggedIn()) {
                WebViewLauncher.open((Activity)getContext(), moDetailUrl);
            } else {
                AppRouter.showGoLoginDialogForResult((Activity)getContext(), intent -> {
                    WebViewLauncher.open((Activity)getContext(), moDetailUrl);
                });
            }
        } else if (id == R.id.city_name) {
            // Only owners can change their area. Clicks on other profiles' city labels are
            // ignored.
            if (isSelf()) {
                SettingAreaActivity.start(getContext());
            }
        } else if (id == R.id.follow_txt || id == R.id.follow_txt_name) { //关注的人
            MyRelationActivity.start(mContext, userId, "follow");
        } else if (id == R.id.fans_txt || id == R.id.fans_txt_name) { //粉丝
            MyRelationActivity.start(mContext, userId, "fans");
        } else if (id == R.id.view_add_focus || id== R.id.iv_focused) { //关注， 取消关注
            // Follow requires login; otherwise the login dialog shows and nothing else happens. A
            // blacklist status of 1 stops the toggle with a toast.
            if (!AppRouter.isLoggedIn()) {
                AppRouter.showGoLoginDialog((Activity) mContext);
                return;
            }
            if (personalInfo == null) {
                return;
            }
            if (personalInfo.blackStatus == 1) {
                ToastUtils.show("请先解除黑名单");
                return;
            }
            toggleFocus();
        } else if (id == R.id.message_txt || id == R.id.tv_focus_message) { // 消息发送
            // The chat click is tracked before the login check. Logged-out users reach the chat
            // screen only through the login result callback.
            AnalyticsEventBuilder.create().withCtitle("liaotian").withCid(chatTarget).send();
            if (AppRouter.isLoggedIn()) {
                AppRouter.openServiceDetail(mContext, chatTarget, personalInfo.meidaName, personalInfo.avator);
            } else {
                AppRouter.loginGuideForResult((Activity)getContext(), intent -> {
                    AppRouter.openServiceDetail(mContext, chatTarget, personalInfo.meidaName, personalInfo.avator);
                });
            }
        } else if (id == R.id.tv_level || id == R.id.iv_level) {

            // The level click is tracked with whether the viewer owns the profile. The level page
            // opens only when its URL is non-empty.
            ClickTracker.trackUserLevelEntryState(personalInfo.userLevel, userId == AppRouter.getUserId());
            if (TextUtils.isEmpty(personalInfo.getLevelUrl())) {
                return;
            }
            WebViewLauncher.open((Activity)getContext(),personalInfo.getLevelUrl());
        }
    }

    /**
     * 关注, 取消关注
     */
    private void toggleFocus() {
        // Chooses follow or unfollow from the current isFocus value, so a second click after
        // success sends the opposite request.
        FocusApi2 personCenterApi = new FocusApi2();
        if (!personalInfo.isFocus()) { //未关注，发起关注请求
            // Swaps the add text for the loading indicator while the follow request is pending.
            // onFocusError swaps them back.
            mFocusLoading.setVisibility(VISIBLE);
            mTvFocusAdd.setVisibility(GONE);
            HttpClient.request(personCenterApi.getFollowRecommend(0, userId))
                    .callback(new HttpCallback() {
                        @Override
                        public void onSuccess(String reqID, Object data) {
                            this.onFocusResult(reqID, (HttpResult) data);
                        }

                        @Override
                        public void onFail(String reqID, Throwable error) {
                            onFocusError();
                        }

                        public void onFocusResult(String reqId, HttpResult<FocusRecommendBean> result) {
                            // Success needs a successful result, non-null data and isFocusSuccess.
                            // Anything else goes to onFocusError, which also clears the loading
                            // state.
                            if (result.isSuccess() && result.data != null && result.data.isFocusSuccess()) {
                                mFocusLoading.setVisibility(GONE);
                                // Marks the owner as followed and adds one fan, so 99 becomes 100,
                                // then refreshes the buttons and the fans counter through
                                // updateFocusInfo.
                                personalInfo.followStatus = 1;
                                personalInfo.fanCount += 1;
                                updateFocusInfo(personalInfo);
                                ToastUtils.show("关注成功");
                                // Recommendations reach the listener only when the returned user
                                // list is non-empty.
                                if (focusListener != null
                                        && !CollectionUtils.isEmpty(result.data.getUserList())) {
                                    focusListener.onRecommendUsers(result.data.getUserList());
                                    ClickTracker.trackFollowUserClick(String.valueOf(userId));
                                }
                                // Broadcast after personalInfo is updated, so the event carries
                                // followStatus 1.
                                postFocusEvent();
                            } else {
                                onFocusError();
                            }
                        }

                    })
                    .execute();
        } else { //已关注，发起请求取消关注
            // Unfollow shows no loading indicator. A failed request only shows a toast, and the
            // view stays unchanged.
            HttpClient.request(personCenterApi.cancelFollow(String.valueOf(userId)))
                    .callback(new HttpCallback() {
                        @Override
                        public void onSuccess(String reqID, Object data) {
                            this.onUnfollowResult(reqID, (HttpResult) data);
                        }
                        @Override
                        public void onFail(String reqID, Throwable error) {
                            ToastUtils.show("取消关注失败");
                        }
                        public void onUnfollowResult(String reqId, HttpResult<FollowResultModel> result) {
                            // A null result is dropped without a toast.
                            if (result == null) {
                                return;
                            }
                            // Success requires status 1 and attentionType 0. The owner is then
                            // marked not followed, loses one fan, the listener is told and the
                            // event is broadcast.
                            if (result.status == 1 && result.data.attentionType == 0) { // 取消关注成功：
                                personalInfo.followStatus = 0;
                                personalInfo.fanCount -= 1;
                                updateFocusInfo(personalInfo);
                                if (focusListener != null) {
                                    focusListener.onUnfollowed();
                                }
                                ToastUtils.show("取消关注成功");
                                postFocusEvent();
                            } else {
                                ToastUtils.show("取消关注失败");
                            }
                        }

                    })
                    .execute();
        }
    }

    /**
     * Restores the add text, hides the loading indicator and shows the follow-error message.
     */
    private void onFocusError() {
        mFocusLoading.setVisibility(GONE);
        mTvFocusAdd.setVisibility(VISIBLE);
        ToastUtils.show(ResourceUtils.getString(R.string.personcenter_focus_error));
    }

    /**
     * Packs userId and the current followStatus into a User, serializes it to JSON and posts it on
     * the bundle bus under event code 1006.
     */
    private void postFocusEvent() {
        User user = new User();
        user.uid = userId;
        user.followType = personalInfo.followStatus;
        Gson gson = new Gson();
        // The value just built is a Gson, so serialization goes through the instrumentation
        // helper's toJson.
        String gsonStr = !(gson instanceof Gson) ? gson.toJson(user) : NBSGsonInstrumentation.toJson((Gson)gson, user);
        BundleEventBus.getInstance().post(1006, gsonStr);
    }

    /**
     * Forwards both counts to the embedded user panel if it is bound.
     */
    public void updateCounts(int followCount, int fansCount) {
        if (mPersonalUserView != null) {
            mPersonalUserView.updateAttentionStatus(followCount, fansCount);
        }
    }

    /**
     * Adopts the given info, then refreshes the follow and message buttons and the fans counter.
     * The praise and follow counters are not redrawn here.
     */
    public void updateFocusInfo(PersonalInfo personalInfo) {
        if (personalInfo == null) {
            return;
        }
        this.personalInfo = personalInfo;
        updateFocusButtons(this.personalInfo.isFocus());
        updateMessageButtons();
        setCountText(personalInfo.fanCount, mFansTxt);
    }

    /**
     * Optional callbacks from toggleFocus: onRecommendUsers after a successful follow that
     * returned users, and onUnfollowed after a successful unfollow.
     */
    public interface FocusListener {
        void onRecommendUsers(List<FocusRecommendBean.UserListBean> users);
        void onUnfollowed();
    }
}
