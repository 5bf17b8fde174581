/*
 * Loads car photos in three ways. A paged photo list comes through the callback-based HttpClient,
 * a paged list with album data comes through the Rx photo service, and a third call fetches the
 * extended details of one photo. Both list calls take the same filters of model, style, group,
 * colour, model year, album type and on-sale state, with a fixed page size of 30. The callback
 * methods set the parse type on the caller's NetCallback and then execute, while the Rx method
 * subscribes on io and observes on the Android main thread.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.alibaba.fastjson.TypeReference;
import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.cartype.data.PhotoExtendedInfo;
import com.drarono.autoeasy.module.cartype.data.PhotoListModel;
import com.drarono.autoeasy.module.cartype.data.PhotoService;
import com.drarono.autoeasy.module.cartype.model.ListWithAlbumModel;
import com.drarono.autoeasy.tool.ParamBuilder;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.net.CacheMethod;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class PhotoListRepository extends BaseRepository<PhotoService> {

    public PhotoListRepository() {
        super(PhotoService.class);
    }

    public void getPhotoList(String modelid,
                             boolean onSale,
                             String styleid,
                             String groupid,
                             String colorid,
                             String caryearid,
                             int albumtype,
                             int pageIndex,
                             NetCallback<PhotoListModel> callback) {
        NetParams params = new NetParams();
        params.put("modelid", modelid);
        params.put("OnSale", onSale);
        params.put("styleid", styleid);
        params.put("groupid", groupid);
        params.put("colorid", colorid);
        params.put("caryear", caryearid);
        params.put("albumtype", albumtype);
        // Only the page index varies between calls for more results; the page size is fixed at 30
        // here.
        params.put("pageindex", pageIndex);
        params.put("pagesize", 30);
        RequestBuilder request = RequestBuilder.get()
                .url("http://webapi.photo.example/photoApi/api/v1/AppPhoto/GetList")
                .params(params);
        // The type is set before execute, so the response arrives parsed as PhotoListModel.
        callback.setType(new TypeReference<PhotoListModel>() {
        });
        HttpClient.execute(request, callback);
    }


    public Observable<HttpResult<ListWithAlbumModel>> getListWithAlbum(String modelid,
                                                              String styleid,
                                                              String groupid,
                                                              String colorid,
                                                              String caryearid,
                                                              boolean onSale,
                                                              int albumtype,
                                                              int pageIndex) {
        // Same page size of 30 as getPhotoList, held locally and sent under the pageSize key.
        int pageSize = 30;
        ParamBuilder paramBuilder = new ParamBuilder();
        paramBuilder.put("modelid", modelid)
                .put("OnSale", onSale)
                .put("albumtype", albumtype)
                .put("caryear", caryearid)
                .put("styleid", styleid)
                .put("colorid", colorid)
                .put("groupid", groupid)
                .put("pageSize", pageSize)
                .put("pageindex", pageIndex);
        // Subscribing happens on io and results arrive on the main thread, so subscribers may
        // update views directly.
        return mRetrofit.getListWithAlbum(paramBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 作用：获取图片的expand信息
     */
    public void getPhotoExtendedInfo(int photoId, NetCallback<PhotoExtendedInfo> callback) {
        NetParams params = new NetParams();
        params.put("photoId", photoId);
        // Caching is requested from the client with the CUN_WITH_TIME method and a lifetime
        // argument of 300000. How cached responses are served is up to that client.
        RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://webapi.photo.example/photoApi/api/v1/AppPhoto/GetExtInfo")
                .params(params).cache(300000L, CacheMethod.CUN_WITH_TIME, null);
        callback.setType(new TypeReference<PhotoExtendedInfo>() {
        });
        HttpClient.execute(requestBuilder, callback);
    }
}
