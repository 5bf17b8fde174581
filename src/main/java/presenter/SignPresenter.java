/*
 * Drives the welfare screen: it loads the sign-in state, signs the user in, loads task packages,
 * banner materials and the luck draw, and decides how often an activity dialog may appear.
 * onSignRefresh leads to setSignEnabled(true), whose network success loads banners, which in turn
 * requests the task packages, so one refresh chains all three. The sign-view and task requests use
 * network-first caching, and cached results arrive through deliver(), gated by the isFirstLoad and
 * hasTasks fields. A successful sign-in, whether direct or reported by the sign view, is broadcast
 * on two event buses.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.config.finals.CommonMaterialLoader;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.SignData;
import com.ralvadex.personalcenter.model.SignDrawActiveBean;
import com.ralvadex.personalcenter.model.SignViewData;
import com.ralvadex.personalcenter.model.UserEvent;
import com.ralvadex.personalcenter.model.WelfareCenter;
import com.ralvadex.personalcenter.model.WelfareCover;
import com.ralvadex.personalcenter.model.WelfareItem;
import com.ralvadex.personalcenter.tools.CarInfoMasker;
import com.ralvadex.personalcenter.tools.ClassTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 签到管理类
 */
public class SignPresenter implements WelfareContract.SignCallback {
    private final WelfareContract.SignView view;
    private final TaskSignApi api;
    /**
     * Lets only the first cached sign-view delivery reach the view. It is never reset, so later
     * refreshes skip cached data for the rest of the presenter's life.
     */
    private boolean isFirstLoad = true;
    // 缓存数据只在尚未拿到任务数据时投递
    private boolean hasTasks = false;

    public SignPresenter(WelfareContract.SignView view) {
        this.view = view;
        this.api = new TaskSignApi();
    }


    @Override
    public void onSignRefresh() {
        refreshSignView();
    }

