/*
 * Drives two SMS-verified account flows through UserSettingApi: changing the bound mobile number
 * and cancelling the account. Each constructor takes one view type and fills commonView plus
 * either changeMobileView or cancellationView, leaving the other null, so an instance may only be
 * used for that flow's methods. The send-code requests share requestCallback and the network
 * errors share showError, and both report through commonView. startCountdown and stopCountdown run
 * the resend timer, and completeCancellation logs out and finishes the activities.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ServiceOpListener;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.PersonalCenterManager;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.AllowCancel;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.UserInfoManager;
import com.drarono.autoeasy.event.UserEvent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

@NBSInstrumented
public class PhoneVerifyPresenter extends DisposableManager implements AllowCancelContract.Callback {
    private AllowCancelContract.BaseView commonView;
    private AllowCancelContract.ModifyView changeMobileView;
    private AllowCancelContract.CancelView cancellationView;
    private UserSettingApi model;
    /**
     * Handle for the current countdown, released by stopCountdown.
     */
    private Disposable timerDisposable;

    /**
     * Change-mobile flow. cancellationView stays null, so verifyCancelCode and
     * completeCancellation's confirm step do not apply to this instance.
     */
    public PhoneVerifyPresenter(AllowCancelContract.ModifyView view) {
        commonView = DensityUtils2.requireNonNull(view, "PhoneVerifyContract.CommonView");
        changeMobileView = DensityUtils2.requireNonNull(view, "PhoneVerifyContract.ChangeMobileView");
        model = new UserSettingApi();
    }

    /**
     * Cancellation flow. changeMobileView stays null, so verifyOldMobile and bindMobile must not
     * be called on this instance.
     */
    public PhoneVerifyPresenter(AllowCancelContract.CancelView view) {
        commonView = DensityUtils2.requireNonNull(view, "PhoneVerifyContract.CommonView");
        cancellationView = DensityUtils2.requireNonNull(view, "PhoneVerifyContract.CancellationView");
        model = new UserSettingApi();
    }


    @Override
    public void sendCancelCode(String token) {
        HttpClient.request(model.sendCancelMsg(token)).callback(requestCallback).execute();
    }

    @Override
    public void verifyCancelCode(String code) {
        // A success flag with non-null data hands the AllowCancel model to the view. A success
        // flag without data, or a failure flag, shows the server message instead.
        HttpClient.request(model.cancelAccount(code)).callback(new HttpCallback<HttpResult<AllowCancel>>() {
            @Override
            public void onSuccess(String retTag, HttpResult<AllowCancel> result) {
                // hideLoading runs before the isActive check, so the loading state is cleared even
                // when the rest of the result is ignored.
                commonView.hideLoading();
                if (!cancellationView.isActive()) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    cancellationView.showAllowCancel(result.data);
                } else {
                    cancellationView.showMessage(result.message);
                }
            }

            @Override
            public void onFail(String errTag, Throwable e) {
                if (!cancellationView.isActive()) {
                    return;
                }
                showError(e);
            }
        }).execute();
    }

    @Override
    public void sendVerifyCode() {
        HttpClient.request(model.sendChangeMobileSms()).callback(requestCallback).execute();
    }

    @Override
    public void verifyOldMobile(String code) {
        HttpClient.request(model.verifyChangeMobileSms(code)).callback(new HttpCallback<HttpResult<AllowCancel>>() {
            @Override
            public void onSuccess(String retTag, HttpResult<AllowCancel> result) {
                commonView.hideLoading();
                if (!changeMobileView.isActive()) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    // Only the verify token from the AllowCancel data is passed on to the view.
                    changeMobileView.showCancelReason(result.data.getVerifyToken());
                } else {
                    changeMobileView.showMessage(result.message);
                }
            }

            @Override
            public void onFail(String errTag, Throwable e) {
                if (!changeMobileView.isActive()) {
                    return;
                }
                showError(e);
            }
        }).execute();
    }

    @Override
    public void sendBindCode(String mobile) {
        // The mobile number is wrapped in a one-field map, serialized to JSON through the
        // instrumented Gson call, and encrypted with CipherUtils.desEncrypt before it is sent.
        HashMap<String, String> encryptedMobileMap = new HashMap<>();
        encryptedMobileMap.put("mobile", mobile);
        Gson gson = new Gson();
        String mobileStr = NBSGsonInstrumentation.toJson(gson, encryptedMobileMap);
        // Starts empty. If encryption throws, the exception is only printed and the request is
        // still sent with this empty value.
        String encryptedMobile = "";
        try {
            encryptedMobile = CipherUtils.desEncrypt(mobileStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request(model.sendBindMobileSms(encryptedMobile)).callback(requestCallback).execute();
    }

    /**
     * Shared by all three send-code requests. It hides loading first, then acts only for an active
     * view: a success flag calls showLoading, a failure flag shows the server message, and a
     * transport failure goes to showError.
     */
    private HttpCallback<HttpResult<Object>> requestCallback = new HttpCallback<HttpResult<Object>>() {
        @Override
        public void onSuccess(String retTag, HttpResult<Object> result) {
            commonView.hideLoading();
            if (!commonView.isActive()) {
                return;
            }
            if (result.isSuccess()) {
                commonView.showLoading();
            } else {
                commonView.showMessage(result.message);
            }
        }

        @Override
        public void onFail(String errTag, Throwable e) {
            if (!commonView.isActive()) {
                return;
            }
            showError(e);
        }
    };

    @Override
    public void bindMobile(String verifyCode, String newMobile, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", verifyCode);
        params.put("verifyToken", newMobile);
        params.put("bindCode", type);
        HttpClient.request(model.updateSettings(params)).callback(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String retTag, HttpResult<Object> result) {
                changeMobileView.hideLoading();
                if (!changeMobileView.isActive()) {
                    return;
                }
                // Only a success flag updates the view, and the result data is reserialized to
                // JSON for showCancelDetail. An unsuccessful flag just leaves loading hidden.
                if (result.isSuccess()) {
                    changeMobileView.showCancelDetail(NBSGsonInstrumentation.toJson(new Gson(), result.data));
                }
            }

            @Override
            public void onFail(String errTag, Throwable e) {
                changeMobileView.hideLoading();
                if (!changeMobileView.isActive()) {
                    return;
                }
                // Unlike showError, this branch reads the API error body. For a
                // YCCallAdapter.APIRuntimeError, the original JSON is parsed and data.popupType
                // decides between showCancelStatus and showMessage.
                if (!NetworkUtils.isNetworkAvailable() || e instanceof NetworkErrorException) {
                    changeMobileView.showError();
                } else if (e instanceof YCCallAdapter.APIRuntimeError) {
                    try {
                        JSONObject errorJson = NBSJSONObjectInstrumentation.init(((YCCallAdapter.APIRuntimeError) e).getOriginJsonString());
                        JSONObject dataJson = errorJson.getJSONObject("data");
                        // optInt yields 0 when popupType is absent. For example, {"data":{}} shows
                        // a message and {"data":{"popupType":1}} shows the status dialog. A body
                        // with no data object throws JSONException, which also falls back to the
                        // message.
                        int popupType = dataJson.optInt("popupType");
                        // popupType 为 1 时弹框，否则提示
                        if (popupType == 1) {
                            changeMobileView.showCancelStatus(e.getMessage());
                        } else {
                            changeMobileView.showMessage(e.getMessage());
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        changeMobileView.showMessage(e.getMessage());
                    }
                } else {
                    changeMobileView.showMessage(e.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void startCountdown() {
        // Ticks once per second on the io scheduler and stops after 60 ticks. Tick n maps to 60 -
        // (n + 1), so the view gets 59 after one second and 0 after sixty, each value delivered on
        // the main thread.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io()).take(60).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return 60 - (aLong + 1);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object aLong) {
                commonView.showTime((Long) aLong);
            }
        });
    }

    @Override
    public void completeCancellation() {
        // Logout is attempted only when an account service exists. On success the shipping address
        // is cleared and the cancellation view, if present, confirms. On failure the address and
        // UserInfoManager are reset and a FAILURE LogoutEvent is posted.
        if(UserService.getAccountService() != null){
            AppRouter.goLogout(new ServiceOpListener() {
                @Override
                public void onStart() {
                }
                @Override
                public void onSuccess() {
                    AppRouter.clearShippingAddress();
                    if(cancellationView != null){
                        cancellationView.onConfirm();
                    }
                }

                @Override
                public void onFail() {
                    AppRouter.clearShippingAddress();
                    UserInfoManager.getInstance().reset();
                    EventBus.getDefault().post(new UserEvent.LogoutEvent(UserEvent.LogoutEvent.FAILURE));
                }
            });
        }
        // Runs as soon as goLogout returns, and also when no account service exists, so the
        // activities are finished in every case.
        PersonalCenterManager.getInstance().finishAllActivities();
    }

    /**
     * With no network, or on a NetworkErrorException, the view shows its generic error state; any
     * other throwable shows its message.
     */
    private void showError(Throwable e) {
        commonView.hideLoading();
        if (!NetworkUtils.isNetworkAvailable() || e instanceof NetworkErrorException) {
            commonView.showError();
        } else {
            commonView.showMessage(e.getMessage());
        }
    }

    @Override
    public void stopCountdown() {
        // The handle is null until startCountdown has run, so stopping before starting does
        // nothing.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
