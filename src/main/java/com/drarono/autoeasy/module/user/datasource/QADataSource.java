package com.drarono.autoeasy.module.user.datasource;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 我的足迹-问答: the footprint pages of one tab type, parsed as CheyouList.
 */
public class QADataSource extends AbsMyFootprintsRepository<CheyouList> {

    public QADataSource(@TYPE int type) {
        super(type);
    }

    @Override
    public void loadPage(int pageIndex, NetCallback<MyFootprintsModel<CheyouList>> callback) {
        callback.setType(new TypeReference<MyFootprintsModel<CheyouList>>() {
        });
        HttpClient.execute(buildRequest(pageIndex), callback);
    }

    @Override
    public void refresh(NetCallback<MyFootprintsModel<CheyouList>> callback) {
        loadPage(1, callback);
    }

    @Override
    protected String getCachePrefix() {
        return "footprints_qa";
    }
}
