package com.drarono.autoeasy.module.cheyou.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.source.CheyouFollowRepository;
import com.drarono.ycbaselib.datebase.model.AllForumItem;
import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;

import java.util.List;

/**
 * The community's follow page: the forums the signed-in user follows, or recommended forums when
 * there are none (or nobody is signed in).
 */
public interface CheyouFollowContract {

    interface View {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        /** CheyouFollowFragment.STATE_SCROLL (recommendations) or STATE_LIST (followed forums). */
        void showState(int state);

        /** The loading area, which holds the retry button. */
        void setLoadingHidden(boolean hidden);

        void showListLoading();

        void showScrollLoading();

        void finishScrollRefresh();

        void finishListRefresh();

        void showCount(int count);

        void hideCount();

        void setFollowedList(List<ForumFollowedBrief> list);

        void showFollowedListEmpty();

        void setListRefreshTime(long time);

        void setScrollRefreshTime(long time);

        void showUserTitle();

        void setRecommendList(List<AllForumItem> list);

        void openLogin();

        void openSupplList();

        void openForumHome(int forumId, String forumName);

        void restoreScrollPosition();

        void onUserFollowedListLoaded(CheyouFollowRepository.UserFollowedListModel model);
    }

    interface Presenter extends BasePresenter {
        /** The next start is a first load: the pages show their loading state again. */
        void reset();

        void retry();

        void openForum(int forumId, String forumName);

        /** The posts of the followed forums; asks for a login first. */
        void openConcernedList();
    }
}
