package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.module.user.contract.UserAnswerContract;

/**
 * Loads the lists of 我的问答. The tree has no request for a user's questions, answers or followed
 * questions, so each load ends as failed: a first page shows the empty hint, a later one stops
 * loading more.
 */
public class UserAnswerPresenterImpl implements UserAnswerContract.UserAnswerPresenter {

    private final UserAnswerContract.UserAnswerView view;

    public UserAnswerPresenterImpl(UserAnswerContract.UserAnswerView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadMyQuestions(int orderId) {
        failed(orderId == 0);
    }

    @Override
    public void loadFocusProblems(int page) {
        failed(page == 1);
    }

    @Override
    public void loadMyAnswers(int replyId) {
        failed(replyId == 0);
    }

    private void failed(boolean firstPage) {
        if (!view.isActive()) {
            return;
        }
        if (firstPage) {
            view.onLoadFailed();
        } else {
            view.onLoadMoreFailed();
        }
    }
}
