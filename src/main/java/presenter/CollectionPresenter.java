/*
 * Sends the user's collected selections to the server as JSON through the putUserInfo request.
 * showPosts submits with the caller's sync flag and records a completion flag in the cache on any
 * server response. It also releases the CollectionManager instance when the server reports failure
 * or the request fails. appendPosts submits with both flags false, logs the response and prints
 * errors. release has an empty body.
 */
package presenter;

import android.content.Context;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.CollectionResult;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class CollectionPresenter extends BasePresenter
        implements CollectionPostContract.CollectionPostCallback {
    private static final String TAG = "aoc";
    private final ApiUrlProvider api;

    public CollectionPresenter() {
        this.api = new ApiUrlProvider();
    }


    @Override
    public void showPosts(Context context, List<CollectionPostData> data, boolean synchronizeServer, boolean fromCollectPage) {
        Gson gson = new Gson();
        // The list is serialized as a JSON array. gson is always a Gson, so the instrumented
        // toJson branch runs.
        String content = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, data) : gson.toJson(data);
        // Passes the caller's sync flag and true for the third argument, whereas appendPosts
        // passes false for both.
        HttpClient.request(api.putUserInfo(content, synchronizeServer, true))
                .callback(new HttpCallback<HttpResult<CollectionResult>>() {
                    @Override
                    public void onSuccess(String requestTag, HttpResult<CollectionResult> result) {
                        //app端确认提交
                        CacheManager.getInstance().putBoolean("key_collection_done", true);
                        // The cache flag is written before isSuccess is checked, so a response
                        // that reports failure also marks collection as done.
                        if (result.isSuccess()) {
                            if (AppRouter.isLoggedIn() && fromCollectPage) {
                                //登录用户在收藏页提交不需要做动作
                            }
                        } else {
                            // A reported failure releases the manager instance, the same as a
                            // network failure in onFail.
                            CollectionManager.getInstance().releaseInstance();
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable t) {
                        CollectionManager.getInstance().releaseInstance();
                    }
                })
                .execute();
    }

    @Override
    public void appendPosts(List<CollectionPostData> selectedPosts, boolean synchronizeServer) {
        Gson gson = new Gson();
        String content = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, selectedPosts) : gson.toJson
                (selectedPosts);
        // Both flags are sent as false, unlike in showPosts.
        HttpClient.request(api.putUserInfo(content, false, false))
                .callback(new HttpCallback<HttpResult<CollectionResult>>() {
                    @Override
                    public void onSuccess(String requestTag, HttpResult<CollectionResult> result) {
                        Gson resultGson = new Gson();
                        // A successful response is only logged as JSON under TAG; no state
                        // changes.
                        Logger.log(TAG, resultGson instanceof Gson
                                ? NBSGsonInstrumentation.toJson(resultGson, result) : resultGson.toJson(result));
                    }

                    @Override
                    public void onFail(String requestTag, Throwable t) {
                        // Failures are printed only, with no retry and no release of the manager.
                        t.printStackTrace();
                    }
                })
                .execute();
    }

    public void release() {

    }
}
