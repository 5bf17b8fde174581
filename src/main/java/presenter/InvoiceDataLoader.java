/*
 * Runs invoice network calls and reports their progress to a RequestCallback using a string tag. A
 * callback is told of start, success or failure only while it is non-null and its canReceive
 * returns true, so screens that stopped listening get nothing. One path merges the around-city and
 * price-list calls into a single combined bean; the other applies SchedulerUtils schedulers to one
 * call and maps its status onto success or failure.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.support.annotation.NonNull;

import com.ralvadex.invoice.bean.CarModelInvoicePriceListAllBean;
import com.ralvadex.invoice.bean.InvoiceAroundCityBean;
import com.ralvadex.invoice.bean.InvoicePriceListResponseBean;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

@NBSInstrumented
public class InvoiceDataLoader {

    /**
     * Checked before every callback call, so the answer can change while a request is in flight.
     */
    private static boolean isCallbackAlive(RequestCallback callback) {
        return callback != null && callback.canReceive();
    }


    public static void loadAroundCityAndPrice(final String requestTag,
                                              Observable<HttpResult<List<InvoiceAroundCityBean>>> aroundCityCall,
                                              Observable<HttpResult<InvoicePriceListResponseBean>> priceListCall,
                                              final RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestTag);
        }
        // No schedulers are applied here, so callbacks run on whatever threads the two observables
        // already use; the raw Observer receives each item as Object.
        Observable.merge(aroundCityCall, priceListCall).subscribe(new io.reactivex.Observer() {
            private CarModelInvoicePriceListAllBean allBean;

            @Override
            public void onNext(Object result) {
                handleResult((HttpResult) result);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // A fresh bean is made on each subscription, so the results of one load never leak
                // into the next.
                allBean = new CarModelInvoicePriceListAllBean();
            }

            public void handleResult(HttpResult result) {
                // Results are told apart by the type of their payload; a failed status or an
                // unknown type is skipped, leaving that part of the bean unset while success is
                // still reported.
                if (result != null && result.status == HttpResult.SUCC_STATE) {
                    if (result.data instanceof InvoicePriceListResponseBean) {
                        allBean.setInvoicePriceList((InvoicePriceListResponseBean) result.data);
                    } else if (result.data instanceof List) {
                        allBean.setAroundCity((List<InvoiceAroundCityBean>) result.data);
                    }
                }
            }

            // merge stops at the first error, so a failure in either call gives onRequestFail and
            // never onRequestSuccess.
            @Override
            public void onError(Throwable e) {
                YLog.e(e);
                if (isCallbackAlive(callback)) callback.onRequestFail(requestTag, e);
            }

            @Override
            public void onComplete() {
                // Fires only after both calls complete, passing the combined bean even if one part
                // was skipped.
                if (isCallbackAlive(callback)) callback.onRequestSuccess(requestTag, allBean);
            }
        });
    }


    /**
     * 网络请求，并设置回调消息
     */
    public static <T> Disposable requestWithCallback(final String requestTag,
                                                     Observable<HttpResult<T>> call,
                                                     final RequestCallback callback) {
        if (isCallbackAlive(callback)) {
            callback.onRequestStart(requestTag);
        }
        // Schedulers are applied before subscribing, so the returned Disposable covers the
        // scheduled chain.
        call = call.compose(SchedulerUtils.applySchedulers());
        return subscribeResult(requestTag, callback, call);
    }

    @NonNull
    private static <T> Disposable subscribeResult(final String requestTag, final RequestCallback callback, Observable<HttpResult<T>> call) {
        return call.subscribe(new Consumer<HttpResult<T>>() {
                                 @Override
                                 public void accept(HttpResult<T> result) {
                                     if (isCallbackAlive(callback)) {
                                         // Any positive status counts as success, e.g. 1 succeeds
                                         // while 0 or -1 fails; this differs from the SUCC_STATE
                                         // equality test in loadAroundCityAndPrice.
                                         if (result.status > 0) {
                                             callback.onRequestSuccess(requestTag, result);
                                         } else {
                                             Gson gson = new Gson();
                                             // gson is a Gson, so the whole result is serialised
                                             // through NBSGsonInstrumentation.toJson and carried
                                             // in the error with its message and status.
                                             String json = !(gson instanceof Gson) ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result);
                                             callback.onRequestFail(requestTag, new YCCallAdapter.APIRuntimeError(result.message, result.status, json));
                                         }
                                     }
                                 }
                             }, new Consumer<Throwable>() {
                                 @Override
                                 public void accept(Throwable e) {
                                     // Transport or decoding errors are logged every time, even
                                     // when no live callback receives them.
                                     YLog.e(e);
                                     if (isCallbackAlive(callback)) {
                                         callback.onRequestFail(requestTag, e);
                                     }
                                 }
                             }

        );
    }

}
