package com.drarono.autoeasy.module.cartype.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.model.SalesConsultant;

import java.util.List;

/**
 * A serial's sales consultants in the user's city: the presenter loads them page by page, the view
 * shows the first page, appends further pages and tracks its page views.
 */
public interface SalesConsultantsContract {

    interface View {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        /** Ends the pull state; loadEnable says whether a further page may follow. */
        void finishRefresh(boolean loadEnable);

        void showConsultants(List<SalesConsultant> consultants);

        void appendConsultants(List<SalesConsultant> consultants);

        /** Tells that there is no further page. */
        void showMessage();

        /** The consultants handed to the page before it loads; null when none were. */
        List<SalesConsultant> getConsultants();

        void trackPageView();

        void trackStayDuration(long duration);
    }

    interface Presenter extends BasePresenter {
        void setSerialId(String serialId);

        void refresh();

        void loadMore();

        /** The page was handed consultants (getConsultants): they are shown. */
        void onConsultantsCached();
    }
}
