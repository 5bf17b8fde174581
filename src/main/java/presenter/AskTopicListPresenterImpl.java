/*
 * Fetches question-topic data over the network and hands each outcome to a QaListView as data, an
 * error or a message. requestList starts a listing at page 1 and requestMore asks for the next
 * page; both send id, pageindex and pagesize and pick the regular or reward endpoint by whether
 * pollVersion is "0". The two share pageIndex, which requestMore advances before sending and steps
 * back when a page cannot be fetched or comes back without data. Each request's disposable goes to
 * the base presenter through add or addAll, and every callback's isAvailable answers with
 * isSelected().
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_qa.model.AskTopickStateBean;
import com.ralvadex.libinteraction_qa.model.AskUserTopick;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import io.reactivex.Observable;

public class AskTopicListPresenterImpl extends BasePresenter5 implements QaListContract.QaListPresenter {
    /**
     * requestList appends the topic id to one of these keys, so id 42 with pollVersion "0" caches
     * under "asktopiclistkey42" and any other pollVersion under "rewardtopicklist42".
     */
    public static final String ASK_TOPIC_LIST_KEY = "asktopiclistkey";
    public static final String REWARD_TOPIC_LIST_KEY = "rewardtopicklist";
    public static int PAGE_SIZE = 15;
    private QaListContract.QaListView view;
    private QaRemoteDataSource repository;
    /**
     * One-based page cursor shared by requestList, requestMore and the requestMore callbacks,
     * which read and adjust it when a response arrives rather than when the request was sent.
     */
    private int pageIndex = 1;

    public AskTopicListPresenterImpl(QaListContract.QaListView view) {
        this.view = view;
        this.repository = new QaRemoteDataSource();
    }

    @Override
    public boolean isSelected() {
        // False while no view is attached, so callbacks report themselves unavailable in that
        // case.
        return view != null && view.hasSelection();
    }

    @Override
    public void toggle() {
    }

    public void loadAskUserTopic(String tag, int questionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("questionId", questionId);
        add(HttpClient.request(repository.fetchAskUserTopic(params))
                .tag(tag)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object response) {
                        handleUserTopicResult(tag, (HttpResult<AskUserTopick>) response);
                    }

                    public void handleUserTopicResult(String tag, HttpResult<AskUserTopick> response) {
                        if (response == null || response.data == null) {
                            view.showError(tag);
                        } else {
                            AskUserTopick data = response.data;
                            view.showData(data, tag);
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        throwable.printStackTrace();
                        view.showError(tag);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute()
        );
    }

    @Override
    public void requestList(String tag, long id, int type, String pollVersion) {
        // Resetting first makes this request ask for page 1, so the next requestMore asks for page
        // 2.
        pageIndex = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("pageindex", pageIndex);
        params.put("pagesize", PAGE_SIZE);
        Observable<HttpResult<AskTopickStateBean>> task = null;
        // Putting the constant first keeps a null pollVersion from throwing; null goes to the
        // reward endpoint.
        if ("0".equals(pollVersion)) {
            task = repository.fetchTopicState(params);
        } else {
            task = repository.fetchRewardTopicState(params);
        }
        // A null task ends the call without starting a request or notifying the view.
        if (task == null) {
            return;
        }
        // Unlike requestMore, this request sets a cache key, an explicit generic type and a
        // scheduler; the TypeToken subclass is needed because a Class object cannot express
        // HttpResult<AskTopickStateBean>.
        addAll(new io.reactivex.disposables.Disposable[]{HttpClient.request(task).
                tag(tag)
                .cacheKey(("0".equals(pollVersion) ? ASK_TOPIC_LIST_KEY : REWARD_TOPIC_LIST_KEY) + id)
                .type(new TypeToken<HttpResult<AskTopickStateBean>>() {
                }.getType())
                .scheduler(SchedulerProvider.provideScheduler())
                .callback(new DataCallback() {
                    // deliver and onSuccess both end in handleTopicResult, so the view gets the
                    // same handling whichever of the two the callback receives.
                    @Override
                    public void deliver(String tag, Object result) {
                        deliverResult(tag, (HttpResult<AskTopickStateBean>) result);
                    }

                    public void deliverResult(String tag, HttpResult<AskTopickStateBean> response) {
                        handleTopicResult(tag, response);
                    }

                    @Override
                    public void onSuccess(String tag, Object result) {
                        onSuccessResult(tag, (HttpResult<AskTopickStateBean>) result);
                    }

                    public void onSuccessResult(String tag, HttpResult<AskTopickStateBean> response) {
                        handleTopicResult(tag, response);
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        throwable.printStackTrace();
                        view.showError(tag);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute()});
    }

    /**
     * A null response or any status other than HttpResult.SUCC_STATE gives showError; success with
     * data gives showData; success with null data gives showMessage rather than an error.
     */
    private void handleTopicResult(String tag, HttpResult<AskTopickStateBean> response) {
        if (response == null || response.status != HttpResult.SUCC_STATE) {
            view.showError(tag);
        } else {
            if (response.data != null) {
                AskTopickStateBean data = response.data;
                view.showData(data, tag);
            } else {
                view.showMessage(tag);
            }
        }
    }

    @Override
    public void requestMore(String tag, long id, int type, String pollVersion) {
        // Incremented before the params are built, so after requestList the first requestMore
        // sends pageindex 2.
        pageIndex++;
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", pageIndex);
        params.put("pagesize", PAGE_SIZE);
        params.put("id", id);
        Observable<HttpResult<AskTopickStateBean>> task = null;
        if ("0".equals(pollVersion)) {
            task = repository.fetchTopicState(params);
        } else {
            task = repository.fetchRewardTopicState(params);
        }
        if (task == null) {
            view.showError(tag);
            pageIndex--;
            return;
        }
        // No cache key or scheduler is set here, so later pages are not stored under the key that
        // requestList uses.
        add(HttpClient.request(task)
                .tag(tag)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object result) {
                        handleResult(tag, (HttpResult<AskTopickStateBean>) result);
                    }

                    public void handleResult(String tag, HttpResult<AskTopickStateBean> response) {
                        if (response == null || response.data == null) {
                            view.showError(tag);
                            // Rolling back lets a retry request the same page; status is not
                            // checked, so a response with any status but non-null data is shown as
                            // a page.
                            pageIndex--;
                        } else {
                            AskTopickStateBean data = response.data;
                            // pageIndex is read when the response arrives: if requestList reset it
                            // to 1 while this page was in flight, the flag is true; for page 3 it
                            // is false.
                            if (pageIndex == 1) {
                                view.showDataWithFlag(data, tag, true);
                            } else {
                                view.showDataWithFlag(data, tag, false);
                            }
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        // Rolled back before the view is told, so the next requestMore asks for
                        // the failed page again.
                        pageIndex--;
                        throwable.printStackTrace();
                        view.showError(tag);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                }).execute());
    }
}
