package com.drarono.autoeasy.module.cheyou.cheyoutab.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;

/**
 * The list pages of the community tab: a view that is told its presenter and says whether it is
 * still on screen.
 */
public interface ListContract {

    interface ListViewContract {
        boolean isActive();

        void setPresenter(BasePresenter presenter);
    }

    interface ListFragmentView extends ListViewContract {
    }
}
