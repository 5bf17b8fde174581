package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 我的发表-帖子: the list shows a user's topics, the presenter loads them page by page.
 */
public interface TopicContract {

    interface TopicView extends ListContract.ListViewContract {
        void showTopics(List<CheyouList> topicList);

        void refreshAdapter();

        void refreshList();
    }

    interface TopicPresenter extends BasePresenter {
        void loadData(UserMsg userMsg);

        void refresh();

        void loadMore();

        void restore();
    }
}
