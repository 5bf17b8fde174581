/*
 * Loads a paged member list for one category and feeds it to the view, keeping the next page
 * number in pageNo. refresh() resets to page 1 and requests it, and further onRefresh() calls
 * fetch the following pages, because pageNo only advances after a non-empty page arrives. Page 1
 * goes to showMembers, later pages are appended, and a full page of 20 entries signals that more
 * may exist.
 */
package presenter;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.MemberModel;

public class MemberListPresenter2 implements MemberContract2.Callback {
    private FriendApi api;
    /**
     * Next page to request; it stays 0 until refresh() sets it to 1.
     */
    private int pageNo;
    private MemberContract2.View2 view;
    private int categoryId;

    public MemberListPresenter2(MemberContract2.View2 view, FriendApi axios, int categoryId) {
        this.api = axios;
        this.view = view;
        this.categoryId = categoryId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onRefresh() {
        HttpClient.request(api.getMemberList(categoryId + "", pageNo))
                .callback(new HttpCallback<HttpResult<MemberModel>>() {
                    @Override
                    public void onSuccess(String key, HttpResult<MemberModel> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        if (pageNo == 1) {
                            view.hideLoading();
                            if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.memberLIst)) {
                                view.showMembers(result.data.memberLIst);
                                // hasMore is true only for a page of exactly 20 members: 20
                                // entries give true and 13 give false, so the page size is taken
                                // to be 20.
                                view.setHasMore(result.data.memberLIst.size() == 20);
                                pageNo++;
                            } else {
                                // An empty first page shows the loading view only when the view
                                // reports page index 0.
                                if (view.getPageIndex() == 0) {
                                    view.showLoading();
                                }
                            }
                        } else {
                            view.showEmpty();
                            if (result != null && result.data != null && !CollectionUtils.isEmpty(result.data.memberLIst)) {
                                view.appendMembers(result.data.memberLIst);
                                pageNo++;
                                view.setHasMore(result.data.memberLIst.size() == 20);
                            } else {
                                // An empty later page ends paging without advancing pageNo.
                                view.setHasMore(false);
                            }

                        }


                    }

                    @Override
                    public void onFail(String key, Throwable error) {
                        if (!view.isActive()) {
                            return;
                        }
                        view.showEmpty();
                        view.hideLoading();

                    }
                }).execute();
    }

    public void refresh() {
        pageNo = 1;
        onRefresh();
    }
}
