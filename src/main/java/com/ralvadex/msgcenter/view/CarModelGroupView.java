/*
 * View contract that receives car model group results for the car model id they were requested
 * with, or an error text.
 */
package com.ralvadex.msgcenter.view;

import presenter.CarModelGroupPresenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.msgcenter.model.CarModelGroupModel;

import java.util.List;

public interface CarModelGroupView extends BaseView<CarModelGroupPresenter> {
    void showCarModelGroups(String carModelId, HttpResult<List<CarModelGroupModel>> result);

    void showError(String str);
}
