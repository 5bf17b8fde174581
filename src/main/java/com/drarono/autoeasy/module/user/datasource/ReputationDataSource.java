package com.drarono.autoeasy.module.user.datasource;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.db.model.KouBeiDetail;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 我的足迹-口碑: the footprint pages of one tab type, parsed as KouBeiDetail.
 */
public class ReputationDataSource extends AbsMyFootprintsRepository<KouBeiDetail> {

    public ReputationDataSource(@TYPE int type) {
        super(type);
    }

    @Override
    public void loadPage(int pageIndex, NetCallback<MyFootprintsModel<KouBeiDetail>> callback) {
        callback.setType(new TypeReference<MyFootprintsModel<KouBeiDetail>>() {
        });
        HttpClient.execute(buildRequest(pageIndex), callback);
    }

    @Override
    public void refresh(NetCallback<MyFootprintsModel<KouBeiDetail>> callback) {
        loadPage(1, callback);
    }

    @Override
    protected String getCachePrefix() {
        return "footprints_reputation";
    }
}
