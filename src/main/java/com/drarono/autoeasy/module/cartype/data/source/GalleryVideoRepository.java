/*
 * Requests the video list for a car model and style from the photo service. It subscribes on the
 * io scheduler and delivers results on the Android main thread, so subscribers can touch views
 * directly.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoModel;
import com.drarono.autoeasy.module.cartype.data.PhotoService;
import com.drarono.autoeasy.tool.ParamBuilder;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class GalleryVideoRepository extends BaseRepository<PhotoService> {

    public GalleryVideoRepository() {
        super(PhotoService.class);
    }

    public Observable<HttpResult<GalleryVideoModel>> getVideoList(String modelid, String styleid) {
        // Both ids are forwarded as given; no check is made for empty values.
        ParamBuilder paramBuilder = new ParamBuilder()
                .put("modelid", modelid)
                .put("styleid", styleid);
        return mRetrofit.getVideoList(paramBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
