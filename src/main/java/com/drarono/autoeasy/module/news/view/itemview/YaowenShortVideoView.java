/*
 * Builds, in code, a feed card for a short-video news item: an author row with avatar, name,
 * publish time, description and a follow control, a two-line title, a cover area stacking a
 * blurred image, a dim layer, the real image and a play icon, a duration badge, and a
 * comment-count row. initView lays out every child once and sizes most of them through translate
 * against a 375-unit design width. setData fills the views from a HeadNews and stores the position
 * and source that the analytics calls use. A single onClick sends each tap, based on the clicked
 * view, to opening the video, following through the login flow, the followed-state dialog, the
 * author's personal center, or the refresh callback on the optional change view. The follow button
 * and the dialog share doFollow, whose error handler resets the follow button.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CheyouHomeController;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.module.shortvideo.DetailActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.Choose4BtnDialogForDynamic;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.ImageDisplayUtils;

/**
 * @Description: 短视频视图
 */
@NBSInstrumented
public class YaowenShortVideoView extends RelativeLayout implements View.OnClickListener {

    private CircleImageView mUserPicView;//头像
    private ScaledNameView mUserNameView;
    private TextView mUserDescView;//用户描述

    private TextView mPublishTimeView;//发布时间
    private FrameLayout mFocusRootView;//关注按钮框框
    private AttentionView mFocusView;//关注按钮
    private ImageView mDownTropView;//已关注时显示的图片

    private TextView mTitleView;

    private ImageView mCoverImg_gaosi, mCoverImg_real;
    private TextView mDurationTimeView;//时长
    private ImageView mVideoIconImg;//播放图标
    private View mCoverImg_mengceng;

    private TextView mCommentView;//评论量
    private TextView mUserGroupView;//用户群体标签


    /**
     * Created on the first tap on the followed image and reused for later taps.
     */
    private Choose4BtnDialogForDynamic mChoose4BtnDialog;//弹出提示框
    private HeadNews mNews;
    /**
     * Passed to the click and exposure analytics when the card itself is tapped.
     */
    private int mPosition;

    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;
    private RelativeLayout mChangeView;

    /**
     * Pixels per design unit. It is static, so each instance's initView writes it again and all
     * instances share the last value; a 750 px wide screen gives 2.0.
     */
    private static float ONE;
    private int HEIGHT, WIDTH;
    /**
     * Size of the cover container and the blurred image inside it; computed in initView before any
     * of them is laid out.
     */
    private int PIC_HEIGHT, PIC_WIDTH;
    private int WRAP_CONTENT = RelativeLayout.LayoutParams.WRAP_CONTENT;
    private int MATCH_PARENT = RelativeLayout.LayoutParams.MATCH_PARENT;

    /**
     * Passed only to the exposure tracker on card taps.
     */
    private int mSource;//数据来源的类型

    public YaowenShortVideoView(Context context) {
        super(context);
        initView(context);
    }

    public YaowenShortVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public YaowenShortVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ONE must be set before the first translate call, and each view gets its id before later
     * siblings refer to it in RelativeLayout rules.
     */
    private void initView(Context context) {

        setBackgroundColor(SkinManager.getInstance().getColor(2131624485));
        ONE = ResourceUtils.getScreenWidth() / 375.0f;
        HEIGHT = translate(360);
        WIDTH = ResourceUtils.getScreenWidth();
        PIC_WIDTH = ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(30);
        // The height keeps a fixed aspect ratio to the width; for example, a PIC_WIDTH of 1000 px
        // gives (int) 529.5775 = 529 px.
        PIC_HEIGHT = (int) (PIC_WIDTH * 0.5295775f);//封面图
        // The bottom padding leaves space under the comment row, or under the change view when it
        // is shown.
        setPadding(ResourceUtils.dp2px(20), 0, ResourceUtils.dp2px(20), ResourceUtils.dp2px(15));

        //分割线
        View line = new View(getContext());
        line.setId(R.id.id_yaowenshortvideo_line);
        line.setBackgroundColor(SkinManager.getInstance().getColor(2131624604));
        // One raw pixel tall; every other row is placed below it through the avatar's BELOW rule.
        LayoutParams lineLinearLayoutParams = getLayoutParams(MATCH_PARENT, 1);
        lineLinearLayoutParams.bottomMargin = ResourceUtils.dp2px(20);
        addView(line, lineLinearLayoutParams);

        //头像
        mUserPicView = new CircleImageView(context);
        mUserPicView.setOnClickListener(this);
        mUserPicView.setId(R.id.id_yaowenshortvideo_userpic);
        // The avatar is 35 design units square, so on a 750 px screen (ONE = 2) it is 70 px.
        LayoutParams layoutParams = getLayoutParams(translate(35), translate(35));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.id_yaowenshortvideo_line);
        layoutParams.rightMargin = translate(10);
        mUserPicView.setOnClickListener(this);
        addView(mUserPicView, layoutParams);

