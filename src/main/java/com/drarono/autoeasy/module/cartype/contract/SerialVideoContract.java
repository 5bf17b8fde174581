package com.drarono.autoeasy.module.cartype.contract;

import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.ycbaselib.datebase.model.SeriesVideoModel;

import java.util.List;

/**
 * A series' video list: the presenter loads pages of videos (the saved first page before the
 * network answers) and drives the view's pull-to-refresh and end-load footer.
 */
public interface SerialVideoContract {

    interface VideoView {
        void setPresenter(BasePresenter presenter);

        boolean isActive();

        void startRefresh();

        void stopRefresh();

        void setRefreshTimeMillis(long time);

        void setRefreshTime(String dateString);

        void showNetworkError();

        void setVideoList(List<SeriesVideoModel> list);

        void updateVideo(SeriesVideoModel model);

        void setEndLoadEnabled(boolean enabled);

        void hideLoadingFooter();
    }

    interface VideoPresenter extends BasePresenter {
        /** The series and the list the view's adapter shows (the presenter fills it). */
        void init(String serialId, List<SeriesVideoModel> dataList);

        void refresh();

        void loadMore();
    }
}
