/*
 * Groups small holder classes for car-related changes: adding, editing, deleting or identifying a
 * car record, editing a payment by plate number, choosing a default owner, promotion status and a
 * remaining-query count. Each holder only stores what its constructor receives in public fields.
 * TabEvent and DriveLicenseEvent carry no data, so the type alone is the signal.
 */
package com.drarono.autoeasy.event;

import com.drarono.autoeasy.model.MyCarUserCarStatus;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;

/**
 * 用车事件
 */
public class UseCarEvent {

    /**
     * Delete, add, edit and identify share one shape: a single CheckViolationInfo reference,
     * stored as given, so later changes to that object are visible through the event.
     */
    public static class DeleteCarEvent {
        public CheckViolationInfo carInfo;

        public DeleteCarEvent(CheckViolationInfo carInfo) {
            this.carInfo = carInfo;
        }
    }

    public static class AddCarEvent {
        public CheckViolationInfo carInfo;

        public AddCarEvent(CheckViolationInfo carInfo) {
            this.carInfo = carInfo;
        }
    }

    public static class EditCarEvent {
        public CheckViolationInfo carInfo;

        public EditCarEvent(CheckViolationInfo carInfo) {
            this.carInfo = carInfo;
        }
    }

    public static class ViolationPayEditEvent {
        public String plateNumber;

        public ViolationPayEditEvent(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }

    public static class IdentifyCarEvent {

        public CheckViolationInfo carInfo;

        public IdentifyCarEvent(CheckViolationInfo carInfo) {
            this.carInfo = carInfo;
        }
    }

    public static class TabEvent {
    }

    public static class DefaultCarEvent {
        public int ownerId;

        public DefaultCarEvent(int ownerId) {
            this.ownerId = ownerId;
        }
    }

    //未认证车+金币营销
    public static class VerificationAndCoinEvent {
        public MyCarUserCarStatus myCarUserCarStatus;
        /**
         * Flag supplied by the caller; the holder neither computes nor checks it.
         */
        public boolean lessThan3VerfiedCars;

        /**
         * The parameter is spelled like the MyCarUserCarStatus type, but it is an ordinary
         * parameter assigned to the lowercase field.
         */
        public VerificationAndCoinEvent(MyCarUserCarStatus MyCarUserCarStatus, boolean lessThan3VerfiedCars) {
            this.myCarUserCarStatus = MyCarUserCarStatus;
            this.lessThan3VerfiedCars = lessThan3VerfiedCars;
        }
    }

    // 查询剩余次数提示
    public static class QueryCountEvent {
        /**
         * No range check: zero or negative counts are stored unchanged.
         */
        public int leftCount;
        public QueryCountEvent(int leftCount) {
            this.leftCount = leftCount;
        }
    }
    //车主认证
    public static class DriveLicenseEvent{

    }
}
