/*
 * Loads a paged list and runs paged user searches for an IAttentionListContract.IView, building
 * requests with MyFansAndFollowRepository and running them with HttpClient. Two separate counters
 * track paging, mPageIndex for the list and mSearchPageIndex for search; each moves forward only
 * in onSuccess, and the view resets them to 1 through the setters before a fresh load. Results go
 * back through IView calls tagged 0 for the list or 1 for search.
 */
package com.ralvadex.emoji;

import presenter.ResultCallback;

import com.ralvadex.emoji.contract.IAttentionListContract;
import com.ralvadex.emoji.data.MyFansAndFollowRepository;
import com.ralvadex.emoji.model.FansAndFollow;
import com.ralvadex.emoji.model.SearchResultBean;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AttentionListPresenter implements IAttentionListContract.IPresenter {
    private int mPageIndex;
    private IAttentionListContract.IView mView;
    /**
     * A page shorter than 20 items tells the view that there are no more pages.
     */
    private static final int pageSize = 20;
    private MyFansAndFollowRepository mSource;
    private Disposable disposable;

    public AttentionListPresenter(IAttentionListContract.IView view) {
        this.mView = view;
        mSource = new MyFansAndFollowRepository();
    }

    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    @Override
    public void getFansOrFollow() {
        final Observable<HttpResult<List<FansAndFollow>>> liveShowList = mSource.getFollowList("" + mSource
                .getUserId(), mPageIndex, pageSize);
        HttpClient.request(liveShowList).callback(new ResultCallback<HttpResult<List<FansAndFollow>>>() {

            @Override
            public void onSuccess(String tag, HttpResult<List<FansAndFollow>> result) {
                // Replies that arrive after the view has started finishing are dropped.
                if (!mView.isAvailable()) {
                    return;
                }
                if (mPageIndex == 1) {
                    mView.refreshDataFinished();
                    if (result == null || CollectionUtils.isEmpty(result.data)) {
                        // If rows are already shown, such as the author row, they are kept instead
                        // of showing the empty view.
                        if (mView.getAdapterDataCount() == 0) {
                            mView.setEmptyView();
                        }
                        return;
                    }
                    mView.setDataToView(result.data);
                    // Example: 20 items keep load-more on, while 13 items turn it off.
                    mView.setEnableMore(result.data.size() < pageSize ? false : true, 0);
                    // The index moves only after a non-empty page is shown, so the next load-more
                    // asks for page 2.
                    mPageIndex++;
                } else {
                    mView.loadMoreDataFinished(0);
                    if (result == null || CollectionUtils.isEmpty(result.data)) {
                        mView.setEnableMore(false, 0);
                        return;
                    }
                    mView.setMoreData(result.data);
                    mPageIndex++;
                    mView.setEnableMore(result.data.size() < pageSize ? false : true, 0);
                }
            }

            @Override
            public void onFail(String tag, Throwable e) {
                if (!mView.isAvailable()) {
                    return;
                }
                // A failure stops both spinners and turns off load-more; the error view appears
                // only on page 1 when nothing is shown.
                mView.loadMoreDataFinished(0);
                mView.refreshDataFinished();
                mView.setEnableMore(false, 0);
                if (mPageIndex == 1) {
                    if (mView.getAdapterDataCount() == 0) {
                        mView.setErrorView();
                    }
                }
            }

            @Override
            public boolean isAvailable() {
                return mView != null && mView.isAvailable();
            }
        }).execute();
    }

    private int mSearchPageIndex = 1;

    @Override
    public void searchUser(final String key) {
        Observable<HttpResult<SearchResultBean>> searchResultBeanHttpResult = mSource.searchUser(key, mSearchPageIndex, pageSize);
        // The previous search is cancelled so only the latest key can answer, and tag(key) sends
        // that key back as the tag that searchUserSuccess compares with the box text.
        if (disposable != null && !disposable.isDisposed()) {
            try {
                disposable.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disposable = HttpClient.request(searchResultBeanHttpResult).tag(key).callback(new ResultCallback<HttpResult<SearchResultBean>>() {

            @Override
            public void onSuccess(String tag, HttpResult<SearchResultBean> result) {
                if (result != null && result.data != null) {
                    mView.searchUserSuccess(tag, result.data.userData, mSearchPageIndex);
                    // The index moves forward even when userData is empty or null.
                    mSearchPageIndex++;
                    mView.loadMoreDataFinished(1);
                    mView.setEnableMore(result.data.userData != null && result.data.userData.size() >= pageSize, 1);
                } else {
                    // A null reply on page 1 is handled like a failure and hides the search panel.
                    if (mSearchPageIndex == 1) {
                        mView.searchUserFail(tag, new Throwable());
                    }
                    mView.loadMoreDataFinished(1);
                }
            }

            @Override
            public void onFail(String tag, Throwable e) {
                mView.searchUserFail(tag, e);
                mView.loadMoreDataFinished(1);
            }

            @Override
            public boolean isAvailable() {
                return mView != null && mView.isAvailable();
            }
        }).execute();
    }

    public void setSearchPageIndex(int pageIndex) {
        this.mSearchPageIndex = pageIndex;
    }
}
