package com.drarono.autoeasy.module.cartype.contract;

import android.content.Context;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.model.NewCarDateModel;

import java.util.List;

/**
 * New cars on sale: the month tabs and one page per month.
 */
public interface NewCarContract {

    interface NewCarView {
        void setPresenter(BasePresenter presenter);

        /** The "coming soon" tab and page, at position 0. */
        void showComingTab();

        void addDateTabs(List<NewCarDateModel> list);

        void showMonthPages(List<NewCarDateModel> list);

        Context getViewContext();

        void hideLoading();

        void showLoadFailed();

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
    }
}
