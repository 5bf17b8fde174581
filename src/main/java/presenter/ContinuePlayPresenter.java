/*
 * Drives a continuous-play video list. It requests a page of videos plus ads through VideoApi,
 * puts the first ad into the first page, and pushes the results and the refresh state to the view.
 * onAction and loadMore both go through onPlayIndexChanged, passing 3 for the first load and 2 for
 * more. Every list request carries a JSON ad-request body built by buildAdRequestBody. reportPlay
 * sends play statistics separately and shows the praise data that comes back, and each callback
 * checks view.isActive before touching the view.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.news.model.ContinuePlayAdBean;
import com.ralvadex.news.model.ContinuePlayModel;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.PariseModel;
import com.ralvadex.news.net.AdSDKManager;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.SignUtil;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ContinuePlayPresenter implements ContinuePlayContract.ContinuePlayPresenter {


    /**
     * Source of both the list and the play-statistics requests; set once in the constructor.
     */
    private VideoApi repository;
    private ContinuePlayContract.ContinuePlayView view;


    public ContinuePlayPresenter(ContinuePlayContract.ContinuePlayView view, VideoApi repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onAction() {
        // Refreshing is switched off before the first-page request; the success path switches it
        // back on only when videos arrive.
        view.setRefreshing(false);
        // 3：首次加载，2：加载更多
        onPlayIndexChanged(3);
    }

    /**
     * Any index other than 3 takes the load-more branch in onSuccess, so 2 gets the
     * append-or-placeholder handling.
     */
    public void loadMore() {
        onPlayIndexChanged(2);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPlayIndexChanged(final int index) {
        // The index goes out with the request and onSuccess branches on the same value, so callers
        // must pass 3 for a first load.
        HttpClient.request(repository.getRecommendAdList(index, buildAdRequestBody()))
                .callback(new NetCallback<HttpResult<ContinuePlayModel>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<ContinuePlayModel> t) {

                        // Responses that arrive after the view is no longer active are dropped.
                        if (!view.isActive()) return;

                        if (index == 3) {


                            // showLoading runs before the null checks, so it happens even when the
                            // response carries no data.
                            view.showLoading();

                            if (t == null || t.data == null) return;
                            List realList = t.data.videoList;
                            List adList = t.data.adList;

                            // The ad is inserted only when there are at least five videos. With
                            // five, adList.get(0) goes to index 3, becoming the fourth of six
                            // items; with four or fewer, no ad is shown.
                            if (!CollectionUtils.isEmpty(adList) && realList != null && realList.size() > 4) {
                                //广告插到第4位
                                realList.add(3, adList.get(0));
                            }

                            if (!CollectionUtils.isEmpty(realList)) {
                                view.showPlayList(realList);
                                view.setRefreshing(true);
                            }

                        } else {
                            // Both view calls run before the data check, so they happen even for
                            // an empty response.
                            view.showEmpty();
                            view.setRefreshing(true);
                            if (t == null || t.data == null) return;
                            List<ContinuousPlayListModel> realList = t.data.videoList;

                            if (!CollectionUtils.isEmpty(realList)) {
                                //继续加载的时候，应该是有资源的。
                                view.showMorePlayList(realList);
                            } else {
                                //空了，走空的逻辑
                                List<ContinuousPlayListModel> list = new ArrayList<>();
                                // An empty next page becomes a single placeholder item passed to
                                // showTopPlayList, and refreshing is switched off again.
                                ContinuousPlayListModel playList = new ContinuousPlayListModel();
                                playList.isPlaceholder = true;
                                list.add(playList);
                                view.showTopPlayList(list);

                                view.setRefreshing(false);

                            }

                        }

                    }


                    @Override
                    public boolean isAvailable() {
                        // Whether this callback still receives results is decided by
                        // CallbackHelper.
                        return CallbackHelper.accepts(this);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {

                        if (!view.isActive()) return;
                        // Only hideLoading runs on failure; the refresh state stays as it was set
                        // before the request.
                        view.hideLoading();
                    }
                }).execute();

    }

    @Override
    public void reportPlay(final String videoId, final int ugcId, int playState) {
        // The praise shown is tagged with the same videoId and ugcId, so the view can match it to
        // the video.
        HttpClient.request(repository.getVideoStats(videoId, ugcId, playState))
                .callback(new NetCallback<HttpResult<PariseModel>>() {
                    @Override
                    public boolean isAvailable() {
                        return CallbackHelper.accepts(this);
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<PariseModel> httpResult) {
                        if (view == null || !view.isActive()) {
                            return;
                        }
                        // Results that PageStateHelper rejects are ignored, and failures are
                        // ignored entirely in onFail.
                        if (PageStateHelper.isResultValid(httpResult)) {
                            view.showPraise(httpResult.data, videoId, ugcId);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {

                    }
                }).execute();
    }

    /**
     * Fills the ad request with app version, IP, device id, a signed token and two placement ids,
     * each with its own size entry, then serializes it with Gson.
     */
    private String buildAdRequestBody() {

        ContinuePlayAdBean adBean = new ContinuePlayAdBean();
        adBean.setAppver(AppInfo2.getInstance().getAppVersion());
        adBean.setIp(NetworkUtils.getIpAddress());
        adBean.setPubid("YOUR_AD_PUBLISHER_ID");
        adBean.setKey("YOUR_AD_KEY");
        adBean.setToken(signToken("YOUR_AD_KEY"));
        adBean.setOs("2");

        adBean.setDvid(AppInfo2.getInstance().getDeviceId());
        adBean.setRes("1334*750");
        adBean.setUa("android");

        List<String> pids = new ArrayList<>();
        // getPid() + "" turns the id into a String; the same strings go into pids and into the
        // matching size entries.
        String channel_flow = AdSDKManager.Position.CONTINUE_PLAY_FLOW.getPid() + "";
        pids.add(channel_flow);

        String channel_brand = AdSDKManager.Position.CONTINUE_PLAY_FLOW_S.getPid() + "";
        pids.add(channel_brand);
        adBean.setPids(pids);

        ContinuePlayAdBean.AdSizeBean adSizeBeanFlow = new ContinuePlayAdBean.AdSizeBean();
        adSizeBeanFlow.setAdh("0");
        adSizeBeanFlow.setAdw("0");
        adSizeBeanFlow.setPid(channel_flow);
        // CityLocator is read on each build, so every request carries the city id current at that
        // moment.
        adSizeBeanFlow.setAreaId(CityLocator.getCityId());
        adSizeBeanFlow.setBrandId("0");
        adSizeBeanFlow.setModelId("0");

        // The second size entry matches the first except for its pid.
        ContinuePlayAdBean.AdSizeBean adSizeBeanPicture = new ContinuePlayAdBean.AdSizeBean();

        adSizeBeanPicture.setAdh("0");
        adSizeBeanPicture.setAdw("0");
        adSizeBeanPicture.setPid(channel_brand);
        adSizeBeanPicture.setAreaId(CityLocator.getCityId());
        adSizeBeanPicture.setBrandId("0");
        adSizeBeanPicture.setModelId("0");

        List<ContinuePlayAdBean.AdSizeBean> adList = new ArrayList<>();
        adList.add(adSizeBeanFlow);
        adList.add(adSizeBeanPicture);
        adBean.setAdsize(adList);
        Gson gson = new Gson();

        // A freshly created Gson always passes the instanceof test, so the instrumented toJson
        // path is the one taken.
        return gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, adBean) : gson.toJson(adBean);
    }


    /**
     * Signs the device id, key, publisher id and current time in milliseconds, concatenated in
     * that order; the timestamp makes the token differ on every call.
     */
    private String signToken(String key) {
        return SignUtil.sign(
                new StringBuilder().append(AppInfo2.getInstance().getDeviceId()).append(key).append("YOUR_AD_PUBLISHER_ID").append(System.currentTimeMillis()).toString());
    }

}
