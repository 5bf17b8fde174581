/*
 * Submits a loan order. generateParams copies the user's loan choices and the car model id into
 * form fields, and setDataSubmit posts them.
 */
package com.drarono.autoeasy.asyncontroller;

import com.drarono.autoeasy.module.cartype.loan.LoanUserInfo;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;

public class LoanDraroNoController {
    private static final String TAG = LoanDraroNoController.class.getSimpleName();

    public static void setDataSubmit(String modelId, LoanUserInfo loanUserInfo) {
        NetParams params = generateParams(loanUserInfo, modelId);
        RequestBuilder rb = RequestBuilder.post().url("https://carapi.carapp.example/car/creditorder");
        rb.params(params);
        // The callback is an empty StringCallback subclass, so the reply and any error get only
        // its default handling, and the caller learns nothing of the outcome.
        HttpClient.execute(rb, new StringCallback() {
        });
    }

    private static NetParams generateParams(LoanUserInfo loanUserInfo, String modelId) {
        NetParams params = new NetParams();
        // platform is fixed at 1, and modelId goes out as carid.
        params.put("platform", 1);
        params.put("username", loanUserInfo.getUname());
        params.put("usertel", loanUserInfo.getUsertel());
        params.put("cityid", loanUserInfo.getCityId());
        params.put("carid", modelId);
        params.put("carprice", loanUserInfo.getCarPrice());
        params.put("repaymentperiod", loanUserInfo.getRepaymentPeriod());
        params.put("downpaymentrate", loanUserInfo.getDownPaymentRate());
        params.put("schemes", loanUserInfo.getSchemes());
        return params;
    }


}
