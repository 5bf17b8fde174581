package com.ralvadex.carservice.view;

import presenter.RequestCallback;

import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.EditCarBean;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.drarono.viewmodel.carmodel.model.CarBean;

import java.util.List;

/**
 * The views of presenter.CarManagePresent: EditCarCallback gets an owner card and the page's
 * service banners, EditCarView is the add/edit-car form, which also loads the car it edits.
 */
public interface EditCarContract {

    interface EditCarCallback extends RequestCallback {
        void showLoading(int action, String message);

        void onOwnerCarLoaded(CheckViolationInfo info);

        void onOwnerCarError(int action, String message);

        void onOwnerCarFailed(int action);

        void onSugarLoaded(List<FullServiceBean> services);
    }

    interface EditCarView extends EditCarCallback {
        void showLoading();

        void hideLoading();

        void showSubmitting(String text);

        /** The engine and frame rows shown (and required) or hidden. */
        void updateFieldsVisible(boolean engineNumberRequired, boolean vinRequired);

        void onManualInput();

        void onRecognized(RecognizeVehicleBean bean);

        /** Recognition failed; failed tells whether a retry is offered. */
        void onRecognizeFailed(boolean failed);

        void onSubmitSuccess(EditCarBean bean);

        /** 9 plate, 10 frame, 11 engine number rejected by the server. */
        void onFieldError(int reason, String message);

        void onCarSelected(CarBean carBean);
    }
}
