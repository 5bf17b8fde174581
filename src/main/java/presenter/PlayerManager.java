/*
 * Process-wide singleton that owns one YCVideoView and its standard controller and moves them into
 * whichever container play is given. play goes through attachView, which ignores a null or
 * unchanged container, releases the previous player after saving its position, builds a new view
 * and controller, resumes from any stored progress and plays the model. Positions live in a
 * MemoryProgressStore that this class also exposes as a PlayProgressStore. Other methods forward
 * to the view or controller and do nothing, or return false or 0, once release has cleared them.
 */
package presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.lib.player.ycplayer.controller.YCStandardVideoController;
import com.ralvadex.lib.player.ycplayer.model.YCPlayerModel;

public class PlayerManager implements PlayProgressStore {
    /**
     * Sentinel index held while nothing is attached; release resets currentIndex to it.
     */
    public static final int NO_POSITION = -100;

    private YCStandardVideoController controller;

    private ViewGroup container;

    private YCPlayerModel currentModel;

    private YCVideoView videoView;

    private int currentIndex = NO_POSITION;

    private PlayProgressStore progressStore = new MemoryProgressStore();

    /**
     * Set once registration succeeds, so the network receiver is registered only once per process;
     * release does not clear it.
     */
    private boolean receiverRegistered = false;


    private static class SingletonHolder {
        private static final PlayerManager INSTANCE = new PlayerManager();
    }

    private PlayerManager() {
    }

    public static PlayerManager getInstance () {
        return SingletonHolder.INSTANCE;
    }

    public float getCurrentSeconds(){
        if(videoView != null){
            // Divides the position by 1000, e.g. 12500 gives 12.5.
            return videoView.getCurrentPosition() / 1000f;
        }
        return 0;
    }

    public void play (final ViewGroup view,
                             final YCPlayerModel model,
                             final int index,
                             final PlayStateListener stateListener,
                             final PlayerController playerController){
        attachView(index,view, model,stateListener, playerController,null);
    }

    public void play (final ViewGroup view,
                      final YCPlayerModel model,
                      final int index,
                      final PlayStateListener stateListener,
                      final PlayerController playerController,
                      final YCStandardVideoController.Config config){
        attachView(index,view, model,stateListener,playerController,config);
    }

    public PlayerManager setVolume(float volume) {


        return this;
    }

    public boolean isVideoReady(){
        if (videoView != null) {
            return videoView.isReady();
        }

        return false;
    }

