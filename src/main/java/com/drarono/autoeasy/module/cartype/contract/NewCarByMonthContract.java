package com.drarono.autoeasy.module.cartype.contract;

import android.content.Context;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.model.NewCarByMonthModel;

import java.util.List;

/**
 * The new cars of one month (or those coming soon), a page at a time.
 */
public interface NewCarByMonthContract {

    interface NewCarByMonthView {
        void setPresenter(BasePresenter presenter);

        void refreshData();

        void showModels(List<NewCarByMonthModel> modelList);

        void setLoadmoreEnabled(boolean enable);

        void finishLoading();

        Context getViewContext();

        void showEmptyMessage(String message);

        boolean isActive();
    }

    interface NewCarByMonthPresenter extends BasePresenter {
        void reload();

        void loadMore();
    }
}
