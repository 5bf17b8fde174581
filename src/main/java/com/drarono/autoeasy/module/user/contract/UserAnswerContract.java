package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.user.model.MyAnswerListModel;

import java.util.List;

/**
 * 我的问答: a user's questions, answers and followed questions.
 */
public interface UserAnswerContract {

    interface UserAnswerView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void finishRefresh();

        void onListLoaded(List<CheyouList> cheyouLists);

        void onMoreLoaded(List<CheyouList> dataList);

        void onAnswersLoaded(MyAnswerListModel model);

        void onMoreAnswersLoaded(MyAnswerListModel model);

        void onLoadFailed();

        void onLoadMoreFailed();
    }

    interface UserAnswerPresenter extends BasePresenter {
        void loadMyQuestions(int orderId);

        void loadFocusProblems(int page);

        void loadMyAnswers(int replyId);
    }
}
