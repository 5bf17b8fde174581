package com.drarono.autoeasy.module.cheyou.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.SheQuTop;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;
import com.drarono.autoeasy.module.cheyou.model.TopicListModel;

import java.util.List;

/**
 * The post list of one topic (talk): header, pinned posts, share data and the latest or essence
 * posts page by page.
 */
public interface CheyouTopicContract {

    interface View2 extends ListContract.ListViewContract {
        void showSheQuRefreshData(List<CheyouList> cheyouList);

        void showSheQuLoadMoreData(List<CheyouList> cheyouList);

        void showTalkInfo(TopicListModel.TalkBean talkBean);

        void showTopPosts(List<SheQuTop> topPostList);

        void showShareData(TopicListModel topicListModel);

        void showError(String reason);
    }

    interface Presenter extends BasePresenter {
        /**
         * @param orderId paging cursor: 0 for the first page, else the orderId of the last row
         * @param type    0 latest, 1 essence
         */
        void loadTopicList(int topicId, String topicTitle, int orderId, int type);
    }
}
