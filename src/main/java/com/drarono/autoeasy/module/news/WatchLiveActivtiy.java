package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.html2local.widget.BottomViewInWatchLive;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.module.news.fragment.WatchLInteractFragment;
import com.drarono.autoeasy.module.news.fragment.WatchLiveFragment;
import com.drarono.autoeasy.module.news.view.WatchLVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Live room screen: hosts WatchLiveFragment for the live id. fromWhere tells which list opened it
 * (the route may give it as "fromwhere").
 */
public class WatchLiveActivtiy extends BaseFragmentActivity {

    String id;
    int fromWhere;
    String from;

    public static void start(Context context, String liveId, int fromWhere) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WatchLiveActivtiy.class);
        intent.putExtra("id", liveId);
        intent.putExtra("fromwhere", fromWhere);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTitleBar();
        if (mTitleView != null) {
            mTitleView.setVisibility(View.GONE);
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.base_container, WatchLiveFragment.newInstance(id));
        }
    }

    /**
     * The player takes the touches: swiping back is turned off.
     */
    public void disableGesture() {
        disableWipe();
    }

    private WatchLVideoView findVideoView() {
        View parent = findViewById(R.id.fl_video_parent);
        if (parent instanceof ViewGroup && ((ViewGroup) parent).getChildCount() > 0
                && ((ViewGroup) parent).getChildAt(0) instanceof WatchLVideoView) {
            return (WatchLVideoView) ((ViewGroup) parent).getChildAt(0);
        }
        return null;
    }

    /**
     * The chat messages the room has shown so far, for the full-screen player's chat.
     */
    public List<LiveChatMsg> getChatMessages() {
        Fragment live = getSupportFragmentManager().findFragmentById(R.id.base_container);
        if (live != null && live.isAdded()) {
            for (Fragment child : live.getChildFragmentManager().getFragments()) {
                if (child instanceof WatchLInteractFragment) {
                    return ((WatchLInteractFragment) child).getCommentData();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * A comment written in the full-screen player, sent as from the bottom bar.
     */
    public void sendComment(String content) {
        View bottom = findViewById(R.id.drarono_bottom_view);
        if (bottom instanceof BottomViewInWatchLive) {
            ((BottomViewInWatchLive) bottom).send(content);
        }
    }

    /**
     * Shows or hides the chat running over the full-screen player.
     */
    public void setBarrageEnabled(boolean enable) {
        WatchLVideoView videoView = findVideoView();
        if (videoView != null) {
            videoView.onBarrageEvent(enable);
        }
    }

    /**
     * After a comment was sent in full screen, the player's comment box is cleared.
     */
    public void onLandscapeCommentSent() {
        WatchLVideoView videoView = findVideoView();
        if (videoView != null) {
            videoView.clearCommentEidt();
        }
    }
}
