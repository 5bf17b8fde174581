/*
 * Builds the query for a dealer car lookup and sends it through a Retrofit interface obtained from
 * HttpClient.create. getInstance builds a new repository, and so a new API proxy, on every call;
 * instances share no state. getWelcomeCar always sends cityId from CityHelper. It adds serialId,
 * carId and dealerId only for non-empty inputs, each parsed as an integer, then passes the
 * Observable to HttpClient together with the caller's callback.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.rongyun.db.model.WelcomeCarModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class DealerCarRepository {

    /**
     * Set once in the constructor and used by getWelcomeCar with the fixed SERIAL_CAR_URL.
     */
    private final CarApi api;

    public interface CarApi {
        String SERIAL_CAR_URL = "https://mapi.example/appucar/app_dealer/api/v1/car/get_serial_car";

        @GET
        Observable<HttpResult<WelcomeCarModel>> getSerialCar(@Url String url, @QueryMap Map<String, Object> query);
    }

    public DealerCarRepository() {
        api = HttpClient.create(CarApi.class);
    }

    /**
     * Not a singleton: each call returns a fresh repository with its own proxy.
     */
    public static DealerCarRepository getInstance() {
        return new DealerCarRepository();
    }

    /**
     * Returns the Disposable from execute, or null when a non-empty id is not an integer. In that
     * case no request is built and cb is never called. Example: modelId "12a" makes parseInt
     * throw, so null is returned.
     */
    public Disposable getWelcomeCar(String serialId,
                                  String modelId,
                                  String rongId,
                                  ResultCallback<HttpResult<WelcomeCarModel>> cb) {
        try {
            Map<String, Object> maps = new HashMap<>();
            maps.put("cityId", CityHelper.getCityId());
            if (!TextUtils.isEmpty(serialId)) {
                maps.put("serialId", Integer.parseInt(serialId));
            }
            if (!TextUtils.isEmpty(modelId)) {
                // The key names differ from the parameters: modelId is sent as carId, and rongId,
                // below, is sent as dealerId.
                maps.put("carId", Integer.parseInt(modelId));
            }
            if (!TextUtils.isEmpty(rongId)) {
                maps.put("dealerId", Integer.parseInt(rongId));
            }
            return HttpClient.request(api.getSerialCar(CarApi.SERIAL_CAR_URL, maps))
                    .callback(cb)
                    .execute();
        } catch (NumberFormatException cause) {
            cause.printStackTrace();
        }
        // Reached only after a NumberFormatException, since the try block otherwise returns.
        return null;
    }

}