    /**
     * 暂停视频
     */
    public void pauseVideo(){
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 判断是否在播放
     * @return
     */
    public boolean isVideoPlaying(){
        if(videoView !=null){
            return videoView.isPlaying();
        }
        return false;
    }

    /**
     * 未在播放时开始播放视频
     */
    public void startVideo(){
        // Skips start while already playing, unlike restartVideo, which calls start regardless.
        if (videoView != null && !isVideoPlaying()) {
            videoView.start();
        }
    }

    /**
     * 刷新视频控制界面
     */
    public void refreshController() {
        if (controller != null) {
            controller.refresh();
        }
    }

    /**
     * 视频seek到指定位置
     */
    public void seekTo(long moment) {
        if (videoView != null) {
            videoView.seekTo(moment);
        }
    }

    /**
     * 重新播放视频
     */
    @Deprecated
    public void restartVideo(){
        if (videoView != null) {
            videoView.start();
        }
    }

    public void onConfigChange() {

    }

    /**
     * 视频退出全屏
     */
    public void exitFullScreen() {
        if (videoView != null) {
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            // Orientation is forced back to portrait even when the view was not in full screen;
            // any exception while finding the Activity or setting its orientation is caught and
            // ignored so release still proceeds.
            try {
                Activity activity = ActivityUtils.getActivity(videoView.getContext());
                if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } catch (Exception e){
            }

        }
    }

    /**
     * 视频停播并释放
     */
    public void release() {
        // Runs first, while videoView is still set, so full screen and orientation are restored
        // before the view is torn down.
        exitFullScreen();
        if (videoView != null) {
            if (currentModel != null) {
                // Saved before the view is released so a later play of the same videoId resumes
                // there; a position of 0 removes the stored entry instead.
                progressStore.saveProgress(currentModel.videoId, videoView.getCurrentPosition());
            }
            videoView.release();
            PlayerUtils.releaseVideoView(videoView);
            videoView = null;
        }
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        // Every per-playback field returns to its empty value, so isReleased is true and the next
        // attachView builds a fresh player.
        currentModel = null;
        container = null;
        currentIndex = NO_POSITION;
    }

    /**
     * 判断视频是否停播
     * @return
     */
    public boolean isVideoCompleted(){
        if (videoView != null) {
            return videoView.isCompleted();
        }
        return false;
    }

    public int getVolumeLevel(){
        return 0;
    }

    public float getSpeed(){
        return 0;
    }

    @Override
    public void saveProgress(String videoId, long progress) {
        progressStore.saveProgress(videoId, progress);
    }

    @Override
    public long getProgress(String videoId) {
        return progressStore.getProgress(videoId);
    }

    /**
     * 退出该页面需要保存播放记录
     */
    public void saveCurrentProgress() {
        if (!isReleased()) {
            if (currentModel != null) {
                saveProgress(currentModel.videoId, videoView.getCurrentPosition());
            }
        }
    }

    public YCPlayerModel getCurrentModel() {
        return currentModel;
    }

    public boolean isReleased() {
        return videoView == null;
    }


    public int getCurrentIndex(){
        return currentIndex;
    }

    public boolean isInFullScreen() {
        if (videoView != null) {
            return videoView.isFullScreen();
        }
        return false;
    }

    private void attachView(int index, ViewGroup viewGroup, YCPlayerModel model, PlayStateListener listener, PlayerController playerController, YCStandardVideoController.Config config) {
        // Sizes the player to the container's current width and height, both of which can be 0
        // before the container has been laid out.
        attachView(viewGroup,new ViewGroup.LayoutParams(viewGroup.getWidth(), viewGroup.getHeight()),model,index,listener,playerController, config);
    }

    private void attachView(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams, YCPlayerModel model, int index, PlayStateListener listener, PlayerController playerController, YCStandardVideoController.Config config) {
        // A play into the container already holding the player returns here, leaving the current
        // model playing even if a different one was passed.
        if (viewGroup == null || container == viewGroup) {
            return;
        }

        // release saves the previous video's position and nulls videoView, so the creation branch
        // below runs on every call that passes the check above.
        release();

        if (videoView == null) {
            Context context = viewGroup.getContext();
            if (context == null) {
                return;
            }
            registerNetworkReceiver(context);

            videoView = new YCVideoView(context);

            if (config == null) {
                // Default config when none is passed; ad videos get control flags 0 and other
                // videos 12.
                config = new YCStandardVideoController.Config()
                        .setOrientationEnabled(false)
                        .setPositionChangeable(true)
                        .setGestureEnabled2(false)
                        .setControlFlags(model.isAdVideo?0:12);
            }

            controller = config.build(context);

            controller.setPlayerClickEvent(playerController);

            videoView.setVideoController(controller);

            viewGroup.addView(videoView, layoutParams);
            // Recorded so the same-container check above recognises this container on the next
            // call.
            container = viewGroup;
        }

        videoView.setPlayStateListener(listener);

        currentModel = model;

        // A stored position above 0 makes the view seek there when playback starts, e.g. 45000
        // saved for this videoId resumes at 45000.
        long progress = progressStore.getProgress(model.videoId);
        if (progress > 0) {
            videoView.setStartSeekTo(progress);
        }
        videoView.play(model);
        currentIndex = index;

    }

    /**
     * 网络监听
     */
    private void registerNetworkReceiver(Context context) {
        if (receiverRegistered) {
            return;
        }
        try {
            BroadcastReceiver networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    isVideoPlaying();
                }
            };

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // Registered on the application context, so the receiver does not keep an Activity
            // referenced.
            context.getApplicationContext().registerReceiver(networkReceiver, intentFilter);

            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
