/*
 * Shows recommended users and lets the user follow them. start first reads the last page-one
 * response cached under RECOMMEND_USERS_URL and shows those users. When the cache has none, or the
 * read fails, it shows the loading state instead; in every case it then requests page 1 from the
 * network. loadPage fetches pages of up to PAGE_SIZE users; a non-empty page 1 replaces the list
 * and refreshes that cache, and later pages are appended. follow sends a follow request for one
 * user and reports the outcome together with the user and button it was called with.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.model.TabDraronoMediaModel;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ResponseCache;
import com.ralvadex.news.widget.view.FocusButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;
import io.reactivex.functions.Consumer;

@NBSInstrumented
public class RecommendUserPresenter2 extends BasePresenter2 implements FollowContract.FollowPresenter {
    //获取推荐用户接口
    private static final String RECOMMEND_USERS_URL = "https://appapi-gw.drarono.com/app-biz-svc/hao/getrecommenduserlistAC";

    private final StarLevelApi followRepository;
    private final NewsRepository3 mediaRepository;
    private FollowContract.FollowView view;

    /**
     * Load-more stays on only when a page returns exactly this many users.
     */
    private static final int PAGE_SIZE = 100;

    public RecommendUserPresenter2(FollowContract.FollowView view) {
        this.view = view;
        mediaRepository = new NewsRepository3();
        followRepository = new StarLevelApi();
    }

    @SuppressLint("CheckResult")
    @Override
    public void start() {
        this.fetchRecommendUsers().subscribe(
                new Consumer<List<RecommendUserBean>>() {
                    @Override
                    public void accept(List<RecommendUserBean> recommendUsers) throws Exception {
                        if (view.isActive()) {
                            if (!CollectionUtils.isEmpty(recommendUsers)) {
                                // The first user is flagged hasTitle, as page 1 from loadPage is.
                                recommendUsers.get(0).hasTitle = true;
                                view.showUsers(recommendUsers);
                            }else {
                                view.showLoading();
                            }
                            // The network page is requested after the cached list is handled,
                            // whether or not the cache had users.
                            loadPage(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view !=null && view.isActive()) {
                            view.showLoading();
                            loadPage(1);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private Observable<List<RecommendUserBean>> fetchRecommendUsers() {
        return Observable.create(new ObservableOnSubscribe<List<RecommendUserBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecommendUserBean>> emitter) {
                // An exception while reading or parsing the cache is printed, and the finally
                // block still emits models, left null when nothing was read.
                List<RecommendUserBean> models = null;
                try {
                    models = requestRecommendUsers();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    emitter.onNext(models);
                    emitter.onComplete();
                }
            }
        }).compose(SchedulerUtils.<List<RecommendUserBean>>applySchedulers());
    }

    /**
     * Returns the recommend-user list of a cached result that parses and passes
     * PageStateHelper.isResultValid; otherwise, including when nothing is cached, it returns null.
     */
    private List<RecommendUserBean> requestRecommendUsers() {
        String json = ResponseCache.getString(RECOMMEND_USERS_URL);
        if (!StringUtils.isEmpty(json)) {
            Type type = new TypeToken<HttpResult<TabDraronoMediaModel>>() {
            }.getType();
            HttpResult<TabDraronoMediaModel> result = new Gson().fromJson(json, type);
            if (PageStateHelper.isResultValid(result)) {
                return result.data.recommenduserlist;
            }
        }
        return null;
    }

    @Override
    public void loadPage(final int pageIndex) {
        Observable<HttpResult<TabDraronoMediaModel>> observable = mediaRepository.getRecommendUsersNoCache(pageIndex, PAGE_SIZE);
        CacheCallback<HttpResult<TabDraronoMediaModel>> cache = new CacheCallback<HttpResult<TabDraronoMediaModel>>() {
            @Override
            public void handleSuccess(HttpResult<TabDraronoMediaModel> result) {
                // A response that is not a success, or that has no data, counts as a failed load
                // on any page.
                if (!result.isSuccess() || result.data == null) {
                    if (view !=null && view.isActive()) {
                        view.onLoadFailed();
                    }
                    return;
                }
                List<RecommendUserBean> recommendUsers = result.data.recommenduserlist;
                if (CollectionUtils.isEmpty(recommendUsers)) {
                    if (view != null && view.isActive()) {
                        // An empty page 1 means there are no users at all; an empty later page is
                        // reported as a failed load.
                        if (pageIndex == 1) {
                            view.onEmptyData();
                        }else {
                            view.onLoadFailed();
                        }
                    }
                }else {
                    if (view != null && view.isActive()) {
                        if (pageIndex ==1) {
                            // Only page 1 is cached, overwriting the earlier copy, so the next
                            // start shows the latest first page.
                            ResponseCache.put(RECOMMEND_USERS_URL,result.originJsonString);
                            view.reportLoadResult(true);
                            recommendUsers.get(0).hasTitle = true;
                            view.refreshUsers(recommendUsers);
                        }else {
                            view.loadMoreUsers(recommendUsers);
                        }
                        // For example, a page of 100 users leaves load-more on, while 37 turns it
                        // off.
                        if (recommendUsers.size() == PAGE_SIZE) {
                            view.setHasMore(true);
                        } else {
                            view.setHasMore(false);
                        }
                    }
                }
            }

            @Override
            public void handleError(Throwable error) {
                if (view != null && view.isActive()) {
                    view.onLoadFailed();
                    view.reportLoadResult(false);
                }
            }
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registered so that detach disposes it.
                addDisposable(disposable);
            }
        };
        observable.subscribe(cache);
    }

    @Override
    public void follow(final RecommendUserBean data, final FocusButton button) {
        // Both a non-success result and a failed request end in onFollowFailed, so the view gets
        // the same user and button either way.
        NetCallback<HttpResult<FollowResultModel>> callback = new NetCallback<HttpResult<FollowResultModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<FollowResultModel> result) {
                if (!result.isSuccess() || result.data == null) {
                    if (view != null && view.isActive()) {
                        view.onFollowFailed(data, button);
                    }
                } else {
                    if (view != null && view.isActive()) {
                        view.onFollowResult(result.data, data, button);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable error) {
                if (view != null && view.isActive()) {
                    view.onFollowFailed(data, button);
                }
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        };
        // The user id is passed as a string with a flag of true, and the returned disposable is
        // registered with the presenter.
        addDisposable(followRepository.followUserByFlag(data.uid + "", true, callback));
    }

    @Override
    public void detach() {
        super.dispose();
    }

}
