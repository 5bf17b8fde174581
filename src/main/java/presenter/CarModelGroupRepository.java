/*
 * Fetches the list of car model groups from a fixed gateway URL through the inherited Retrofit
 * service (mRetrofit) and HttpClient. Each call returns a Disposable so the caller can cancel it.
 * Both methods request the same URL; one tags the request with the model id, the other caches its
 * result under a key that embeds the model id.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.msgcenter.model.CarModelGroupModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CarModelGroupRepository extends ApiHolder<MessageApi> {
    public CarModelGroupRepository(Class<MessageApi> serviceClass) {
        super(serviceClass);
    }


    /**
     * The model id is not sent to the server; it only tags the request.
     */
    public io.reactivex.disposables.Disposable loadModelGroups(ResultCallback<HttpResult<List<CarModelGroupModel>>> callback, String modelId) {
        return HttpClient.request(mRetrofit.getModelGroups("https://gw.app.carportal.example/provider-rong-cloud/group/getModelGroups")).callback(callback).tag(modelId).execute();
    }

    public io.reactivex.disposables.Disposable loadCachedModelGroups(ResultCallback<HttpResult<List<CarModelGroupModel>>> callback, String modelId) {
        // The TypeToken keeps the generic result type, which erasure would otherwise drop, so the
        // cache can rebuild it; each model id gets its own cache entry.
        return HttpClient.request(mRetrofit.getModelGroups("https://gw.app.carportal.example/provider-rong-cloud/group/getModelGroups")).cacheKey("com.ralvadex.msgcenter.datasource.CarModelGroupDataSource:getModelGroupDataWithCache:" + modelId).type((new TypeToken<HttpResult<List<CarModelGroupModel>>>() {
        }).getType()).scheduler(SchedulerProvider.provide()).callback(callback).execute();
    }
}
