package com.ralvadex.carservice.bean;

import com.drarono.autoeasy.model.GetViolationErrorDataModel;
import com.drarono.autoeasy.model.GetViolationModel;

import java.util.List;

/**
 * Violation query result of one car: errorData.errorCode 0 is a successful query, whose list holds
 * the violations (queryCount -1 when the traffic bureau gave no answer); canprocessurl and
 * onsiteprocessurl are the pages for paying and for tickets issued on the spot; requestId and
 * orderNo name the query and the order to deal with the violations.
 */
public class CarViolationBean {

    public String plateNumber;
    public String canprocessurl;
    public String onsiteprocessurl;
    public GetViolationErrorDataModel errorData;
    public int count;
    public List<GetViolationModel> list;
    public int queryCount;
    public String requestId;
    public String orderNo;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getCanprocessurl() {
        return canprocessurl;
    }

    public GetViolationErrorDataModel getErrorData() {
        return errorData;
    }

    public int getCount() {
        return count;
    }

    public List<GetViolationModel> getList() {
        return list;
    }

    public int getQueryCount() {
        return queryCount;
    }
}
