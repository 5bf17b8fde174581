/*
 * Drives an album screen: refresh requests one ad and the album together, inserts the ad as an
 * extra album item, shows the result, and only then loads the album's dynamics. follow sends a
 * follow change and broadcasts the new state as JSON on the event bus, and bindFollowButton shows
 * or hides a view based on remote config. Requests added through addDisposable are cancelled
 * together by release. Each view call is made only while the view reports itself active.
 */
package presenter;

import io.reactivex.functions.BiFunction;

import io.reactivex.functions.Consumer;

import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.AppContext;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.WeMediaAlbumBean;
import com.ralvadex.news.model.WeMediaAlbumModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.net.AdSDKManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.drarono.bundleforbundle.event.EventConstans;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.drarono.ssp.ad.bean.AdBean;
import io.reactivex.Observable;

import java.util.List;

/**
 * 自媒体专辑P层
 */
public class WeMediaAlbumPresenter extends BasePresenter2 implements WeMediaContract.WeMediaPresenter {

    /**
     * Sends follow requests; follow is its only user.
     */
    private StarLevelApi followRepo;

    private WeMediaContract.WeMediaView albumView;
    private int pageIndex = 1;
    private boolean hasMore;

    private final VideoRelatedApi albumRepo;
    /**
     * Supplies both the album request and the dynamics request.
     */
    private final WeMediaAlbumRepository newsRepo;

    /**
     * Set inside the zip function during refresh and read by the success callback, which tells the
     * view whether an ad item was appended.
     */
    private boolean adAdded;
    private String albumId;

    private UserInfo userInfo;

    public WeMediaAlbumPresenter(WeMediaContract.WeMediaView view, String albumId) {
        this.albumView = view;
        this.newsRepo = new WeMediaAlbumRepository();
        this.albumRepo = new VideoRelatedApi();
        this.followRepo = new StarLevelApi();
        this.albumId = albumId;
    }

