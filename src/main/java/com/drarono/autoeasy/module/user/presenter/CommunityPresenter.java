package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.model.ForumList;
import com.drarono.autoeasy.module.user.contract.AttentionContract;
import com.drarono.autoeasy.module.user.source.AttentionSource;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.List;

/**
 * The communities a user has joined. The server gives them all at once, so there is no loading
 * at the end. A tap opens the community.
 */
public class CommunityPresenter extends AttentionPresenter {

    public CommunityPresenter(AttentionSource source, AttentionContract.AttentionView2 view) {
        super(source, view);
    }

    @Override
    public void refresh() {
        source.getForumList(userId, new NetCallback<List<ForumList>>() {
            @Override
            public void onSuccess(List<ForumList> data) {
                if (!view.isActive()) {
                    return;
                }
                view.finishRefresh();
                view.showForumList(data);
                view.setLoadMoreEnabled(false);
            }

            @Override
            public void onError(Throwable e) {
                onLoadError();
            }
        });
    }

    @Override
    public void loadMore() {
        view.finishRefresh();
    }

    @Override
    public void onForumClick(ForumList forumList) {
        if (forumList != null) {
            view.openForum(forumList);
        }
    }
}
