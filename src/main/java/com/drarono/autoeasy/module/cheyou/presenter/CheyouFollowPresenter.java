package com.drarono.autoeasy.module.cheyou.presenter;

import com.drarono.autoeasy.module.cheyou.contract.CheyouFollowContract;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouFollowFragment;
import com.drarono.autoeasy.module.cheyou.source.CheyouFollowRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.List;

/**
 * The follow page's loads. A signed-in user's followed forums come from the server, which the
 * repository stores; the page then shows the stored rows, sorted. Nobody signed in, or no
 * followed forum: the recommended forums.
 */
public class CheyouFollowPresenter implements CheyouFollowContract.Presenter {

    private final CheyouFollowRepository repository;
    private final CheyouFollowContract.View view;
    /** Set by reset: the next load shows the loading state of the page it fills. */
    private boolean firstLoad = true;

    public CheyouFollowPresenter(CheyouFollowRepository repository, CheyouFollowContract.View view) {
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void reset() {
        firstLoad = true;
    }

    @Override
    public void start() {
        view.setLoadingHidden(true);
        if (!LoginUtils.isLogin()) {
            view.hideCount();
            loadRecommend();
            return;
        }
        view.showUserTitle();
        if (firstLoad) {
            view.showListLoading();
        }
        repository.requestUserFollowedList(new NetCallback<CheyouFollowRepository.UserFollowedListModel>(view) {
            @Override
            public void onSuccess(CheyouFollowRepository.UserFollowedListModel data) {
                if (!view.isActive()) {
                    return;
                }
                view.onUserFollowedListLoaded(data);
                if (data != null) {
                    view.showCount(data.topicCount);
                } else {
                    view.hideCount();
                }
                List<ForumFollowedBrief> followed = repository.getLocalFollowedForums();
                if (CollectionUtils.isEmpty(followed)) {
                    view.showFollowedListEmpty();
                    view.finishListRefresh();
                    loadRecommend();
                    return;
                }
                repository.sortForums(followed);
                firstLoad = false;
                view.showState(CheyouFollowFragment.STATE_LIST);
                view.setFollowedList(followed);
                view.restoreScrollPosition();
                view.finishListRefresh();
                view.setListRefreshTime(System.currentTimeMillis());
            }

            @Override
            public void onFailed(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.finishListRefresh();
                view.setLoadingHidden(false);
            }
        });
    }

    private void loadRecommend() {
        view.showState(CheyouFollowFragment.STATE_SCROLL);
        if (firstLoad) {
            view.showScrollLoading();
        }
        repository.requestRecommendForums(new NetCallback<List<AllForumItem>>(view) {
            @Override
            public void onSuccess(List<AllForumItem> data) {
                if (!view.isActive()) {
                    return;
                }
                firstLoad = false;
                view.setRecommendList(data);
                view.finishScrollRefresh();
                view.setScrollRefreshTime(System.currentTimeMillis());
            }

            @Override
            public void onFailed(Throwable e) {
                if (!view.isActive()) {
                    return;
                }
                view.finishScrollRefresh();
                view.setLoadingHidden(false);
            }
        });
    }

    @Override
    public void retry() {
        reset();
        start();
    }

    @Override
    public void openForum(int forumId, String forumName) {
        view.openForumHome(forumId, forumName);
    }

    @Override
    public void openConcernedList() {
        if (LoginUtils.isLogin()) {
            view.openSupplList();
        } else {
            view.openLogin();
        }
    }
}
