package com.ralvadex.carservice.view;

import android.support.annotation.IntDef;

import com.ralvadex.carservice.bean.CheckViolationInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Views of the traffic violation query.
 */
public interface ICheckViolationView {

    /**
     * Button of a message row in the result list: 1 none (retry by the order), 2 edit the car's
     * data, 3 none.
     */
    @IntDef({1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    @interface ButtonType {
    }

    /**
     * The list of the user's cards.
     */
    interface CheckViolationCallback {
        void showViolationCars(List cars, int violationCount, int optionalCarCount);

        void onCarItemRemoved(int position, int violationCount);
    }

    /**
     * The violations of one card.
     */
    interface ResultView {
        void showCarInfo(CheckViolationInfo checkViolationInfo);

        void showSugarData(List tools);

        void showHeaderList(List banners);

        void showViolations(List data, String requestId, String orderNo);

        void showError(String title, String desc, int result, int certinfoerrcode);

        void showErrorWithOrder(String title, String desc, int result, String orderNo);
    }
}
