package com.drarono.autoeasy.module.cartype.presenter;

import com.drarono.autoeasy.module.cartype.contract.SerialVideoContract;
import com.drarono.autoeasy.module.cartype.data.SerialVideoRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.SeriesVideoModel;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a series' videos page by page (20 a page, pages from 1). The first start shows the saved
 * first page and then refreshes from the network; a refresh replaces the list and saves it, a
 * further page is appended without the videos already listed.
 */
public class SerialVideoPresenterImpl implements SerialVideoContract.VideoPresenter {

    private static final int PAGE_SIZE = 20;

    private final SerialVideoRepository repository;
    private final SerialVideoContract.VideoView view;
    private String serialId;
    private List<SeriesVideoModel> dataList = new ArrayList<>();
    private int page = 1;
    private boolean started;

    public SerialVideoPresenterImpl(SerialVideoRepository repository, SerialVideoContract.VideoView view) {
        this.repository = repository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void init(String serialId, List<SeriesVideoModel> dataList) {
        this.serialId = serialId;
        if (dataList != null) {
            this.dataList = dataList;
        }
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<SeriesVideoModel> local = repository.getLocalSerialVideo(serialId);
        if (!CollectionUtils.isEmpty(local)) {
            dataList = new ArrayList<>(local);
            view.setVideoList(dataList);
        }
        view.startRefresh();
    }

    @Override
    public void refresh() {
        repository.getSerialVideoListfromNet(new PageCallback(1), 1, serialId);
    }

    @Override
    public void loadMore() {
        repository.getSerialVideoListfromNet(new PageCallback(page + 1), page + 1, serialId);
    }

    private class PageCallback extends NetCallback<SerialVideoRepository.SerialVideoListModel> {
        private final int index;

        PageCallback(int index) {
            super(view);
            this.index = index;
        }

        @Override
        public void onSuccess(SerialVideoRepository.SerialVideoListModel data) {
            if (!view.isActive()) {
                return;
            }
            view.stopRefresh();
            List<SeriesVideoModel> list = data == null || data.list == null ? new ArrayList<SeriesVideoModel>() : data.list;
            boolean hasMore = list.size() >= PAGE_SIZE;
            page = index;
            if (index == 1) {
                dataList = new ArrayList<>(list);
                repository.saveSerialVideoList(list, serialId);
                view.setRefreshTimeMillis(System.currentTimeMillis());
            } else {
                dataList = repository.getDistanceList(new ArrayList<>(list), dataList);
            }
            view.setVideoList(dataList);
            view.setEndLoadEnabled(hasMore);
            if (!hasMore) {
                view.hideLoadingFooter();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!view.isActive()) {
                return;
            }
            view.stopRefresh();
            view.showNetworkError();
        }
    }
}
