/*
 * Renders one community post as a vertical card and forwards the user's actions on it to a
 * presenter, acting as the item-view side of the forum item contract. The presenter is injected
 * through setPresenter. It pushes data in through showTopic and the other show and set methods,
 * and calls back the go methods, which start the matching activities from this view's context. A
 * single onClick routes each child view and the card itself to presenter calls, and fires a
 * statistics hook where one applies. Layout inflation and view lookup are overridable steps run
 * from the constructor, so subclasses can supply a different layout and extra views.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.inteface.CallbackAvailableOwner;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.Forum;
import com.drarono.autoeasy.module.cartype.BrandYoukuPlayerActivity;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.module.cheyou.CheyouForumHomeActivity;
import com.drarono.autoeasy.module.cheyou.cheyoutab.ForumItemData;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ForumItemContract;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.AlbumBigPicActivity;
import com.drarono.autoeasy.module.news.BaseBigImagesActivity;
import com.drarono.autoeasy.module.news.BigPicActivity;
import com.drarono.autoeasy.module.news.HuodongPicsActivity;
import com.drarono.autoeasy.module.news.IJKVideoActivity;
import com.drarono.autoeasy.module.news.TiCheZuoyePicsActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CountFormatUtil;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ImageBoxViewMVP;
import com.drarono.autoeasy.widget.NetRemindHelper;
import com.drarono.autoeasy.widget.ScaledNameView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinTextColorAttrType;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 所有车友的item的基类，MVP。
 *
 */
