/*
 * Holds ChatSelectCar, an event for a car chosen in a chat. It carries the car summary, an integer
 * source code, a serial id and the chat start time as a long.
 */
package com.drarono.autoeasy.event;

import com.drarono.ycbaselib.datebase.model.CarSummary;

public class ChatEvent {

    public static class ChatSelectCar {

        private CarSummary mCarSummary;

        private int mFrom;

        private String mSerialId;

        /**
         * Stored as the long the caller passes; the class does no unit conversion.
         */
        private long mChatStartTime;

        public ChatSelectCar(CarSummary mCarSummary, int mFrom, String serialId ,long chatStartTime) {
            this.mCarSummary = mCarSummary;
            this.mFrom = mFrom;
            this.mSerialId = serialId;
            this.mChatStartTime = chatStartTime ;
        }

        /**
         * The getters and setters below each read or overwrite a single field, so a received event
         * can be changed in place after construction.
         */
        public CarSummary getmCarSummary() {
            return mCarSummary;
        }

        public void setmCarSummary(CarSummary mCarSummary) {
            this.mCarSummary = mCarSummary;
        }

        public int getmFrom() {
            return mFrom;
        }

        public void setmFrom(int mFrom) {
            this.mFrom = mFrom;
        }

        public String getmSerialId() {
            return mSerialId;
        }

        public void setmSerialId(String mSerialId) {
            this.mSerialId = mSerialId;
        }

        public long getmChatStartTime() {
            return mChatStartTime;
        }

        public void setmChatStartTime(long mChatStartTime) {
            this.mChatStartTime = mChatStartTime;
        }
    }

}
