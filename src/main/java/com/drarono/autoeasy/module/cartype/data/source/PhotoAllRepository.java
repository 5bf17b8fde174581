/*
 * Requests the full photo listing for a car model, narrowed by style, colour group, model year and
 * on-sale state. It subscribes on the io scheduler and observes on the Android main thread.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.module.cartype.data.PhotoService;
import com.drarono.autoeasy.module.cartype.model.AllTabPhotoModel;
import com.drarono.autoeasy.tool.ParamBuilder;
import com.drarono.ycbaselib.model.network.HttpResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class PhotoAllRepository extends BaseRepository<PhotoService> {

    public PhotoAllRepository() {
        super(PhotoService.class);
    }

    public Observable<HttpResult<AllTabPhotoModel>> getAllTabPhotoList(String modelid,
                                                              String styleid,
                                                              int groupid,
                                                              String carYear,
                                                              boolean onSale) {
        // The groupid argument is sent under the colorid key, and styleid and caryear go out as
        // passed.
        ParamBuilder paramBuilder = new ParamBuilder()
                .put("modelid", modelid)
                .put("OnSale", onSale)
                .put("caryear", carYear)
                .put("styleid", styleid)
                .put("colorid", groupid)
                .put("OnSale", onSale);
        // No paging parameters are sent, unlike the two list methods in PhotoListRepository.
        return mRetrofit.getAllTabPhotoList(paramBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
