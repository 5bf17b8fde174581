/*
 * Sends follow, unfollow and follow-recommendation requests, and serves as the follow data source
 * for FocusViewWithNet. follow and unfollow both build their request with setFollow and run it
 * through HttpClient. On an accepted response they broadcast the new follow state through
 * EventPoster, then notify the view's callback. cancelFollow and getFollowRecommend only return
 * Observables for the caller to subscribe to.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.personalcenter.model.FocusUserInfo;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.personalcenter.tools.EventPoster;
import com.ralvadex.personalcenter.view.FocusViewWithNet;

import java.util.HashMap;
import java.util.Map;

public class FocusApi2 extends ApiHolder<ActivityApi2> implements FocusViewWithNet.FollowDataSource {
    public FocusApi2() {
        super(ActivityApi2.class);
    }

    /**
     * Always calls the cancel endpoint, sending the token as "friendId".
     */
    public io.reactivex.Observable<HttpResult<FollowResultModel>> cancelFollow(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("friendId", token);
        return mRetrofit.followUser("https://appapi-gw.autoapp.example/app-biz-svc/friend/cancelattention", params);
    }

    /**
     * seriesId is sent as "mediaUid" only when it is positive, and userId as "otherUserId" only
     * when it is non-empty. pageSize is always sent under the "index" key, and followedUid as
     * "followedUserId".
     */
    public io.reactivex.Observable<HttpResult<FocusRecommendBean>> getFollowRecommend(int pageSize, int followedUid, int seriesId, String userId) {
        Map<String, Object> params = new HashMap<>();
        if (seriesId > 0) {
            params.put("mediaUid", seriesId);
        }
        if (!TextUtils.isEmpty(userId)) {
            params.put("otherUserId", userId);
        }
        params.put("followedUserId", followedUid);
        params.put("index", pageSize);
        return mRetrofit.getFocusRecommend("https://mapi.autoapp.example/app_user/api/v1/app/usercenter/follow", params);
    }

    /**
     * Passes -1 and "" so neither optional key is sent.
     */
    public io.reactivex.Observable<HttpResult<FocusRecommendBean>> getFollowRecommend(int pageSize, int followedUserId) {
        return getFollowRecommend(pageSize, followedUserId, -1, "");
    }

    /**
     * Both directions use the same parameter map and differ only in the endpoint: true selects
     * addattention and false keeps cancelattention.
     */
    public io.reactivex.Observable<HttpResult<FollowResultModel>> setFollow(String token, boolean follow) {
        Map<String, String> params = new HashMap<>();
        params.put("friendId", token);
        String url = "https://appapi-gw.autoapp.example/app-biz-svc/friend/cancelattention";
        if (follow) {
            url = "https://appapi-gw.autoapp.example/app-biz-svc/friend/addattention";
        }
        return mRetrofit.followUser(url, params);
    }

    /**
     * With a null callback a response is ignored and no event is posted. Success depends only on
     * the status code. Any other status is routed to onFail, so the view sees a single failure
     * path.
     */
    @Override
    public void follow(final String token, final FocusViewWithNet.FollowCallback callback) {
        HttpClient.request(setFollow(token, true))
                .callback(new HttpCallback<HttpResult<FollowResultModel>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<FollowResultModel> result) {
                        if (callback == null) {
                            return;
                        }
                        if (result.status == HttpResult.SUCC_STATE) {
                            updateFocusInfo(result, token);
                            callback.onSuccess();
                        } else {
                            onFail(url, new RuntimeException("focus error"));
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable cause) {
                        callback.onFailure();
                    }
                }).execute();
    }

    /**
     * Unlike follow, success also requires attentionType 0 in the response data. A success status
     * with any other attentionType is reported through onFailure.
     */
    @Override
    public void unfollow(final String token, final FocusViewWithNet.UnfollowCallback callback) {
        HttpClient.request(setFollow(token, false))
                .callback(new HttpCallback<HttpResult<FollowResultModel>>() {
                    @Override
                    public void onSuccess(String url, HttpResult<FollowResultModel> result) {
                        if (callback == null) {
                            return;
                        }
                        if (result.status == HttpResult.SUCC_STATE && result.data.attentionType == 0) {
                            updateFocusInfo(result, token);
                            callback.onSuccess();
                        } else {
                            onFail(url, new RuntimeException("unfocus error"));
                        }
                    }

                    @Override
                    public void onFail(String url, Throwable cause) {
                        callback.onFailure();
                    }
                }).execute();
    }

    /**
     * result.data must be non-null, and token must be a decimal integer string, since
     * Integer.valueOf throws NumberFormatException otherwise. followType is copied from the
     * server's attentionType, not derived from the request.
     */
    private void updateFocusInfo(HttpResult<FollowResultModel> result, String token) {
        FocusUserInfo userInfo = new FocusUserInfo();
        userInfo.uid = Integer.valueOf(token);
        userInfo.followType = result.data.attentionType;
        EventPoster.postFocusUserEvent(userInfo);
    }
}
