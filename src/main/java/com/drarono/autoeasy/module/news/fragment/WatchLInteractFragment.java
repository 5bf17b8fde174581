/*
 * Wraps a single WatchLiveCommentView that is created lazily. Whichever runs first creates it:
 * onCreateView or one of the public setters. Each setter forwards to that view and creates it with
 * getContext() if it does not exist yet. Data the parent pushes before the view is shown therefore
 * lands on the same instance that onCreateView later returns. Lifecycle callbacks are forwarded
 * only when the view already exists.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.live.model.LiveChatMsg;
import com.drarono.autoeasy.module.news.presenter.WatchLivePresenter;
import com.drarono.autoeasy.module.news.view.WatchLiveCommentView;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

public class WatchLInteractFragment extends BaseFragment {
    /**
     * The one comment view, shared by onCreateView and every forwarding method; once created it is
     * never replaced.
     */
    private WatchLiveCommentView commentView;

    public static BaseFragment newInstance() {
        return new WatchLInteractFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned as is, with no inflation, so the container and saved state are not
        // used.
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
        }
        return commentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Passes the live id and status to the view, then sizes its list to the space below the given
     * screen Y.
     */
    public void setLiveInfo(int liveId, int status, int locationY) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.setDate(liveId, status);
        } else {
            commentView.setDate(liveId, status);
        }

        commentView.setListViewHeight(calcCommentHeight(locationY));
    }

    /**
     * Forwards the presenter so the comment view can make its own requests.
     */
    public void bindPresenter(WatchLivePresenter presenter) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.setPresenter(presenter);
        } else {
            commentView.setPresenter(presenter);
        }
    }

    /**
     * Sets the comment view's display state (the parent passes its weak-network state here).
     */
    public void setState(int state) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.setState(state);
        } else {
            commentView.setState(state);
        }
    }

    /**
     * New comments, earlier comments and older comments each go to a separate setter on the view;
     * this method and the next two forward them unchanged.
     */
    public void setNewComments(List<LiveChatMsg> data) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.setNewCommentData(data);
        } else {
            commentView.setNewCommentData(data);
        }
    }

    public void setBeforeComments(List<LiveChatMsg> data) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.setBeforeCommentData(data);
        } else {
            commentView.setBeforeCommentData(data);
        }
    }


    public void setOldComments(List<LiveChatMsg> data) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.setOldCommentData(data);
        } else {
            commentView.setOldCommentData(data);
        }
    }

    /**
     * Passes the failed reload's total through to the view.
     */
    public void onReCommentFail(int total) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.getReCommentDataFail(total);
        } else {
            commentView.getReCommentDataFail(total);
        }
    }

    /**
     * Adds one message through the view's pull-down refresh path.
     */
    public void addPullDownComment(LiveChatMsg msg) {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.pullDownToRefresh(msg);
        } else {
            commentView.pullDownToRefresh(msg);
        }
    }

    /**
     * No view is created here; resume, pause and stop only reach a view that already exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (commentView != null) {
            commentView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commentView != null) {
            commentView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (commentView != null) {
            commentView.onStop();
        }
    }

    /**
     * Creates the view if needed just so clearResource is always invoked on one.
     */
    public void clearResource() {
        if (commentView == null) {
            commentView = new WatchLiveCommentView(getContext());
            commentView.clearResource();
        } else {
            commentView.clearResource();
        }
    }

    /**
     * Screen height minus the pager's top Y minus 54dp. For example, a 1920 px screen, locationY
     * 800 and 54dp as 162 px at density 3 give 1920 − 800 − 162 = 958 px.
     */
    private int calcCommentHeight(int locationY) {
        return ResourceUtils.getScreenHeight() - locationY - ResourceUtils.dp2px(54.0F);
    }


    /**
     * Returns null when no comment view has been created yet.
     */
    public List<LiveChatMsg> getCommentData() {
        return commentView == null ? null : commentView.getCommentData();
    }
}