        //用户名
        mUserNameView = new ScaledNameView(context);
        mUserNameView.setOnClickListener(this);
        mUserNameView.setId(R.id.id_yaowenshortvideo_username);
        mUserNameView.setTextSize(14);
        mUserNameView.setNewTextColorID(2131624547);
        layoutParams = getLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Name and publish time both sit right of the avatar, one aligned to its top and the other
        // to its bottom, so they stack beside it.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, mUserPicView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, mUserPicView.getId());
        addView(mUserNameView, layoutParams);

        //发布时间
        mPublishTimeView = new TextView(context);
        mPublishTimeView.setId(R.id.id_yaowenshortvideo_publishtime);
        mPublishTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(12));
        mPublishTimeView.setTextColor(SkinManager.getInstance().getColor(2131624681));
        layoutParams = getLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, mUserPicView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mUserPicView.getId());
        addView(mPublishTimeView, layoutParams);

        //用户描述
        mUserDescView = new TextView(context);
        mUserDescView.setId(R.id.id_yaowenshortvideo_userDesc);
        mUserDescView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(12));
        mUserDescView.setTextColor(SkinManager.getInstance().getColor(2131624681));
        layoutParams = getLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Placed on the publish time's row, so the author description reads as a suffix after the
        // time.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, mPublishTimeView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, mPublishTimeView.getId());
        layoutParams.leftMargin = translate(8);
        addView(mUserDescView, layoutParams);


        //关注部分
        mFocusRootView = new FrameLayout(getContext());
        mFocusRootView.setId(R.id.id_yaowenshortvideo_focusroot);
        // Fixed 58 by 25 units and pinned to the right edge, so the follow control does not move
        // as the name changes length.
        layoutParams = getLayoutParams(translate(58), translate(25));
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        // For example, with ONE = 2 and dp2px(15) returning 45, the margin is 54 - (40 - 45) = 59
        // px.
        layoutParams.topMargin = translate(27) - (translate(20) - ResourceUtils.dp2px(15));
        layoutParams.leftMargin = translate(8);
        addView(mFocusRootView, layoutParams);

        // The attention view and the followed image share one frame, and setData makes exactly one
        // of them visible; both start GONE until data arrives.
        mFocusView = new AttentionView(context);
        mFocusView.setVisibility(GONE);
        FrameLayout.LayoutParams attentionLaout = new FrameLayout.LayoutParams(-1, -1);
        attentionLaout.gravity = Gravity.CENTER;
        mFocusRootView.addView(mFocusView, attentionLaout);
        mFocusView.setOnClickListener(this);

        //已关注时显示的图片
        mDownTropView = new ImageView(context);
        mDownTropView.setVisibility(GONE);//默认展现关注控件
        mDownTropView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840357));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams2.gravity = Gravity.CENTER;
        mFocusRootView.addView(mDownTropView, layoutParams2);
        mDownTropView.setOnClickListener(this);


        //标题
        mTitleView = new TextView(context);
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setId(R.id.id_yaowenshortvideo_title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(SkinManager.getInstance().getColor(2131624661));
        // Placed below the avatar row; its two-line limit with an end ellipsis bounds its height
        // for long titles.
        layoutParams = getLayoutParams(MATCH_PARENT, MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.id_yaowenshortvideo_userpic);
        layoutParams.topMargin = translate(12);
        layoutParams.bottomMargin = translate(10);
        addView(mTitleView, layoutParams);

        //视频封面容器
        RelativeLayout keyWrapView = new RelativeLayout(getContext());
        keyWrapView.setId(R.id.id_yaowenshortvideo_keywrap);
        // Everything in the cover area is drawn in this fixed-size box, which the duration badge
        // and the comment row anchor to by id.
        layoutParams = getLayoutParams(PIC_WIDTH, PIC_HEIGHT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.id_yaowenshortvideo_title);
        layoutParams.bottomMargin = translate(10);
        addView(keyWrapView, layoutParams);

        //视频封面图,高斯版
        mCoverImg_gaosi = new ImageView(context);
        mCoverImg_gaosi.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layoutParams = getLayoutParams(PIC_WIDTH, PIC_HEIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        keyWrapView.addView(mCoverImg_gaosi, layoutParams);

        //视频封面图,遮片
        mCoverImg_mengceng = new View(context);
        mCoverImg_mengceng.setBackgroundColor(ResourceUtils.getColor(2131624142));
        layoutParams = getLayoutParams(MATCH_PARENT, MATCH_PARENT);
        keyWrapView.addView(mCoverImg_mengceng, layoutParams);

        //视频封面图,正常版
        mCoverImg_real = new ImageView(context);
        // FIT_CENTER keeps the whole frame visible, and any letterbox space shows the dimmed
        // blurred copy underneath.
        mCoverImg_real.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layoutParams = getLayoutParams(MATCH_PARENT, MATCH_PARENT);
        keyWrapView.addView(mCoverImg_real, layoutParams);

        //播放图片
        mVideoIconImg = new ImageView(context);
        mVideoIconImg.setId(R.id.id_yaowenshortvideo_videoicon);
        mVideoIconImg.setBackgroundDrawable(SkinManager.getInstance().getDrawable(2130840078));
        mVideoIconImg.setScaleType(ImageView.ScaleType.FIT_XY);
        layoutParams = getLayoutParams(translate(50), translate(50));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        keyWrapView.addView(mVideoIconImg, layoutParams);

        //时长
        mDurationTimeView = new TextView(context);
        mDurationTimeView.setId(R.id.id_yaowenshortvideo_durationtime);
        mDurationTimeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(11));
        mDurationTimeView.setTextColor(SkinManager.getInstance().getColor(2131624674));
        // The badge is a sibling of the cover box, not its child, and is pinned to its
        // bottom-right corner through id rules, 3 units in from each edge.
        layoutParams = getLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.id_yaowenshortvideo_keywrap);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.id_yaowenshortvideo_keywrap);
        layoutParams.rightMargin = translate(3);
        layoutParams.bottomMargin = translate(3);
        addView(mDurationTimeView, layoutParams);

        //用户群体展现
        mUserGroupView = new TextView(context);
        // Hidden by default; no code here makes it visible, while the comment row still refers to
        // it through RIGHT_OF.
        mUserGroupView.setVisibility(GONE);
        mUserGroupView.setId(R.id.id_yaowenshortvideo_usergroup);
        mUserGroupView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mUserGroupView.setTextColor(SkinManager.getInstance().getColor(2131624681));
        layoutParams = getLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.id_yaowenshortvideo_keywrap);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.rightMargin = translate(8);
        addView(mUserGroupView, layoutParams);

        //评论量
        mCommentView = new TextView(context);
        mCommentView.setId(R.id.id_yaowenshortvideo_comment);
        mCommentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCommentView.setTextColor(SkinManager.getInstance().getColor(2131624685));
        layoutParams = getLayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.id_yaowenshortvideo_keywrap);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.id_yaowenshortvideo_usergroup);
        layoutParams.rightMargin = translate(3);
        addView(mCommentView, layoutParams);

        // A tap anywhere on the card that no child consumes reaches onClick with v == this and
        // opens the video.
        setOnClickListener(this);
    }

    private LayoutParams getLayoutParams(int width, int height) {
        return new LayoutParams(width, height);
    }

    /**
     * The result is truncated to an int; for example, with ONE = 2.88, translate(35) = 100.8,
     * which becomes 100 px.
     */
    private int translate(float originPixel) {
        return (int) (ONE * originPixel);
    }

    /**
     * Position and source are stored even when the bean is null, but the views then keep the
     * content of the last bound item.
     */
    public void setData(HeadNews newsLitterBean, int source, int position) {
        this.mPosition = position;
        mSource = source;
        if (newsLitterBean != null) {
            mNews = newsLitterBean;
            // With no user, the avatar, name, time, follow control and description keep whatever
            // an earlier bind set.
            if (mNews.user != null) {
                ImageLoader2.getInstance().displayCircle(mNews.user.userAvatar, mUserPicView);
                mUserNameView.setData(mNews.user);
                if (!TextUtils.isEmpty(mNews.getPublishTime())) {
                    mPublishTimeView.setText(TimeFormatter.formatTime(mNews.getPublishTime()));
                } else {
                    mPublishTimeView.setText("");
                }

                mUserPicView.setIndentify(mNews.user);

                // Logged in: a followType of 0 shows the follow button in its initial state, and
                // any other value shows the followed image. Logged out: the follow button always
                // shows, whatever the followType.
                if (ResourceUtils.isLogin()) {
                    if (mNews.user.followType == 0) {
                        mFocusView.setVisibility(VISIBLE);
                        mDownTropView.setVisibility(View.GONE);
                        mFocusView.setState90(13, 0);
                    } else {
                        mDownTropView.setVisibility(View.VISIBLE);
                        mFocusView.setVisibility(View.GONE);
                    }
                } else {
                    mFocusView.setVisibility(View.VISIBLE);
                    mFocusView.setState90(13, 0);
                    mDownTropView.setVisibility(View.GONE);
                }

                //如果是加V用户
                if (mNews.user.hasBigV() && mNews.user.identity != null && !TextUtils.isEmpty(mNews.user.identity.description)) {
                    mUserDescView.setText(mNews.user.identity.description);
                } else {
                    mUserDescView.setText("");
                }

            }

            //标题
            mTitleView.setText(mNews.getTitle());
            //视频封面图片
            try {
                // On API 17 and above the blurred copy fills the box behind a fitted real image.
                // Below 17, the real image is stretched to fill, and the blurred layer and dim
                // layer are hidden.
                if (Build.VERSION.SDK_INT >= 17) {
                    //加载模糊背景
                    ImageDisplayUtils.displayImage(getContext(), 2130839389, mNews.getPicCover(), mCoverImg_gaosi);
                    //加载原图
                    ImageLoader2.getInstance().displayImage(mNews.getPicCover(), mCoverImg_real);
                } else {
                    //首先显示普通图片没有模糊
                    mCoverImg_real.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader2.getInstance().displayImage(mNews.getPicCover(), mCoverImg_real);
                    //遮盖层
                    mCoverImg_gaosi.setVisibility(GONE);
                    mCoverImg_mengceng.setVisibility(GONE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            //评论量
            if (!TextUtils.isEmpty(mNews.getCommentCount())) {
                // More than four characters switches to units of ten thousand; for example,
                // "123456" becomes formatDecimal(12.3456) followed by 万, while "9999" is shown as
                // is.
                String s = mNews.getCommentCount().length() > 4 ? ResourceUtils.formatDecimal((double) (Integer.parseInt(mNews.getCommentCount()) / 10000.0f)) + "万" : mNews.getCommentCount();
                mCommentView.setText(s + ResourceUtils.getString(2131362411));
            } else {
                // With no count, the number 0 is joined in front of the same suffix string.
                mCommentView.setText(0+ResourceUtils.getString(2131362411));
            }

            //播放时长
            mDurationTimeView.setText(mNews.getDuration());
            // Label 16 shows or hides the change view, the same rule the recommend group view
            // uses.
            if (newsLitterBean.hasLabel(16)) {
                showChangeView();
            } else {
                hideChangeView();
            }
        }
    }

    /**
     * Created on first use and anchored below the comment row; later calls only make it visible
     * again.
     */
    public void showChangeView() {
        if (mChangeView == null) {
            mChangeView = new YaowenChangeBottomView(getContext());
            mChangeView.setOnClickListener(YaowenShortVideoView.this);
            LayoutParams layoutParams = getLayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.id_yaowenshortvideo_comment);
            addView(mChangeView, layoutParams);
        }
        else {
            mChangeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE, so the hidden change view takes no space in the card.
     */
    public void hideChangeView() {
        if (mChangeView != null && mChangeView.getVisibility() == View.VISIBLE) {
            mChangeView.setVisibility(View.GONE);
        }
    }

    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback headLineTagListener) {
        this.mHeadLineTagListener = headLineTagListener;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Until setData has bound a news item with a user, every tap is ignored, including taps on
        // the change view. The trace exit call is made here to pair with the enter call above.
        if (mNews == null || mNews.user == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (v == mChangeView) {
            if (mHeadLineTagListener != null) {
                mHeadLineTagListener.onRefreshTriggered();
            }
        } else if (v == mFocusView) {
            // The runnable passed to the login builder checks followType again. If the user is
            // still unfollowed, it sets the tapped button to state (13, 2) and calls doFollow; the
            // analytics event below is sent on every tap, whatever happens with the login.
            LoginActivity.builder().build().setCallbacks(new Runnable() {
                @Override
                public void run() {
                    if (mNews.user.followType == 0) {
                        ((AttentionView) v).setState90(13, 2);
                        doFollow();
                    }
                }
            }, null).start((Activity) getContext());
            new Analytics2.AnalyticsEvent().setAction("click").setTab("headline_tab").setCode(414).send();
        } else if (v == this) {

            // The video screen opens only when the news id parses as an int, and a parse failure
            // is only printed. Both analytics calls below run even when the id is empty.
            if (!TextUtils.isEmpty(mNews.getNewsId())) {
                try {
                    //资讯内容点击,进短视频播放界面
                    DetailActivity.open(getContext(), Integer.parseInt(mNews.getNewsId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //资讯点击
            Analytics2.trackNewsClick(mNews.getNewsId(), mPosition, mNews.getType(), 1, mNews.isTuijian, mNews.recommendData);
            //曝光点击统计
            Analytics2.NewsExposureTracker.trackExposure(mNews, mPosition, mSource);
        } else if (v == mDownTropView) {
            // Only shown when a logged-in user already follows the author, so this path reaches
            // doFollow with a nonzero followType.
            downTropClickDeal();
        } else if (v==mUserPicView||v==mUserNameView){
            // The avatar and the name both lead to the author's personal center.
            goPersonCenter();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 执行关注操作
     */
    private void doFollow() {
        // Guarded again because the dialog callback can run after the bound news has changed.
        if (mNews == null || mNews.user == null) {
            return;
        }
        // The second argument is 0 when followType is 0 and 1 otherwise, so the follow button
        // sends 0 and the followed-image dialog sends 1.
        CheyouHomeController.postFollow(mNews.user.userId, mNews.user.followType == 0 ? 0 : 1, new NetCallback<CheyouParseModel.FollowState>() {
            @Override
            public void onSuccess(CheyouParseModel.FollowState data) {
                super.onSuccess(data);
                // Success changes no view or model state here; the button keeps the state set
                // before the request.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are dropped when the context is not an Activity or is finishing, so no
                // view is touched for a closing screen.
                if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                // Only a still-unfollowed item is reset, which sets the button back from (13, 2)
                // to (13, 0) and shows a failure toast.
                if (mNews != null && mNews.user != null && mNews.user.followType == 0) {

                    mFocusView.setState90(13, 0);
                    ToastUtil.show("关注失败");
                }
            }
        });
    }

    /**
     * 已关注图片点击的处理部分
     */
    private void downTropClickDeal() {
        //弹框走起
        if (mChoose4BtnDialog == null) {
            // Built with this view's context on first use and kept for the life of the view.
            mChoose4BtnDialog = new Choose4BtnDialogForDynamic(getContext());
        }
        // The button visibility is set again on every show, so only the first button appears, with
        // the text from the resource string below.
        mChoose4BtnDialog.showFirstBtn(true);
        mChoose4BtnDialog.showThirdBtn(false);
        mChoose4BtnDialog.showSecondBtn(false);
        mChoose4BtnDialog.showFourthBtn(false);
        mChoose4BtnDialog.setFirstBtnTxt(ResourceUtils.getString(2131363278));
        mChoose4BtnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        // The dialog is closed before handling the choice; only the first button has an action,
        // which calls doFollow.
        mChoose4BtnDialog.setChooseOnClickListener(new Choose4BtnDialogForDynamic.OnChooseOnClickListener() {
            @Override
            public void onChooseOnClick(Choose4BtnDialogForDynamic.Choise choise) {
                mChoose4BtnDialog.dismiss();
                switch (choise) {
                    case FRIST_BTN:
                        doFollow();
                        break;
                }
            }
        });
        ResourceUtils.showDialog(mChoose4BtnDialog);
    }

    /**
     * Relies on onClick's earlier check that mNews and its user are not null.
     */
    private void goPersonCenter() {
        PersonalCenterActivity.start(getContext(), mNews.user);
    }
}
