package com.drarono.autoeasy.module.user.datasource;

import com.alibaba.fastjson.TypeReference;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.autoeasy.module.user.model.MyFootprintsModel;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 我的足迹-文章: the footprint pages of one tab type, parsed as HeadNews.
 */
public class MyArticleDataSource extends AbsMyFootprintsRepository<HeadNews> {

    public MyArticleDataSource(@TYPE int type) {
        super(type);
    }

    @Override
    public void loadPage(int pageIndex, NetCallback<MyFootprintsModel<HeadNews>> callback) {
        callback.setType(new TypeReference<MyFootprintsModel<HeadNews>>() {
        });
        HttpClient.execute(buildRequest(pageIndex), callback);
    }

    @Override
    public void refresh(NetCallback<MyFootprintsModel<HeadNews>> callback) {
        loadPage(1, callback);
    }

    @Override
    protected String getCachePrefix() {
        return "footprints_article";
    }
}
