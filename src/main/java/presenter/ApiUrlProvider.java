/*
 * Builds the requests for the collection questionnaire, task config, car-owner card sync,
 * owned-car update and recommended-car endpoints. Each call is made through the CollectionApi2
 * service in the inherited mRetrofit field and returned as an RxJava Observable. Every method only
 * assembles a URL and its parameters; subscribing, threading and reading the result are left to
 * the caller.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.personalcenter.collection.model.CollectInfo;
import com.ralvadex.personalcenter.collection.model.CollectionResult;
import com.ralvadex.personalcenter.collection.model.RecommendCar;
import com.ralvadex.personalcenter.collection.model.TaskInfo;
import com.drarono.autoeasy.module.user.model.MyCarsVerifyModel;
import com.ralvadex.personalcenter.tools.AppRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiUrlProvider extends ApiHolder<CollectionApi2> {
    public ApiUrlProvider() {
        super(CollectionApi2.class);
    }

    public io.reactivex.Observable<HttpResult<CollectInfo>> getQa() {
        return mRetrofit.getCollectInfo("https://appapi-gw.autoapp.example/label-svc/alliance-1/getQa");
    }

    /**
     * The user id is read from AppRouter at call time and isComplete is sent as the integer 1 or
     * 0. isReward is not put in the map; it goes to the service method as a separate argument.
     */
    public io.reactivex.Observable<HttpResult<CollectionResult>> putUserInfo(String answer, boolean isReward, boolean isComplete) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppRouter.getUserId());
        params.put("answer", answer);
        params.put("isComplete", isComplete ? 1 : 0);
        return mRetrofit.submitCollectionWithReward(isReward, "https://appapi-gw.autoapp.example/label-svc/alliance-1/putUserInfo", params);
    }

    public io.reactivex.Observable<HttpResult<TaskInfo>> getTaskConfig(int pageId) {
        return mRetrofit.getTaskInfo("https://appapi-gw.autoapp.example/task-svc/task/gettaskconfig", pageId);
    }

    public io.reactivex.Observable<HttpResult<List<Object>>> syncCarOwnerCards() {
        // Sends an empty parameter map, so the request carries only what the service method adds
        // itself.
        return mRetrofit.getCollectionList("https://api.autoapp.example/UseCar/SyncCarOwnerCards", new HashMap<String, Object>());
    }

    public io.reactivex.Observable<HttpResult<MyCarsVerifyModel>> updateOwnCar(int seriesId) {
        return mRetrofit.verifyCar("https://appapi-gw.autoapp.example/zuul/usercar-svc/usecar/updateowncarv90", seriesId);
    }

    /**
     * An argument of -1 means no filter and leaves its key out. brand is sent under the
     * "priceRange" key and year under "more". For example (-1, 2, -1, 2020, 1) sends level=2,
     * more=2020 and pageIndex=1.
     */
    public io.reactivex.Observable<HttpResult<List<RecommendCar>>> getRecommendCars(int brand, int level, int energy, int year, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        if (brand != -1) {
            params.put("priceRange", brand);
        }
        if (level != -1) {
            params.put("level", level);
        }
        if (energy != -1) {
            params.put("energy", energy);
        }
        if (year != -1) {
            params.put("more", year);
        }
        params.put("pageIndex", pageIndex);
        return mRetrofit.getRecommendCars("https://carapi.autoapp.example/CarPopular/SearchForUserFavourite", params);
    }
}
