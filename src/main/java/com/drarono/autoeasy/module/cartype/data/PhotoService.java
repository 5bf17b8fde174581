/*
 * Retrofit declarations for the photo endpoints: VR albums, videos, grouped photos for the all
 * tab, filter conditions, and photos grouped by album. Each takes its query parameters as a map
 * and returns an RxJava Observable of HttpResult.
 */
package com.drarono.autoeasy.module.cartype.data;

import com.drarono.autoeasy.module.cartype.model.AllTabPhotoModel;
import com.drarono.autoeasy.module.cartype.model.ListWithAlbumModel;
import com.drarono.autoeasy.module.cartype.model.PhotoConditionModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 图片模块
 *
 */

public interface PhotoService {

    /**
     * Each map entry becomes one query parameter on the fixed absolute URL.
     */
    @GET("http://photos.example/photoApi/api/v1/AppPano/GetAlbumList")
    Observable<HttpResult<VrListModel>> getVrList(@QueryMap Map<String, String> params);

    /**
     * The result parses into GalleryVideoModel, which holds the GalleryVideoBean rows.
     */
    @GET("http://photos.example/photoApi/api/v1/AppPhoto/GetVideoList")
    Observable<HttpResult<GalleryVideoModel>> getVideoList(@QueryMap Map<String, String> params);

    /**
     * Returns an AllTabPhotoModel for the all tab.
     */
    @GET("http://photos.example/photoApi/api/v1/AppPhoto/GetGroupPhotoList")
    Observable<HttpResult<AllTabPhotoModel>> getAllTabPhotoList(@QueryMap Map<String, String> params);

    /**
     * Returns a PhotoConditionModel describing the filter conditions.
     */
    @GET("http://photos.example/photoApi/api/v1/AppPhoto/GetCondition")
    Observable<HttpResult<PhotoConditionModel>> getPhotoListCondition(@QueryMap Map<String, String> params);

    //图片的一次性加载
    @GET("http://photos.example/photoApi/api/v1/AppPhoto/GetListWithAlbum")
    Observable<HttpResult<ListWithAlbumModel>> getListWithAlbum(@QueryMap Map<String, String> params);
}
