/*
 * Loads one live room by id and shows it as a fragment chosen from the loaded model. loadLive runs
 * from onCreate, or from onNewIntent when a different id arrives. It attaches a Loading view and
 * asks LiveInfoPresenter to act. The presenter has this activity as its LiveView and reports back
 * through showLoading, hideLoading, showLive and showError. loadingView is shared state:
 * attachLoadingView sets it, and hideLoading or showError clears it once used. The LiveManager
 * singleton is resumed in onResume, deactivated when back leaves the page and released in
 * onDestroy, while orientation changes toggle the window's full-screen flag and controls of
 * WatchLiveFragment.
 */
package com.ralvadex.news.activity;

import presenter.LiveContract2;
import presenter.LiveInfoPresenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StatusBarUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.LiveRoomPageFragment;
import com.ralvadex.news.fragment.WatchLiveCompleteFragment;
import com.ralvadex.news.fragment.WatchLiveFragment;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.untils.LoadingUtils;
import com.ralvadex.news.widget.live.manager.LiveManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.List;

@NBSInstrumented
@ActivityRouter(path = "news.watchlive", description = "")
public class WatchLiveActivity extends BaseNewsFragmentActivity implements LiveContract2.LiveView, Loading.LoadingListener {
    public static final String notification = "notification";
    private static final String watchLiveFragmentTag = "watchlivefragment";
    /**
     * Filled from the "id" extra. onNewIntent can overwrite it, and showLive replaces it with the
     * loaded model's liveid.
     */
    @IntentParam(name = "id")
    public String liveId;
    private Loading loadingView;
    /**
     * Filled from the "from" extra and handed to WatchLiveFragment.newInstance. onNewIntent resets
     * it to 0 when the new intent carries no "from".
     */
    @IntentParam(name = "from")
    public int from;
    @BindView(2131492966)
    FrameLayout mContainerView;
    @BindView(2131493885)
    RelativeLayout mRlLoadingHead;
    @BindView(2131493898)
    LinearLayout mRlRoot;
    public NBSTraceUnit _nbs_trace;
    private float aspectRatio = -1.0F;
    /**
     * Updated only in onConfigurationChanged, so it stays false until the first configuration
     * change, whatever orientation the page starts in.
     */
    private boolean isLandscape;
    /**
     * Created once, on the first loadLive that gets past the id check, and reused after that.
     * setLiveId retargets it for each later load.
     */
    private LiveInfoPresenter presenter;
    /**
     * Set only by the branch of showLive where screenType is not 1. Every forwarding method below
     * does nothing while it is null.
     */
    private WatchLiveFragment watchLiveFragment;
    /**
     * Set only by createContentFragment. onNewIntent reads it for the current id, and onKeyDown
     * and onBackPressed read it for the playing state.
     */
    private LiveRoomPageFragment liveRoomFragment;
    private LiveModel liveModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_watch_live);
        ButterKnife.bind(this);
        loadLive();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        String currentLiveId;
        String newLiveId = intent.getStringExtra("id");
        // An intent with a missing or empty "id" changes nothing, not even from.
        if (TextUtils.isEmpty(newLiveId)) {
            return;
        }
        LiveRoomPageFragment liveRoomPageFragment = this.liveRoomFragment;
        // Without an added room fragment the current id is empty, so any non-empty new id differs
        // from it and triggers a reload.
        if (liveRoomPageFragment == null || !liveRoomPageFragment.isAdded()) {
            currentLiveId = "";
        } else {
            currentLiveId = this.liveRoomFragment.getCurrentLiveId();
        }
        // reload only when a different live room is requested
        if (!newLiveId.equals(currentLiveId)) {
            // Example: while room "12" is shown, a second "12" leaves the page as it is. A "34"
            // stores that id, takes from (0 if absent) and reloads.
            this.liveId = newLiveId;
            this.from = intent.getIntExtra("from", 0);
            loadLive();
        }
    }

    /**
     * Sets FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start the page.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Puts no "id" extra. loadLive finishes the page whenever liveId is empty.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike launch, this sets no FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
     */
    public static void launchWithFrom(Context context, String id, int fromCode) {
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", fromCode);
        context.startActivity(intent);
    }

    private void loadLive() {
        // A null or empty id ends the page at once with a toast, before any loading view or
        // presenter exists.
        if (TextUtils.isEmpty(this.liveId)) {
            finish();
            ToastUtils.show("数据异常");
            return;
        }
        // The loading view is attached before onAction, so presenter callbacks such as showLoading
        // find it non-null.
        attachLoadingView();
        if (this.presenter == null) {
            this.presenter = new LiveInfoPresenter(this, this.liveId);
        }
        this.presenter.setLiveId(this.liveId);
        this.presenter.onAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back only stops the video through WatchLiveFragment and is consumed.
            // The page stays open.
            if (this.isLandscape) {
                WatchLiveFragment watchLiveFragment = this.watchLiveFragment;
                if (watchLiveFragment != null && (watchLiveFragment instanceof WatchLiveFragment)) {
                    watchLiveFragment.stopVideo();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                LiveRoomPageFragment liveRoomPageFragment = this.liveRoomFragment;
                // While the room fragment plays video, the key is consumed and nothing else
                // happens here.
                if (liveRoomPageFragment != null && liveRoomPageFragment.isPlayingVideo()) {
                    return true;
                }
                // LiveManager is marked inactive before the page finishes.
                LiveManager.getInstance().setActive(false);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing at all while the room fragment plays video. Otherwise it marks LiveManager
     * inactive and lets the superclass handle back.
     */
    @Override
    public void onBackPressed() {
        LiveRoomPageFragment liveRoomPageFragment = this.liveRoomFragment;
        if (liveRoomPageFragment == null || !liveRoomPageFragment.isPlayingVideo()) {
            LiveManager.getInstance().setActive(false);
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only ORIENTATION_LANDSCAPE counts as landscape. Portrait and an undefined orientation
        // both take the portrait branch.
        boolean landscape = false;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        }
        this.isLandscape = landscape;
        if (this.isLandscape) {
            // Landscape sets the full-screen window flag and hides the XunJia and share-more controls.
            // Portrait clears the flag and shows them again.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (this.watchLiveFragment != null && (this.watchLiveFragment instanceof WatchLiveFragment)) {
                this.watchLiveFragment.setXunJiaVisible(false);
                this.watchLiveFragment.setShareMoreVisible(false);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (this.watchLiveFragment != null && (this.watchLiveFragment instanceof WatchLiveFragment)) {
                this.watchLiveFragment.setXunJiaVisible(true);
                this.watchLiveFragment.setShareMoreVisible(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LiveManager.getInstance().resume();
        // keep the screen on while watching
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause, pairing with onResume, so the screen is kept on only while the page is
        // in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LiveManager is released after the superclass's onDestroy has run, which also destroys
        // the hosted fragments.
        LiveManager.getInstance().release();
    }

    /**
     * Returns null, not an empty list, when no WatchLiveFragment is shown, for example on the
     * screenType 1 layout or before showLive.
     */
    public List<LiveChatMsg> getChatMessages() {
        WatchLiveFragment watchLiveFragment = this.watchLiveFragment;
        if (watchLiveFragment != null && (watchLiveFragment instanceof WatchLiveFragment)) {
            return watchLiveFragment.getChatMessages();
        }
        return null;
    }

    /**
     * Forwards isEnable to WatchLiveFragment.setVideoPlaying. Without that fragment the call does
     * nothing.
     */
    public void setChatEnabled(boolean isEnable) {
        WatchLiveFragment watchLiveFragment = this.watchLiveFragment;
        if (watchLiveFragment != null && (watchLiveFragment instanceof WatchLiveFragment)) {
            watchLiveFragment.setVideoPlaying(isEnable);
        }
    }

    /**
     * Passes message to sendComment of WatchLiveFragment. The message is dropped when that
     * fragment is absent.
     */
    public void sendMessage(String message) {
        WatchLiveFragment watchLiveFragment = this.watchLiveFragment;
        if (watchLiveFragment != null && (watchLiveFragment instanceof WatchLiveFragment)) {
            watchLiveFragment.sendComment(message);
        }
    }

    /**
     * Calls playVideo on WatchLiveFragment. It does nothing when that fragment is absent.
     */
    public void refreshChat() {
        WatchLiveFragment watchLiveFragment = this.watchLiveFragment;
        if (watchLiveFragment != null && (watchLiveFragment instanceof WatchLiveFragment)) {
            watchLiveFragment.playVideo();
        }
    }

    /**
     * WatchLiveActivity_ViewBinding binds this to the back view in the loading head. It finishes
     * the page without marking LiveManager inactive, unlike the back key.
     */
    @OnClick({2131493382})
    public void onViewClicked() {
        finish();
    }

    /**
     * Null-checked because the header field is null after the view binding has been unbound.
     */
    public void hideLoadingHead() {
        RelativeLayout relativeLayout = this.mRlLoadingHead;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLive(LiveModel model) {
        // A null model is ignored, and the loading view is left as it was.
        if (model == null) {
            return;
        }
        Fragment contentFragment;
        this.liveModel = model;
        // The presenter is retargeted to the loaded liveid so later reloads use it.
        this.liveId = String.valueOf(this.liveModel.liveid);
        this.presenter.setLiveId(this.liveId);
        // only statuses 1..4 can be shown
        if (this.liveModel.status > 4 || this.liveModel.status < 1) {
            showError("这里啥也没有，去看看其他内容吧！");
            return;
        }
        hideLoadingHead();
        // screenType 1 makes the page transparent and adds a room fragment chosen by status. Any
        // other value shows WatchLiveFragment with a title bar coloured news_comm_color_000000.
        if (this.liveModel.screenType == 1) {
            setTransparent(true);
            contentFragment = createContentFragment(this.liveModel.status);
            addFragment(R.id.base_container, contentFragment);
        } else {
            StatusBarUtils.initStatusBar(this);
            setTitleBack(ResourceUtils.getColor(R.color.news_comm_color_000000), false);
            this.watchLiveFragment = WatchLiveFragment.newInstance(this.liveModel, this.from);
            addFragment(R.id.base_container, watchLiveFragment);
        }
    }

    @Override
    public void showEnded() {
    }

    /**
     * Acts only while a Loading view is attached. The reference is then cleared, so a second error
     * is dropped until attachLoadingView runs again.
     */
    public void showError(String error) {
        Loading loading = this.loadingView;
        if (loading != null) {
            loading.setStatus(Loading.Status.ERROR, error, "点击重试");
            this.loadingView = null;
        }
    }

    /**
     * Statuses 1 to 4 build a LiveRoomPageFragment and keep it in liveRoomFragment for
     * onNewIntent, onKeyDown and onBackPressed. Any other status gets a WatchLiveCompleteFragment,
     * which is not stored.
     */
    private Fragment createContentFragment(int status) {
        if (!(status == 1 || status == 2 || status == 3)) {
            if (status != 4) {
                return WatchLiveCompleteFragment.newInstance(this.liveModel);
            }
        }
        this.liveRoomFragment = LiveRoomPageFragment.newInstance(this.liveModel);
        return this.liveRoomFragment;
    }

    /**
     * Creates a new Loading over mContainerView on every call and registers this activity as its
     * listener, so a retry tap reaches reload.
     */
    private void attachLoadingView() {
        this.loadingView = Loading.create(this, this.mContainerView);
        this.loadingView.setLoadingListener(this);
        this.loadingView.setStatus(Loading.Status.START);
    }

    /**
     * Marks the load as a success and drops the reference. Later showLoading or showError calls do
     * nothing until the next attachLoadingView.
     */
    @Override
    public void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.setStatus(Loading.Status.SUCCESS);
            this.loadingView = null;
        }
    }

    /**
     * Acts only while a loading view is attached. It also shows the loading head again, the view
     * that hideLoadingHead hides.
     */
    @Override
    public void showLoading() {
        if (this.loadingView != null) {
            RelativeLayout relativeLayout = this.mRlLoadingHead;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.VISIBLE);
            }
            LoadingUtils.startLoading(this.loadingView);
        }
    }

    /**
     * Reports the view as active until finish has been called, including while the page is paused
     * or stopped.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Retry from the Loading view, with the status argument ignored. showError has already cleared
     * the old loading view, so a fresh one is attached before the same presenter acts again.
     * Nothing happens if loadLive never created a presenter.
     */
    @Override
    public void reload(Loading.Status status) {
        if (this.presenter != null) {
            attachLoadingView();
            this.presenter.onAction();
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
