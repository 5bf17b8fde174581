/*
 * Loads and shows the data for a personal center home screen and a used-car screen. Each
 * constructor binds one view and leaves the other null, so callers may use only the methods for
 * the bound view. Requests are built from the api object and sent through HttpClient, optionally
 * with a cache key and a cache policy, and the callbacks push results to the bound view. refresh
 * records whether owned cars are wanted and then starts the user card and services requests; a
 * network refresh also starts the order, coupon, sign-in and banner loads. Several fields carry
 * state across calls: firstLoad decides whether cached or fallback user info may still be shown,
 * and mallPage advances only on network results.
 */
package presenter;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.database.model.UsedCarRecommendInfo;
import com.ralvadex.personalcenter.database.model.UserInfo;
import com.ralvadex.personalcenter.database.model.UserInfoCard;
import com.ralvadex.personalcenter.model.LoginDialogUrl;
import com.ralvadex.personalcenter.model.MallResult;
import com.ralvadex.personalcenter.model.MoCarInfo;
import com.ralvadex.personalcenter.model.MyCouponNum;
import com.ralvadex.personalcenter.model.MyOrder;
import com.ralvadex.personalcenter.model.SignStatus;
import com.ralvadex.personalcenter.model.SuggerBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.CarInfoMasker;
import com.ralvadex.personalcenter.tools.ClassTracker;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterPresenter extends DisposableManager implements HomeContract2.Callback {
    private static final String TAG = "aqs";
    /**
     * Builds the Observable for each request; the presenter never calls the network any other way.
     */
    private final UserCenterApi api = new UserCenterApi();
    private HomeContract2.HomeView homeView;
    private HomeContract2.UsedCarView usedCarView;
    /**
     * Stays true until handleUserInfoCard shows a successful card, from the cache or the network.
     * While it is true, cached cards are accepted and a failure falls back to local user info.
     */
    private boolean firstLoad = true;
    /**
     * The next mall page to request, starting at 1. A forced load resets it to 1, and a network
     * page with items sets it to that page plus one.
     */
    private int mallPage = 1;
    /**
     * Set on every refresh; decides whether owned cars are masked and passed to showOwnCars.
     */
    private boolean needCarInfo;
    /**
     * Set once a cached first mall page has been delivered, so a later first-page network failure
     * leaves that list on screen instead of emptying it.
     */
    private boolean mallCacheLoaded;
    /**
     * Holds the running user card request so that the next setLoading can dispose it first.
     */
    private Disposable userCardDisposable;

    public PersonalCenterPresenter(HomeContract2.HomeView homeView) {
        this.homeView = homeView;
    }

    public PersonalCenterPresenter(HomeContract2.UsedCarView usedCarView) {
        this.usedCarView = usedCarView;
    }

    @Override
    public void setLoading(boolean refresh) {
        // When logged out, the view gets an empty card and an empty car list and no request is
        // made.
        Logger.log("getUserInfoCard", "load personal info from net: " + refresh + " login:" + AppRouter.isLoggedIn());
        if (!AppRouter.isLoggedIn()) {
            this.homeView.showUserInfoCard(new UserInfoCard());
            this.homeView.showOwnCars(new ArrayList<>(), false);
            return;
        }
        // Without a cached card, show the locally known avatar and name first.
        if (!RxCacheManager.getInstance().hasCache("personal_getuserinfocard")) {
            UserInfoCard userInfoCard = new UserInfoCard();
            UserInfo userInfo = new UserInfo();
            userInfo.setAvatarPath(AppRouter.getUserAvatar());
            userInfo.setShowName(AppRouter.getUserNickname());
            userInfoCard.setUserInfo(userInfo);
            this.homeView.showUserInfoCard(userInfoCard);
        }
        Observable<HttpResult<UserInfoCard>> userCenterData = this.api.getUserCenterData();
        // Disposing the earlier request first means an older answer cannot overwrite the one being
        // started.
        if (this.userCardDisposable != null) {
            this.userCardDisposable.dispose();
        }
        // The cache key matches the hasCache check above. refresh picks the networkFirst policy,
        // and false picks cacheOnly. The TypeToken carries the generic type that the cached data
        // is read back as.
        this.userCardDisposable = HttpClient.request(userCenterData).cacheKey("personal_getuserinfocard").type(new TypeToken<HttpResult<UserInfoCard>>() {
        }.getType()).cachePolicy(refresh ? CachePolicy.networkFirst() : CachePolicy.cacheOnly()).callback(new DataCallback<HttpResult<UserInfoCard>>() {
            @Override
            public void deliver(String path, HttpResult<UserInfoCard> data) {
                onCacheSuccess(path, data);
            }

            @Override
            public void onSuccess(String path, HttpResult<UserInfoCard> data) {
                handleSuccess(path, data);
            }

            public void onCacheSuccess(String path, HttpResult<UserInfoCard> data) {
                Logger.log("getUserInfoCard", "onCacheSuccess personal info ");
                // A cached card is shown only while nothing else has been shown. If a network card
                // arrives first, a later cached one is ignored.
                if (PersonalCenterPresenter.this.firstLoad) {
                    PersonalCenterPresenter.this.handleUserInfoCard(data, true);
                }
            }

            public void handleSuccess(String path, HttpResult<UserInfoCard> data) {
                Logger.log("getUserInfoCard", "onSuccess personal info ");
                PersonalCenterPresenter.this.handleUserInfoCard(data, false);
            }

            @Override
            public void onFail(String path, Throwable ex) {
                Logger.log("getUserInfoCard", "onFail personal info ");
                ClassTracker.report(ex);
                PersonalCenterPresenter.this.homeView.onUserInfoCardError(ex);
                // Local user info is the fallback only when no card has been shown yet; the error
                // callback runs either way.
                if (PersonalCenterPresenter.this.firstLoad) {
                    PersonalCenterPresenter.this.homeView.showLocalUserInfo();
                }
            }

            @Override
            public boolean isAvailable() {
                // Unlike the mall and coupon callbacks, this one does not check whether the view
                // is added.
                return true;
            }
        }).execute();
    }

    /**
     * Ignores a null result and a view that is not added. An unsuccessful result reports
     * onUserInfoCardError(null), and a successful result with a null body does nothing. On success
     * it also stores the member type and avatar through AppRouter. Example: a card without
     * userInfo stores member type 0 and avatar "".
     */
    private void handleUserInfoCard(HttpResult<UserInfoCard> result, boolean isCache) {
        if (result != null && this.homeView.isViewAdded()) {
            if (result.isSuccess()) {
                UserInfoCard data = result.data;
                if (data != null) {
                    int memberType;
                    this.firstLoad = false;
                    this.homeView.showUserInfoCard(data);
                    if (this.needCarInfo) {
                        // Mask plate, engine and VIN numbers before the cars are shown.
                        for (int i = 0; i < data.getOwnCars().size(); i++) {
                            data.getOwnCars().get(i).setPrefixNum(CarInfoMasker.mask(data.getOwnCars().get(i).getPrefixNum()));
                            data.getOwnCars().get(i).setEngineCode(CarInfoMasker.mask(data.getOwnCars().get(i).getEngineCode()));
                            data.getOwnCars().get(i).setVinCode(CarInfoMasker.mask(data.getOwnCars().get(i).getVinCode()));
                        }
                        this.homeView.showOwnCars(data.getOwnCars(), isCache);
                    }
                    UserInfo userInfo = data.getUserInfo();
                    if (userInfo != null) {
                        memberType = userInfo.getMemberType();
                    } else {
                        memberType = 0;
                    }
                    AppRouter.setGoldVip(memberType);
                    AppRouter.setUserAvatar(userInfo == null ? "" : userInfo.getAvatarPath());
                    return;
                }
                return;
            }
            this.homeView.onUserInfoCardError(null);
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Loads the service entries through getMyOrder with a fixed module name. They are cached
        // under their own key, and the cache policy follows refresh in the same way as setLoading.
        HttpClient.request(this.api.getMyOrder("NewUseCarModule")).cacheKey("personal_getusercarservice").type(new TypeToken<HttpResult<List<SuggerBean>>>() {
        }.getType()).cachePolicy(refresh ? CachePolicy.networkFirst() : CachePolicy.cacheOnly()).callback(new HttpCallback<HttpResult<List<SuggerBean>>>() {
            @Override
            public void onSuccess(String path, HttpResult<List<SuggerBean>> data) {
                handleSuggestions(path, data);
            }

            public void handleSuggestions(String path, HttpResult<List<SuggerBean>> data) {
                if (PersonalCenterPresenter.this.homeView.isViewAdded()) {
                    // An unsuccessful result or an empty list becomes an APIRuntimeError built
                    // from the message, the status and the whole result serialized with Gson.
                    if (!data.isSuccess() || CollectionUtils.isEmpty(data.data)) {
                        PersonalCenterPresenter.this.homeView.onServicesError(new YCCallAdapter.APIRuntimeError(data.message, data.status, new Gson().toJson(data)));
                        return;
                    }
                    // Only the first entry's tag list is shown; a null first entry counts as an
                    // error.
                    SuggerBean suggerBean = data.data.get(0);
                    if (suggerBean != null) {
                        PersonalCenterPresenter.this.homeView.showServices(suggerBean.getTagslist());
                    } else {
                        PersonalCenterPresenter.this.homeView.onServicesError(new YCCallAdapter.APIRuntimeError(data.message, data.status, new Gson().toJson(data)));
                    }
                }
            }

            @Override
            public void onFail(String path, Throwable e) {
                ClassTracker.report(e);
                if (PersonalCenterPresenter.this.homeView.isViewAdded()) {
                    PersonalCenterPresenter.this.homeView.onServicesError(e);
                }
            }
        }).execute();
    }

    /**
     * The user card and services run on every call, with fromNet choosing network-first or
     * cache-only. The other four loads run only when fromNet is true. Example: refresh(true,
     * false) reads the card and services from the cache only and shows masked owned cars, with no
     * order, coupon, sign or banner request.
     */
    public void refresh(boolean needCarInfo, boolean fromNet) {
        this.needCarInfo = needCarInfo;
        setLoading(fromNet);
        setRefreshing(fromNet);
        if (fromNet) {
            loadOrderCount();
            loadCouponCount(false);
            loadSignStatus();
            loadMoCarInfo();
        }
    }

    public void loadMoCarInfo() {
        // Every outcome while the view is added ends in showMoCarInfo, and failures get an empty
        // MoCarInfo, so the banner area is always filled.
        HttpClient.request(this.api.getUserBanner()).callback(new HttpCallback<HttpResult<MoCarInfo>>() {
            @Override
            public void onSuccess(String path, HttpResult<MoCarInfo> data) {
                handleCarInfo(path, data);
            }

            public void handleCarInfo(String path, HttpResult<MoCarInfo> data) {
                if (PersonalCenterPresenter.this.homeView.isViewAdded() && data.isSuccess() && data.data != null) {
                    PersonalCenterPresenter.this.homeView.showMoCarInfo(data.data);
                } else if (PersonalCenterPresenter.this.homeView.isViewAdded()) {
                    PersonalCenterPresenter.this.homeView.showMoCarInfo(new MoCarInfo());
                }
            }

            @Override
            public void onFail(String path, Throwable ex) {
                PersonalCenterPresenter.this.homeView.showMoCarInfo(new MoCarInfo());
            }
        }).execute();
    }

    public void loadOrderCount() {
        // A logged-out user sees an order count of 0 without any request being sent.
        if (!AppRouter.isLoggedIn()) {
            this.homeView.showOrderNum(0);
        } else {
            HttpClient.request(this.api.getOrderStats()).callback(new HttpCallback<HttpResult<MyOrder>>() {
                @Override
                public void onSuccess(String path, HttpResult<MyOrder> data) {
                    handleOrder(path, data);
                }

                public void handleOrder(String path, HttpResult<MyOrder> data) {
                    PersonalCenterPresenter.this.onOrderLoaded(data);
                }

                @Override
                public void onFail(String path, Throwable ex) {
                    ClassTracker.report(ex);
                }

                public boolean isAvailable() {
                    return true;
                }
            }).execute();
        }
    }

    private void onOrderLoaded(HttpResult<MyOrder> result) {
        // Shows only the incomplete-order count, and only for a successful result with a body.
        if (this.homeView.isViewAdded() && result != null && result.isSuccess() && result.data != null) {
            this.homeView.showOrderNum(result.data.incompleteCount);
        }
    }

    private void loadSignStatus() {
        // There is no logged-out branch here, so the sign state is left as it is for guests.
        if (AppRouter.isLoggedIn()) {
            HttpClient.request(this.api.getSignStatus()).callback(new HttpCallback<HttpResult<SignStatus>>() {
                @Override
                public void onSuccess(String path, HttpResult<SignStatus> data) {
                    handleSignStatus(path, data);
                }

                public void handleSignStatus(String path, HttpResult<SignStatus> data) {
                    if (data != null && PersonalCenterPresenter.this.homeView.isViewAdded() && data.data != null) {
                        PersonalCenterPresenter.this.homeView.showSignState(data.data.isSigned());
                    }
                }

                @Override
                public void onFail(String path, Throwable ex) {
                    ex.printStackTrace();
                }
            }).execute();
        }
    }

    @Override
    public void onLoadMore() {
        clear();
    }

    @Override
    public void onTabSelected(final int tag) {
        // Tag 1 selects the list view method showUsedCar, and any other tag selects
        // showUsedCarDetail. The error flag passed to the view is true only for tag 1.
        HttpClient.request(this.api.getUseCarRecommend(tag)).callback(new HttpCallback<HttpResult<UsedCarRecommendInfo>>() {
            @Override
            public void onSuccess(String path, HttpResult<UsedCarRecommendInfo> data) {
                handleRecommend(path, data);
            }

            public void handleRecommend(String path, HttpResult<UsedCarRecommendInfo> data) {
                boolean isCache = true;
                // A null result shows nothing. A result that is unsuccessful, has no body, has no
                // carinfo, or has an empty car list is an error. Example: tag 2 with an empty
                // carList calls showUsedCarError(null, false).
                if (PersonalCenterPresenter.this.usedCarView.isAttached() && data != null) {
                    if (!data.isSuccess() || data.data == null || data.data.carinfo == null || CollectionUtils.isEmpty(data.data.carinfo.carList)) {
                        HomeContract2.UsedCarView view = PersonalCenterPresenter.this.usedCarView;
                        if (tag != 1) {
                            isCache = false;
                        }
                        view.showUsedCarError(null, isCache);
                    } else if (tag == 1) {
                        PersonalCenterPresenter.this.usedCarView.showUsedCar(data.data);
                    } else {
                        PersonalCenterPresenter.this.usedCarView.showUsedCarDetail(data.data);
                    }
                }
            }

            @Override
            public void onFail(String path, Throwable ex) {
                ClassTracker.report(ex);
                if (PersonalCenterPresenter.this.usedCarView.isAttached()) {
                    HomeContract2.UsedCarView view = PersonalCenterPresenter.this.usedCarView;
                    boolean isCache = true;
                    if (tag != 1) {
                        isCache = false;
                    }
                    view.showUsedCarError(ex, isCache);
                }
            }
        }).execute();
    }

    @Override
    public void onRefresh() {
        // The login entry is offered at most three times while logged out.
        if (canShowLoginEntry() && !AppRouter.isLoggedIn()) {
            // The counter is raised before the view check, so an attempt counts even when the view
            // is not added. Example: a stored value of 2 becomes 3, and canShowLoginEntry then
            // returns false.
            PreferenceHelper.putInt("PERSON_ENTRY_LOGIN_TIMES", PreferenceHelper.getInt("PERSON_ENTRY_LOGIN_TIMES", 0) + 1);
            if (this.homeView.isViewAdded()) {
                this.homeView.goELogin();
            }
        }
    }

    private boolean canShowLoginEntry() {
        return PreferenceHelper.getInt("PERSON_ENTRY_LOGIN_TIMES", 0) < 3;
    }

    public void loadLoginDialogUrl() {
        // Reads the "loginWindow" app config asynchronously. The gift dialog opens only if the
        // config holds a non-empty image while the view is added.
        AppConfigManager.getAppConfigAsync("loginWindow", LoginDialogUrl.class).subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object data) {
                handleLoginDialogUrl((LoginDialogUrl) data);
            }

            public void handleLoginDialogUrl(LoginDialogUrl data) {
                if (PersonalCenterPresenter.this.homeView.isViewAdded() && data != null && data.loginWindow != null && !StringUtils.isEmpty(data.loginWindow.image)) {
                    PersonalCenterPresenter.this.homeView.showLoginGiftDialog(data.loginWindow.image);
                }
            }

            @Override
            public void handleError(Throwable e) {
                ClassTracker.report(e);
            }
        });
    }

    /**
     * Uses usedCarView, so this needs the used-car constructor. A null count and a failure both
     * show 0.
     */
    public void loadUnreadCount() {
        HttpClient.request(this.api.getFavoriteCount()).callback(new HttpCallback<HttpResult<Integer>>() {
            @Override
            public void onSuccess(String path, HttpResult<Integer> data) {
                handleUnreadCount(path, data);
            }

            public void handleUnreadCount(String path, HttpResult<Integer> data) {
                if (PersonalCenterPresenter.this.usedCarView.isAttached()) {
                    PersonalCenterPresenter.this.usedCarView.showCount(data.data == null ? 0 : data.data.intValue());
                }
            }

            @Override
            public void onFail(String path, Throwable e) {
                if (PersonalCenterPresenter.this.usedCarView.isAttached()) {
                    PersonalCenterPresenter.this.usedCarView.showCount(0);
                }
            }
        }).execute();
    }

    public void loadMallList(boolean forceLoad, boolean fromNet) {
        // forceLoad restarts paging at 1; otherwise the stored page is reused.
        int i;
        if (forceLoad) {
            i = 1;
        } else {
            i = this.mallPage;
        }
        this.mallPage = i;
        // Only page 1 goes through the cache, under a fixed key, with fromNet choosing the policy.
        // Later pages always use the network and pass the view's last mall id as a cursor, or ""
        // when the view is not added.
        if (this.mallPage == 1) {
            HttpClient.request(this.api.getProductFlowList(this.mallPage, "")).cachePolicy(fromNet ? CachePolicy.networkFirst() : CachePolicy.cacheOnly()).cacheKey("personcenter_tab_mall").type(new TypeToken<HttpResult<MallResult>>() {
            }.getType()).callback(new DataCallback<HttpResult<MallResult>>() {
                @Override
                public void onSuccess(String path, HttpResult<MallResult> data) {
                    onMallSuccess(path, data);
                }

                @Override
                public void deliver(String path, HttpResult<MallResult> data) {
                    onMallCache(path, data);
                }

                public void onMallCache(String path, HttpResult<MallResult> data) {
                    // The flag is set before the cached page is shown. This answer is page 1.
                    PersonalCenterPresenter.this.mallCacheLoaded = true;
                    PersonalCenterPresenter.this.onMallCacheLoaded(data, 1);
                }

                public void onMallSuccess(String path, HttpResult<MallResult> data) {
                    PersonalCenterPresenter.this.showMallResult(data, 1, false);
                }

                @Override
                public void onFail(String path, Throwable ex) {
                    // A first-page failure empties the list only if no cached page was ever
                    // delivered.
                    if (!PersonalCenterPresenter.this.mallCacheLoaded) {
                        PersonalCenterPresenter.this.onMallLoadFailed(PersonalCenterPresenter.this.mallPage);
                    }
                }

                @Override
                public boolean isAvailable() {
                    // Delivery depends on the home view still being added.
                    return PersonalCenterPresenter.this.homeView.isViewAdded();
                }
            }).execute();
            return;
        }
        // Example: after network page 1 with items sets mallPage to 2, loadMallList(false, true)
        // requests page 2 with the last id, appends the items and sets mallPage to 3.
        HttpClient.request(this.api.getProductFlowList(this.mallPage, this.homeView.isViewAdded() ? this.homeView.getLastMallId() : "")).callback(new ResultCallback<HttpResult<MallResult>>() {
            @Override
            public void onSuccess(String path, HttpResult<MallResult> data) {
                handleMall(path, data);
            }

            public void handleMall(String path, HttpResult<MallResult> data) {
                PersonalCenterPresenter.this.showMallResult(data, PersonalCenterPresenter.this.mallPage, false);
            }

            @Override
            public void onFail(String path, Throwable ex) {
                PersonalCenterPresenter.this.onMallLoadFailed(PersonalCenterPresenter.this.mallPage);
            }

            @Override
            public boolean isAvailable() {
                return PersonalCenterPresenter.this.homeView.isViewAdded();
            }
        }).execute();
    }

    private void onMallLoadFailed(int pageIndex) {
        // Stops both loading indicators and then replaces the list with an empty one.
        finishMallLoading(pageIndex);
        this.homeView.showMallList(new ArrayList());
    }

    private void finishMallLoading(int pageIndex) {
        // Both the refresh and the load-more indicators are stopped, whichever one was running.
        this.homeView.onRefreshFinished();
        this.homeView.onLoadMoreFinished();
    }

    private void onMallCacheLoaded(HttpResult<MallResult> data, int nextPage) {
        // The cached result gets nextPageFlag 1 before it is shown. A null result or null body is
        // passed on unchanged, and showMallResult then shows nothing.
        if (!(data == null || data.data == null)) {
            data.data.nextPageFlag = 1;
        }
        showMallResult(data, nextPage, true);
    }

    private void showMallResult(HttpResult<MallResult> data, int nextPage, boolean isCache) {
        // Indicators are stopped first, even when the result is null or its list is empty; in that
        // case nothing else changes.
        finishMallLoading(nextPage);
        if (data != null && data.data != null && !CollectionUtils.isEmpty(data.data.list)) {
            MallResult mallResult = data.data;
            this.homeView.setLoadMoreEnabled(mallResult.hasNextPage());
            // Page 1 replaces the list and any later page appends to it; load-more is enabled from
            // hasNextPage.
            if (nextPage == 1) {
                this.homeView.showMallList(mallResult.list);
            } else {
                this.homeView.appendMallList(mallResult.list);
            }
            // Only a network result moves the paging forward.
            if (!isCache) {
                // Example: network page 1 with items sets mallPage to 2, while a cached page 1
                // leaves mallPage at its current value.
                this.mallPage = nextPage + 1;
            }
        }
    }

    /**
     * isLogin is passed through to showCouponCount unchanged. A logged-out user gets 0 without a
     * request, and a null body or a failure also shows 0.
     */
    public void loadCouponCount(boolean isLogin) {
        if (!AppRouter.isLoggedIn()) {
            this.homeView.showCouponCount(0, isLogin);
        } else {
            HttpClient.request(this.api.getCouponCount()).callback(new ResultCallback<HttpResult<MyCouponNum>>() {
                @Override
                public void onSuccess(String path, HttpResult<MyCouponNum> data) {
                    handleCouponCount(path, data);
                }

                public void handleCouponCount(String path, HttpResult<MyCouponNum> data) {
                    if (data == null || data.data == null) {
                        PersonalCenterPresenter.this.homeView.showCouponCount(0, isLogin);
                    } else {
                        PersonalCenterPresenter.this.homeView.showCouponCount(data.data.newCount, isLogin);
                    }
                }

                @Override
                public void onFail(String path, Throwable ex) {
                    PersonalCenterPresenter.this.homeView.showCouponCount(0, isLogin);
                }

                @Override
                public boolean isAvailable() {
                    // Like the mall callbacks, results are delivered only while the home view is
                    // added.
                    return PersonalCenterPresenter.this.homeView.isViewAdded();
                }
            }).execute();
        }
    }
}
