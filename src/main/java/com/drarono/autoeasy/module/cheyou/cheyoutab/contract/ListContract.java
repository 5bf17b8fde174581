package com.drarono.autoeasy.module.cheyou.cheyoutab.contract;

import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.drarono.autoeasy.base.mvp.BasePresenter;

/**
 * The list pages of the community tab: a view that is told its presenter and says whether it is
 * still on screen.
 */
public interface ListContract {

    interface ListViewContract {
        boolean isActive();

        void setPresenter(BasePresenter presenter);

        void setDefaultBackgroundDrawable(RelativeLayout container);

        void addLoading();

        void setCommonNoDataView();

        void showCommonEmpty(String msg);

        void showCommonEmpty(String msg, int type);

        void onRefreshComplete();

        void setAdapter(BaseAdapter adapter);

        int getCurrentListMode();

        void setListMode(int mode);

        int setModeStart();

        int setModeEnd();

        int setModeBoth();

        int setModeDisabled();

        void autoRefresh();

        void setRefreshTime(long time);
    }

    interface ListFragmentView extends ListViewContract {
    }
}
