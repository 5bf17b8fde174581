/*
 * Drives an answer's reply-detail screen: loading the detail from cache and network, following or
 * unfollowing a user, sending an answer id to voteAnswer, and marking an answer author. Every
 * request goes through the QaRemoteDataSource built in the constructor, is registered with add,
 * and delivers only while isSelected holds. The detail load can call back twice: once from disk
 * through deliver and once from the network through onSuccess. Both paths meet in
 * deliverReplyDetail, which tells the view which source the data came from.
 */
package presenter;

import android.content.Context;
import android.widget.Toast;

import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libinteraction_qa.model.InteractionAttentionBean;
import com.ralvadex.libinteraction_qa.model.InteractionRepleyDetailBean;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class InteractionAnswerPresenter extends BasePresenter5 implements InteractionAnswerContracts.InteractionAnswerContract {
    private final InteractionAnswerContracts.InteractionAnswerView view;
    private final QaRemoteDataSource api;
    /**
     * Unlike view and api, this field is not final. Only deleteAnswer reads it, to show a Toast
     * with the server message.
     */
    private Context context;

    public InteractionAnswerPresenter(InteractionAnswerContracts.InteractionAnswerView interactionAnswerView, Context context) {
        view = interactionAnswerView;
        api = new QaRemoteDataSource();
        this.context = context;
    }

    @Override
    public void loadCache(String answerId, final int type) {
        HashMap biddingListParam = new HashMap();
        biddingListParam.put("answerId", answerId);
        // The cache key ends with the answer id, so each answer keeps its own cached entry. The
        // TypeToken gives the cache layer the full generic type
        // HttpResult<InteractionRepleyDetailBean> it needs to rebuild cached data.
        add(HttpClient.request(api.fetchReplyDetail(biddingListParam))
                .cacheKey("com.ralvadex.interaction.qa.RepleyQaDetailActivity:getRepleyDetailListDataWithCache" + answerId)
                .cachePolicy(SchedulerProvider.cachePolicy())
                .type((new TypeToken<HttpResult<InteractionRepleyDetailBean>>() {
                }).getType())
                .callback(new DataCallback() {


                    @Override
                    public void deliver(String tag, Object interactionRepleyDetailBeanHttpResult) {
                        deliverFromDisk(tag, (HttpResult) interactionRepleyDetailBeanHttpResult);
                    }

                    public void deliverFromDisk(String source, HttpResult<InteractionRepleyDetailBean> result) {
                        deliverReplyDetail(result, type, false);
                    }

                    @Override
                    public void onSuccess(String tag, Object interactionRepleyDetailBeanHttpResult) {
                        deliverFromRemote(tag, (HttpResult) interactionRepleyDetailBeanHttpResult);
                    }

                    public void deliverFromRemote(String source, HttpResult<InteractionRepleyDetailBean> result) {
                        deliverReplyDetail(result, type, true);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        e.printStackTrace();
                        if (e instanceof YCCallAdapter.APIRuntimeError) {
                            YCCallAdapter.APIRuntimeError apiRuntimeError = (YCCallAdapter.APIRuntimeError) e;
                            if (!StringUtils.isEmpty(apiRuntimeError.getMessage())) {
                                ToastUtils.show(apiRuntimeError.getMessage());
                            } else {
                                ToastUtils.show("网络异常,请重试");
                            }
                        } else {
                            ToastUtils.show("网络异常,请重试");
                        }
                        view.onError3(3);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                }).execute());
    }

    /**
     * A result counts only when both the wrapper and its data are non-null; otherwise the view
     * gets onEmpty(2), whether the source is disk or network. With data, refresh picks
     * ResultFrom.Remote or ResultFrom.Disk, and 1 and type are passed through unchanged.
     */
    private void deliverReplyDetail(HttpResult<InteractionRepleyDetailBean> interactionRepleyDetailBeanHttpResult, int type, boolean refresh) {
        if (interactionRepleyDetailBeanHttpResult != null && interactionRepleyDetailBeanHttpResult.data != null) {
            InteractionRepleyDetailBean interactionRepleyDetailBean = interactionRepleyDetailBeanHttpResult.data;
            if (refresh) {
                view.onCacheResult(interactionRepleyDetailBean, 1, type, ResultFrom.Remote);
            } else {
                view.onCacheResult(interactionRepleyDetailBean, 1, type, ResultFrom.Disk);
            }

        } else {
            view.onEmpty(2);
        }
    }

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void loadData(String tag, final int friendId, final int type) {
        HashMap params = new HashMap();
        params.put("friendId", friendId);
        add(HttpClient.request(api.followUser(params))
                .tag(tag).callback(new ResultCallback() {


                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        view.onNetworkLoaded(tag, friendId, type);
                    }

                    @Override
                    public void onSuccess(String tag, Object interactionAttentionBeanHttpResult) {
                        handleResult(tag, (HttpResult) interactionAttentionBeanHttpResult);
                    }

                    public void handleResult(String tag, HttpResult<InteractionAttentionBean> interactionAttentionBeanHttpResult) {
                        view.onRefreshed(tag, friendId, type);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                }).execute());
    }

    @Override
    public void refreshData(String tag, final int friendId, final int type) {
        HashMap params = new HashMap();
        params.put("friendId", friendId);
        add(HttpClient.request(api.unfollowUser(params))
                .tag(tag).callback(new ResultCallback() {


                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        view.onCacheLoaded(tag, friendId, type);
                    }

                    @Override
                    public void onSuccess(String tag, Object interactionAttentionBeanHttpResult) {
                        handleResult(tag, (HttpResult) interactionAttentionBeanHttpResult);
                    }

                    public void handleResult(String tag, HttpResult<InteractionAttentionBean> httpResult) {
                        view.onDataLoaded(tag, friendId, type);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                }).execute());
    }

    /**
     * Sends answerId to voteAnswer. Only a status equal to HttpResult.SUCC_STATE reaches the view,
     * as onCacheResult(true, 2, 0, null). Any other status toasts the server's message through the
     * stored Context, and a null result or a network failure gives no feedback at all.
     */
    public void deleteAnswer(final String answerId) {
        HashMap param = new HashMap();
        param.put("answerId", answerId);
        add(HttpClient.request(api.voteAnswer(param))
                .callback(new ResultCallback() {

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(String tag, Object objectHttpResult) {
                        handleResult(tag, (HttpResult) objectHttpResult);
                    }

                    public void handleResult(String tag, HttpResult<Object> httpResult) {
                        if (httpResult != null) {
                            if (httpResult.status == HttpResult.SUCC_STATE) {
                                view.onCacheResult(true, 2, 0, null);
                                return;
                            }
                            Toast.makeText(context, httpResult.message, Toast.LENGTH_SHORT).show();

                        }
                    }
                }).execute());
    }

    //提交赞
    public void submitPraise(String askId, String isSupport) {
        // Both the response and any failure are ignored; the request is only tagged "praiseAnswer"
        // and registered via add.
        add(HttpClient.request(api.markAnswerAuthor(askId, isSupport))
                .tag("praiseAnswer")
                .callback(new ResultCallback() {
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(String tag, Object stringHttpResult) {
                        handleResult(tag, (HttpResult) stringHttpResult);
                    }

                    public void handleResult(String tag, HttpResult<String> httpResult) {

                    }
                }).execute());
    }
}
