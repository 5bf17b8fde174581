package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * An organization's authors: the list page shows pages of users, the presenter loads them and
 * reports follow changes of the row last opened.
 */
public interface OrgAuthorsContract {

    interface View2 {
        boolean isActive();

        void setPresenter(BasePresenter presenter);

        void showList(List<UserMsg> list);

        void appendList(List<UserMsg> list);

        void showEmptyView();

        void showError(String message, Throwable throwable);

        /**
         * action is the new follow state (1 followed, 0 not).
         */
        void notifyItemChanged(int action);
    }

    interface Presenter extends BasePresenter {
        void loadPage(int page);

        void destroy();
    }
}
