package com.ralvadex.carservice.view;

import presenter.PresenterOwner;
import presenter.RequestCallback;

import com.ralvadex.carservice.bean.RecognizeVehicleBean;
import com.drarono.viewmodel.carmodel.i.ICarBean;

/**
 * The views of presenter.EtcPresent: SelectListener is the ETC home page (the apply info), CarView
 * the car check page (licence recognition and the car model picked).
 */
public interface VehicleSelectCallback {

    interface SelectListener extends RequestCallback {
    }

    interface CarView extends PresenterOwner<RecognizeVehicleBean> {
        void onCarSelected(ICarBean carBean);
    }
}
