/*
 * Builds the HTTP requests behind the car-loan screens and hands them to HttpClient: GET calls for
 * a verification code, car or car-series details, the paged finance product list and an adviser
 * report, plus one POST that submits the loan application. Query values are concatenated straight
 * into the query string. Each call that takes a NetErrorCallback handles the reply the same way. A
 * non-empty body goes to onSuccess, while a transport error, an empty body or an exception thrown
 * inside onSuccess goes to onFailed. The adviser report is sent with empty callbacks, so its
 * outcome never reaches the caller.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.text.TextUtils;

import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

/**
 * 服务端接口
 */
public class LoanAPI {
    private static final String SERVICE = "http://192.168.15.131:8097";
    private static final String SERVICE_API = "http://openapis.carmarket.example";
    /**
     * Ends with '?', so getAdviserStatistics starts its query with AdviserId and no leading '&'.
     * The other endpoints already carry a query string, so their parameters are appended with a
     * leading '&'.
     */
    public static final String ADVISER_STATISTICS = "http://adviserapi.carloan.example/user/putadviserreport?";
    /**
     * GET_INFO serves both the car lookup and the car-series lookup: getCatInfo appends carId to
     * it and getCatSerialInfo appends carSerialId.
     */
    private static final String GET_INFO = SERVICE_API
            + "/yicheapp/api?_pid=YOUR_PARTNER_ID&method=GetCarInfo";
    public static final String GET_VERIFICATION_CODE = SERVICE_API
            + "/yicheapp/api?_pid=YOUR_PARTNER_ID&method=GetMobileValidateCode";
    private static final String FINACE_PRODUCT = SERVICE_API
            + "/yicheapp/api?_pid=YOUR_PARTNER_ID&method=GetFinanceProductList";
    public static final String SUBMIT = SERVICE_API
            + "/yicheapp/api?_pid=YOUR_PARTNER_ID&method=AddFinanceOrderAndQulification";

