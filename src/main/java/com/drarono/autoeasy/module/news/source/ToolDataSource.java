package com.drarono.autoeasy.module.news.source;

import com.drarono.autoeasy.base.repository.BaseRepository;
import com.drarono.autoeasy.tool.RxSchedulers;
import com.drarono.ycbaselib.model.homepage.NewActivityModel;
import com.drarono.ycbaselib.model.network.HttpResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 全部工具: the tool sections of one group (type), for an app version and platform.
 */
public class ToolDataSource extends BaseRepository<ToolDataSource.ToolService> {

    public ToolDataSource() {
        super(ToolService.class);
    }

    public Observable<HttpResult<List<NewActivityModel>>> getTools(String type, String appver, String plat) {
        return mRetrofit.getTools("http://api.app.example/usecar/GetUseCarByTagsType", type, appver, plat)
                .compose(RxSchedulers.<HttpResult<List<NewActivityModel>>>applySchedulers());
    }

    public interface ToolService {

        @GET
        Observable<HttpResult<List<NewActivityModel>>> getTools(@Url String url, @Query("type") String type,
                                                              @Query("appver") String appver, @Query("plat") String plat);
    }
}
