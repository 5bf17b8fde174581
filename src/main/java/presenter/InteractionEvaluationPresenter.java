/*
 * Drives a forum and evaluation view by sending network requests through NetRequestHelper or
 * HttpClient and routing each typed result to a matching view method. Most loaders share one
 * pattern: a callback checks the payload type, sends a match to a show method and anything else to
 * an error method, and returns isSelected from canReceive or isAvailable. Each request handle
 * except the one built in reportTopic is registered with add from the base presenter. refresh
 * records a loan state from app config, and getLoanState returns it later.
 */
package presenter;

import com.ralvadex.interaction_evaluation.bean.CarMinPrice;
import com.ralvadex.carmodel.bean.CarSdConcernBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.interaction_evaluation.bean.KobeiForumBaseBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;
import com.ralvadex.carmodel.bean.SerialPriceInfoBean;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.interaction_evaluation.bean.VideoData;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.HashMap;

public class InteractionEvaluationPresenter extends BasePresenter5 implements KobeiForumContract.ForumPresenter {

        private KobeiApi api = new KobeiApi();
        private final KobeiForumContract.ForumView view;

        public InteractionEvaluationPresenter(KobeiForumContract.ForumView view, String serialId) {
            this.view = view;
        }

        @Override
        public boolean isSelected() {
            return view != null && view.hasSelection();
        }

        @Override
        public void toggle() {
        }

        @Override
        public void refresh() {
            // Reads the "iOSAppStore" config entry asynchronously as a ResIOSAppStoreBean.
            add(AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
                    .subscribe(resIOSAppStoreBean -> {
                        // A null bean, like a failed read, sets loanState to -1 without calling
                        // the view.
                        if (resIOSAppStoreBean == null) {
                            loanState = -1;
                            return;
                        }
                        // 1 means the loan entry is shown and 2 means it is hidden; only these two
                        // values ever reach showCount.
                        loanState = resIOSAppStoreBean.getiOSLoan().isShown() ? 1 : 2;
                        view.showCount(loanState);
                    }, throwable -> loanState = -1));
        }


        @Override
        public void refreshBySerialPage(String serialId, String cityId, int userId) {
            // The minimum price is shown only when the HttpResult, its data and referTotalPrice
            // are all non-empty; any other result, and onFail, leave the view unchanged.
            add(HttpClient.request(api.getCarMinPrice(serialId, cityId, userId))
                    .subscribe(new ResultCallback<HttpResult<CarMinPrice>>() {
                        @Override
                        public void onSuccess(String request, HttpResult<CarMinPrice> _data) {
                            if (_data != null && _data.data != null && !StringUtils.isEmpty(_data.data.referTotalPrice)) {
                                view.showCarMinPrice(_data.data);
                            }
                        }

                        @Override
                        public boolean isAvailable() {
                            return isSelected();
                        }

                        @Override
                        public void onFail(String request, Throwable throwable) {

                        }
                    })
                    .execute());
        }

        @Override
        public void loadByTopic(String request, long articleId) {
            // A ConditionBeen goes to showCondition; any other payload goes to showError with a
            // new empty Exception, while a request failure passes its own error through.
            add(NetRequestHelper.request(request, api.getTopicCondition(articleId), new RequestCallback() {
                @Override
                public void onRequestSuccess(String request, Object data) {
                    if (data instanceof ConditionBeen) {
                        view.showCondition(request, (ConditionBeen) data);
                    } else {
                        view.showError(request, new Exception());
                    }
                }

                @Override
                public void onRequestFail(String request, Throwable error) {
                    view.showError(request, error);
                }

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestStart(String request) {
                }
            }));
        }

        @Override
        public void loadByTopicSerial(String request, long articleId, String cityId) {
            // Follows the same routing as loadByTopic, but the condition is fetched for both the
            // article and a city.
            add(NetRequestHelper.request(request, api.getTopicConditionBySerial(articleId, cityId), new RequestCallback() {
                @Override
                public void onRequestSuccess(String request, Object data) {
                    if (data instanceof ConditionBeen) {
                        view.showCondition(request, (ConditionBeen) data);
                    } else {
                        view.showError(request, new Exception());
                    }
                }

                @Override
                public void onRequestFail(String request, Throwable error) {
                    view.showError(request, error);
                }

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestStart(String request) {
                }
            }));
        }

        @Override
        public void loadByTopicPage(String request, long commentId, int conditionId, int rankId) {
            // The request tag goes both to the API call and to the helper; every callback body is
            // empty, so neither success nor failure reaches the view.
            add(NetRequestHelper.request(request, api.submitEstimate(request, commentId, conditionId, rankId), new RequestCallback() {

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestFail(String request, Throwable error) {

                }

                @Override
                public void onRequestStart(String request) {
                }

                @Override
                public void onRequestSuccess(String request, Object data) {

                }
            }));
        }

