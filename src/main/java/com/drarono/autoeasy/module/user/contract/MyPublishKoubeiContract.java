package com.drarono.autoeasy.module.user.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.ArrayList;

/**
 * 我的发表-口碑: the list shows a user's reputations, the presenter loads them page by page.
 */
public interface MyPublishKoubeiContract {

    interface MyPublishKoubeiView extends ListContract.ListViewContract {
        void showItems(ArrayList<KouBeiDetail> items);

        void refreshItems(ArrayList<KouBeiDetail> items);
    }

    interface MyPublishKoubeiPresenter extends BasePresenter {
        void setUserMsg(UserMsg userMsg);

        void refresh();

        void loadMore();

        void restore();
    }
}