    /**
     * 根据配置控制视图的显示与隐藏
     */
    @Override
    public void bindFollowButton(final TextView view) {
        // Reads the "iOSAppStore" config asynchronously; this subscription is not added with
        // addDisposable, so release does not cancel it.
        AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
                .subscribe(new Consumer<ResIOSAppStoreBean>() {
                    @Override
                    public void accept(ResIOSAppStoreBean resIOSAppStoreBean) throws Exception {
                        if (resIOSAppStoreBean == null) {
                            return;
                        }
                        // The config may arrive after the screen is gone, so an inactive view is
                        // skipped.
                        if (null == albumView || !albumView.isActive()) {
                            return;
                        }
                        boolean isShown = resIOSAppStoreBean.getiOSLoan().isShown();
                        if (view != null) {
                            view.setVisibility(isShown ? View.VISIBLE : View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, and the view keeps its current visibility.
                    @Override
                    public void accept(Throwable e) {

                    }
                });
    }

    @Override
    public void refresh() {
        // zip emits only after both the ad request and the album request have emitted, pairing one
        // value from each; an error from either one ends the zipped request with that error.
        addDisposable(HttpClient.request(Observable.zip(AdSDKManager.requestAds(new AdSDKManager.PositionModel[]{AdSDKManager.PositionModel.ALBUM_BIG_PIC_LAST_PAGE.setPara(AdLinkOpener.getAdParam(AppContext.getApplication()))}), newsRepo.getWeMediaAlbum(albumId), new BiFunction() {
            @Override
            public Object apply(Object ads, Object album) throws Exception {
                // The BiFunction is raw, so both values are cast to their known types here.
                return attachAd((List<AdBean>) ads, (HttpResult<WeMediaAlbumModel>) album);
            }

            public HttpResult<WeMediaAlbumModel> attachAd(final List<AdBean> adList, HttpResult<WeMediaAlbumModel> newsData) throws Exception {
                // Reset on every refresh so that a later load without an ad does not report a
                // stale true.
                adAdded = false;
                if (!CollectionUtils.isEmpty(adList)) {
                    // Only the first ad is used, and only when it has a non-empty first picture
                    // URL.
                    AdBean adBean = adList.get(0);
                    if (adBean != null && !CollectionUtils.isEmpty(adBean.getPicUrls())
                            && !StringUtils.isEmpty(adBean.getPicUrls()[0])) {
                        final WeMediaAlbumBean adItem = new WeMediaAlbumBean();
                        adItem.imageUrl = getAdImageUrl(adBean);
                        adItem.adUrl = adBean.getUrl();
                        adItem.mAdBean = adBean;
                        if (newsData.isSuccess() && null != newsData.data && null != newsData.data.albums) {
                            // The ad is appended after the album items, and only when the album
                            // response succeeded with a non-null list; otherwise it is dropped.
                            newsData.data.albums.add(adItem);
                            adAdded = true;
                            return newsData;
                        }
                    }
                }
                return newsData;
            }

        })).callback(new AvailableListener<HttpResult<WeMediaAlbumModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<WeMediaAlbumModel> result) {
                handleResult(url, result);
            }

            @Override
            public boolean isAvailable() {
                return ListenerUtils.accepts(this);
            }

            public void handleResult(String url, HttpResult<WeMediaAlbumModel> result) {
                // An unsuccessful result or one with no data shows the loading state instead of
                // the album.
                if (result.isSuccess() && result.data != null) {
                    if (albumView.isActive()) {
                        albumView.showAlbum(result.data, adAdded);
                        albumView.setFollowed(true);
                        // Dynamics are requested only after the album has been shown.
                        loadDynamics();
                    }
                } else {
                    if (albumView != null && albumView.isActive()) {
                        albumView.showLoading();
                    }
                }

            }

            @Override
            public void onFail(String url, Throwable e) {
                // On failure the view is left loading and marked as not followed.
                if (albumView != null && albumView.isActive()) {
                    albumView.showLoading();
                    albumView.setFollowed(false);
                }
            }

        }).execute());
    }

    public String getAdImageUrl(AdBean adBean) {
        // Keeps the part before the first ";" of the first picture URL, so "a.jpg;b.jpg" gives
        // "a.jpg". attachAd calls this only after checking that the first URL is non-empty.
        return adBean.getPicUrls()[0].split(";")[0];
    }

    @Override
    public void follow(final int userId, final boolean like) {
        // userId is sent as its decimal string together with the like flag; the callback's
        // isAvailable check goes through CallbackHelper.
        addDisposable(followRepo.followUserByFlag(userId + "", like, new NetCallback<HttpResult<FollowResultModel>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<FollowResultModel> result) {
                        handleFollowResult(url, result);
                    }

                    @Override
                    public boolean isAvailable() {
                        return CallbackHelper.accepts(this);
                    }

                    public void handleFollowResult(String url, HttpResult<FollowResultModel> result) {
                        if (result.isSuccess() && result.data != null) {
                            if (albumView != null && albumView.isActive()) {
                                albumView.showFollowResult(result.data);
                                // The broadcast carries only the user id and the follow type
                                // returned by the server.
                                UserInfo userInfo = new UserInfo();
                                userInfo.uid = userId;
                                userInfo.followType = result.data.attentionType;

                                Gson gson = new Gson();

                                // gson is a non-null Gson, so the condition is false and the
                                // instrumented toJson serializes userInfo.
                                String data = !(gson instanceof Gson) ? gson.toJson(userInfo) : NBSGsonInstrumentation.toJson(gson, userInfo);
                                BundleEventBus.getInstance().post(EventConstans.appEvent1006, data);
                            }
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable e) {
                        // On failure the view receives the like flag that was requested.
                        if (albumView != null && albumView.isActive()) {
                            albumView.setLiked(like);
                        }
                    }

                })
        );
    }

    @Override
    public void release() {
        // Cancels every request added with addDisposable, which covers the album, follow and
        // dynamics loads.
        dispose();
    }

    private void loadDynamics() {
        addDisposable(HttpClient.request(newsRepo.getWeMediaDynamic(albumId))
                .callback(new AvailableListener<HttpResult<NewsDynamicModel>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<NewsDynamicModel> result) {
                        handleDynamicResult(url, result);
                    }

                    @Override
                    public boolean isAvailable() {
                        return CallbackHelper.accepts(this);
                    }

                    // Failures in loading dynamics are ignored, and the album stays shown without
                    // them.
                    @Override
                    public void onFail(String url, Throwable e) {

                    }

                    public void handleDynamicResult(String url, HttpResult<NewsDynamicModel> result) {
                        if(result != null && result.data != null && albumView != null && albumView.isActive()) {
                            albumView.showDynamic(result.data);
                        }
                    }

                }).execute());
    }

}
