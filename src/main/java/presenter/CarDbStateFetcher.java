/*
 * Asks the server whether the car database group may update and caches the answer. fetchCarDbState
 * builds a CarDbApi client and requests group "carTreeDb" for platform 1 and the current app
 * version, then handles the reply on an IO thread. Only the enable flag of the carTreeDb entry is
 * written to CacheManager under "carDbState"; errors or empty replies leave the cache unchanged.
 */
package presenter;

import io.reactivex.schedulers.Schedulers;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo;
import com.ralvadex.libcommon.tools.CacheManager;
import com.drarono.cardaoadapter.bean.CarDBStateBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 询问后台是否可以更新数据库
 */
public class CarDbStateFetcher {

    private static final String CARDB_STATE_URL = "https://api.carapp.example/carapp/getresourcebygroup";

    public static void fetchCarDbState() {
        // Both subscription and observation run on Schedulers.io(), so handleResult and the cache
        // write happen off the main thread.
        ApiClient.create(CarDbApi.class)
                .fetchDbState(CARDB_STATE_URL,
                        "carTreeDb", 1, AppInfo.getInstance().getAppVersion())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<HttpResult<CarDBStateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<CarDBStateBean> result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResult(HttpResult<CarDBStateBean> result) {
                        // A null at any level (the whole result, its data or carTreeDb) skips the
                        // write, so the previously cached value stays.
                        if (result == null || result.data == null || result.data.carTreeDb == null) {
                            return;
                        }

                        // 只更新存储的字段
                        CacheManager.getInstance().put("carDbState", result.data.carTreeDb.enable);
                    }
                });
    }
}
