/*
 * Favourite-related events. SeriesFavEvent carries a series model and whether it was added or
 * removed; the other two carry no data.
 */
package com.drarono.autoeasy.event;

import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;

public class FavEvent {

    public static class SeriesFavEvent {
        public SeriesFavEvent(SeriesCollectModel seriesCollectModel, boolean isadd) {
            this.mSeriesCollectModel = seriesCollectModel;
            this.mIsAdd = isadd;
        }

        public boolean mIsAdd;
        public SeriesCollectModel mSeriesCollectModel;
    }

    public static class SeriesFavChangeEvent {

    }

    public static class AfterSync {

    }

}
