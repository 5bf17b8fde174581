/*
 * Groups nested static event classes about car types, reputation posts, month selection and
 * old-car replacement. Each class that has data is a plain holder whose public fields are set by
 * its constructor. Marker classes such as PullToRefreshMonthEvent, KeyBackClickEvent and
 * NewCarDateEvent have no fields, so only their type signals the event.
 */
package com.drarono.autoeasy.event;

import com.drarono.ycbaselib.datebase.model.PublishReputationModel;

public class CarTypeEvent {

    public static class PublishReputationEvent {
        public PublishReputationModel mModel;

        public PublishReputationEvent(PublishReputationModel model) {
            mModel = model;
        }
    }

    public static class RefreshLocationEvent {
        public int mIndex;

        public RefreshLocationEvent(int index) {
            mIndex = index;
        }
    }

    /**
     * Carries a list position together with a sequence string and the name of its source, all
     * stored exactly as passed.
     */
    public static class UpadatePromotionSequence {
        public int mPosition;
        public String mSequence;
        public String mFrom;

        public UpadatePromotionSequence(int position, String sequence, String from) {
            mPosition = position;
            mSequence = sequence;
            mFrom = from;
        }
    }

    public static class UpdateSerialEvent {
        public String serialId;

        public UpdateSerialEvent(String serialId) {
            this.serialId = serialId;
        }
    }

    public static class PullToRefreshMonthEvent {
    }

    public static class RefreshMonthEvent {
        public String time;

        public RefreshMonthEvent(String time1) {
            time = time1;
        }
    }

    public static class SelectMonthShowEvent {
        public boolean isShow;

        public SelectMonthShowEvent(boolean isShow1) {
            isShow = isShow1;
        }
    }

    //重写后退
    public static class KeyBackClickEvent {
    }

    //更换老车
    public static class ReplacementOldCarEvent {
        /**
         * The four fields are filled in the order id, name, year, serial name, matching the
         * constructor's argument order.
         */
        public String carId, carName, carYear, serialName;

        public ReplacementOldCarEvent(String id, String name, String year, String serial) {
            carId = id;
            carName = name;
            carYear = year;
            serialName = serial;
        }
    }

    //上牌日期
    public static class NewCarDateEvent {
    }
}
