/*
 * Reports the push device id and its notification switches to the user service as one form post,
 * with fixed source and platform codes added.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * @Description: 推送设备ID相关
 */

public class DeviceApi extends ApiHolder<GenericPostApi> {

    public DeviceApi() {
        super(GenericPostApi.class);
    }

    public Observable<HttpResult<String>> updateDeviceConfig(String deviceID, boolean enablePush, boolean isOpenDisturbMode) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceID);
        params.put("enablepush", enablePush);
        params.put("notdisturbmode", isOpenDisturbMode);
        // The two flags are stored as Boolean objects; source 0 and platform 1 are constants sent
        // with every update.
        params.put("source", 0);
        params.put("platform", 1);
        return mRetrofit.postFormString("https://userapi.mobile.carapp.example/user/updatedeviceconfigv2", params);
    }

}
