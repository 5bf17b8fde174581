/*
 * Builds request parameters for a coupon claim, a per-model price-reduction lookup and a hot-topic
 * list. Each request is paired with a fixed endpoint URL and sent through the inherited mRetrofit,
 * and the RxJava Observable is returned unsubscribed.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.CarReduceInfo;
import com.ralvadex.personalcenter.model.CouponObtainResult;
import com.ralvadex.search.bean.TopicTopBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class ActivityApi extends ApiHolder<ActivityApi2> {


    public ActivityApi() {
        super(ActivityApi2.class);
    }

    public Observable<HttpResult<CouponObtainResult>> obtainCoupon(int serialId, String cityId, int carId, String phone, String name) {
        Map<String, Object> map = new HashMap<>();
        // The five values go into one keyed map; the serial id is sent under the key saveClue.
        map.put("cityId", cityId);
        map.put("saveClue", serialId);
        map.put("carId", carId);
        map.put("mobile", phone);
        map.put("name", name);
        return mRetrofit.obtainCoupon("https://mapi.carapp.example/app_carmodel/api/v1/clue/get_activity_ticket", map);
    }

    public Observable<HttpResult<CarReduceInfo>> getReduceInfo(String models) {
        // CityHelper's id must be a decimal integer string, or parseInt throws
        // NumberFormatException on the caller's thread before any Observable is built; for example
        // "12" becomes the int 12.
        int cityId = Integer.parseInt(CityHelper.getCityId());
        Map<String, Object> map = new HashMap<>(2);
        map.put("serialIds", models);
        map.put("cityId", cityId);
        return mRetrofit.getCarReduce("https://mapi.carapp.example/app_third/api/v1/serial/get_notice_board", map);
    }

    public Observable<HttpResult<List<TopicTopBean>>> getHotTopics() {
        return mRetrofit.getTopicTop("https://mapi.carapp.example/app_channel/api/v1/topic/hot_topic");
    }
}
