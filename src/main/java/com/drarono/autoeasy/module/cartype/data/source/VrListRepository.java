/*
 * Fetches a series' VR album list in two ways: through HttpClient with a NetCallback, or through
 * the Retrofit PhotoService as an Observable.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.cartype.data.PhotoService;
import com.drarono.autoeasy.module.cartype.data.VrListModel;
import com.drarono.autoeasy.tool.ParamBuilder;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import io.reactivex.Observable;

public class VrListRepository extends BaseRepository<PhotoService> {

    public VrListRepository() {
        super(PhotoService.class);
    }

    /**
     * 获取VR列表
     */
    public void getRemoteVrList(String csId, String vrId, int pageIndex, NetCallback<VrListModel> callBack) {
        // The page size here is 30, while getVrListByRetrofit uses 20, so the same pageIndex
        // covers different items depending on which method is used.
        NetParams params = new NetParams();
        params.put("modelid", csId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", 30);
        // Uses CacheMethod.ONLY_CUN, not the CUN_WITH_TIME method that the
        // ShowAllPictureRepository requests pass.
        RequestBuilder builder = RequestBuilder.get().url("http://api-photos.example/photoApi/api/v1/AppPano/GetAlbumList").params(params).cache(300000L, CacheMethod.ONLY_CUN, null);
        // The TypeReference must be set before execute so the callback can parse the reply into
        // VrListModel.
        callBack.setType(new TypeReference<VrListModel>() {
        });
        HttpClient.execute(builder, callBack);
    }

    /**
     * Adds vrId as styleid and albumType as AlbumType, which the callback version does not send,
     * and returns the HttpResult unchanged after applySchedulers.
     */
    public Observable<HttpResult<VrListModel>> getVrListByRetrofit(String csId, String vrId, int albumType, int pageIndex) {
        ParamBuilder builder = new ParamBuilder();
        builder.put("modelid", csId);
        builder.put("styleid", vrId);
        builder.put("pageindex", pageIndex);
        builder.put("AlbumType", albumType);
        builder.put("pagesize", 20);
        return mRetrofit.getVrList(builder.build()).compose(RxSchedulers.<HttpResult<VrListModel>>applySchedulers());
    }
}
