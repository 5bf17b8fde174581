package com.drarono.autoeasy.module.cheyou.presenter;

import com.drarono.autoeasy.asyncontroller.CheyouForumhomeController;
import com.drarono.autoeasy.commonview.NewBaseListFragment;
import com.drarono.autoeasy.model.CheyouForumhome;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.contract.ForumHomeContract;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a forum's posts for the tab shown: latest, essence, reputation (list type 2) or
 * questions; a page is 20 posts, the next one starts after the last post's orderId.
 */
public class ForumHomePresenterImpl implements ForumHomeContract.ForumHomePresenter {

    private static final int PAGE_SIZE = 20;
    private static final int TAB_LATEST = 0;
    private static final int TAB_ESSENCE = 1;
    private static final int TAB_REVIEW = 2;
    private static final int TAB_QA = 3;

    private final ForumHomeContract.ForumHomeView view;
    private final List<CheyouList> posts = new ArrayList<>();
    private int forumId;
    private int tab = TAB_LATEST;
    private boolean released;

    public ForumHomePresenterImpl(ForumHomeContract.ForumHomeView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadForumInfo(int forumId, String forumName) {
        this.forumId = forumId;
        view.selectLatestTab();
        loadLatest();
    }

    @Override
    public void loadLatest() {
        load(TAB_LATEST, 0);
    }

    @Override
    public void loadEssence() {
        load(TAB_ESSENCE, 0);
    }

    @Override
    public void loadReview() {
        load(TAB_REVIEW, 0);
    }

    @Override
    public void loadQa() {
        load(TAB_QA, 0);
    }

    @Override
    public void refreshData() {
        load(tab, 0);
    }

    @Override
    public void loadMoreData() {
        int last = posts.isEmpty() ? 0 : posts.get(posts.size() - 1).orderId;
        load(tab, last);
    }

    @Override
    public void release() {
        released = true;
    }

    private void load(final int whichTab, final int fromOrderId) {
        tab = whichTab;
        NetCallback<CheyouForumhome> callback = new NetCallback<CheyouForumhome>(view) {
            @Override
            public void onSuccess(CheyouForumhome data) {
                if (released || !view.isActive() || whichTab != tab) {
                    return;
                }
                if (fromOrderId == 0) {
                    posts.clear();
                    if (data != null) {
                        if (data.forum != null) {
                            view.updateForumInfo(data.forum);
                        }
                        view.setStickViews(data.pins);
                    }
                }
                List<CheyouList> page = data == null ? null : data.list;
                if (page != null) {
                    posts.addAll(page);
                }
                if (posts.isEmpty()) {
                    view.showNoData(null);
                }
                boolean more = page != null && page.size() >= PAGE_SIZE;
                view.showList(posts, more ? NewBaseListFragment.FAKE_MODE_BOTH : NewBaseListFragment.FAKE_MODE_START);
            }

            @Override
            public void onFailed(Throwable e) {
                if (!released && view.isActive()) {
                    view.showMessage(e == null ? null : e.getMessage());
                    view.refreshList();
                }
            }
        };
        switch (whichTab) {
            case TAB_QA:
                CheyouForumhomeController.getForumInWenDaCarType(callback, forumId, fromOrderId);
                break;
            case TAB_ESSENCE:
                CheyouForumhomeController.getForumInJingXuanCarType(callback, forumId, fromOrderId, 1);
                break;
            case TAB_REVIEW:
                CheyouForumhomeController.getForumInJingXuanCarType(callback, forumId, fromOrderId, 2);
                break;
            default:
                CheyouForumhomeController.getForumInZuiXinCarType(callback, forumId, fromOrderId);
                break;
        }
    }
}
