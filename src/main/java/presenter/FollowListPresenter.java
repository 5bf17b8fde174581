/*
 * Paged loader for a follow list, with no time cursor. refresh sets page to 1 and calls
 * onLoadMore, which requests repository.getFollowList with the user id as a string and the page. A
 * non-empty page-1 result goes to showList and later pages go to appendList. page increases only
 * after such a result, so an empty or failed load asks for the same page again.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.FansAndFollow;

import java.util.List;

public class FollowListPresenter implements FollowContract2.Callback {
    private FollowContract2.View2 view;
    private FriendApi repository;
    /**
     * Zero until refresh runs; only the value 1 selects the replace branch, and every other value
     * appends.
     */
    private int page;
    private int userId;

    public FollowListPresenter(FollowContract2.View2 view, FriendApi repository, int userId) {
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
        // onRefresh5 is called on the view before every request, whether the request comes from
        // refresh or from a later page.
        view.onRefresh5();
        HttpClient.request(repository.getFollowList(userId + "", page))
                .callback(new HttpCallback<HttpResult<List<FansAndFollow>>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<List<FansAndFollow>> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        if (page == 1) {
                            view.showError();
                            if (result == null || CollectionUtils.isEmpty(result.data)) {
                                if (view.getPageIndex() == 0) {
                                    //判断当前tab是不是第一个tab
                                    view.showLoading();
                                }
                            } else {
                                view.showList(result.data);
                                page++;
                            }
                        } else {
                            view.showEmpty();
                            // An empty later page calls stopRefresh and keeps page as it was; for
                            // example, page 3 stays 3.
                            if (result == null || CollectionUtils.isEmpty(result.data)) {
                                view.stopRefresh();
                            } else {
                                view.appendList(result.data);
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        if (!view.isActive()) {
                            return;
                        }
                        // On failure showEmpty and showError always run; page 2 or above also
                        // calls stopRefresh, and page 1 may call hideLoading.
                        view.showEmpty();
                        view.showError();
                        if (page > 1) {
                            view.stopRefresh();
                        }
                        if (page == 1) {
                            if (view.getPageIndex() == 0) {
                                //判断当前tab是不是第一个tab
                                view.hideLoading();
                            }
                        }
                    }
                }).execute();
    }
}
