/*
 * Fetches the related-image album for a news item: getRelateImages fills a query map from its
 * arguments plus location, network and device values, sends it through the nested AlbumService as
 * a GET to a fixed absolute URL, and returns the Observable with the shared scheduler transformer
 * applied.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.news.model.AlbumNews;
import com.ralvadex.news.untils.ImageUrlUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AlbumApi {
    public io.reactivex.Observable<HttpResult<AlbumNews>> getRelateImages(String id,int contentType, String serialIds) {
        Map<String,String> map=new HashMap<>(  );
        map.put( "id",id);
        map.put( "contentType",contentType+"");
        // A null or empty serialIds is sent as an empty string, so the key is always present in
        // the query.
        map.put( "serialIds",TextUtils.isEmpty( serialIds)?"":serialIds);
        map.put( "scene", "xiangguantuji");
        map.put( "nettype",ImageUrlUtils.getNetType());
        map.put( "lat", CityHelper.getLatitudeCity());
        map.put( "lng",CityHelper.getLongitudeCity());
        map.put( "cityId",CityHelper.getCityId());
        map.put( "model",AppInfo2.getInstance().getModel());
        map.put( "brand",AppInfo2.getInstance().getModel());

        // ApiClient.create is called on every invocation, so no AlbumService proxy is kept between
        // requests.
        return ApiClient.create( AlbumService.class ).getRelateImages( "https://mapi.carapp.example/app_news/api/v1/news/get_relate_images" ,map).compose( SchedulerUtils.<HttpResult<AlbumNews>>applySchedulers() );

    }

    public interface AlbumService {
        @GET
        io.reactivex.Observable<HttpResult<AlbumNews>> getRelateImages(@Url String url ,
                                         @QueryMap Map<String, String> params);
    }
}
