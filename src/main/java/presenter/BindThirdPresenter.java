/*
 * Loads, binds and unbinds third-party accounts for the view given at construction, using
 * UserSettingApi requests. share fetches the current bindings, shareWithText binds one account
 * type with a text value, shareWithParams takes that value from a map under "uid", and shareTo
 * unbinds a type. Each callback returns early once the view is detached. share and shareTo split
 * failures into a network branch and a message branch, while shareWithText splits them by
 * exception type.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.BindThirdModel;

import java.util.List;
import java.util.Map;

public class BindThirdPresenter extends DisposableManager implements ShareContract.SharePresenter {

    /**
     * The status that shareWithText compares against APIRuntimeError. API errors with any other
     * status show nothing.
     */
    private static final int ERROR_CODE_BOUND = 203;
    /**
     * Account type codes passed as type to the bind and unbind requests and echoed back to the
     * view.
     */
    public static final int BIND_TYPE_WEIXIN = 1;
    public static final int BIND_TYPE_SINA = 2;
    public static final int BIND_TYPE_QQ = 6;
    private static final int DEFAULT_BIND_TYPE = BIND_TYPE_WEIXIN;
    private static final String UID_KEY = "uid";
    private ShareContract.ShareView view;
    private UserSettingApi model;

    public BindThirdPresenter(ShareContract.ShareView view) {
        this.view = DensityUtils2.requireNonNull(view, "ShareContract.View");
        model = new UserSettingApi();
    }

    @Override
    public void share() {
        HttpClient.request(model.getBindInfo()).callback(new HttpCallback<HttpResult<List<String>>>() {
            @Override
            public void onSuccess(String url, HttpResult<List<String>> result) {
                handleBindInfo(url, result);
            }

            public void handleBindInfo(String url, HttpResult<List<String>> result) {
                if (!view.isViewAttached()) {
                    return;
                }
                // A failed result shows its message and skips showShareImages. A successful result
                // passes its data unchecked.
                if (!result.isSuccess()) {
                    view.showShareTitle(result.message);
                    return;
                }
                view.showShareImages(result.data);
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (!view.isViewAttached()) {
                    return;
                }
                // No network or a NetworkErrorException calls onShareStart. Any other error shows
                // its message through showShareTitle.
                if (!NetworkUtils.isNetworkAvailable() || throwable instanceof NetworkErrorException) {
                    view.onShareStart();
                } else {
                    view.showShareTitle(throwable.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void shareWithText(int type, String text) {
        HttpClient.request(model.bindThirdParty(type, text)).callback(new HttpCallback<HttpResult<BindThirdModel.BindBackModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<BindThirdModel.BindBackModel> result) {
                handleBindResult(url, result);
            }

            public void handleBindResult(String url, HttpResult<BindThirdModel.BindBackModel> result) {
                // Only a successful result reaches the view, through showShareChannel with the
                // type just bound. A failed result produces no view call.
                if (result.isSuccess()) {
                    if (!view.isViewAttached()) {
                        return;
                    }
                    view.showShareChannel(type);
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (!view.isViewAttached()) {
                    return;
                }
                // An API error reaches the view only when its status is ERROR_CODE_BOUND, and then
                // its message goes to showShareUrl. Other exceptions go to showShareError without
                // a network check.
                if (throwable instanceof YCCallAdapter.APIRuntimeError) {
                    if (((YCCallAdapter.APIRuntimeError) throwable).getStatus() == ERROR_CODE_BOUND) {
                        view.showShareUrl(throwable.getMessage());
                    }
                } else {
                    view.showShareError(throwable.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void shareWithParams(int type, Map<String, String> params) {
        // A null map sends an empty string, while a map without "uid" sends null.
        shareWithText(type, params != null ? params.get(UID_KEY) : "");
    }

    @Override
    public void shareTo(int type) {
        HttpClient.request(model.unbindThirdParty(type)).callback(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String url, HttpResult<Object> result) {
                handleUnbind(url, result);
            }

            public void handleUnbind(String url, HttpResult<Object> result) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (result.isSuccess()) {
                    // Success passes the unbound type to showCoinReward.
                    view.showCoinReward(type);
                } else {
                    view.showShareTitle(result.message);
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                if (!view.isViewAttached()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable() || throwable instanceof NetworkErrorException) {
                    view.onShareStart();
                } else {
                    view.showShareTitle(throwable.getMessage());
                }
            }
        }).execute();
    }

}
