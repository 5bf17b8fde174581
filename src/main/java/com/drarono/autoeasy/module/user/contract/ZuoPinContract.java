package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 我的发表-作品: the list shows a user's works, the presenter loads them page by page.
 */
public interface ZuoPinContract {

    interface ZuoPinView extends ListContract.ListViewContract {
        void showUserList(UserMsg userMsg);

        void addItems(List<HeadNews> info);

        void showToast(String msg);

        void refreshList(List<HeadNews> info);
    }

    interface ZuoPinPresenter extends BasePresenter {
        void loadData(UserMsg userMsg);

        void refresh();

        void loadMore();

        void restore();
    }
}
