/*
 * Builds query parameters for one car's detail and passes them, with a URL key and the callback,
 * to a shared car model; the base presenter keeps the subscription the model returns.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarSelectLevelCarModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.HomeCarDeatilActivity;

public class CarDetailPresenter extends CarBasePresenter<HomeCarDeatilActivity> {


    private CarSelectLevelCarModel carModel;

    public CarDetailPresenter(HomeCarDeatilActivity view) {
        super(view);
        carModel = CarSelectLevelCarModel.getsInstance();

    }


    /**
     * 选车等级列表车型详情
     */
    public void requestSelectDetail(String urlKey, String carId, int cityId, String operateType) {
        StringParams params = new StringParams();
        params.put(ParamKeys3.carIdKey, carId);
        params.put("cityId", cityId);
        // saleState is fixed at 5 on every call; carId and cityId come from the caller.
        params.put("saleState", 5);
        addSubscription(carModel.getSelectDetailNetData(urlKey, ApiUrls5.selectDetailUrl, callback, params.getParams()));
    }


}
