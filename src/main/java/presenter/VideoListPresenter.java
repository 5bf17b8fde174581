/*
 * Requests video pages through FootprintApi and keeps a running list of videos that the view
 * displays. refresh and loadMore share requestVideos and differ only in the isRefresh flag: a
 * refresh clears the stored list before adding the new page, while load-more appends, so the list
 * grows across calls until the next refresh. onAction does nothing. Both callbacks return early
 * when the view is missing or inactive.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.MyLiveModel;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.ParamsBuilder;

import java.util.ArrayList;
import java.util.List;

public class VideoListPresenter implements NewsListContract2.NewsListPresenter {
    private MyLiveContract.MyLiveView view;
    /**
     * Passed whole to showVideos, so the view receives every accumulated item, not just the newest
     * page.
     */
    private List<MyLiveModel.VideosBean> videos;
    private FootprintApi videoApi;

    public VideoListPresenter(FootprintApi api, MyLiveContract.MyLiveView view) {
        this.videoApi = api;
        this.view = view;
        videos = new ArrayList<>();
    }

    @Override
    public void onAction() {

    }

    @Override
    public void refresh(ParamsBuilder paramsBuilder) {
        requestVideos(paramsBuilder, true);
    }

    @Override
    public void loadMore(ParamsBuilder paramsBuilder) {
        requestVideos(paramsBuilder, false);
    }

    private void requestVideos(ParamsBuilder paramsBuilder, final boolean isRefresh) {
        videoApi.getVideoList(paramsBuilder, new AvailableListener<HttpResult<MyLiveModel>>() {
            @Override
            public void onSuccess(String tag, HttpResult<MyLiveModel> result) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.showError();
                view.hideLoading();
                if (PageStateHelper.isResultValid(result) && !CollectionUtils.isEmpty(result.data.getVideos())) {
                    if (isRefresh) {
                        videos.clear();
                    }
                    view.setRefreshing(true);
                    videos.addAll(result.data.getVideos());
                    view.showVideos(videos, false, isRefresh);
                } else {
                    // When the reply is invalid or empty, a refresh picks a view state only if
                    // view.hasMore() is true: a valid but empty reply leads to showLoading, an
                    // invalid one to showEmpty.
                    if (isRefresh) {
                        if (view.hasMore()) {
                            if (PageStateHelper.isResultValid(result) && CollectionUtils.isEmpty(result.data.getVideos())) {
                                view.showLoading();
                            } else {
                                view.showEmpty();
                            }
                        }
                    } else {
                        // On load-more only a valid empty page calls setRefreshing(false); an
                        // invalid reply leaves the view's state as it was.
                        if (PageStateHelper.isResultValid(result) && CollectionUtils.isEmpty(result.data.getVideos())) {
                            view.setRefreshing(false);
                        }
                    }
                }

            }

            @Override
            public void onFail(String tag, Throwable tr) {
                if (view == null || !view.isActive()) {
                    return;
                }
                view.hideLoading();
                view.showError();
                if (view.hasMore()) {
                    view.showEmpty();
                }
            }
        });
    }
}
