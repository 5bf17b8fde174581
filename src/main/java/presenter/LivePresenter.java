/*
 * Fetches roll-entry lives for a given LiveModel's liveid and shows them as top lives, or shows an
 * empty state when the result is invalid. The request is tracked with addDisposables, and every
 * view call checks isViewAttached first. loadLive and showLiveError do nothing.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.comm.base.BaseNewsPresenter;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.untils.PageStateHelper;

import java.util.List;

/**
 * 直播列表
 * model as {@link LiveModel}
 */
public class LivePresenter extends BaseNewsPresenter<LiveContract.LiveView<LiveModel>> implements LiveContract.LiveListener {
    private final LiveRepository repository;

    public LivePresenter() {
        this.repository = new LiveRepository();
    }

    @Override
    public void loadLive() {
    }

    @Override
    public void showLiveError() {
    }

    @Override
    public void showLive(LiveModel newsBean) {
        // A null model hides loading and sends no request.
        if (newsBean == null) {
            if (isViewAttached()) {
                view.hideLoading();
            }
            return;
        }
        // The request is keyed only by newsBean.liveid.
        addDisposables(HttpClient.request(repository.getRollEnterLives(newsBean.liveid)).callback(new NetCallback<HttpResult<List<LiveModel>>>() {
            @Override
            public void onSuccess(String uri, HttpResult<List<LiveModel>> httpResult) {
                // Valid data is shown only when a view is attached. Otherwise an attached view
                // gets showEmpty.
                if (isViewAttached() && PageStateHelper.isResultValid(httpResult)) {
                    view.showTopLives(httpResult.data);
                } else if (isViewAttached()) {
                    view.showEmpty();
                }
            }

            @Override
            public void onFail(String uirStr, Throwable throwable) {
                // A failed request only hides loading and does not show the empty state.
                if (isViewAttached()) {
                    view.hideLoading();
                }
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        }).execute());
    }
}
