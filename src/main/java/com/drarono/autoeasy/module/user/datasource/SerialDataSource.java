package com.drarono.autoeasy.module.user.datasource;

import com.alibaba.fastjson.TypeReference;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 我的足迹-车型: the footprint pages of one tab type, parsed as Serial.
 */
public class SerialDataSource extends AbsMyFootprintsRepository<Serial> {

    public SerialDataSource(@TYPE int type) {
        super(type);
    }

    @Override
    public void loadPage(int pageIndex, NetCallback<MyFootprintsModel<Serial>> callback) {
        callback.setType(new TypeReference<MyFootprintsModel<Serial>>() {
        });
        HttpClient.execute(buildRequest(pageIndex), callback);
    }

    @Override
    public void refresh(NetCallback<MyFootprintsModel<Serial>> callback) {
        loadPage(1, callback);
    }

    @Override
    protected String getCachePrefix() {
        return "footprints_serial";
    }
}
