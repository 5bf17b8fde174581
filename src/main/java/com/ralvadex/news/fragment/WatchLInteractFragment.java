/*
 * Hosts the live-room comment panel as a single WatchLiveCommentView that serves as the fragment's
 * view and receives all the data. Every setter that feeds it (live data, presenter, state, comment
 * lists, comment type, new comments, refresh) creates the view first if needed. Callers may
 * therefore push data before onCreateView, and onCreateView then returns that same populated view.
 * Lifecycle callbacks only forward resume, pause and stop to the view when it already exists and
 * never create it. Views built before an activity is attached use the application context as a
 * fallback.
 */
package com.ralvadex.news.fragment;

import presenter.LiveRoomContract2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.AppContext;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.widget.video.WatchLiveCommentView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class WatchLInteractFragment extends BaseNewsFragment {

    /**
     * Created lazily by whichever of onCreateView or the setters runs first, then reused for the
     * fragment's life.
     */
    private WatchLiveCommentView commentView;

    public static WatchLInteractFragment newInstance() {
        return new WatchLInteractFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing view built by an earlier setter call is returned as it is, so data pushed
        // before this point is kept.
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
        }
        return commentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置直播相关数据
     */
    public void setLiveData(int liveId, int isNewLive, int contentHeight, LiveModel newsLive) {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.setLiveData(liveId, isNewLive, newsLive);
        } else {
            commentView.setLiveData(liveId, isNewLive, newsLive);
        }
        // The list height is recomputed on every call from the caller's content height.
        commentView.setListViewHeight(calculateListHeight(contentHeight));
    }

    /**
     * 设置P层
     */
    public void setPresenter(LiveRoomContract2.LiveRoomPresenter presenter) {
        // Like each setter here, this creates the view if needed, then forwards the value, so the
        // order of setter calls and onCreateView does not matter.
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.setPresenter(presenter);
        } else {
            commentView.setPresenter(presenter);
        }
    }

    /**
     * 设置当前直播状态
     */
    public void setState(int liveState) {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.setState(liveState);
        } else {
            commentView.setState(liveState);
        }
    }

    /**
     * Adds newly arrived comments. It is separate from the before and old variants, which pass
     * their lists to different methods of the view.
     */
    public void setNewComments(List<LiveChatMsg> newLiveChatMsgs) {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.setNewCommentData(newLiveChatMsgs);
        } else {
            commentView.setNewCommentData(newLiveChatMsgs);
        }
    }

    public void setBeforeComments(List<LiveChatMsg> newLiveChatMsgs) {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.setBeforeCommentData(newLiveChatMsgs);
        } else {
            commentView.setBeforeCommentData(newLiveChatMsgs);
        }
    }

    /**
     * 添加比较旧的
     */
    public void setOldComments(List<LiveChatMsg> oldLiveChatMsgs) {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.setOldCommentData(oldLiveChatMsgs);
        } else {
            commentView.setOldCommentData(oldLiveChatMsgs);
        }
    }

    /**
     * 设置评论类型
     */
    public void setCommentType(int commentType) {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.setCommentType(commentType);
        } else {
            commentView.setCommentType(commentType);
        }
    }

    /**
     * Adds a single message. The view is created first if needed, so a message that arrives before
     * the view is shown is still added.
     */
    public void addComment(LiveChatMsg liveChatMsg) {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.addComment(liveChatMsg);
        } else {
            commentView.addComment(liveChatMsg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps lifecycle events from creating a view; with no view there is nothing to
        // resume.
        if (null == commentView) {
            return;
        }
        commentView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returns without creating a view when none exists, as onResume does.
        if (null == commentView) {
            return;
        }
        commentView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Same null guard as onPause. Only an existing view is stopped.
        if (null == commentView) {
            return;
        }
        commentView.stop();
    }


    public void refreshComments() {
        if (null == commentView) {
            commentView = new WatchLiveCommentView(getActivityContext());
            commentView.refreshComments();
        } else {
            commentView.refreshComments();
        }
    }

    /**
     * 计算评论列表高度
     */
    private int calculateListHeight(int contentHeight) {
        // The height left for the list is the screen height minus the content height and a fixed
        // 54dp bar. For example, a 1920px screen, content of 1080px, and 54dp at 3x density
        // (162px) give 678px. Content taller than the screen minus the bar gives a negative
        // result.
        int screenHeight = DensityUtils2.getScreenHeight();
        int actionHeight = DensityUtils2.dp2px(54.0F);
        return screenHeight - contentHeight - actionHeight;
    }

    /**
     * 获取评论列表内容
     */
    public List<LiveChatMsg> getComments() {
        // Returns null rather than an empty list when no view has been created yet.
        return null == commentView ? null : commentView.getCommentData();
    }

    public Context getActivityContext() {
        // With no parent activity the application context is used, so a view can still be built
        // before the fragment is attached.
        Activity activity = getParentActivity();
        return activity == null ? AppContext.getApplication() : activity;
    }
}
