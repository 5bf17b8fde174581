/*
 * Loads a continuous-play video list page by page for a view through VideoApi.getVideoList and
 * HttpClient. loadFirstPage resets the page counter to 1 and stores the tag that later loadMore
 * calls reuse. Each non-empty page moves the counter on, so the next request asks for the
 * following page. The loading flag keeps only one loadMore request pending. Responses are dropped
 * when the view is null or no longer attached.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.ContinuousPlayListModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 连播的逻辑处理类
 *
 */
public class ContinuousPlayPresenter extends BasePresenter2 implements
        ContinuousPlayContract2.ContinuousPlayPresenter {

    /**
     * Next page number to request, advanced only after a non-empty page reaches an attached view.
     * Example: the first page succeeds and page becomes 2; loadMore then requests page 2 and moves
     * it to 3.
     */
    private int page = 1;
    private boolean hasMore;
    /**
     * True while a loadMore request is pending; its success handler, its failure handler or
     * refresh clears it.
     */
    private boolean loading;

    /**
     * Tag from the latest loadFirstPage; loadMore sends it unchanged, so it is null before any
     * first load.
     */
    private String tag;

    private ContinuousPlayContract2.ContinuousPlayView view;
    private VideoApi model;

    public ContinuousPlayPresenter(ContinuousPlayContract2.ContinuousPlayView view) {
        this.view = view;
        model = new VideoApi();
    }

    @Override
    public void loadFirstPage(String vId, String tag) {
        page = 1;
        this.tag = tag;
        // The first page is requested with 0 as the third argument and later pages with 1.
        Observable<HttpResult<List<ContinuousPlayListModel>>> call = model.getVideoList(vId, tag, 0,
                page, hasMore);
        addDisposable(HttpClient.request(call)
                .callback(new AvailableListener<HttpResult<List<ContinuousPlayListModel>>>() {

                    @Override
                    public void onSuccess(String url, HttpResult<List<ContinuousPlayListModel>> data) {
                        handleFirstPage(url, data);
                    }

                    public void handleFirstPage(String url,
                            HttpResult<List<ContinuousPlayListModel>> httpResult) {
                        if (view == null || !view.isAttached()) {
                            return;
                        }
                        // A null, failed or empty first page shows the error state and leaves page
                        // unchanged.
                        if (httpResult == null || !httpResult.isSuccess() || CollectionUtils
                                .isEmpty(httpResult.data)) { // 取第一页失败页面
                            view.showError();
                            return;
                        }
                        view.showFirstPage(httpResult.data);
                        view.setHasMore(true);
                        page++;
                    }

                    @Override
                    public void onFail(String url, Throwable e) {
                        if (view == null || !view.isAttached()) {
                            return;
                        }
                        view.showError();
                    }

                    @Override
                    public boolean isAvailable() {
                        return ListenerUtils.accepts(this);
                    }
                }).execute());
    }

    @Override
    public void loadMore(String vId) {
        // A second call while one is pending is not queued: it tells the view there is no more and
        // returns, leaving the pending response to set the next state.
        if (loading) {
            view.setHasMore(false);
            return;
        }
        loading = true;
        Observable<HttpResult<List<ContinuousPlayListModel>>> call = model
                .getVideoList(vId, tag, 1, page, hasMore);
        addDisposable(HttpClient.request(call)
                .callback(new AvailableListener<HttpResult<List<ContinuousPlayListModel>>>() {

                    @Override
                    public void onSuccess(String url, HttpResult<List<ContinuousPlayListModel>> data) {
                        handleNextPage(url, data);
                    }

                    public void handleNextPage(String url,
                            HttpResult<List<ContinuousPlayListModel>> httpResult) {
                        // Cleared before the attachment check, so a response that arrives after
                        // the view detached still lets a later loadMore run.
                        loading = false;
                        if (view == null || !view.isAttached()) {
                            return;
                        }
                        if (httpResult.isSuccess()) {
                            // A successful but empty page ends paging: showItems (not appendPage)
                            // receives a one-item list holding only a placeholder model, hasMore
                            // becomes false and page is not advanced.
                            if (CollectionUtils.isEmpty(httpResult.data)) {
                                ArrayList<ContinuousPlayListModel> holderList = new ArrayList<>();
                                ContinuousPlayListModel holderData = new ContinuousPlayListModel();
                                holderData.isPlaceholder = true;
                                holderList.add(holderData);
                                view.showItems(holderList);
                                view.setHasMore(false);
                                return;
                            }
                            view.appendPage(httpResult.data);
                            view.setHasMore(true);
                            page++;
                        } else {
                            // A failed response keeps page, so the next loadMore asks for the same
                            // page again.
                            view.showError();
                        }

                    }

                    @Override
                    public void onFail(String url, Throwable e) {
                        loading = false;
                        if (view == null || !view.isAttached()) {
                            return;
                        }
                        view.showError();
                    }

                    @Override
                    public boolean isAvailable() {
                        return ListenerUtils.accepts(this);
                    }
                }).execute());
    }

    @Override
    public void refresh() {
        // Cancels pending requests and clears the loading flag. page and tag are kept, so a reload
        // must go through loadFirstPage.
        dispose();
        loading = false;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