@NBSInstrumented
public class ForumItemBaseMVP extends LinearLayout implements View.OnClickListener, CallbackAvailableOwner,
        ForumItemContract.ItemView {
    private TextView textTitle;
    private TextView textContent;
    private ImageBoxViewMVP imageBox;
    private TextView textTime;
    private TextView textPV;
    private TextView textZan;
    private TextView textComment;
    private TextView textDebug;
    private TextView textState;
    private TextView textFromShequ;
    private CircleImageView imageUpic;
    private ScaledNameView nicknameView;

    /**
     * Set by setPresenter; every click path dereferences it, so it must be set before the card
     * receives clicks.
     */
    protected ForumItemContract.Presenter mPresenter;
    /**
     * The last non-null data passed to showTopic; the click handlers and statistics read its
     * selectedIndex and shareCount.
     */
    private ForumItemData mData;
    private CallBacackAvailableListener mCallBacackAvailableListener;
    /**
     * Index of this card in its list, as given by setMyPosInList; it stays -1 until then and is
     * passed to the comment and like statistics.
     */
    private int mPosition = -1;
    private ForumItemEventStatistics mItemEventStatistics;

    /**
     * Collects nickname fragments from showDebugStr; showTopic clears it so text from a recycled
     * card's previous post does not carry over.
     */
    private StringBuilder mDebugStr = new StringBuilder();


    /**
     * Layout-inflation constructor; it leaves the availability listener and the statistics object
     * unset, so isActive and the click statistics depend on the three-argument constructor.
     */
    public ForumItemBaseMVP(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The statistics object must be non-null, because its context is set here before the layout is
     * built.
     */
    public ForumItemBaseMVP(Context context, CallBacackAvailableListener listener, @NonNull ForumItemEventStatistics statistics) {
        super(context);

        mCallBacackAvailableListener = listener;
        mItemEventStatistics = statistics;
        mItemEventStatistics.setContext(context);
        init(context);
    }

    /**
     * Inflates the card layout into this view; subclasses override it to supply another layout,
     * which must still contain the ids that findViews uses unconditionally.
     */
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(2130969220, this, true);
    }

    /**
     * Runs from both constructors; inflation has to come first, because findViews looks the
     * children up inside the inflated layout and attaches listeners to them.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(null);
        setClickable(true);
        inflateLayout();
        findViews();
    }

    /**
     * Single click listener for the card. findViews registers it on the avatar, community label,
     * comment, state and like views and on the card itself, and showTopic hands it to the nickname
     * view through setData. Each branch asks the presenter to act and reports a statistics event
     * where one applies; the trace enter and exit calls bracket the whole dispatch.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == nicknameView) {
            //个人中心
            mPresenter.onNicknameClick();
        } else if (v == imageUpic) {
            //用户头像
            mPresenter.onAvatarClick();
            mItemEventStatistics.clickUserHeadImage(mData.selectedIndex, mData.shareCount);
        } else if (v == textComment) {
            //评论
            mItemEventStatistics.clickComment(mData.selectedIndex, mPosition, mData.shareCount);
            EventTracker.onEvent(getContext(), "shequ-shouye-pinglunfb-buttun-click");
            mPresenter.onCommentClick();
        } else if (v == textFromShequ) {
            //进入车友的社区

            int forumId = mData.forum != null ? mData.forum.forumId : 0;
            mItemEventStatistics.goShequ(forumId, mData.selectedIndex);
            mPresenter.onForumClick();
        } else if (v == this) {
            mPresenter.onItemClick();
            if (mData != null) {
                mItemEventStatistics.goDetail(mData.selectedIndex, mData.shareCount);
            }
        } else if (v == textZan) {
            // The like button's selected state is the current liked state, so the presenter gets
            // the target state. An unselected button sends true and only then fires the liked
            // event; a selected one sends false and fires no event.
            if (!textZan.isSelected()) {
                mItemEventStatistics.liked(mData.selectedIndex, mPosition, mData.shareCount);
            }
            mPresenter.onLikeClick(!textZan.isSelected());
        } else if (v == textState) {
            mPresenter.onStateClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Lets the presenter report the detail-page event for navigation it starts itself; it does
     * nothing before the first showTopic.
     */
    @Override
    public void statisticGoDetailPage() {
        if (mData != null) {
            mItemEventStatistics.goDetail(mData.selectedIndex, mData.shareCount);
        }
    }

    @Override
    public void goPersonalCenter(UserMsg msg) {
        PersonalCenterActivity.start(getContext(), msg);
    }

    @Override
    public void goShequHome(Forum forum) {
        CheyouForumHomeActivity.start(getContext(), forum.forumId, forum.forumName, forum.forumType);

    }

    @Override
    public void goTiCheZuoYeLocal(String teacherName, int index) {
        TiCheZuoyePicsActivity.startWithQueryId(getContext(), teacherName, index);
    }

    @Override
    public void goTiCheZuoYeNet(int teacherID, int index, String teacherName) {
        TiCheZuoyePicsActivity.startWithTopicId(getContext(), teacherID, index, BaseBigImagesActivity.FROM_CHEYOU_TICHEZUOYE);
    }

    @Override
    public void goHuodong(int index, String title, int topicID) {
        HuodongPicsActivity.launch(getContext(), topicID, BaseBigImagesActivity.FROM_CHEYOU_HUODONGTIE, index);
    }

    @Override
    public void goReputationPic(int koubeiType, String title, int koubeiSerial, int reputationId, int index) {
        HuodongPicsActivity.launchWithKoubei(getContext(), koubeiSerial, BaseBigImagesActivity.FROM_CHEYOU_REPUTATION, index, reputationId, koubeiType);
    }

    @Override
    public void goBiPicActivity(ArrayList<String> images, int index, String postId, int sourceTab, int topicId) {
        BigPicActivity.startBigPicWithTopic(getContext(), images, index, postId, sourceTab, topicId);
    }

    @Override
    public void checkLoginThenRun(Runnable run, int requestLogin) {
        // The Runnable becomes the login page's callback; the context must be an Activity, because
        // the login start call takes one.
        LoginActivity.builder().build().setCallbacks(run, null).start((Activity) getContext());
    }

    @Override
    public void goLoginPage(int requestLogin) {
        LoginActivity.builder().build().start((Activity) getContext());
    }

    @Override
    public void startActivityWithSchema(Uri schema) {
        Router2.build(schema.toString()).go(getContext());
    }

    @Override
    public void showCommentDialog(boolean justShowOpinions, String initText,
                                  BottomInputView.IBottomInputSendTempForMVP run,
                                  BottomInputView.IBottomInputDismissRun dismissRunnable) {
    }

    @Override
    public void goCheyouDetailPageFroResult(String textComment, CheyouList data, boolean hasChose, int requestCode, String entrance) {
        CheyouDetialActivity.startForResult((Activity) getContext(), textComment, data, hasChose,
                requestCode, entrance);
    }

    @Override
    public void goCheyouDetailToComment(String ignoreText, CheyouList data, boolean
            hasChose, int requestCode, String entrance) {
        CheyouDetialActivity.start((Activity) getContext(), ignoreText, data, hasChose, requestCode,
                entrance, true);

    }

    @Override
    public void goAlbumBigPicActivity(final CheyouList from, int index) {
        // Share type 23 starts the album viewer with no context and the flag true; every other
        // type passes this view's context and false. Both branches read from.shareInfo, so it must
        // be non-null.
        if (from.shareInfo.type == 23) {
            AlbumBigPicActivity.start(null, "" + from.shareInfo.newsId, null,
                    index, null, BaseBigImagesActivity.FROM_CHEYOU_NEWS_PICS_SHARE_LIST, 17, true, from.topicId, from.getTopicMode());
        } else {
            AlbumBigPicActivity.start(getContext(), "" + from.shareInfo.newsId, null,
                    index, null, BaseBigImagesActivity.FROM_CHEYOU_NEWS_PICS_SHARE_LIST, 17, false, from.topicId, from.getTopicMode());
        }
    }

    @Override
    public void onTouPiaoStateChanged(int topicID, boolean hasTouPiao) {
    }

    @Override
    public void goYouKuPlayView(final String youkuID) {
        // The player starts only if the user picks ENTER in the network reminder; any other choice
        // ends without action.
        NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
            @Override
            public void choseReslut(int chose) {
                if (chose == NetRemindHelper.ChoseLinsener.ENTER) {
                    BrandYoukuPlayerActivity.start((Activity) getContext(), youkuID);
                }

            }
        });

    }

    @Override
    public void goLocalVideoPlay(Uri localUri) {
        Intent intent = new Intent(getContext(), IJKVideoActivity.class);
        intent.setData(localUri);
        getContext().startActivity(intent);
    }

    @Override
    public void goReputationDetail(int koubeiId, int carModel, int state) {
        ReputationDetailActivity.start((Activity) getContext(), String.valueOf(koubeiId), state);
    }

    @Override
    public void goReputationDetailToComment(int koubeiId, int carModel, int state) {
        ReputationDetailActivity.start((Activity) getContext(), String.valueOf(koubeiId), true, state);
    }

    @Override
    public void showTopic(ForumItemData data) {
        // Binds a post to the card. Null data only clears the debug text and keeps the previous
        // binding. The optional views (title, content, image box, view count) are null-checked,
        // while the comment, like, time, state and community views must exist in every layout.
        mDebugStr.delete(0, mDebugStr.length());
        if (data == null) {
            return;
        }
        mData = data;
        if (data.user != null) {
            displayImage(data.user.userAvatar, imageUpic);
            imageUpic.setData(data.user);
            nicknameView.setData(data.user, this);
        }


        // The title text comes from data.imageUrl; an empty value hides the title.
        showTitle(data.imageUrl);

        if (textContent != null) {
            if (TextUtils.isEmpty(data.summary)) {
                textContent.setVisibility(GONE);
            } else {
                textContent.setVisibility(VISIBLE);
                textContent.setText(data.summary);
                textContent.setClickable(true);
            }
        } else {
            LogUtil.log("ForumItemBaseMVP:textContent 为空");
        }



        if (imageBox != null) {
            imageBox.setImages(data.imageUrls, data.tagCount, data.pageIndex);
        }
        // The comment label shows data.lastReplyTime formatted by CountFormatUtil, and
        // data.commentCount is used as the resource id of its icon, resolved through the skin
        // manager so the icon follows the current skin.
        textComment.setText(CountFormatUtil.format(data.lastReplyTime));
        Drawable drawable = SkinManager.getInstance().getDrawable(data.commentCount);
        int intrinsicWidth = drawable.getMinimumWidth();
        int intrinsicHeight = drawable.getMinimumHeight();
        // setBounds gives the drawable its minimum size explicitly before it is placed to the left
        // of the label's text.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        textComment.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (textPV != null) {
            textPV.setText(ResourceUtils.formatCount(data.replyCount));
        }

        // data.enabled decides whether the like button shows, data.isPinned decides its selected
        // state and data.viewCount its count.
        setZanTextState(data.enabled, data.isPinned, data.viewCount);
        // 状态为 0 或 2 时显示时间，其余显示上传状态
        if (mData.likeCount != 0 && mData.likeCount != 2) {
            // Any value other than 0 or 2 hides the time and leaves the state label to
            // setPublishState, which shows it for 1 and 3 and hides it for any other value.
            textTime.setVisibility(GONE);
            setPublishState(mData.likeCount, mData.score);
        } else {
            textState.setVisibility(GONE);
            if (!TextUtils.isEmpty(mData.title)) {
                textTime.setVisibility(VISIBLE);
                textTime.setText(TimeFormatter.formatTime(mData.title));
            } else {
                textTime.setVisibility(GONE);
            }
        }
        // When data.isFollowed is true, data.forum must be non-null, because showForumMsg reads
        // its name.
        showForumMsg(data.isFollowed, data.forum, data.lastIndex);
    }

    @Override
    public void setPublishState(int likeCount, float score) {
        // The label is disabled first and re-enabled only for the failed state 3, so only a failed
        // upload lets a click reach onStateClick.
        textState.setEnabled(false);
        if (likeCount == 3) {
            textState.setText("上传失败，重新上传");
            textState.setEnabled(true);
            textState.setTextColor(SkinManager.getInstance().getColor(2131624707));
            textState.setVisibility(VISIBLE);
        } else if (likeCount == 1) {
            // score is a fraction, for example 0.456 gives Math.round(45.6) = 46 and the label
            // reads 46 percent.
            textState.setText("正在上传" + Math.round(score * 100) + "%");
            textState.setTextColor(SkinManager.getInstance().getColor(2131624707));
            textState.setVisibility(VISIBLE);
        } else if (likeCount == 2) {
            textState.setText("正在上传100%");
            textState.setTextColor(SkinManager.getInstance().getColor(2131624707));
            // State 2 shows 100 percent and hides the label 300 ms later as INVISIBLE, so it keeps
            // its space in the layout; until then its visibility is left as it was.
            textState.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textState.setVisibility(INVISIBLE);
                }
            }, 300);
        } else {


            textState.setVisibility(GONE);
        }
    }


    @Override
    public void showViewCount(int count) {
        if (textPV != null) {
            textPV.setText(ResourceUtils.formatCount(count));
        }
    }

    @Override
    public void setZanTextState(boolean enable, boolean zaned, int count) {
        // A disabled like button is hidden. Otherwise its selected state mirrors zaned, which
        // onClick reads to decide the next like state.
        if (!enable) {
            textZan.setVisibility(GONE);
        } else {
            textZan.setVisibility(VISIBLE);
            textZan.setEnabled(true);
            if (zaned) {
                textZan.setSelected(true);
            } else {
                textZan.setSelected(false);
            }
            // Registers the button with the skin manager so its color follows skin changes. The
            // cast needs the root view's context to implement ISkinChangedListener; if it does
            // not, the exception is printed and the color set just before it remains.
            try {
                if (zaned) {
                    textZan.setTextColor(SkinManager.getInstance().getColor(2131624152));
                    SkinManager
                            .getInstance()
                            .addSkinView(
                                    (ISkinChangedListener) textZan.getRootView()
                                            .getContext(), textZan,
                                    new SkinTextColorAttrType(), 2131624152);
                } else {
                    textZan.setTextColor(SkinManager.getInstance().getColor(2131624685));
                    SkinManager.getInstance()
                            .addSkinView(
                                    (ISkinChangedListener) textZan.getRootView()
                                            .getContext(), textZan,
                                    new SkinTextColorAttrType(), 2131624685);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            textZan.setText(CountFormatUtil.format(count));
        }
    }

    @Override
    public void enableLikeButton(boolean enabled) {
        textZan.setEnabled(enabled);
    }

    @Override
    public void notifyVoteViewDayNightChanged() {

    }

    @Override
    public void showContentText(CharSequence text) {
        textContent.setText(text);
    }

    /**
     * Shows the text when it is non-empty and hides the title otherwise; layouts without a title
     * view ignore the call.
     */
    public void showTitle(CharSequence text) {
        if (textTitle != null) {
            if (!TextUtils.isEmpty(text)) {
                textTitle.setVisibility(VISIBLE);
                textTitle.setText(text);
            } else {
                textTitle.setVisibility(GONE);
            }
        }
    }

    @Override
    public void showProgress(boolean isShow, String msg) {
        if (isShow) {
            // Shows or dismisses the shared progress dialog through this view's context.
            EasyProgressDialog.showProgress(getContext(), msg);
        } else {
            EasyProgressDialog.dismiss(getContext());
        }
    }

    @Override
    public void setContentTextTag(Object param) {
        textContent.setTag(param);
    }

    @Override
    public void setContentTextMovementMethod(MovementMethod movementMethod, OnTouchListener
            touchListener) {
        textContent.setOnTouchListener(touchListener);
    }

    @Override
    public void setPresenter(ForumItemContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public ForumItemContract.Presenter getPresenter() {
        return mPresenter;
    }


    /**
     * Layout params for an added share view: full width, wrapped height, and Center.DIP_15 margins
     * on the left, top and right, with no bottom margin.
     */
    protected LinearLayout.LayoutParams getShareViewNewParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Center.DIP_15;
        lp.topMargin = Center.DIP_15;
        lp.rightMargin = Center.DIP_15;
        return lp;
    }

    @Override
    public boolean isActive() {
        // Delegates to the availability listener, which the attribute-set constructor leaves null.
        return mCallBacackAvailableListener.isAvailable();
    }

    protected void findViews() {
        // Title, content and image box may be absent and are null-checked. The avatar, nickname,
        // community label, comment, like, state, time and debug views are used without checks, so
        // every layout must contain them.
        imageUpic = (CircleImageView) findViewById(R.id.imgv_pic);
        nicknameView = (ScaledNameView) findViewById(R.id.tv_name);
        nicknameView.setNewTextColorID(2131624685);
        textFromShequ = (TextView) findViewById(R.id.tv_from_shequ);
        textTitle = (TextView) findViewById(R.id.tv_title);
        if (textTitle != null) {
            textTitle.getPaint().setFakeBoldText(true);
        }
        textContent = (TextView) findViewById(R.id.tv_content);
        imageBox = (ImageBoxViewMVP) findViewById(R.id.image_box);
        if (imageBox != null) {
            // Image taps go straight to the presenter with the URL list and the tapped index,
            // bypassing onClick.
            imageBox.setOnImageBoxClickListener(new ImageBoxViewMVP.OnImageBoxClickListener() {
                @Override
                public void onImageBoxClick(ArrayList<String> urls, int clickIndex) {
                    mPresenter.onImageClick(urls, clickIndex);
                }
            });
        }
        textTime = (TextView) findViewById(R.id.tv_right);
        textZan = (TextView) findViewById(R.id.tv_zan);
        textPV = (TextView) findViewById(R.id.tv_pv);
        textComment = (TextView) findViewById(R.id.tv_comment);
        textState = (TextView) findViewById(R.id.tv_state);
        textDebug = (TextView) findViewById(R.id.tv_debug);

        textFromShequ.setOnClickListener(this);
        imageUpic.setOnClickListener(this);
        textComment.setOnClickListener(this);
        textState.setOnClickListener(this);
        setOnClickListener(this);
        textZan.setOnClickListener(this);

    }

    @Override
    public void showForumMsg(boolean isFollowed, Forum forum, int lastIndex) {
        // The forum name is shown only for followed posts, so forum must be non-null in that case.
        if (!isFollowed) {
            textFromShequ.setVisibility(GONE);
        } else {
            textFromShequ.setVisibility(VISIBLE);
            textFromShequ.setText(forum.forumName);
        }
    }

    @Override
    public void showBestAnswer(boolean isBestAnswer, CharSequence text) {
    }

    @Override
    public void setDebugText(String s) {
    }


    /**
     * Appends ":::" and the nickname and shows the whole buffer, so repeated calls for one post
     * build a chain such as :::a:::b until the next showTopic clears it.
     */
    protected void showDebugStr(String itemNickname) {
        mDebugStr.append(":::" + itemNickname);
        textDebug.setText(mDebugStr);
    }

    protected static void displayImage(String url, ImageView imageView) {
        // Loads the avatar as a circle through the shared image loader.
        ImageLoader2.getInstance().displayCircle(url, imageView);
    }

    @Override
    public void setMyPosInList(int pos) {
        // The stored position is passed to the like, comment and comment-success statistics.
        mPosition = pos;
    }

    @Override
    public void statisticCommentSuccEvent() {
        // Needs a prior showTopic, because it reads mData directly.
        mItemEventStatistics.statisticCommentSucc(mData.selectedIndex, mPosition, mData.shareCount);
    }

    @Override
    public CallBacackAvailableListener getCallBacackAvailableListener() {
        return mCallBacackAvailableListener;
    }

    public void setNoBG() {
        // Color 0 is fully transparent, so the card root loses its background.
        findViewById(R.id.card_view_forumitem_root).setBackgroundColor(0);
    }

    /**
     * Statistics hooks called by the card. The base versions do nothing except liked, so
     * subclasses override the ones they need. The context is held through a weak reference, so a
     * retained statistics object does not keep its context alive.
     */
    public static class ForumItemEventStatistics {
        private WeakReference<Context> mContextWeakReference;

        public ForumItemEventStatistics() {

        }

        public ForumItemEventStatistics(Context context) {
            mContextWeakReference = new WeakReference<Context>(context);
        }

        public void setContext(Context context) {
            mContextWeakReference = new WeakReference<Context>(context);
        }

        protected Context getContext() {
            // Returns null once the context has been collected; the reference itself is null until
            // setContext or the context constructor has run.
            return mContextWeakReference.get();
        }

        public void normalImageBoxEvent() {
        }


        public void newsImageBoxEvent() {

        }

        /**
         * 点击回帖Icon
         */
        public void clickComment(int topicType, int selectIndex, int postId) {

        }


        /**
         * 回帖成功
         */
        public void statisticCommentSucc(int topicType, int selectIndex, int postId) {

        }

        public void statisticJoinForumSucc(boolean isFirstDayFirstJoin, int sumTheDayAnchorJoinedNum) {

        }


        /**
         * 点击车友的头像
         */
        public void clickUserHeadImage(int topicType, int postId) {

        }

        /**
         * 点赞
         */
        void liked(int topicType, int selectIndex, int belongForumId) {
            // Sends one like event with its arguments under different keys: position gets
            // selectIndex, postid gets topicType and posttype gets belongForumId. Called from
            // onClick, this means postid is selectedIndex, position is the list position and
            // posttype is shareCount.
            AnalyticsTracker.trackEvent("community_post_like", ResourceUtils.toMap(new Object[]{
                    "position", selectIndex, "postid", topicType, "posttype", belongForumId
            }));
        }

        /**
         * 跳转到CheyouDetail页
         */
        public void goDetail(int topicType, int belongForumId) {

        }

        /**
         * 跳转到车友社区页
         */
        public void goShequ(int topicId, int anchorId) {

        }
    }

}
