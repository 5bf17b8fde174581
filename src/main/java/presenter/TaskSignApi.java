/*
 * Returns RxJava Observables for the welfare-center task packages, the daily sign-in view and
 * action, package opening, coin reward claiming and the sign-in lucky draw. All requests go
 * through the RewardApi service held by ApiHolder. Subscribing and handling the result are left to
 * the caller.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.CoinReward;
import com.ralvadex.personalcenter.model.OpenPkgStatus;
import com.ralvadex.personalcenter.model.SignData;
import com.ralvadex.personalcenter.model.SignDrawActiveBean;
import com.ralvadex.personalcenter.model.SignViewData;
import com.ralvadex.personalcenter.model.WelfareCenter;
import com.ralvadex.personalcenter.tools.CarInfoMasker;

import java.util.List;

public class TaskSignApi extends ApiHolder<RewardApi> {
    public TaskSignApi() {
        super(RewardApi.class);
    }

    public io.reactivex.Observable<HttpResult<List<WelfareCenter>>> getTaskPackage() {
        // Passes the current epoch milliseconds, so each call sends a different value.
        return mRetrofit.getWelfareCenter("https://appapi-gw.autoapp.example/task-svc/task/getTaskPackage", System.currentTimeMillis());
    }

    public io.reactivex.Observable<HttpResult<SignViewData>> getSignView() {
        return mRetrofit.getSignView("https://mapi.autoapp.example/app_user/api/v1/sign_in/get_sign_view");
    }

    public io.reactivex.Observable<HttpResult<SignData>> doSignIn() {
        return mRetrofit.getSignData("https://mapi.autoapp.example/app_user/api/v1/sign_in/do_sign_in", System.currentTimeMillis());
    }

    public io.reactivex.Observable<HttpResult<OpenPkgStatus>> openTaskPackage(int packageId) {
        // The token is read from CarInfoMasker when the request is built, so it is whatever that
        // class holds at that moment.
        return mRetrofit.openPackage("https://appapi-gw.autoapp.example/task-svc/task/openTaskPackageWithToken", packageId, CarInfoMasker.getToken());
    }

    public io.reactivex.Observable<HttpResult<CoinReward>> takeCoinReward(int taskId) {
        // Uses the same token source as openTaskPackage; only the task id changes between calls.
        return mRetrofit.claimCoinReward("https://appapi-gw.autoapp.example/task-svc/prize/takeCoinRewardWithToken", taskId, CarInfoMasker.getToken());
    }

    public io.reactivex.Observable<HttpResult<SignDrawActiveBean>> getLuckDraw() {
        return mRetrofit.getSignDrawActive("https://mapi.autoapp.example/activity_api/api/v1/sign_luck/get_luck_draw");
    }
}
