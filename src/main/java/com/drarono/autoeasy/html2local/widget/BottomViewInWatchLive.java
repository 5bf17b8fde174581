/*
 * Bottom bar for the live-watching screen, with a hint label that opens the comment input and a
 * share button. Clicking the label runs a login check and shows a BottomInputView only on success;
 * that view calls back into send(String, EditText). send(String) posts a comment directly and
 * flags its callback as landscape. Both send paths post through NewsController with a
 * SendCommentControlBack, which on success hands the stored mComment to the presenter. setData
 * must supply live data before sharing or sending does anything, and the presenter set through
 * setPreSenter is cleared on detach.
 */
package com.drarono.autoeasy.html2local.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.ralvadex.news.model.CommentBack;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.LiveModel;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.presenter.WatchLivePresenter;
import com.drarono.autoeasy.tool.LoginHelper;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.StringUtils2;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.widget.BottomInputView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class BottomViewInWatchLive extends RelativeLayout implements View.OnClickListener, BottomInputView.BIDissmissListener, BottomInputView.SendListener {

    private TextView mKeyboard;
    private ImageView mOptionIv, mShare;
    private BottomInputView mKeyBoardShow;
    /**
     * Set only through setData with a non-null value and null until then; while null, share shows
     * a toast and send(String, EditText) returns false.
     */
    private LiveModel mLiveData;
    private WatchLivePresenter mPresenter;
    /**
     * Message built by the most recent send call; the success callback passes this field to the
     * presenter, not a message tied to its own request.
     */
    private LiveChatMsg mComment;
    private TextView mCommentTv;

    public BottomViewInWatchLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public BottomViewInWatchLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomViewInWatchLive(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        ResourceUtils.inflate(context, R.layout.view_bottom_bar_live, this, true);
        mKeyboard = (TextView) findViewById(R.id.tv_keyboard);
        mKeyboard.setText(AppPreferences.getCommentHint());
        mShare = (ImageView) findViewById(R.id.iv_share);

        mKeyboard.setOnClickListener(this);
        mShare.setOnClickListener(this);

        // The input view is built with an Activity, so the bar must be created with an Activity
        // context or this cast fails; a count limit of 30 is passed to it.
        mKeyBoardShow = new BottomInputView((Activity) getContext()).setBIDissmissListener(this).setCountLimit(30);
    }

    /**
     * Reloads the stored hint into the label, for when it changes after init first read it.
     */
    public void setKeyboardHitText() {
        mKeyboard.setText(AppPreferences.getCommentHint());
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_keyboard:
                // The input view is shown only from the login success callback, so a user who is
                // not logged in meets the login flow first.
                LoginHelper.getInstance().login((Activity) getContext(), new LoginHelper.LoginCallback() {
                    @Override
                    public void onSuccessLoginListener() {
                        mKeyBoardShow.show(BottomViewInWatchLive.this);
                    }
                });

                // The tracking event is sent on every label click, whether or not login succeeds,
                // and skipped only while no live data has been set.
                if (mLiveData != null) {
                    Analytics2.track(String.valueOf(mLiveData.liveid), "9");
                }

                break;
            case R.id.iv_share:
                share();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A null argument is ignored, which keeps any earlier data and the current visibility.
     */
    public void setData(LiveModel data) {
        if (data != null) {
            mLiveData = data;
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onBottomInputViewDissmissed() {
    }

    private void share() {
        // Live data and its share data must both be present; otherwise a toast is shown and
        // nothing is shared.
        if (mLiveData != null && mLiveData.shareData != null) {
            final ShareHelper.ShareParams config = new ShareHelper.ShareParams();
            config.shareType = 20;
            // Built from the share data; null when the share type maps to -1.
            config.generalModel = generateForworModle(mLiveData.shareData);
            config.newsId = "" + mLiveData.shareData.newsId;
            config.title = mLiveData.shareData.title;
            config.content = mLiveData.shareData.content;
            config.imageUrl = mLiveData.shareData.img;
            config.link = mLiveData.shareData.link;
            if (config.generalModel == null) {

            }
            config.sourceId = 124;

            ShareHelper helper = new ShareHelper(getContext(), config);
            helper.setShareListener(new ShareSuccessLinstener());
            // The point-click listener returns for every media value, so item clicks are acted on
            // only by ShareClickWrapper, which tags the link and then forwards to the helper it
            // wraps.
            helper.share(config.shareType, ShareDialog.ShareDialogStyle.DRARONO_FORUM, new ShareDialog.OnShareItemClickListenerPointAction() {
                @Override
                public void OnShareItemPointClick(final ShareDialog.ShareMedia media) {
                    switch (media) {
                        default:
                            return;
                    }
                }
            }, new ShareClickWrapper(helper, config));

        } else {
            ToastUtil.show("\u6570\u636e\u5c1a\u672a\u901a\u540c\u6b65\u6210\u529f");
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            int orientation = newConfig.orientation;
            // Hides the bar in landscape and shows it for any other orientation value, undefined
            // included; any Throwable from the superclass or the visibility change only prints a
            // stack trace.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by BottomInputView. It returns false without sending when setData has not supplied
     * live data yet. The callback is flagged as not landscape.
     */
    @Override
    public boolean send(String content, EditText editText) {
        if (mLiveData == null) {
            return false;
        }
        // The dialog shown here is closed by SendCommentControlBack: on error, or on success while
        // the Activity is still running.
        EasyProgressDialog.showProgress(getContext(), ResourceUtils.getString(R.string.progress_submit));
        mComment = new LiveChatMsg();
        mComment.content = content;
        mComment.showName = LoginUserInfo.getUserName();
        // The city id falls back to "201" when no "cityid" preference is stored.
        NewsController.sendLiveComment(mLiveData.liveid, mLiveData.begintime, StringUtils2.safeString(content), "", PreferenceUtil.getString("cityid", "201"), new SendCommentControlBack(false));
        return true;
    }

    public void setPreSenter(WatchLivePresenter watchLivePresenter) {
        this.mPresenter = watchLivePresenter;
    }

    /**
     * Unlike the other send, this one checks login and non-empty content itself and does nothing
     * when either fails; it reads mLiveData with no null check, so setData must have run first.
     */
    public void send(String content) {
        if (LoginUtils.isLogin() && !StringUtils.isEmpty(content)) {
            EasyProgressDialog.showProgress(getContext(), ResourceUtils.getString(R.string.progress_submit));
            mComment = new LiveChatMsg();
            mComment.content = content;
            mComment.showName = LoginUserInfo.getUserName();
            NewsController.sendLiveComment(mLiveData.liveid, mLiveData.begintime, StringUtils2.safeString(content), "", PreferenceUtil.getString("cityid", "201"), new SendCommentControlBack(true));
        }
    }

    /**
     * Closes the submit progress shown by send after a successful post.
     */
    private void staticCommentSuccess() {
        EasyProgressDialog.dismiss(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the presenter dropped, a reply arriving after detach no longer adds the comment to
        // the list.
        mPresenter = null;
    }

    /**
     * Wraps the share data in a GeneralModel whose LiveModel takes the share newsId as its live
     * id. Without live data, status defaults to 1 and user to null. Returns null for a null model
     * or a type that maps to -1.
     */
    private GeneralModel generateForworModle(ShareModel model) {
        if (model != null) {
            GeneralModel generalModel = new GeneralModel();
            LiveModel liveModel = new LiveModel();
            liveModel.title = model.title;
            liveModel.coverimg = model.img;
            liveModel.liveid = model.newsId;
            liveModel.status = (mLiveData == null) ? 1 : mLiveData.status;
            generalModel.type = GeneralModel.getGeneralType(model.type);
            generalModel.live = liveModel;
            generalModel.user = (mLiveData == null) ? null : mLiveData.user;
            return generalModel.type != -1 ? generalModel : null;
        }
        return null;
    }

    private class ShareSuccessLinstener implements ShareHelper.ShareListener {

        @Override
        public void onShareSuccess(SHARE_MEDIA share_media) {
            // Each of the five listed media gets a code from 1 to 5 for the share event; any other
            // media leaves 0.
            int platform = 0;
            switch (share_media) {
                case WEIXIN://微信好友
                    platform = 2;
                    break;
                case WEIXIN_CIRCLE://微信朋友圈
                    platform = 3;
                    break;
                case QQ://qq好友
                    platform = 4;
                    break;
                case QZONE://qq空间
                    platform = 5;
                    break;
                case SINA://微博
                    platform = 1;
                    break;
            }
            // Reads mLiveData, which share() checked before creating this listener.
            Analytics2.onShare(String.valueOf(mLiveData.liveid), "9", platform);
        }
    }

    /**
     * Sits in front of the helper's item-click listener so the share link can be tagged before the
     * helper handles the click.
     */
    private class ShareClickWrapper implements ShareDialog.OnShareItemClickListener {

        ShareDialog.OnShareItemClickListener mWrap;
        ShareHelper.ShareParams config;

        public ShareClickWrapper(ShareDialog.OnShareItemClickListener wrap, ShareHelper.ShareParams config) {
            mWrap = wrap;
            this.config = config;
        }

        @Override
        public void OnShareItemClick(final ShareDialog.ShareMedia media) {
            // Media not listed keep -1, which leaves the link unchanged; the click is still
            // forwarded below.
            int platformId = -1;
            switch (media) {
                case QQ_FRIEND:
                    platformId = 4;
                    break;
                case QQ_QONE:
                    platformId = 5;
                    break;
                case SINA_WEIBO:
                    platformId = 3;
                    break;
                case WEIXIN:
                    platformId = 2;
                    break;
                case WEIXIN_CIRCLE:
                    platformId = 1;
                    break;

            }
            if (platformId != -1) {
                if (!StringUtils.isEmpty(config.link)) {
                    StringBuilder builder = new StringBuilder(config.link);
                    // Picks the separator so the tags extend the query: with newsId 7 and type 2,
                    // a QQ_FRIEND click on a link with no "?" appends
                    // "?sharenewsid=7&sharenewstype=2&shareplatform=4", and a link that already
                    // has "?" gets "&" in front instead.
                    if (!config.link.contains("?")) {
                        builder.append("?");
                    } else {
                        builder.append("&");
                    }
                    builder.append("sharenewsid=").append(mLiveData.shareData.newsId).append("&");
                    builder.append("sharenewstype=").append(mLiveData.shareData.type).append("&");
                    builder.append("shareplatform=").append(platformId);
                    // The tagged link is written back to the config and, when the wrapped listener
                    // is the ShareHelper, also set on the helper.
                    config.link = builder.toString();
                    if (mWrap instanceof ShareHelper) {
                        ((ShareHelper) mWrap).setLink(config.link);
                    }
                }


            }
            mWrap.OnShareItemClick(media);
        }
    }

    /**
     * Network callback for a comment post; the flag decides whether the activity is told that a
     * landscape comment went out.
     */
    protected class SendCommentControlBack extends NetCallback2<CommentBack> {

        private boolean mIsLandscape;

        public SendCommentControlBack(boolean isLandscape) {
            mIsLandscape = isLandscape;
        }

        @Override
        public void onSuccess(NetResult<CommentBack> commentBackNetResult) {
            super.onSuccess(commentBackNetResult);
            // Stops when the context is not an Activity or is finishing, so nothing touches a
            // closing screen.
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.addComment(mComment);
            }
            // Only send(String) sets the flag, and the notice reaches only a WatchLiveActivtiy
            // context.
            if (mIsLandscape && getContext() instanceof WatchLiveActivtiy) {
                ((WatchLiveActivtiy) getContext()).onLandscapeCommentSent();
            }
            staticCommentSuccess();
        }

        @Override
        public void onError(Throwable throwable) {
            // On failure only the progress dialog is closed; mComment is not added.
            throwable.printStackTrace();
            EasyProgressDialog.dismiss(getContext());
        }
    }
}
