package com.drarono.autoeasy.module.user.presenter;

import com.drarono.autoeasy.config.ApiUrls;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.autoeasy.module.user.api.UserApi;
import com.drarono.autoeasy.module.user.contract.MyPublishVideoContract;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.ralvadex.libcommon.net.HttpClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads a user's short videos (ApiUrls.UserUrls.LITTLE_VIDEO_LIST) from page 1. A page of ten or
 * more leaves load-more on; an empty or failed load with nothing shown shows the empty view.
 */
public class MyPublishVideoPresenterImpl implements MyPublishVideoContract.MyPublishVideoPresenter {

    private final MyPublishVideoContract.MyPublishVideoView view;
    private final List<VideoData> videos = new ArrayList<>();
    private int userId;
    private int currentPage = 1;
    private String dateTime;

    public MyPublishVideoPresenterImpl(MyPublishVideoContract.MyPublishVideoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void setUserMsg(UserMsg userMsg) {
        userId = userMsg.userId;
    }

    @Override
    public void start() {
        view.startRefresh();
    }

    @Override
    public void loadMore() {
        loadPage(currentPage + 1);
    }

    @Override
    public VideoList getItemAt(int position) {
        VideoList list = new VideoList();
        list.setCurrentPage(currentPage);
        list.setDateTime(dateTime);
        list.setList(new ArrayList<>(videos));
        return list;
    }

    @Override
    public void loadPage(final int page) {
        HttpClient.create(UserApi.class).getUserLittleVideos(ApiUrls.UserUrls.LITTLE_VIDEO_LIST, userId, page)
                .compose(RxSchedulers.<HttpResult<VideoList>>applySchedulers())
                .subscribe(new Observer<HttpResult<VideoList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<VideoList> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        List<VideoData> list = result.data == null ? null : result.data.getList();
                        if (result.data != null) {
                            dateTime = result.data.getDateTime();
                        }
                        if (list == null || list.isEmpty()) {
                            finish(page);
                            view.setLoadmoreEnabled(false);
                            if (!view.hasVideos()) {
                                view.showEmptyView();
                            }
                            return;
                        }
                        currentPage = page;
                        if (page == 1) {
                            videos.clear();
                        }
                        videos.addAll(list);
                        if (page == 1) {
                            view.showVideos(list, page);
                        } else {
                            view.appendVideos(list, page);
                        }
                        finish(page);
                        view.setLoadmoreEnabled(list.size() >= 10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!view.isActive()) {
                            return;
                        }
                        finish(page);
                        if (!view.hasVideos()) {
                            view.showEmptyView();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void finish(int page) {
        if (page == 1) {
            view.lazyLoad();
        } else {
            view.stopLoadmore();
        }
    }
}
