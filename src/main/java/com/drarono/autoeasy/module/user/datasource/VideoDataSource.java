package com.drarono.autoeasy.module.user.datasource;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.db.model.VideoHomeModel;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 我的足迹-视频: the footprint pages of one tab type, parsed as VideoHomeModel.
 */
public class VideoDataSource extends AbsMyFootprintsRepository<VideoHomeModel> {

    public VideoDataSource(@TYPE int type) {
        super(type);
    }

    @Override
    public void loadPage(int pageIndex, NetCallback<MyFootprintsModel<VideoHomeModel>> callback) {
        callback.setType(new TypeReference<MyFootprintsModel<VideoHomeModel>>() {
        });
        HttpClient.execute(buildRequest(pageIndex), callback);
    }

    @Override
    public void refresh(NetCallback<MyFootprintsModel<VideoHomeModel>> callback) {
        loadPage(1, callback);
    }

    @Override
    protected String getCachePrefix() {
        return "footprints_video";
    }
}