        public void reportTopic(TopicInfo topicInfo, int type) {
            // Uses an empty request tag and its handle is not passed to add. On success a toast
            // appears only for a String payload, formatted by TextSanitizer.format with a fixed
            // fallback text; a failure shows a fixed text.
            NetRequestHelper.request("", api.reportTopic(topicInfo, type), new RequestCallback() {
                @Override
                public void onRequestSuccess(String request, Object data) {
                    if (data != null && data instanceof String) {
                        ToastUtils.show(TextSanitizer.format((String) data, "举报成功"));
                    }
                }

                @Override
                public void onRequestFail(String request, Throwable error) {
                    ToastUtils.show("举报失败");
                }

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestStart(String request) {
                }
            });
        }

        @Override
        public void loadByIndex(String request, int index) {
            // On a wrong payload type the view gets showRefreshError with an Exception that
            // carries a fixed message, whereas the other loaders here pass an empty Exception.
            add(NetRequestHelper.request(request, api.getConcern(index), new RequestCallback() {
                @Override
                public void onRequestSuccess(String s_param, Object data) {
                    if (data instanceof CarSdConcernBean) {
                        view.showConcern(s_param, (CarSdConcernBean) data);
                    } else {
                        view.showRefreshError(s_param, new Exception("网络错误"));
                    }
                }

                @Override
                public void onRequestFail(String s_param, Throwable error) {
                    view.showRefreshError(s_param, error);
                }

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestStart(String s_param) {
                }
            }));
        }

        @Override
        public void loadBySerialUser(String request, String kobeiId, String cityId) {
            // Kobei list results go to showKobeiList; both a wrong type and a failure are routed
            // to showMoreError.
            add(NetRequestHelper.request(request, api.getTopicKobeiList(kobeiId, cityId), new RequestCallback() {
                @Override
                public void onRequestSuccess(String request, Object data) {
                    if (data instanceof KobeiListBean) {
                        view.showKobeiList(request, (KobeiListBean) data);
                    } else {
                        view.showMoreError(request, new Exception());
                    }
                }

                @Override
                public void onRequestFail(String request, Throwable error) {
                    view.showMoreError(request, error);
                }

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestStart(String request) {
                }
            }));
        }

        @Override
        public void loadBySerial(String request, String cityId) {
            // Serial price results go to showSerialPrice; both a wrong type and a failure are
            // routed to showLoadError.
            add(NetRequestHelper.request(request, api.getSerialPriceInfo(cityId), new RequestCallback() {
                @Override
                public void onRequestSuccess(String request, Object data) {
                    if (data instanceof SerialPriceInfoBean) {
                        view.showSerialPrice(request, (SerialPriceInfoBean) data);
                    } else {
                        view.showLoadError(request, new Exception());
                    }
                }

                @Override
                public void onRequestFail(String request, Throwable error) {
                    view.showLoadError(request, error);
                }

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestStart(String request) {
                }
            }));
        }

        @Override
        public void loadBySerialPage(String request, String serialId, int carId) {
            // Video results go to showVideo; both a wrong type and a failure are routed to
            // showSubmitError.
            add(NetRequestHelper.request(request, api.getVideoData(serialId, carId), new RequestCallback() {
                @Override
                public void onRequestSuccess(String request, Object data) {
                    if (data instanceof VideoData) {
                        view.showVideo(request, (VideoData) data);
                    } else {
                        view.showSubmitError(request, new Exception());
                    }
                }

                @Override
                public void onRequestFail(String request, Throwable error) {
                    view.showSubmitError(request, error);
                }

                @Override
                public boolean canReceive() {
                    return isSelected();
                }

                @Override
                public void onRequestStart(String request) {
                }
            }));
        }

    public void loadKobeiForum(String serialId) {
        // The map holds the city id and coordinates from CityLocator, device and network fields,
        // the fixed strings for os and source, and businessId 4.
        HashMap<String, Object> sParams = new HashMap<>();
        sParams.put("cityId", CityLocator.getCityId());
        sParams.put("lat", CityLocator.getLatitudeCity());
        sParams.put("lng", CityLocator.getLongitudeCity());
        sParams.put("model", DeviceInfo.getModel());
        sParams.put("brand", DeviceInfo.getModel());
        sParams.put("netType", CommonUtils.getNetworkType());
        sParams.put("os", "Android");
        sParams.put("source", "2");
        // serialId is sent only when it is non-empty and not "0"; for example "123" adds
        // serialId=123, while "" or "0" leave the key out.
        if (!StringUtils.isEmpty(serialId) && !"0".equals(serialId)) {
                sParams.put("serialId", serialId);
        }
        sParams.put("businessId", 4);
        add(HttpClient.request(api.getMyKobeiListByParams(sParams)).subscribe(new ResultCallback<HttpResult<KobeiForumBaseBean>>() {
            @Override
            public void onSuccess(String request, HttpResult<KobeiForumBaseBean> _data) {
                // A missing HttpResult or missing data reports code 0 with a new Throwable, while
                // a request failure reports code 1 with the real error, so the view can tell an
                // empty response from a failed one.
                if (_data != null && _data.data != null) view.showForumBase(_data.data);
                else view.showErrorCode(new Throwable(), 0);
            }

            @Override
            public void onFail(String request, Throwable throwable) {
                view.showErrorCode(throwable, 1);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute());
    }
        /**
         * Starts at the int default 0 until refresh finishes, and is then -1, 1 or 2 as set there.
         */
        private int loanState;

        public int getLoanState() {
            return loanState;
        }
    }
