package com.ralvadex.news.widget.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.untils.NewsRouter;

/**
 * Link between the live room pager and its pages: a page reports model changes and user actions
 * here, and the pager (which subclasses this) keeps the models and says which page is current.
 * The current page registers itself as container listener and observer.
 */
public abstract class LiveCallback {

    private Activity activity;
    private int liveId;
    private String userId;
    private boolean loginState;
    private Object userInfo;
    private ContainerListener containerListener;
    private ContainerObserver containerObserver;

    public LiveCallback(Activity activity, int liveId) {
        this.activity = activity;
        this.liveId = liveId;
    }

    /**
     * The page at position now holds model.
     */
    public abstract void onModelUpdated(int position, LiveModel model);

    public abstract int getCurrentPosition();

    public void changeLive(Activity activity, int liveId) {
        this.activity = activity;
        this.liveId = liveId;
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public void setUserInfo(Object userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContainerListener(ContainerListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setContainerObserver(ContainerObserver containerObserver) {
        this.containerObserver = containerObserver;
    }

    public void refreshItem(int position, LiveModel model) {
        onModelUpdated(position, model);
    }

    public void notifyChanged(int position, LiveModel model) {
        onModelUpdated(position, model);
    }

    /**
     * Page name for the live analytics: the screen that shows the room.
     */
    public String getCurrentPage() {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /**
     * The link the room was opened with, if any.
     */
    public String getSourceUrl() {
        if (activity == null) {
            return "";
        }
        Intent intent = activity.getIntent();
        return intent == null || intent.getData() == null ? "" : intent.getData().toString();
    }

    public void onShareClicked() {
        if (containerObserver != null) {
            containerObserver.share();
        }
    }

    /**
     * The anchor's follow state changed on the title bar.
     */
    public void onFocusStateChanged() {
        AnalyticsTracker.getInstance().setId(liveId).setUserId(userId).setAction("guanzhu").send();
    }

    /**
     * A red packet card was tapped (action 20) or closed (action 0).
     */
    public void onRedPackageAction(int action, int serialId, String id, int type) {
        AnalyticsTracker.getInstance().setId(liveId).setAction(action == 20 ? "hongbao" : "hongbaoguanbi")
                .setSerialId(serialId).setItemId(id).setType(type).send();
    }

    public void openDealerPage(Context context, String url, String liveId) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        NewsRouter.openWebView(context, url);
        AnalyticsTracker.getInstance().setId(liveId).setAction("jingxiaoshang").send();
    }

    /**
     * The room's widget layer: told how sending a comment went.
     */
    public interface ContainerListener {
        boolean isAttached();

        default void onSendCommentSuccess(LiveChatMsg comment) {
        }

        default void onSendCommentFail(String error) {
        }
    }

    /**
     * The current page: asked to share the room and told of notices and chat messages.
     */
    public interface ContainerObserver {
        void share();

        void onNotice(String msg);

        void onChatMsg(LiveChatMsg msg);
    }
}
