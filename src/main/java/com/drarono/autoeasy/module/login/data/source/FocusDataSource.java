/*
 * Builds the request parameters for follow, unfollow and recommendation calls and hands each one
 * to the matching OtherService method through the inherited mRetrofit. The RxJava Observable comes
 * back unchanged, so the caller chooses the threads and when to subscribe, and nothing is sent
 * before that. Both focusRecommend overloads share one path: the short form passes values for the
 * optional arguments that keep them out of the request.
 */
package com.drarono.autoeasy.module.login.data.source;

import presenter.ApiHolder;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.personalcenter.model.FocusRecommendBean.UserListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusDataSource extends ApiHolder<OtherService> {

    public FocusDataSource() {
        super(OtherService.class);
    }

    /**
     * 取消关注
     */
    public Observable<HttpResult<FollowResultModel>> unfocus(String friendId) {
        Map<String, String> param = new HashMap<>();
        // The friend id is sent as a form field. Retrofit rejects a field map that holds a null
        // value, so a null friendId fails when the Observable is subscribed.
        param.put("friendId", friendId);
        return mRetrofit.postFollowData("https://gateway.example/app-biz-svc/friend/cancelattention", param);
    }

    /**
     * 关注推荐
     *
     * @param index          序号
     * @param followedUserId 当前登录用户id
     * @param mediaUid       我关注的人的uid，大于0时才传
     * @param otherUserId    作者id，非空时才传
     */
    public Observable<HttpResult<FocusRecommendBean>> focusRecommend(
            int index,
            int followedUserId,
            int mediaUid,
            String otherUserId) {
        Map<String, Object> param = new HashMap<>();
        // Optional keys are added only when they carry a value: mediaUid when above zero,
        // otherUserId when non-empty. followedUserId and index are always sent. Example: (3, 42,
        // 0, null) sends only followedUserId=42 and index=3.
        if (mediaUid > 0)
            param.put("mediaUid", mediaUid);
        if (!TextUtils.isEmpty(otherUserId))
            param.put("otherUserId", otherUserId);
        param.put("followedUserId", followedUserId);
        param.put("index", index);
        return mRetrofit.focusRecommend("https://mobile-api.example/app_user/api/v1/app/usercenter/follow", param);
    }

    /**
     * 关注推荐
     * @param index            序号
     * @param followedUserId   当前登录用户id
     */
    public Observable<HttpResult<FocusRecommendBean>> focusRecommend(int index, int followedUserId) {
        // Passing -1 and an empty string keeps both mediaUid and otherUserId out of the request.
        return focusRecommend(index, followedUserId, -1, "");
    }

    /**
     * 推荐车君(车友会)
     *
     * @param mediaUid 作者id
     */
    public Observable<HttpResult<List<UserListBean>>> getAutoRecommend(int mediaUid, int recommendCount) {
        Map<String, Object> param = new HashMap<>();
        // Both values travel as query parameters of a GET, not as form fields.
        param.put("mediaUid", mediaUid);
        param.put("recommendCount", recommendCount);
        return mRetrofit.getAutoRecommend("https://gateway.example/app-biz-svc/hao/v3/getAutoRecommend", param);
    }
}
