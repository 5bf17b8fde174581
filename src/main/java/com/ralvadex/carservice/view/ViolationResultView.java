package com.ralvadex.carservice.view;

import com.ralvadex.carservice.bean.CarViolationBean;

import java.util.List;

/**
 * The violation result list (GetViolationResultListActivity): the query result of one car, the
 * service tools under it and request errors.
 */
public interface ViolationResultView {

    void onViolationResult(CarViolationBean carViolationBean);

    void showServiceList(List list);

    void showOtherView();

    void showError(String errMsg);
}
