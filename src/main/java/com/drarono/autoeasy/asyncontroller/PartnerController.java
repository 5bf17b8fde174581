/*
 * Wraps the car-owner backend endpoints. Each static method fills a NetParams with its arguments
 * plus the shared common parameters, builds a GET or POST against one of the URL constants, sets
 * the callback's result type and runs the request through HttpClient. The evaluation upload
 * differs: it parses the raw string reply itself and, on success, stores the submitted evaluation
 * in the local database. SalerServiceEvaluationBackModel is the shape that reply's data is parsed
 * into.
 */
package com.drarono.autoeasy.asyncontroller;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.ConsultantList;
import com.drarono.autoeasy.module.login.data.account.LoginUserInfo;
import com.drarono.ycbaselib.datebase.dao.SalerServiceEvaluationDao;
import com.drarono.ycbaselib.datebase.model.SalerServiceEvaluationModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.exception.ApiException;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 车主后台接口控制类
 *
 */
public class PartnerController {

    public static final String PARTNER_URL_BASE = "http://partner.mobileapp.example";
    /**
     * PARTNER_URL is the same host as PARTNER_URL_BASE, and every endpoint below is that host plus
     * a script path, so changing the base moves all of them.
     */
    public static final String PARTNER_URL = PARTNER_URL_BASE;// 车主后台接口

    public static final String QR_CODE_SIGN = PARTNER_URL_BASE + "/carapp/singInFromQrCode.php";

    // 异步提交评价
    public static final String COMMIT_SERVICEEVALUATION = PARTNER_URL_BASE + "/carapp/evaluation_service.php";

    // 异步同步本地订单
    public static final String PARTNER_POST_SYNC_ORDER = PARTNER_URL + "/carapp/syncOrderByCid.php";

    //获取订单数
    public static final String PARTNER_GET_ORDER_COUNT = PARTNER_URL + "/carapp/order_count.php";

    //获取附近销售顾问列表
    public static final String PARTNER_FIND_SALERS_NEW = PARTNER_URL + "/v6_8/find_salers_list.php";

    //获取销售顾问详情接口
    public static final String PARTNER_COUNSELOR_DETAIL_NEW = PARTNER_URL + "/v6_8/saler_detail.php";


    /**
     * 获取附近销售顾问接口
     */
    public static void getSalersListNew(String brandId, String lng, String lat, String current, String pageSize, NetCallback<ConsultantList> callback) {
        // All five values go as query parameters; current and pageSize are passed through as
        // strings, so the caller chooses the page.
        NetParams params = new NetParams();
        params.put("brandId", brandId);
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("current", current);
        params.put("pageSize", pageSize);
        // Appends the app-wide parameters after the method's own, as every method in this class
        // does.
        ResourceUtils.addCommonParams(params);
        RequestBuilder requestBuilder = RequestBuilder.get().url(PARTNER_FIND_SALERS_NEW).params(params);
        // The anonymous TypeReference subclass keeps the generic type at runtime, so the reply
        // data can be converted into a ConsultantList before the callback sees it.
        callback.setType(new TypeReference<ConsultantList>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }

    /**
     * 异步提交评价
     *
     * @param model    评价内容
     * @param callBack 回调接口
     */
    public static void commitSalerServiceEvaluation(final SalerServiceEvaluationModel model, final NetCallback<SalerServiceEvaluationBackModel> callBack) {
        // With no callback there is nothing to report to, so no request is sent at all; model must
        // be non-null because its getters are read unconditionally.
        if (callBack != null) {

            NetParams params = new NetParams();
            params.put("customId", model.getCustomId());
            params.put("orderId", model.getOrderId());
            params.put("customName", model.getCustomName());
            params.put("salerid", model.getSalerId());
            params.put("score", model.getScore());
            params.put("content", model.getContent());
            ResourceUtils.addCommonParams(params);

            RequestBuilder requestBuilder = RequestBuilder.post().url(COMMIT_SERVICEEVALUATION).params(params);
            // The type set here is not used by the request below, which goes through a separate
            // StringCallback that parses the body itself.
            callBack.setType(new TypeReference<SalerServiceEvaluationBackModel>() {
            });
            // A StringCallback receives the reply as text, so this method can check success,
            // missing data and empty bodies itself and map each of these cases to
            // callBack.onError.
            HttpClient.execute(requestBuilder, new StringCallback() {
                @Override
                public void onAfterParseResponse(NetResponse<String> sg) {
                    // The parent's post-parse handling runs before the body is inspected.
                    super.onAfterParseResponse(sg);

                    try {
                        if (!TextUtils.isEmpty(sg.body)) {
                            ParsedResult<SalerServiceEvaluationBackModel> result = ParsedResult.parse(sg.body, new TypeReference<SalerServiceEvaluationBackModel>() {
                            });
                            // A reply that parses but reports failure goes to ApiException.from,
                            // and a reply that succeeds without data goes to a plain exception.
                            // Only a successful reply carrying data reaches onSuccess.
                            if (result != null && result.response != null) {
                                if (!result.isSuccess()) {
                                    callBack.onError(ApiException.from(result.response));
                                } else if (result.response.data == null) {
                                    callBack.onError(new Exception("evaluation response has no data"));
                                } else {
                                    // The local copy is saved only after onSuccess has been called
                                    // and only for a reply with data, keyed by the saler id of the
                                    // submitted model.
                                    callBack.onSuccess(result.response.data);

                                    //保存评价到本地数据库
                                    SalerServiceEvaluationDao.getInstance().save(model, model.getSalerId());
                                }
                            } else {
                                callBack.onError(new Exception("evaluation response could not be parsed"));
                            }
                        } else {
                            callBack.onError(new Exception("evaluation response is empty"));
                        }
                    } catch (Exception e) {
                        // Any exception raised while parsing or in the steps above, including one
                        // from the callback or the database save, is printed and handed to
                        // onError.
                        e.printStackTrace();
                        callBack.onError(e);
                    }
                }
            });


        }
    }

    /**
     * 同步本地订单数据
     */
    public static void postSyncOrder(NetCallback2<Object> callback2) {
        // The sync is scoped to the logged-in user, and cid is read from LoginUserInfo at the
        // moment of the call.
        NetParams params = new NetParams();
        params.put("cid", LoginUserInfo.getUserId());
        ResourceUtils.addCommonParams(params);
        RequestBuilder requestBuilder = RequestBuilder.post().url(PARTNER_POST_SYNC_ORDER);
        requestBuilder.params(params);
        // Object is the target type, so no app model is bound to the sync reply.
        callback2.setType(new TypeReference<Object>() {
        });
        HttpClient.execute(requestBuilder, callback2);
    }

    @Keep
    public static class SalerServiceEvaluationBackModel {
        /**
         * All fields are strings, score included, and can be read or written either directly or
         * through the accessors below.
         */
        public String customId;
        public String customName;
        public String salerId;
        public String score;
        public String content;

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getSalerId() {
            return salerId;
        }

        public void setSalerId(String salerId) {
            this.salerId = salerId;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


}