    /**
     * 获取手机验证码
     *
     * @param callBack    回调
     * @param phoneNumber 手机号
     */
    public static void getVerificationCode(final NetErrorCallback<String> callBack, String phoneNumber) {
        // The phone number is appended as given. LoanController.getVerificationCode is what drops
        // an empty number before this point.
        final String url = GET_VERIFICATION_CODE + "&mobile=" + phoneNumber;
        HttpClient.execute(RequestBuilder.get().url(url), new StringCallback() {

            @Override
            public void onError(Throwable throwable) {
                if (callBack != null) callBack.onFailed(throwable);

            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A null or empty body counts as failure, and onFailed receives a new
                    // Exception with no message. If callBack.onSuccess itself throws, the catch
                    // below reports that exception through onFailed as well.
                    if (!TextUtils.isEmpty(response)) {
                        callBack.onSuccess(response);
                    } else {
                        callBack.onFailed(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFailed(e);
                }
            }
        });
    }

    /**
     * 获取车贷添加用户行为接口
     *
     * @param financeProduct 贷款产品
     * @param carId          车型ID
     * @param cityId         当前城市ID
     * @param fromID         来源ID
     * @param isCallPhone    是否打了电话
     * @param appVersion     APP版本号
     * @throws Exception
     */
    public static void getAdviserStatistics(LoanFinanceProduct financeProduct, String carId, String cityId, String fromID, int isCallPhone,
                                            String appVersion) throws Exception {
        // UserId is fixed at 0 and RequestType at 4, while AdviserId, the extension and PackageId
        // come from the product. With isCallPhone 1 the URL ends in '&IsCallPhone=1'. A null
        // argument is concatenated as the text 'null'.
        String url = ADVISER_STATISTICS +
                "AdviserId=" + financeProduct.getAdviserId() +
                "&Exten=" + (financeProduct.getAdviser400TelExt()) +
                "&CityId=" + cityId +
                "&CarId=" + carId +
                "&PackageId=" + financeProduct.getPackageId() +
                "&FromId=" + fromID +
                "&UserId=0" +
                "&AppVersion=" + appVersion +
                "&RequestType=4" +
                "&IsCallPhone=" + isCallPhone;
        // Both callbacks are empty, so neither a reply nor a failure of this report is seen by
        // anyone.
        HttpClient.execute(RequestBuilder.get().url(url), new StringCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * 获取车贷车型信息
     *
     * @param callBack 回调
     * @param carId    车型id
     * @param cityId   城市id
     * @throws Exception
     */
    public static void getCatInfo(final NetErrorCallback<String> callBack, String carId, String cityId) throws Exception {

        // Looks up one car by carId on the shared GetCarInfo endpoint and passes the reply body to
        // callBack unparsed.
        String url = GET_INFO + "&carId=" + carId + "&cityId=" + cityId;
        HttpClient.execute(RequestBuilder.get().url(url), new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (callBack != null) callBack.onFailed(throwable);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        callBack.onSuccess(response);
                    } else {
                        callBack.onFailed(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFailed(e);
                }
            }
        });
    }

    /**
     * 获取车贷车系信息
     *
     * @param callBack    回调
     * @param carSerialId 车系id
     * @param cityId      城市id
     * @throws Exception
     */
    public static void getCatSerialInfo(final NetErrorCallback<String> callBack, String carSerialId, String cityId) throws Exception {

        // Same endpoint and reply handling as getCatInfo, keyed by carSerialId instead.
        // LoanController calls this only when carId is null or empty.
        String url = GET_INFO + "&carSerialId=" + carSerialId + "&cityId=" + cityId;
        HttpClient.execute(RequestBuilder.get().url(url), new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (callBack != null) callBack.onFailed(throwable);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        callBack.onSuccess(response);
                    } else {
                        callBack.onFailed(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFailed(e);
                }
            }
        });
    }

    /**
     * Description  获取车贷数据List
     *
     * @param callBack        回调
     * @param carId           车型Id
     * @param cityId          城市Id
     * @param pageSize        加载大小
     * @param pageIndex       页面
     * @param carPrice        车型价格
     * @param downPaymentRate 首付比例
     * @param repaymentPeriod 按揭年份
     */
    public static void getFinanceProduct(final NetErrorCallback<String> callBack, String carId, String cityId,
                                     int pageSize, int pageIndex, String carPrice,
                                     String downPaymentRate, String repaymentPeriod) throws Exception {
        // The query keys are sent with mixed case (carid, cityid beside pageSize, pageIndex). For
        // carId 100, cityId 201, pageSize 20 and pageIndex 1, the suffix begins
        // '&carid=100&pageSize=20&cityid=201&pageIndex=1'. A null price, rate or period is
        // appended as the text 'null'.
        StringBuilder builder = new StringBuilder();
        builder.append("&carid=").append(carId);
        builder.append("&pageSize=").append("" + pageSize);
        builder.append("&cityid=").append(cityId);
        builder.append("&pageIndex=").append("" + pageIndex);
        builder.append("&carPrice=").append(carPrice);
        builder.append("&downPaymentRate=").append(downPaymentRate);
        builder.append("&repaymentPeriod=").append(repaymentPeriod);

        final String url = FINACE_PRODUCT + builder.toString();
        // Logs the full request URL with every query value.
        LogUtil.e("getFinanceProduct", url);
        HttpClient.execute(RequestBuilder.get().url(url), new StringCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (callBack != null) callBack.onFailed(throwable);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        callBack.onSuccess(response);
                    } else {
                        callBack.onFailed(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFailed(e);
                }
            }
        });
    }

    /**
     * Description 车贷提交
     *
     * @param info     用户信息
     * @param carId    车型Id
     * @param callBack 回调
     */

    public static void loanSubmit(LoanUserInfo info, String carId, final NetErrorCallback<String> callBack) throws Exception {

        // Unlike the GET calls, the application data travels as POST parameters built from info.
        // Empty fields are left out rather than sent blank.
        NetParams param = generateParams(info, carId);

        RequestBuilder builder = RequestBuilder.post().url(SUBMIT);
        builder.params(param);

        HttpClient.execute(builder, new StringCallback() {
            @Override
            public void onError(Throwable e) {
                if (callBack != null) callBack.onFailed(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        callBack.onSuccess(response);
                    } else {
                        callBack.onFailed(new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) callBack.onFailed(e);
                }
            }
        });

    }

    /**
     * Maps LoanUserInfo getters onto the server's parameter names, several of which differ:
     * getIdentification goes to certificateType, getHousing to houseState, getSocialSecurity to
     * insurance and getAccumulationFund to funds. carId comes from the argument, not from info.
     */
    private static NetParams generateParams(LoanUserInfo info, String carId) throws Exception {
        NetParams param = new NetParams();
        add(param, "from", info.getFrom());
        add(param, "userName", info.getUname());
        add(param, "userTel", info.getUsertel());
        add(param, "cityId", info.getCityId());
        add(param, "carId", carId);
        add(param, "carPrice", info.getCarPrice());
        add(param, "repaymentPeriod", info.getRepaymentPeriod());
        add(param, "downPaymentRate", info.getDownPaymentRate());
        add(param, "schemes", info.getSchemes());
        add(param, "career", info.getCareer());
        add(param, "income", info.getIncome());
        add(param, "certificateType", info.getIdentification());
        add(param, "certificateNumber", info.getIdentificationNum());
        add(param, "drivingLicense", info.getDrivingLicense());
        add(param, "marital", info.getMaritalStatus());
        add(param, "credit", info.getCredit());
        add(param, "education", info.getEducation());
        add(param, "houseState", info.getHousing());
        add(param, "insurance", info.getSocialSecurity());
        add(param, "funds", info.getAccumulationFund());
        add(param, "validateCode", info.getValidateCode());
        addInt(param, "gpsStatus", info.getGpsStatus());
        return param;
    }

    /**
     * Skips null and empty values, so the request carries only the fields that hold text.
     */
    private static void add(NetParams data, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            data.put(key, value);
        }
    }

    /**
     * Omits -1 and anything from 10000 up. For example, 1 is sent as "1", while -1 or 10000 adds
     * nothing.
     */
    private static void addInt(NetParams data, String key, int value) {
        if (value != -1 && value < 10000) {
            data.put(key, Integer.toString(value));
        }
    }
}
