/*
 * Abstract feed card: a vertical LinearLayout that inflates a shared card layout (avatar, name,
 * time line, collapsible title, content area, like, comment and forward counters) and serves as
 * the passive view of a NewsPresenter. Taps on the card's controls and title go to the presenter,
 * which then calls back the set, show and hide methods to fill the card and the go methods to open
 * other screens. Subclasses supply the body through genereateContentViewAndSetData,
 * setContentViewVisible and getContentViewVisible, and showContentView and showEmptyView switch
 * between that body and a deleted-content text added on first use. A presenter must be given
 * through the constructor or setPresenter before setData or a title tap, since those use it
 * without a null check.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouAnswerDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model.ForumItemLinkedMethod;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.DynamicDetailActivity;
import com.drarono.autoeasy.module.news.HeadNewsCommentActivity;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.autoeasy.module.news.PublishDynamicMessageActivity;
import com.drarono.autoeasy.module.news.VideoDetailLocalActivity;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.WeMediaCommentActivity;
import com.drarono.autoeasy.module.news.contract.YCMediaContract;
import com.drarono.autoeasy.module.news.view.CollapsedTextView;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.DialogUtil;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.Choose4BtnDialogForDynamic;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.VideoModel;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

public abstract class YCMediaBaseItemView extends LinearLayout implements View.OnClickListener, YCMediaContract.NewsViewPresenter {
    /**
     * Null after the constructors without a presenter until setPresenter runs; onClick returns
     * early while it is null, but setData and onItemClick do not check it.
     */
    protected YCMediaContract.NewsPresenter mPresenter;
    protected CircleImageView mUserImge;
    protected ScaledNameView mUserName;//用户名
    protected TextView mCommentCount;//评论数
    protected TextView mZanCount;//赞的个数
    protected TextView mRightBottomImg;//转发数或者分享数
    protected TextView mLeftBottonInfo;//左下角文案
    protected TextView mPublishTimeAndType;//发表时间和类型
    protected LinearLayout mContentView;//内容区
    protected CollapsedTextView mTitle;//title
    protected ImageView mMoreOpt;//更多选项
    protected RelativeLayout mBottomRootView;
    protected AttentionView mAttentionView;//关注按钮
    /**
     * Created on the first showMoreOptionDialog call and reused afterwards, with its button flags
     * and listeners replaced on each call.
     */
    private Choose4BtnDialogForDynamic mChoose4BtnDialog;
    /**
     * Stays null until showEmptyView first runs; showContentView checks for null before hiding it.
     */
    protected TextView mEmptyView;//空白

    public YCMediaBaseItemView(Context context) {
        super(context);
        init(context);
    }

    public YCMediaBaseItemView(Context context, YCMediaContract.NewsPresenter presenter) {
        super(context);
        mPresenter = presenter;
        init(context);
    }

    public YCMediaBaseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YCMediaBaseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * inflateLayout must run before findViewBaseView, because the lookups search the children it
     * has just added; it is called from the superclass constructor, so an override runs before the
     * subclass's own field initializers.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        inflateLayout(context);
        setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_stroke_white));
        findViewBaseView();
    }


    /**
     * 初始化基础view
     */
    private void findViewBaseView() {
        // Every id below must exist in the inflated layout; an override of inflateLayout that
        // omits one makes the listener calls below fail on a null view.
        mUserImge = ((CircleImageView) findViewById(R.id.civ_userImage));
        mUserName = ((ScaledNameView) findViewById(R.id.tv_userName));
        mPublishTimeAndType = ((TextView) findViewById(R.id.tv_newsType));
        mTitle = ((CollapsedTextView) findViewById(R.id.tv_news_name));
        mLeftBottonInfo = ((TextView) findViewById(R.id.tv_leftButtomMsg));
        mZanCount = ((TextView) findViewById(R.id.btn_like));
        mCommentCount = ((TextView) findViewById(R.id.tv_commentCount));
        mContentView = ((LinearLayout) findViewById(R.id.root_contentView));
        mRightBottomImg = ((TextView) findViewById(R.id.tv_shareCount));
        mMoreOpt = ((ImageView) findViewById(R.id.iv_moreOption));
        mAttentionView = ((AttentionView) findViewById(R.id.attentionview_newsitem));
        mBottomRootView = ((RelativeLayout) findViewById(R.id.rl_bottom));
        mUserImge.setOnClickListener(this);
        // The card root and the content area also report to onClick, but their ids hit the default
        // branch there, so in this class a tap on them does nothing unless a subclass handles it.
        setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mZanCount.setOnClickListener(this);
        mCommentCount.setOnClickListener(this);
        mRightBottomImg.setOnClickListener(this);
        mMoreOpt.setOnClickListener(this);
        mContentView.setOnClickListener(this);
        mAttentionView.setOnClickListener(this);
        // Taps on the title that land outside any link span are treated as an item click, so the
        // title text behaves like the card itself while spans keep their own handling.
        mTitle.setMovementMethod(new ForumItemLinkedMethod(new ForumItemLinkedMethod.IClickNoSpan() {
            @Override
            public void onClickNoSpan() {
                YCMediaBaseItemView.this.onItemClick();
            }
        }));
        // Tapping the collapse/expand tip of the title also counts as an item click.
        mTitle.setOnClickTipsListener(new CollapsedTextView.OnClickTipsListener() {
            @Override
            public void onTipsClick() {
                onItemClick();
            }
        });
        setOnClickListener(this);
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(IYCMeidaType model) {
        // Only GeneralModel instances reach the presenter; any other implementation is silently
        // ignored.
        if (model instanceof GeneralModel) {
            mPresenter.bindData(model);
        }
    }


    /**
     * LayoutInflater inflate
     *
     * @param context
     */
    protected void inflateLayout(Context context) {
        // Inflates into this view and attaches it, so the card's children become direct children
        // of this LinearLayout.
        ResourceUtils.inflate(context, R.layout.yc_media_in_new_itemview, this, true);
    }

    @Override
    public boolean isActive() {
        // True only when the context is an Activity that is not finishing; a card built with any
        // other context always reports inactive.
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    @Override
    public void setPresenter(YCMediaContract.NewsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Guards every branch below, so taps before a presenter is set are dropped.
        if (mPresenter == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_shareImage://分享按钮
                mPresenter.onShareClick();
                break;
            case R.id.tv_commentCount://评论、回答
                mPresenter.onCommentClick();
                break;
            case R.id.tv_shareCount://转发
                mPresenter.onForwardClick();
                break;
            case R.id.btn_like://赞
                // The like action is passed as the success callback of the login flow, so
                // onZanClick only runs once that flow reports a login; the context must be an
                // Activity or the cast throws.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.onZanClick(false);
                    }
                }, null).start((Activity) getContext());
                break;
            case R.id.civ_userImage://头像
                mPresenter.onUserClick();
                break;
            case R.id.tv_userName://姓名
                mPresenter.onUserClick();
                break;
            case R.id.iv_moreOption://更多选项
                mPresenter.onMoreOptionClick();
                break;
            case R.id.attentionview_newsitem://关注
                // Following uses the same login gate as the like button.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.onAttentionClick();
                    }
                }, null).start((Activity) getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserView(UserMsg userMsg) {
        // userMsg must be non-null; avatar, name and identity badge are all read from it.
        ImageLoader2.getInstance().displayImage(userMsg.userAvatar, mUserImge);
        mUserName.setData(userMsg);
        mUserImge.setIndentify(userMsg);
    }

    /**
     * The dp value is converted with dp2px and set as the right margin of both the name and the
     * time line, which both need RelativeLayout parents for these casts to work.
     */
    @Override
    public void setUserNameViewMarginRight(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUserName.getLayoutParams();
        layoutParams.rightMargin = ResourceUtils.dp2px(margin);
        mUserName.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mPublishTimeAndType.getLayoutParams();
        layoutParams2.rightMargin = ResourceUtils.dp2px(margin);
        mPublishTimeAndType.setLayoutParams(layoutParams2);
    }

    @Override
    public void setTitle(SpannableStringBuilder ssbu) {
        // An empty title leaves the view in whatever state it had; hiding it is done only by
        // hideTitleView.
        if (!StringUtils.isEmpty(ssbu)) {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(ssbu);
        }
    }

    /**
     * isAttention picks both the text colour and the icon, red/yellow when true and gray
     * otherwise; an empty count keeps the previous text.
     */
    @Override
    public void setZan(boolean isAttention, String count) {
        mZanCount.setVisibility(VISIBLE);
        mZanCount.setTextColor(SkinManager.getInstance().getColor(isAttention ? R.color.global_content_red : R.color.global_content_gray));
        Drawable drawable = SkinManager.getInstance().getDrawable(isAttention ? R.drawable.ic_support_yellow_little : R.drawable.ic_support_gray_little);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first; the other counters repeat this step.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mZanCount.setCompoundDrawables(drawable, null, null, null);
        if (!StringUtils.isEmpty(count))
            mZanCount.setText(count);

    }

    @Override
    public void showLeftBottomView(String tipStr) {
        // Blank text, not only empty text, leaves the view unchanged.
        if (!StringUtils.isBlank(tipStr)) {
            mLeftBottonInfo.setText(tipStr);
            mLeftBottonInfo.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideTitleView() {
        mTitle.setVisibility(GONE);
    }

    @Override
    public void hideLeftBottomView() {
        // INVISIBLE rather than GONE, so the bottom row keeps the space of this label and its
        // other items do not move.
        mLeftBottonInfo.setVisibility(INVISIBLE);
    }

    @Override
    public void setCommentCount(String count, boolean hideCommentCount) {
        // When the flag is true the count is shown with the comment icon, but only if it is
        // non-empty; when the flag is false the counter is removed from the layout.
        if (hideCommentCount) {
            if (!StringUtils.isEmpty(count)) {
                mCommentCount.setVisibility(VISIBLE);
                Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.ic_news_cmt);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCommentCount.setCompoundDrawables(drawable, null, null, null);
                mCommentCount.setText(count);
            }
        } else {
            mCommentCount.setVisibility(GONE);
        }
    }

    /**
     * Intentionally left without effect in this class.
     */
    @Override
    public void setShare(ShareModel shareModel) {
    }

    @Override
    public void setAnswerCount(String count) {
        // Shares the comment counter view, swapping in the reply icon, so whichever of
        // setCommentCount or setAnswerCount runs last decides its look.
        if (!StringUtils.isEmpty(count)) {
            mCommentCount.setVisibility(VISIBLE);
            Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.ic_icon_hf);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCommentCount.setCompoundDrawables(drawable, null, null, null);
            mCommentCount.setText(count);
        }
    }

    @Override
    public void showShareImgRightBottom() {
        // Shows the share icon with no text in the forward/share slot.
        mRightBottomImg.setVisibility(VISIBLE);
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.ic_news_share);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightBottomImg.setCompoundDrawables(drawable, null, null, null);
        mRightBottomImg.setText("");
    }

    @Override
    public void showForwordImgRightBottom(String txt, boolean isDeleted) {
        // When true the slot shows the gray forward icon with txt; when false the slot is removed
        // from the layout.
        if (isDeleted) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_forward_gray);
            if (drawable != null) {
                mRightBottomImg.setVisibility(VISIBLE);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mRightBottomImg.setCompoundDrawables(drawable, null, null, null);
                mRightBottomImg.setText(txt);
            }
        } else {
            mRightBottomImg.setVisibility(GONE);
        }
    }

    @Override
    public void hideRightBottomThirdView() {
        mRightBottomImg.setVisibility(GONE);
    }

    @Override
    public void setPublishTimeAndType(String txt) {
        mPublishTimeAndType.setText(txt);
    }

    @Override
    public void setZanEnable(boolean isEnable) {
        mZanCount.setEnabled(isEnable);
    }

    /**
     * Flags map to buttons out of order: btn2 shows the first, btn4 the second, btn3 the third and
     * btn1 the fourth; btn4Type 0 labels the fourth button with the forbidden text, any other
     * value with the OK text.
     */
    @Override
    public void showMoreOptionDialog(boolean btn1, boolean btn2, boolean btn3, boolean btn4, int btn4Type) {
        //显示dialog
        if (mChoose4BtnDialog == null) {
            mChoose4BtnDialog = new Choose4BtnDialogForDynamic(getContext());
        }
        mChoose4BtnDialog.showFirstBtn(btn2);
        mChoose4BtnDialog.showThirdBtn(btn3);
        mChoose4BtnDialog.showSecondBtn(btn4);
        mChoose4BtnDialog.showFourthBtn(btn1);
        mChoose4BtnDialog.setFourthBtn(btn4Type == 0 ? ResourceUtils.getString(R.string.txt_forbidden) : ResourceUtils.getString(R.string.txt_ok));
        // Replaces any dismiss listener from an earlier call with one that does nothing.
        mChoose4BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mChoose4BtnDialog.setChooseOnClickListener(new Choose4BtnDialogForDynamic.OnChooseOnClickListener() {
            @Override
            public void onChooseOnClick(Choose4BtnDialogForDynamic.Choise choise) {
                // The dialog is closed before the action runs, so a delete confirmation opens on
                // its own rather than over this dialog.
                mChoose4BtnDialog.dismiss();
                switch (choise) {
                    // First button reports with the source "layer", second marks not interested,
                    // third asks for confirmation before onConfirmDelete, fourth calls
                    // onFourthOptionClick.
                    case FRIST_BTN:
                        mPresenter.onReportClick("layer");
                        break;
                    case SECOND_BTN:
                        mPresenter.onNotInterestedClick();
                        break;
                    case THIRD_BTN:
                        DialogUtil.showConfirmDialog(getContext(), "确定要删除？", "", "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.onConfirmDelete();
                            }
                        }, "取消", null);

                        break;
                    case FOUR_BTN:
                        mPresenter.onFourthOptionClick();
                        break;
                }
            }
        });
        mChoose4BtnDialog.setTag(0, "YCMediaBaseItemView");
        ResourceUtils.showDialog(mChoose4BtnDialog);
    }

    @Override
    public void goNewsDetail(HeadNews newsModel, int itemPos) {
        NewsDetailLauncher.launch(getContext(), newsModel, itemPos);
    }

    @Override
    public void goAlbumPics(HeadNews newsModel, int itemPos) {
        NewsDetailLauncher.launch(getContext(), newsModel, itemPos);
    }

    @Override
    public void goAlbumCommentPics(HeadNews newsModel, int itemPos) {
        // A news type equal to "23" opens the we-media comment screen; every other type opens the
        // head-news comment screen, both with the same request value.
        if (TextUtils.equals(newsModel.getType(), "23")) {
            WeMediaCommentActivity.start(getContext(), newsModel.getNewsId(), 1002);
        } else {
            HeadNewsCommentActivity.startCommentFrom(getContext(), newsModel.getNewsId(), 1002);
        }
    }

    @Override
    public void goVideoDetail(VideoModel videoModel, int itemPos) {
        VideoDetailLocalActivity.start(getContext(), videoModel, itemPos);
    }

    @Override
    public void goLiveDetail(String roomId, int itemPos) {
        WatchLiveActivtiy.start(getContext(), roomId, itemPos);
    }

    @Override
    public void goReputationDetail(int id, int isTop, int itemPos) {
        // The context must be an Activity; the id is passed as a string.
        ReputationDetailActivity.start((Activity) getContext(), String.valueOf(id), itemPos);
    }


    @Override
    public void goCheyouDetailPageFroResult(String id, CheyouList cheyouList, boolean isTitle, int layout, String feedId) {
        CheyouDetialActivity.start((Activity) getContext(), id, cheyouList, isTitle, layout, feedId);
    }

    @Override
    public void goByScheml(String schemal) {
        // An empty scheme is ignored; otherwise the context must be an AppCompatActivity.
        if(!StringUtils.isEmpty(schemal)){
            SchemeJumpUtils.jump(((AppCompatActivity) getContext()), schemal);
        }
    }

    @Override
    public void goDynamicDetail(int id, int itemPos) {
        DynamicDetailActivity.start(id, (Activity) getContext(), itemPos);
    }

    @Override
    public void goCheyouDetailToComment(String id, CheyouList cheyouList, boolean isTitle, int layout, String feedId) {
        CheyouDetialActivity.start((Activity) getContext(), id, cheyouList, isTitle, layout, feedId, true);
    }

    @Override
    public void goReputationDetailToComment(int id, int type, int position) {
        ReputationDetailActivity.start((Activity) getContext(), String.valueOf(id), true, position);
    }

    @Override
    public void goAnswerDetail(int id, int layout) {
        CheyouAnswerDetailActivity.start((Activity) getContext(), id, layout);
    }

    @Override
    public void showShareDialog(ShareHelper.ShareParams params) {
        // Null params are ignored; each call builds a new ShareHelper for the given parameters.
        if (params == null) {
            return;
        }
        ShareHelper mTalkShareHelper = new ShareHelper(getContext(), params);
        mTalkShareHelper.share(params.shareModel, new ShareDialog.OnShareItemClickListenerPointAction() {
            @Override
            public void OnShareItemPointClick(ShareDialog.ShareMedia type) {
                switch (type) {
                }

            }
        });
    }

    @Override
    public void goPersonCenter(UserMsg userMsg) {
        PersonalCenterActivity.start(getContext(), userMsg);
    }

    @Override
    public void goDynamicCommentDetail(int id, int position) {
        DynamicDetailActivity.start(id, ((Activity) getContext()), true, position);
    }

    @Override
    public void goDynamicPublicActivity(final GeneralModel data, final int position) {
        // The publish screen opens only from the login success callback, receiving the model and
        // its list position.
        LoginHelper.getInstance().login((Activity) getContext(), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccessLoginListener() {
                PublishDynamicMessageActivity.start(getContext(), data, position, null);
            }
        });
    }

    @Override
    public void onItemClick() {
        // Subclasses that override this call super first, so the presenter's generic item click
        // always runs before any type-specific handling.
        mPresenter.onItemClicked();
    }

    @Override
    public void setAttentViewState(int state) {
        Log.i("dev_ycmf", "右上角关注按钮设为正在关注状态");
        // Forwards the given state to the attention view, with 13 as the first argument as in
        // showAttentionButtonView.
        mAttentionView.setState90(13, state);
    }

    @Override
    public void showAttentionButtonView() {
        // The attention button and the more-option button are shown one at a time by these
        // methods: showing one hides the other, and hideRightTopButtonView hides both.
        Log.i("dev_ycmf", "右上角设为 未关注");
        mAttentionView.setVisibility(VISIBLE);
        // Resets the button to state 0 every time it is shown.
        mAttentionView.setState90(13, 0);//0未关注
        mMoreOpt.setVisibility(GONE);
    }

    @Override
    public void showMoreOptionButtonView() {
        Log.i("dev_ycmf", "右上角设为 更多");
        mAttentionView.setVisibility(GONE);
        mMoreOpt.setVisibility(VISIBLE);
    }

    @Override
    public void hideRightTopButtonView() {
        mAttentionView.setVisibility(GONE);
        mMoreOpt.setVisibility(GONE);
    }

    @Override
    public void hideCommentCount() {
        mCommentCount.setVisibility(GONE);
    }

    @Override
    public void hideZanView() {
        mZanCount.setVisibility(GONE);
    }


    @Override
    public void showEmptyView(boolean isForword) {
        // The deleted-content text is built once and added to the content area with 15dp left and
        // 10dp bottom margins; later calls only toggle visibility.
        if (mEmptyView == null) {
            mEmptyView = getUnForwordEmptyView();
            LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParam2.leftMargin = ResourceUtils.dp2px(15);
            layoutParam2.bottomMargin = ResourceUtils.dp2px(10);
            mContentView.addView(mEmptyView, layoutParam2);
        }
        // Hides the subclass body so the deleted text replaces it, then also hides the follow and
        // more buttons, which stay hidden until the presenter shows one again.
        if (getContentViewVisible() == VISIBLE) {
            setContentViewVisible(GONE);
        }
        if (mEmptyView.getVisibility() == GONE) {
            mEmptyView.setVisibility(VISIBLE);
        }
        hideRightTopButtonView();
    }

    @Override
    public void showContentView(boolean isForword, GeneralModel data) {
        // The body is created or refreshed before the visibility checks, so getContentViewVisible
        // sees the subclass view even on its first use, and a recycled card that last showed the
        // deleted text switches back.
        genereateContentViewAndSetData(data);
        if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            mEmptyView.setVisibility(GONE);
        }
        if (getContentViewVisible() == GONE) {
            setContentViewVisible(VISIBLE);
        }
    }

    @Override
    public void setBottomViewVisible(boolean isVisible) {

    }

    /**
     * 生成内容体并且设置数据
     *
     * @param data
     */
    protected abstract void genereateContentViewAndSetData(GeneralModel data);


    /**
     * 设置内容体的可见性
     *
     * @param visibility
     */
    protected abstract void setContentViewVisible(int visibility);


    /**
     * Must return GONE while the body has not been created, so that showContentView makes a newly
     * created body visible and showEmptyView leaves it alone.
     */
    protected abstract int getContentViewVisible();


    /**
     * Full-width, wrap-height parameters with a 10dp top margin.
     */
    protected LinearLayout.LayoutParams getTopMargin() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ResourceUtils.dp2px(10);
        return layoutParams;
    }

    /**
     * Only positive values are applied, converted from dp; zero or negative sides keep a margin of
     * 0, so getMargin(15, 0, 15, 0) sets only the left and right margins.
     */
    protected LinearLayout.LayoutParams getMargin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (left > 0) {
            layoutParams.leftMargin = ResourceUtils.dp2px(left);
        }
        if (top > 0) {
            layoutParams.topMargin = ResourceUtils.dp2px(top);
        }
        if (right > 0) {
            layoutParams.rightMargin = ResourceUtils.dp2px(right);
        }
        if (bottom > 0) {
            layoutParams.bottomMargin = ResourceUtils.dp2px(bottom);
        }
        return layoutParams;
    }


    /**
     * 非转发用的空白
     *
     * @return
     */
    protected TextView getUnForwordEmptyView() {
        // Builds a new gray 16sp text view each time it is called; showEmptyView calls it only
        // once per card, and subclasses can override it.
        TextView txt = new TextView(getContext());
        txt.setTextColor(SkinManager.getInstance().getColor(R.color.global_content_gray));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt.setText("抱歉，这条内容已被删除");
        return txt;
    }

}
