/*
 * Loads pages of recommended users by tag or by category, and follows users, for a view that may
 * detach at any time. Each list request gets its own RecommendListCallback that remembers its
 * page. Page 1 replaces the shown users and the set of seen ids; later pages drop users whose id
 * was already seen and append the rest. Follow requests are tracked through BasePresenter2 so
 * refreshUsers can cancel them, and every result is dropped when the view is absent or detached.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.widget.view.FocusButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecommendUserPresenter extends BasePresenter2 implements RecommendUserContract.RecommendUserPresenter {

    private RecommendUserContract.RecommendUserView2 view;
    /**
     * Users shown so far, in order; the same list is passed to the view on each page.
     */
    private List<RecommendUserBean> users = new ArrayList<>();
    /**
     * Ids of users already shown, used to filter repeats out of later pages.
     */
    private Set<Integer> userIds = new HashSet<>();

    private final StarLevelApi listRepo;
    private final NewsRepository3 followRepo;

    public RecommendUserPresenter(RecommendUserContract.RecommendUserView2 view) {
        this.view = view;
        followRepo = new NewsRepository3();
        listRepo = new StarLevelApi();
    }

    @Override
    public void loadUsers(String tagCode, int page) {
        followRepo.getUsersByTag(tagCode, page, new RecommendListCallback(page));
    }

    @Override
    public void unfollowUser(String categoryCode, int page) {
        // Loads a page of users for a category code with the same list callback as loadUsers; no
        // unfollow request is made here.
        followRepo.getUsersByCategory(categoryCode, page, new RecommendListCallback(page));

    }

    @Override
    public void followUser(final RecommendUserBean bean, final FocusButton button) {
        // The uid goes out as a string, and the returned disposable is tracked so that
        // refreshUsers can cancel it.
        addDisposable(listRepo.follow(bean.uid + "", true, new RequestCallback() {
            @Override
            public void onSuccess(String traceId, Object result) {
                handleFollowResult(traceId, (HttpResult) result);
            }

            public void handleFollowResult(String traceId, HttpResult<FollowResultModel> async) {
                if (async.isSuccess() && async.data != null) {
                    if (view == null || !view.isAttached()) {
                        return;
                    }
                    view.onFollowResult(async.data, bean, button);
                } else {
                    if (view == null || !view.isAttached()) {
                        return;
                    }
                    // A response that is not successful or carries no data is handled like a
                    // failure: the view updates the button for this user.
                    view.updateFocusButton(bean, button);
                }
            }

            @Override
            public void onFail(String traceId, Throwable e) {
                if (view == null || !view.isAttached()) {
                    return;
                }
                view.updateFocusButton(bean, button);
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        }));
    }


    @Override
    public void refreshUsers() {
        // Cancels the follow requests tracked so far; the user list is not reloaded here.
        dispose();
    }

    private boolean hasView() {
        return view != null && view.isAttached();
    }

    class RecommendListCallback implements AvailableCallback {
        /**
         * The page this callback was created for; it decides between replacing and appending.
         */
        int page;

        RecommendListCallback(int page) {
            this.page = page;
        }

        @Override
        public void deliver(String traceId, Object result) {
            handleResult(traceId, (HttpResult) result);
        }

        public void handleResult(String traceId, HttpResult<List<RecommendUserBean>> result) {
            if (hasView()) {
                view.hideLoading();
                // Handles only page 1, and only while the view reports more to load and the result
                // is valid and non-empty; otherwise only hideLoading reaches the view.
                if (page == 1 && view.hasMore()
                        && PageStateHelper.isResultValid(result)
                        && !CollectionUtils.isEmpty((Collection) result.data)) {
                    users.clear();
                    collectIds(result.data);
                    view.setLoadingMore(true);
                    users.addAll(result.data);
                    view.showRecommendUsersPage(users, true);
                }
            }
        }

        @Override
        public void onSuccess(String traceId, Object result) {
            handleMore(traceId, (HttpResult) result);
        }

        public void handleMore(String traceId, HttpResult<List<RecommendUserBean>> result) {
            if (hasView()) {
                view.hideLoading();
                if (PageStateHelper.isResultValid(result)
                        && !CollectionUtils.isEmpty((Collection) result.data)) {
                    if (page == 1) {
                        users.clear();
                        collectIds(result.data);
                    } else {
                        // Later pages are filtered in place: seen ids {1,2,3} and a page {3,4}
                        // leave {4} to append and grow the set to {1,2,3,4}.
                        removeDuplicates(result.data);
                    }
                    view.setLoadingMore(true);
                    users.addAll(result.data);
                    view.showRecommendUsersPage(users, false);
                } else {
                    if (page == 1) {
                        if (view.hasMore()) {

                            // For a first page with nothing usable, status 1 with empty data shows
                            // the empty state and any other result shows an error; nothing is
                            // shown when the view reports no more.
                            if (result != null && result.status == 1 && CollectionUtils.isEmpty((Collection) result.data)) {
                                view.showEmpty();
                            } else {
                                view.showError();
                            }
                        }
                    } else {
                        // A later page with nothing usable ends loading more.
                        view.setLoadingMore(false);
                    }
                }

            }
        }

        @Override
        public void onFail(String traceId, Throwable e) {
            // Any failure shows the error state, whatever the page.
            if (hasView()) {
                view.showError();
                view.setRefreshing(false);
            }
        }

        @Override
        public boolean isAvailable() {
            return CallbackUtils.accepts(this);
        }
    }

    private void collectIds(List<RecommendUserBean> ids) {
        // An empty page leaves the previous ids in place.
        if (CollectionUtils.isEmpty((Collection) ids)) {
            return;
        }
        userIds.clear();
        for (RecommendUserBean user : ids) {
            userIds.add(user.uid);
        }
    }

    private void removeDuplicates(List<RecommendUserBean> ids) {
        if (CollectionUtils.isEmpty((Collection) ids)) {
            return;
        }
        Iterator<RecommendUserBean> iterator = ids.iterator();
        while (iterator.hasNext()) {
            RecommendUserBean next = iterator.next();
            if (next != null) {
                // add returns false for an id already seen, including one repeated earlier in the
                // same page; null entries are kept.
                boolean isNew = userIds.add(next.uid);
                if (!isNew) {
                    iterator.remove();
                }
            }
        }
    }
}