    @Override
    public void onSign() {
        // The sign control is hidden while the request runs and shown again on both success and
        // failure.
        view.setVisible2(false);
        HttpClient.request(api.doSignIn()). //签到请求
                callback(new ResultCallback<HttpResult<SignData>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<SignData> result) {
                        final SignData data = result.data;
                        view.setVisible2(true);
                        // Checks run in order. A signed result updates the view and broadcasts
                        // success. Otherwise a blacklist flag shows its toast even when the view
                        // is detached, and any other outcome shows the generic sign error only
                        // while attached.
                        if (data != null && data.isSigned() && view.isViewAttached()) {
                            view.hideNoData();
                            view.showSignData(data);
                            notifySignSuccess();

                        } else if (data != null && data.showBlackToast()) {
                            ToastUtils.show(DensityUtils2.getString(R.string.personcenter_sign_error_becauseof_black));
                        } else if (view.isViewAttached()) {
                            ToastUtils.show(R.string.personcenter_sign_error);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        view.setVisible2(true);
                        ToastUtils.show(R.string.personcenter_sign_error);
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isViewAttached();
                    }
                }).execute();
    }


    /**
     * Posts a UserEvent of type 10 tagged signSuccess to the default EventBus, and its Gson JSON
     * form to BundleEventBus under appEvent1005, so listeners on either bus learn of the sign-in.
     */
    private void notifySignSuccess() {
        UserEvent userEvent = new UserEvent(10, "signSuccess");
        EventBus.getDefault().post(userEvent);
        BundleEventBus.getInstance().post(EventConstans.appEvent1005, new Gson().toJson(userEvent));

    }

    /**
     * Refreshes the sign view and, after a successful network response, loads the banners and task
     * packages.
     */
    public void refreshSignView() {
        setSignEnabled(true);
    }

    @SuppressLint("CheckResult")
    public void loadBanners() {

        // The task package request starts before the banner materials are read, and the two flows
        // do not wait on each other.
        onSignDraw();
        // bannerImage2 is expected to hold a list of WelfareCover. Only a non-empty list whose
        // first element is a WelfareCover passes, and just that first cover is shown. Errors are
        // ignored and the subscription is not kept.
        CommonMaterialLoader.getMaterial("bannerImage2", new TypeToken<List<WelfareCover>>() {
        }.getType()).observeOn(SchedulerUtils.mainThread())
                .filter(list -> list instanceof List && !CollectionUtils.isEmpty((List) list) && ((List) list).get(0) instanceof WelfareCover)
                .map(list -> (WelfareCover) ((List) list).get(0))
                .subscribe(welfareCover -> {
                            view.showCover(welfareCover);
                        }
                        , throwable -> {});

        // bannerImage1 gets the same check with WelfareItem, but the whole list goes to showItems.
        // The cast is unchecked, since only the first element's type is verified.
        CommonMaterialLoader.getMaterial("bannerImage1", new TypeToken<List<WelfareItem>>() {
        }.getType()).observeOn(SchedulerUtils.mainThread())
                .filter(list -> list instanceof List && !CollectionUtils.isEmpty((List) list) && ((List) list).get(0) instanceof WelfareItem)
                .subscribe(list -> {
                    view.showItems((List<WelfareItem>) list);
                }, throwable -> {});
    }

    @Override
    public void onSignDraw() {
        // Results are cached under this key with a network-first policy, and the type token tells
        // the client how to parse the list.
        HttpClient.request(api.getTaskPackage()).
                cacheKey("personal_cointaskpresnter_coinTaskPkgs").
                cachePolicy(CachePolicy.networkFirst()).
                type(new TypeToken<HttpResult<List<WelfareCenter>>>() {
                }.getType()).
                callback(new DataCallback<HttpResult<List<WelfareCenter>>>() {
                    @Override
                    public void deliver(String key, HttpResult<List<WelfareCenter>> result) {
                        if (hasTasks) {
                            return;
                        }

                        handleTasks(result);
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<List<WelfareCenter>> result) {
                        // Network results are always passed to handleTasks, even after a cached
                        // one, so fresh data replaces what the cache showed.
                        handleTasks(result);
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        if (view.isViewAttached()) {
                            view.onError();
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        // Returns true unconditionally, so the view checks happen inside
                        // handleTasks and onFail instead.
                        return true;
                    }
                }).execute();
    }

    /**
     * Does nothing when the view is detached. A null result shows an empty list; otherwise
     * result.data is shown whatever its success flag. hasTasks is set only for a successful,
     * non-empty list, so an empty successful list still lets later cache deliveries through. The
     * loading flag is then set in every attached case.
     */
    private void handleTasks(HttpResult<List<WelfareCenter>> result) {
        if (view.isViewAttached()) {
            if (result != null && result.isSuccess() && !CollectionUtils.isEmpty(result.data)) {
                hasTasks = true;
            }
            if (result != null) {
                view.showCenters(result.data);
            } else {
                view.showCenters(new ArrayList<WelfareCenter>());
            }
            view.setLoading(true);
        }
    }

    @Override
    public void setSignEnabled(final boolean loadBanners) {
        HttpClient.request(api.getSignView()).
                cacheKey("personal_cointaskpresnter_singtask").
                type(new TypeToken<HttpResult<SignViewData>>() {
                }.getType()).
                cachePolicy(CachePolicy.networkFirst()).
                callback(new DataCallback<HttpResult<SignViewData>>() {
                    @Override
                    public void deliver(String key, HttpResult<SignViewData> result) {
                        // isFirstLoad is cleared even when the cached result is empty or the view
                        // is detached, so only one cache delivery is ever considered.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            if (result != null && result.data != null && view.isViewAttached()) {
                                result.data.setFromNet(false);
                                view.showSignView(result.data);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String key, HttpResult<SignViewData> result) {
                        if (result != null) {
                            final SignViewData resultData = result.data;
                            // Network data is shown while the view is attached, marked as from the
                            // network. The toasts and checks below are independent, so a blacklist
                            // toast and a sign error toast can both appear.
                            if (resultData != null) {
                                resultData.setFromNet(true);
                            }
                            if (view.isViewAttached()) {
                                view.showSignView(result.data);
                            }
                            if (resultData != null) {
                                // The token from every non-null network response is saved through
                                // CarInfoMasker, whether or not the view is attached.
                                CarInfoMasker.saveToken(resultData.getToken());
                                if (resultData.showBlackToast()) {
                                    ToastUtils.show(DensityUtils2.getString(R.string.personcenter_sign_error_becauseof_black));
                                }
                                if (resultData.signError()) {
                                    ToastUtils.show(R.string.personcenter_sign_error);
                                }
                                // A sign view that asks for the sign dialog triggers the same
                                // broadcast as a direct sign-in.
                                if (resultData.showSignDialog()) {
                                    notifySignSuccess();
                                }
                            }

                            // Banners, and through them the task packages, load only after a
                            // non-null network result; a failure or a null result skips them.
                            if (loadBanners) {
                                loadBanners();
                            }
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        if (view.isViewAttached()) {
                            // The error is reported and toasted only while the view is attached.
                            // With no cached sign view stored under the same key the view gets
                            // onRefresh6(); when a cache exists, only the loading flag is set.
                            ClassTracker.report(error);
                            ToastUtils.show(R.string.personcenter_sign_error);
                            if (!RxCacheManager.getInstance().hasCache("personal_cointaskpresnter_singtask")) {
                                view.onRefresh6();
                            } else {
                                view.setLoading(true);
                            }
                        }
                    }

                    @Override
                    public boolean isAvailable() {
                        return true;
                    }
                }).execute();

    }

    @Override
    public void onSignClose() {
        // Fetches the luck draw and shows it when data is present; failures toast the raw error
        // message.
        HttpClient.request(api.getLuckDraw()).
                callback(new ResultCallback<HttpResult<SignDrawActiveBean>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<SignDrawActiveBean> result) {
                        SignDrawActiveBean data = result.data;
                        if (data != null) {
                            view.showSignDraw(data);
                        }
                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        ToastUtils.show(error.getMessage());
                    }

                    @Override
                    public boolean isAvailable() {
                        return view.isViewAttached();
                    }
                }).execute();
    }

    /**
     * 判断弹框显示次数
     */
    public boolean shouldShowActiveDialog(int position) {
        // Two persistent counters, one for position 1 and one for every other position, each start
        // at 1 by default and allow three showings. Reads of 1, 2 and 3 return true and store 2, 3
        // and 4; after that the stored 4 makes every later call return false.
        if (position == 1) {
            int num = CacheManager.getInstance().getInt("PERSONAL_ACTIVE_DIALOG_TIME_COUNT_FIRST", 1);
            if (num <= 3) {
                CacheManager.getInstance().putInt("PERSONAL_ACTIVE_DIALOG_TIME_COUNT_FIRST", num + 1);
                return true;
            }

        } else {
            int num = CacheManager.getInstance().getInt("PERSONAL_ACTIVE_DIALOG_TIME_COUNT_SECOND", 1);
            if (num <= 3) {
                CacheManager.getInstance().putInt("PERSONAL_ACTIVE_DIALOG_TIME_COUNT_SECOND", num + 1);
                return true;

            }

        }
        return false;
    }


}
