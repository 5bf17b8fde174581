/*
 * Loads the summary of a finished live session. onDismiss() requests it for the stored liveId
 * through LiveRepository.getLiveOver. A successful result's data goes to view.showLiveOver, and a
 * server-side failure shows the result's message as a toast. A null result or a network failure is
 * ignored.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.live.model.LiveOverModel;

/**
 * 直播结束时获取直播摘要
 */
public class LiveOverFetcher implements LiveOverContract.LiveOverView {
    private LiveOverContract.LiveOverPresenter view;
    private LiveRepository repository = new LiveRepository();
    private long liveId;

    public LiveOverFetcher(LiveOverContract.LiveOverPresenter live, long id) {
        view = live;
        this.liveId = id;
    }

    @Override
    public void onDismiss() {
        showLiveId(liveId);
    }

    @Override
    public void showLiveId(long liveId) {
        HttpClient.request(repository.getLiveOver(liveId)).callback(new NetCallback<HttpResult<LiveOverModel>>() {
            @Override
            public void onSuccess(String url, HttpResult<LiveOverModel> liveOverModelHttpResult) {
                // A result that arrives after the view is detached is discarded before any of it
                // is read.
                if (!view.isViewAttached()) {
                    return;
                }
                if (liveOverModelHttpResult != null) {
                    if (liveOverModelHttpResult.isSuccess()) {
                        view.showLiveOver(liveOverModelHttpResult.data);
                    } else {
                        ToastUtils.show(liveOverModelHttpResult.message);
                    }
                }
            }

            @Override
            public void onFail(String url, Throwable e) {
            }
        }).execute();


    }


}
