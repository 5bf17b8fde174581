/*
 * Keeps one inline video player for the whole app and moves its view between a list row container
 * and the activity's content frame for full screen. play creates a YCListVideoView or
 * YoukuListVideoView inside the row and remembers the video id, list section and inline size. List
 * scroll callbacks hide or release the player once its row leaves the visible range. Full-screen
 * switches are posted to a Handler as messages, and their handling moves the view, changes the
 * requested orientation and flips the static fullScreen flag. The Handler is bound to the looper
 * of the thread that first calls getInstance.
 */
package com.drarono.autoeasy.module.news;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarono.autoeasy.module.news.view.IListVideo;
import com.drarono.autoeasy.module.news.view.ListVideoPlayListener;
import com.drarono.autoeasy.module.news.view.YCListVideoView;
import com.drarono.autoeasy.module.news.view.YoukuListVideoView;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class ListVideoPlayManager {
    /**
     * A video id equal to this makes play return without doing anything.
     */
    public static final int NO_ID = -1000;

    /**
     * Message codes handled by VideoHandler; each one is posted to the Handler rather than run
     * inline.
     */
    public static final int MSG_PLAY = 1;
    public static final int MSG_ATTACH_FULLSCREEN = 2;
    public static final int MSG_DETACH_FULLSCREEN = 3;
    public static final int MSG_RELEASE = 4;
    public static final int MSG_LANDSCAPE = 5;
    public static final int MSG_PORTRAIT = 6;
    public static final int MSG_HIDE = 7;

    public enum VideoType {
        YOUKU,
        YC
    }

    public enum Position {
        TOUTIAO_TUIJIAN,
        TOUTIAO_SHIPIN,
        TOUTIAO_PIC,
        TOUTIAO_XINCHE,
        TOUTIAO_PINGCE,
        TOUTIAO_DAOGOU,
        TOUTIAO_YONGCHE,
        TOUTIAO_ORIGINAL,
        TOUTIAO_AUTOSHOW,
        FOOTPRINTS,
        CARTYPE,
        SPECIALTOPIC,
        UNKNOW

    }

    private static ListVideoPlayManager instance;
    private IListVideo player;
    /**
     * 普通容器
     */
    private ViewGroup container;
    /**
     * 全屏的容器
     */
    private FrameLayout fullScreenContainer;
    /**
     * Starts at -100, so a first play with any other id goes through the branch that records the
     * new id and recurses.
     */
    private int currentVideoId = -100;
    private Position currentPosition = Position.UNKNOW;
    private VideoType videoType;
    /**
     * Static, so the flag is shared across players; enterLandscape and the attach message set it,
     * and setVerticalScreen and the detach message clear it.
     */
    private static boolean fullScreen;
    /**
     * Inline size given to play, reused when the view returns from full screen to the row.
     */
    private int width;
    private int height;

    private Handler handler;

    private ListVideoPlayManager() {
        handler = new VideoHandler();
    }

    /**
     * Lazily created under the class lock; the Handler is made in the constructor, so it uses the
     * looper of this first caller's thread.
     */
    public synchronized static ListVideoPlayManager getInstance() {
        if (instance == null) {
            instance = new ListVideoPlayManager();
        }
        return instance;
    }

    public ViewGroup getContainer() {
        if (player == null) {
            return container;
        }
        player.getVideoView();
        return container;
    }

    public FrameLayout getFullScreenContainer() {
        return fullScreenContainer;
    }

    public int getCurrentVideoId() {
        return currentVideoId;
    }

    public int getPlayPosition() {
        if (player == null) {
            return 0;
        }
        return player.getPlayPosition();
    }


    /**
     * Used when a row is rebound: if the row shows the current video, the view is made visible
     * and, when it sits in another parent, moved into this container, which becomes the new inline
     * container.
     */
    public void reattachVideoView(ViewGroup container, int videoId) {
        if (currentVideoId == videoId && player != null && player.getVideoView() != null) {
            player.getVideoView().setVisibility(View.VISIBLE);
            int index = container.indexOfChild(player.getVideoView());
            if (index == -1) {
                ViewGroup viewGroup = (ViewGroup) player.getVideoView().getParent();
                viewGroup.removeView(player.getVideoView());
                container.addView(player.getVideoView());
                this.container = container;
            }
        }
    }

    /**
     * The YoukuListVideoView player leaves full screen through the portrait message, which also
     * moves the view back; other players only get the orientation reset.
     */
    public void exitFullScreen() {
        if (fullScreen) {
            if (player instanceof YoukuListVideoView) {
                requestPortrait();
            } else {
                setVerticalScreen();
            }
        }

    }

    /**
     * Reports false when there is no player or the player has no view yet.
     */
    public boolean isVideoPlaying() {
        if (player == null || player.getVideoView() == null) {
            return false;
        }

        return player.isPlaying();
    }

    /**
     * getPlayPosition gives 0 with no player; this gives -1 when there is no player or view, so
     * callers can tell "nothing playing" from "at the start".
     */
    public int getSafePlayPosition() {
        if (player == null || player.getVideoView() == null) {
            return -1;
        }

        return player.getPlayPosition();
    }

    public void setFullScreenContainer(FrameLayout fullScreenContainer) {
        this.fullScreenContainer = fullScreenContainer;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * context must be an Activity, because the full-screen container is looked up from its window.
     */
    public void play(Context context, VideoType type, ViewGroup container, String url, int videoId, Position position, int width, int height) {
        if (videoId == NO_ID) {
            return;
        }

        // Same video in the same list section: create the player if none exists, otherwise re-show
        // a view hidden by hideIfOffscreen.
        if (currentVideoId == videoId && currentPosition == position) {
            if (player == null) {
                this.width = width;
                this.height = height;
                this.container = container;
                fullScreenContainer = findContentLayout((Activity) context);
                this.videoType = type;
                // YC selects YCListVideoView; any other type selects YoukuListVideoView.
                player = type == VideoType.YC ? new YCListVideoView(context) : new YoukuListVideoView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(this.width, this.height);
                this.container.addView(player.getVideoView(), params);
                player.setVideoPlayListener(new ListVideoPlayListener(videoId));
                player.start(url);
                currentVideoId = videoId;
                currentPosition = position;
            } else if (player.getVideoView() != null) {
                player.getVideoView().setVisibility(View.VISIBLE);
            }

        } else {
            // A different video or section: the old player is released, and the new id and section
            // are recorded so the recursive call matches and, once release has cleared the player,
            // creates a new one. For example, playing id 3 while id 1 is active releases id 1,
            // sets currentVideoId to 3 and builds a player for 3.
            if (player != null) {
                release();
            }
            currentVideoId = videoId;
            currentPosition = position;
            play(context, type, container, url, videoId, position, width, height);
        }
    }

    /**
     * Ignored while in full screen or when there is no player.
     */
    public void onListScrolled(int firstVisiblePosition, int lastVisiblePosition) {
        if (fullScreen || player == null) {
            return;
        }

        Log.i("lu_video", "firstVisibleItem==" + firstVisiblePosition);
        Log.i("lu_video", "lastVisiblePosition==" + lastVisiblePosition);
        Log.i("lu_video", "mCurrentPosition==" + currentVideoId);


        // currentVideoId is compared as a list position. With id 3, a first visible position of 5
        // (since 4 < 5) or a last visible position of 3 triggers release, while first 4 and last 6
        // keep the player.
        if (currentVideoId + 1 < firstVisiblePosition || currentVideoId >= lastVisiblePosition) {
            Message message = Message.obtain();
            message.what = MSG_RELEASE;
            // Posted rather than called directly, so the release runs on the Handler's thread
            // after the scroll callback returns.
            handler.sendMessage(message);
        }
    }

    /**
     * Same range test as onListScrolled, but the view is only made invisible; a later play with
     * the same id and section shows it again.
     */
    public void hideIfOffscreen(int firstVisiblePosition, int lastVisiblePosition) {
        if (fullScreen || player == null) {
            return;
        }

        if (currentVideoId + 1 < firstVisiblePosition || currentVideoId >= lastVisiblePosition) {
            Message message = Message.obtain();
            message.what = MSG_HIDE;
            handler.sendMessage(message);
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }


    /**
     * Without a view there is nothing to detach, and the fields are left as they are; both
     * containers are expected to be set whenever a view exists.
     */
    public void release() {
        if (player == null || player.getVideoView() == null) {
            return;
        }

        // The view may be in either parent, depending on whether it was in full screen.
        if (fullScreenContainer.indexOfChild(player.getVideoView()) != -1) {
            fullScreenContainer.removeView(player.getVideoView());
        }

        if (container.indexOfChild(player.getVideoView()) != -1) {
            container.removeView(player.getVideoView());
        }

        player.pause();
        player.cleanVideoView();

        // The orientation is reset before the fields are cleared, because setVerticalScreen
        // returns early when the player or a container is null.
        if (fullScreen) {
            setVerticalScreen();
        }

        player = null;
        container = null;
        fullScreenContainer = null;
    }

    /**
     * Only a YCListVideoView player is moved into full screen this way; for other players nothing
     * is posted.
     */
    public void attachToFullScreen() {
        if (player instanceof YCListVideoView) {
            Message message = Message.obtain();
            message.what = MSG_ATTACH_FULLSCREEN;
            handler.sendMessage(message);
        }
    }

    public void detachFromFullScreen() {
        if (player instanceof YCListVideoView) {
            Message message = Message.obtain();
            message.what = MSG_DETACH_FULLSCREEN;
            handler.sendMessage(message);
        }
    }


    /**
     * Only asks the activity for landscape and calls the player's landscape UI hook; the view
     * itself is moved by the MSG_LANDSCAPE or attach handling.
     */
    public void enterLandscape() {
        if (fullScreen) {
            return;
        }

        // The player, both containers and the view must all exist, and the full-screen container
        // must belong to an Activity; otherwise the call is ignored and fullScreen stays false.
        if (player == null || fullScreenContainer == null || container == null || player.getVideoView() == null) {
            return;
        }

        if (!(fullScreenContainer.getContext() instanceof Activity)) {
            return;
        }

        player.goLandscapeScreenUIDeal();

        Activity activity = (Activity) fullScreenContainer.getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fullScreen = true;
    }


    /**
     * Mirror of enterLandscape: returns to portrait and clears fullScreen, under the same checks.
     */
    public void setVerticalScreen() {
        if (!fullScreen) {
            return;
        }

        if (player == null || fullScreenContainer == null || container == null || player.getVideoView() == null) {
            return;
        }

        if (!(fullScreenContainer.getContext() instanceof Activity)) {
            return;
        }

        player.goVerticalScreenUIDeal();

        Activity activity = (Activity) fullScreenContainer.getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullScreen = false;

    }

    /**
     * Changes orientation only and leaves the view in its current parent.
     */
    public void toggleOrientation() {
        if (fullScreen) {
            setVerticalScreen();
        } else {
            enterLandscape();
        }

    }

    /**
     * Unlike toggleOrientation, this goes through the messages that also move the view between
     * parents.
     */
    public void toggleFullScreen() {
        if (fullScreen) {
            requestPortrait();
        } else {
            requestLandscape();
        }

    }

    public void requestLandscape() {
        Message message = Message.obtain();
        message.what = MSG_LANDSCAPE;
        handler.sendMessage(message);
    }

    public void requestPortrait() {
        Message message = Message.obtain();
        message.what = MSG_PORTRAIT;
        handler.sendMessage(message);
    }


    class VideoHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Moves the view only while it is still in the row container, and makes it fill
                // the content frame.
                case MSG_ATTACH_FULLSCREEN:
                    if (player != null && fullScreenContainer != null && container != null && player.getVideoView() != null) {
                        int index = container.indexOfChild(player.getVideoView());
                        if (index != -1) {
                            container.removeView(player.getVideoView());
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            fullScreenContainer.addView(player.getVideoView(), params);
                            fullScreen = true;
                        }

                    }
                    break;
                // Returns the view to the row at the saved inline width and height.
                case MSG_DETACH_FULLSCREEN:
                    if (player != null && fullScreenContainer != null && container != null && player.getVideoView() != null) {
                        int index = fullScreenContainer.indexOfChild(player.getVideoView());
                        if (index != -1) {
                            fullScreenContainer.removeView(player.getVideoView());
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                            container.addView(player.getVideoView(), params);
                            fullScreen = false;
                        }

                    }
                    break;
                case MSG_RELEASE:
                    release();
                    break;
                case MSG_LANDSCAPE:
                    if (player != null && fullScreenContainer != null && container != null && player.getVideoView() != null) {
                        int index = container.indexOfChild(player.getVideoView());
                        if (index != -1) {

                            player.goLandscapeScreenUIDeal();

                            // enterLandscape is called while fullScreen is still false, which it
                            // requires before acting; it then sets the flag, and the view is moved
                            // afterwards.
                            ResourceUtils.setLandscape((Activity) player.getVideoView().getContext());
                            enterLandscape();

                            container.removeView(player.getVideoView());
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            fullScreenContainer.addView(player.getVideoView(), params);
                        }
                    }
                    break;
                case MSG_PORTRAIT:
                    if (player != null && fullScreenContainer != null && container != null && player.getVideoView() != null) {
                        int index = fullScreenContainer.indexOfChild(player.getVideoView());
                        if (index != -1) {

                            player.goVerticalScreenUIDeal();

                            ResourceUtils.setPortrait((Activity) player.getVideoView().getContext());

                            // setVerticalScreen runs while the view and both containers are still
                            // set and fullScreen is still true, so it clears the flag before the
                            // view returns to the row.
                            setVerticalScreen();
                            fullScreenContainer.removeView(player.getVideoView());
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                            container.addView(player.getVideoView(), params);
                        }
                    }
                    break;
                // Hides the view but keeps the player and leaves the view in its parent.
                case MSG_HIDE:
                    if (player != null&&container!=null) {
                        player.getVideoView().setVisibility(View.INVISIBLE);
                    }
                    break;
            }

        }
    }


    /**
     * Returns the window's android.R.id.content frame, or null if the lookup or cast throws.
     */
    private FrameLayout findContentLayout(Activity activity) {
        FrameLayout contentFrameLayout;
        try {
            contentFrameLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
            contentFrameLayout = null;
        }
        return contentFrameLayout;
    }

}
