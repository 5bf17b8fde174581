/*
 * Paged loader for a fans list. refresh resets to page 1 and calls onLoadMore, which requests
 * repository.getFansList with the user id as a string, the current page and lastTime. The page
 * counter moves forward only when a response has a non-empty list, so an empty or failed response
 * asks for the same page again next time. Page 1 results replace the view's list through showFans,
 * and later pages are added with appendFans.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.FansLDataBean;

public class FansListPresenter implements FansListContract.Callback {
    private FansListContract.View2 view;
    private FriendApi repository;
    /**
     * Stays 0 until refresh is called; in onSuccess any value other than 1 takes the append
     * branch.
     */
    private int page;
    /**
     * Sent with every request; it is set only from the systemTime of a non-empty page-1 response,
     * and refresh does not reset it.
     */
    private String lastTime = "";
    private int userId;

    public FansListPresenter(FansListContract.View2 view, FriendApi repository, int userId) {
        this.view = view;
        this.repository = repository;
        this.userId = userId;
    }

    public void refresh() {
        page = 1;
        onLoadMore();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLoadMore() {
        view.onComplete();
        HttpClient.request(repository.getFansList(userId + "", page, lastTime))
                .callback(new HttpCallback<HttpResult<FansLDataBean>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<FansLDataBean> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        if (page == 1) {
                            view.hideLoading();
                            if (result == null || CollectionUtils.isEmpty(result.data.list)) {
                                if (view.getPageIndex() == 0) {
                                    //判断当前tab是不是第一个tab
                                    view.showLoading();
                                }
                            } else {
                                view.showFans(result.data.list);
                                lastTime = result.data.systemTime;
                                // Example: page 1 returns items, so page becomes 2 and the next
                                // onLoadMore asks for page 2 with the stored systemTime.
                                page++;
                            }
                        } else {
                            view.showError();
                            if (result == null || CollectionUtils.isEmpty(result.data.list)) {
                                view.showEmpty();
                            } else {
                                view.appendFans(result.data.list);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideLoading();
                        view.showError();
                        // Failure leaves page unchanged; from page 2 on it calls showEmpty, while
                        // on page 1 it may call onRefresh4 instead.
                        if (page > 1) {
                            view.showEmpty();
                        }
                        if (page == 1) {
                            if (view.isLoadMore()) {
                                //第一次loadmore
                                view.onRefresh4();
                            }
                        }

                    }
                }).execute();

    }
}
