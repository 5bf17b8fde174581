/*
 * Reads a prize's detail, claims a virtual or physical reward and requests a voice code, each
 * against a task-service endpoint via the inherited mRetrofit. Both claim methods post through
 * takePrize and differ only in URL and fields. Virtual claims carry a mobile number and a code;
 * physical claims carry a name, mobile number, address and remark.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.model.PrizeData;
import com.ralvadex.personalcenter.model.TakePrizeData;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

public class PrizeApi extends ApiHolder<RewardApi> {

    public PrizeApi() {
        super(RewardApi.class);
    }

    public Observable<HttpResult<PrizeData>> getRewardDetail(int gid, int rid) {
        // gid and rid are passed as separate positional arguments, not in a map. This signature
        // takes gid first, while both claim methods take rid first, so callers must not swap them.
        return mRetrofit.getPrizeDetail("https://appapi-gw.carapp.example/task-svc/prize/getRewardDetail", gid, rid);
    }

    public Observable<HttpResult<TakePrizeData>> takeVirtualReward(int rid, int source, int gid, String mobile, String code) {
        Map<String, Object> map = new HashMap();
        map.put("gid", gid);
        map.put("source", source);
        map.put("rid", rid);
        map.put("mobile", mobile);
        map.put("code", code);
        // The map is keyed, so the order of the puts does not matter; all five values are sent as
        // given, including a null code.
        return mRetrofit.takePrize("https://appapi-gw.carapp.example/task-svc/prize/takeVirtualReward", map);
    }

    public Observable<HttpResult<TakePrizeData>> takeReward(int rid, int source, int gid, String fullName, String mobile, String address, String remark) {
        Map<String, Object> map = new HashMap();
        map.put("gid", gid);
        map.put("source", source);
        map.put("rid", rid);
        map.put("mobile", mobile);
        map.put("fullName", fullName);
        map.put("address", address);
        map.put("remark", remark);
        return mRetrofit.takePrize("https://appapi-gw.carapp.example/task-svc/prize/takeReward", map);
    }

    public Observable<HttpResult<Object>> getSignView(String telePhone) {
        return mRetrofit.bindMobile("https://appapi-gw.carapp.example/task-svc/prize/sendVoiceCode", telePhone);
    }
}
