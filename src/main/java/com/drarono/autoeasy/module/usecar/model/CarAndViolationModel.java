/*
 * Pairs one stored car with the HTTP result of its violation list query. Two extra fields,
 * isLackSomething and goToVerifyAndCoin, are carried alongside.
 */
package com.drarono.autoeasy.module.usecar.model;

import com.drarono.autoeasy.module.usecar.source.GetViolationResultsListRepository;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.model.network.HttpResult;

/**
 * 加车和车辆违章
 */
public class CarAndViolationModel {

    public CheckViolationInfo car;

    public HttpResult<GetViolationResultsListRepository.GetViolationListModel> violation;

    public boolean isLackSomething;
    public String goToVerifyAndCoin;


}
