/*
 * Talks to the cash-pay service. It creates a payment channel for an order from a JSON body and
 * queries payment status with a parameter map. Unlike the other repositories, it builds its client
 * with HttpClient and returns streams with no scheduler transformer.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.PayResult;
import com.ralvadex.carservice.bean.WxpayInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@NBSInstrumented
public class PayRepository {
    private final PayApi api;

    public PayRepository(){
        api = HttpClient.create(PayApi.class);
    }

    public Observable<HttpResult<WxpayInfo>> createPayChannel(long orderId) {
        JSONObject jsonObject = new JSONObject();
        // If put throws, the stack trace is printed and the body is sent as an empty JSON object.
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType =
                MediaType.parse("application/json; charset=utf-8");
        // jsonObject is always a JSONObject here, so the body text always comes from
        // NBSJSONObjectInstrumentation.toString.
        RequestBody body = RequestBody.create(mediaType, !(jsonObject instanceof JSONObject)?jsonObject.toString(): NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject));
        return api.createWxpayOrder("https://mallapi.mall.example/api/cashpay/channel/create",
                body);
    }

    public Observable<HttpResult<PayResult>> getPayStatus(long orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
       return api.submitPay("https://mallapi.mall.example/api/cashpay/channel/paystatus",params);
    }
}
