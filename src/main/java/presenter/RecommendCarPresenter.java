/*
 * Loads pages of recommended cars for a list view and submits collection choices to the server. In
 * onRangeChanged, the REFRESH type replaces the list and drives the view's full-screen states,
 * while any other type only appends results. Each response first calls view.refresh, then chooses
 * between showing the data and the loading state. submitCollection serializes the posts and sets
 * the completion cache flag on any server response, and only prints failures.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.CollectionResult;
import com.ralvadex.personalcenter.collection.model.RecommendCar;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RecommendCarPresenter extends BasePresenter
        implements RecommendCarContract.RecommendCarScrollListener {
    /**
     * Only type 1 counts as a refresh. Every state helper below does nothing for other types.
     */
    public final static int REFRESH = 1;
    private final RecommendCarContract.RecommendCarView view;
    private final ApiUrlProvider api;

    public RecommendCarPresenter(RecommendCarContract.RecommendCarView view) {
        this.view = view;
        this.api = new ApiUrlProvider();
    }

    @Override
    public void onRangeChanged(final int first, final int last, int index, int total, final int
            type) {
        // On a refresh, view.showError and then view.showEmpty are called before the request goes
        // out, because the helper named showEmpty calls showError and the helper named showRefresh
        // calls showEmpty.
        showEmpty(type);
        showRefresh(type);
        HttpClient.request(api.getRecommendCars(first, last, index, total, type))
                .callback(new HttpCallback<HttpResult<List<RecommendCar>>>() {
                    @Override
                    public void onSuccess(String requestTag, HttpResult<List<RecommendCar>>
                            result) {
                        // Called on every response, whether it succeeded or not.
                        view.refresh();
                        // Data that arrives replaces the list on type 1 and is appended otherwise.
                        // A failed result or an empty list on a refresh leads to showLoading
                        // followed by hideLoading.
                        if (result.isSuccess() && !CollectionUtils.isEmpty(result.data)) {
                            if (type == RecommendCarPresenter.REFRESH) {
                                view.showCars(result.data);
                            } else {
                                view.appendCars(result.data);
                            }
                        } else {
                            startLoading(type);
                        }
                        stopLoading(type);
                    }

                    @Override
                    public void onFail(String requestTag, Throwable t) {
                        view.refresh();
                        stopLoading(type);
                        // Here the order is reversed, so a failed refresh calls hideLoading and
                        // then showLoading, and showLoading is the last state call.
                        startLoading(type);
                    }
                })
                .execute();
    }

    private void startLoading(int type) {
        if (type == REFRESH) {
            view.showLoading();
        }
    }

    private void showEmpty(int type) {
        if (type == REFRESH) {
            view.showError();
        }
    }

    private void showRefresh(int type) {
        if (type == REFRESH) {
            view.showEmpty();
        }
    }

    private void stopLoading(int type) {
        if (type == REFRESH) {
            view.hideLoading();
        }
    }

    /**
     * 提交选择到服务端
     *
     * @param data               提交数据
     * @param synchronizeServer  是否同步
     * @param fromRecommendCarPage 是否来源推荐车页面
     */
    public void submitCollection(List<CollectionPostData> data, boolean synchronizeServer,
                                 boolean fromRecommendCarPage) {
        // Serializes and sends like CollectionPresenter.showPosts, but a failure here only prints
        // and does not release the manager.
        Gson gson = new Gson();
        String content = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, data) : gson.toJson(data);
        HttpClient.request(api.putUserInfo(content, synchronizeServer, true))
                .callback(new HttpCallback<HttpResult<CollectionResult>>() {
                    @Override
                    public void onSuccess(String requestTag, HttpResult<CollectionResult> result) {
                        //app端确认提交
                        CacheManager.getInstance().putBoolean("key_collection_done", true);
                        if (result.isSuccess()) {
                            if (AppRouter.isLoggedIn() && fromRecommendCarPage) {
                                // 登录用户提交不需要做动作
                            }
                        }
                    }

                    @Override
                    public void onFail(String requestTag, Throwable t) {
                        t.printStackTrace();
                    }
                })
                .execute();
    }

    public void release() {

    }
}
