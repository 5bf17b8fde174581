package com.drarono.autoeasy.module.cheyou.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouForumhomeForum;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;

import java.util.List;

/**
 * A forum's home page: its header, pinned posts and one list of posts per tab (latest, essence,
 * reputation, questions), page by page.
 */
public interface ForumHomeContract {

    interface ForumHomeView extends ListContract.ListViewContract {
        void refreshList();

        void showTopList(List<CheyouList> data);

        void showBannerList(List<CheyouList> data);

        void updateForumInfo(CheyouForumhomeForum data);

        void setStickViews(List<SheQuTop> data);

        void showMessage(String msg);

        /** @param mode the list's pull mode (NewBaseListFragment.FAKE_MODE_*) */
        void showList(List<CheyouList> data, int mode);

        void showNoData(String reason);

        void selectLatestTab();
    }

    interface ForumHomePresenter extends BasePresenter {
        void loadForumInfo(int forumId, String forumName);

        void loadLatest();

        void loadEssence();

        void loadReview();

        void loadQa();

        void refreshData();

        void loadMoreData();

        void release();
    }
}
