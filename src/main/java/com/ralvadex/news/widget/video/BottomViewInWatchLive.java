/*
 * Bottom bar of the live-watching screen that lets a viewer open a comment input or start sharing,
 * and posts comments through the live room presenter. Tapping the comment hint attaches this view
 * as the input's state listener: at once when the account is logged in, or after a login dialog
 * emits a result. Text from the input panel or from sendText becomes a pending chat message. It is
 * shown under a loading dialog and posted with the live id and begin time of the model given to
 * setData. On success the presenter receives the pending message, and for sendText calls the
 * hosting watch activity also refreshes its chat. setData and setPresenter must both be called
 * before any send, because both send paths use the model and the presenter directly.
 */
package com.ralvadex.news.widget.video;

import io.reactivex.functions.Consumer;

import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.LiveRoomContract2;
import presenter.PresenterObserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.model.CommentBack;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.TextFormatter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.comm.BottomInputView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

@NBSInstrumented
public class BottomViewInWatchLive extends RelativeLayout
        implements View.OnClickListener, BottomInputView.OnSendListener, BottomInputView.OnInputStateListener {


    /**
     * Context passed at construction; it is cast to Activity when the login dialog is shown.
     */
    private Context viewContext;
    private ImageView shareIcon;

    private TextView editShowKeyTv;
    private TextView shareViewTv;
    private TextView hintTv;
    private ImageView shareImage;
    /**
     * Cleared when the view leaves the window, so after detachment the success callback no longer
     * forwards the message.
     */
    private LiveRoomContract2.LiveRoomPresenter presenter;
    private LiveModel liveModel;
    private BottomInputView inputView;
    private ShareListener shareListener;
    /**
     * Message built for the post in flight. A new send replaces it, so a success always forwards
     * the message built most recently.
     */
    private LiveChatMsg pendingChatMsg;

    /**
     * True only for posts made through sendText. It decides whether a successful post also
     * refreshes the watch activity's chat.
     */
    private boolean sendFromText;


    public BottomViewInWatchLive(Context context) {
        super(context);
        initView(context);
    }

    public BottomViewInWatchLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomViewInWatchLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        viewContext = context;
        // inflate adds the layout's children to this view, so the findViewById calls below can
        // resolve them.
        inflate(context, R.layout.news_live_detail_bottom, this);

        editShowKeyTv = (TextView) findViewById(R.id.edit_showkey);
        editShowKeyTv.setText("我来说两句");
        shareImage = (ImageView) findViewById(R.id.share);
        shareViewTv = (TextView) findViewById(R.id.share_view);
        editShowKeyTv.setOnClickListener(this);
        shareImage.setOnClickListener(this);

        // The input panel is built from getContext() cast to Activity, so this view must be
        // created with an Activity context. Input is limited to 30 characters.
        inputView = new BottomInputView((Activity) getContext())
                .setOnSendListener((BottomInputView.OnSendListener) this)
                .setMaxLength(30);
    }

    /**
     * Restores the same placeholder text that initView sets.
     */
    public void resetHintText() {
        editShowKeyTv.setText("我来说两句");
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BottomViewInWatchLive setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter = null;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit instrumentation calls bracket the handler, and the early return below
        // also calls exit so each enter is matched.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.edit_showkey) {
            // A logged-in user gets the input at once; anyone else sees the login dialog first.
            if (UserAccountHelper.getInstance().isLoggedIn()) {
                inputView.setInputStateListener(BottomViewInWatchLive.this);
            } else {
                Observable<Intent> obIntent = NewsRouter.showGoLoginDialogForResult((Activity) viewContext);
                // A null observable means no login flow was started, so the tap ends here.
                if (obIntent == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                obIntent.subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        //外部登录成功，直接切换状态
                        inputView.setInputStateListener(BottomViewInWatchLive.this);
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the login flow are swallowed, so a cancelled or failed login
                    // leaves the bar unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        } else if (id == R.id.share) {
            if (null != shareListener) {
                shareListener.onShare();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A null model is ignored and the previous model and visibility stay. Otherwise the model is
     * stored and the bar is shown.
     */
    public void setData(LiveModel model) {
        if (model == null) {
            return;
        }
        this.liveModel = model;
        this.setVisibility(VISIBLE);
    }

    private void checkDataLoaded() {
        if (liveModel == null || liveModel.shareData == null) {
            ToastUtils.show("数据尚未通同步成功");
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The bar is hidden in landscape and shown in any other orientation. Any throwable raised
        // during the change is printed and not propagated.
        try {
            super.onConfigurationChanged(newConfig);
            setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? GONE : VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setShareConfig(ShareConfig shareConfig) {

    }

    public void setPresenter(LiveRoomContract2.LiveRoomPresenter liveRoomPresenter) {
        this.presenter = liveRoomPresenter;
    }

    /**
     * Called by the input panel with the typed text. Returning true reports the send as handled.
     * sendFromText is cleared so that a success will not refresh the activity's chat.
     */
    @Override
    public boolean onSendText(String msg, EditText editText) {
        LoadingDialog.show(getContext(), "发布中...");
        pendingChatMsg = new LiveChatMsg();
        pendingChatMsg.text = msg;
        pendingChatMsg.showName = UserAccountHelper.getInstance().getNickname();
        sendFromText = false;
        // The chat message keeps the raw text, while TextFormatter's result is what gets posted.
        presenter.postComment(liveModel.liveid, liveModel.begintime, TextFormatter.format(msg), commentResponseCallback);
        return true;
    }

    /**
     * Posts text from outside the input panel. Null or empty text returns before any loading
     * dialog appears.
     */
    public void sendText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        sendFromText = true;
        LoadingDialog.show(getContext(), "发布中...");
        pendingChatMsg = new LiveChatMsg();
        pendingChatMsg.text = msg;
        pendingChatMsg.showName = UserAccountHelper.getInstance().getNickname();
        presenter.postComment(liveModel.liveid, liveModel.begintime, TextFormatter.format(msg), commentResponseCallback);
    }

    @Deprecated
    private PresenterObserver<HttpResult<CommentBack>> commentCallback = new PresenterObserver<HttpResult<CommentBack>>() {
        @Override
        public void handleSuccess(HttpResult<CommentBack> result) {
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
                if (presenter != null) {
                    presenter.sendMessage(pendingChatMsg);
                }
                if (sendFromText) {
                    if (getContext() instanceof WatchLiveActivity) {
                        ((WatchLiveActivity) getContext()).refreshChat();
                    }
                }
                dismissLoading();
            }
        }

        @Override
        public void handleError(Throwable t) {
            LoadingDialog.dismiss(getContext());
            try {
                if (t instanceof YCCallAdapter.APIRuntimeError) {
                    ToastUtils.show(((YCCallAdapter.APIRuntimeError) t).getMessage());
                }
                if (t.getCause() instanceof YCCallAdapter.APIRuntimeError) {
                    ToastUtils.show(((YCCallAdapter.APIRuntimeError) t.getCause()).getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public PresenterObserver<HttpResult<CommentBack>> setSendFromText(boolean sendFromText) {
            BottomViewInWatchLive.this.sendFromText = sendFromText;
            return this;
        }
    };


    /**
     * Listener that both send paths pass to postComment. On success it forwards the pending
     * message only while the host Activity is not finishing, and the loading dialog is dismissed
     * only in that branch. On failure the dialog is always dismissed.
     */
    private AvailableListener<HttpResult<CommentBack>> commentResponseCallback = new AvailableListener<HttpResult<CommentBack>>() {
        @Override
        public void onSuccess(String tag, HttpResult<CommentBack> result) {
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
                if (presenter != null) {
                    presenter.sendMessage(pendingChatMsg);
                }
                if (sendFromText) {
                    if (getContext() instanceof WatchLiveActivity) {
                        ((WatchLiveActivity) getContext()).refreshChat();
                    }
                }
                dismissLoading();
            }
        }

        @Override
        public void onFail(String tag, Throwable t) {
            LoadingDialog.dismiss(getContext());
            try {
                // The error itself and its cause are both checked, so a wrapped API error still
                // shows its message. If both match, two toasts appear.
                if (t instanceof YCCallAdapter.APIRuntimeError) {
                    ToastUtils.show(((YCCallAdapter.APIRuntimeError) t).getMessage());
                }
                if (t.getCause() instanceof YCCallAdapter.APIRuntimeError) {
                    ToastUtils.show(((YCCallAdapter.APIRuntimeError) t.getCause()).getMessage());                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ListenerUtils decides whether the result should still be delivered to this listener.
        @Override
        public boolean isAvailable() {
            return ListenerUtils.accepts(this);
        }
    };

    private void dismissLoading() {
        LoadingDialog.dismiss(getContext());
    }


    /**
     * Callback for the share icon. Taps are ignored while no listener is set.
     */
    public interface ShareListener {

        void onShare();
    }

    @Override
    public void onInputClosed() {

    }
}
