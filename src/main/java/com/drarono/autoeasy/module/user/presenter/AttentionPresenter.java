package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.module.user.contract.AttentionContract;
import com.drarono.autoeasy.module.user.source.AttentionSource;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * Base of the follow-list presenters: holds the source, the page and the user whose follows are
 * listed. start refreshes the list; a tap on a row does nothing unless a subclass opens it.
 */
public abstract class AttentionPresenter implements AttentionContract.AttentionPresenterApi {

    protected final AttentionSource source;
    protected final AttentionContract.AttentionView2 view;
    protected int userId;

    public AttentionPresenter(AttentionSource source, AttentionContract.AttentionView2 view) {
        this.source = source;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Shows the list refreshing; the pull-down listener it triggers loads the first page.
     */
    @Override
    public void start() {
        view.showRefreshing();
    }

    @Override
    public void onUserClick(UserMsg userMsg) {
    }

    @Override
    public void onForumClick(ForumList forumList) {
    }

    /**
     * Ends the refresh and tells of a failed load, if the page is still shown.
     */
    protected void onLoadError() {
        if (view.isActive()) {
            view.finishRefresh();
            view.showToast(ResourceUtils.getString(R.string.tips_network_exception));
        }
    }
}
