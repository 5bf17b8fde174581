/*
 * Presenter for the difference-config screen. It forwards four loads to two models, each with the
 * activity as result receiver: the difference config goes through the shared CarIntroduceModel,
 * and the minimum price, serial prices and wish-config entrance go through a SummarizeModel owned
 * by this presenter. Only loadMinPrice hands its request to addRequest.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.model.SummarizeModel;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigActivity;

public class CarDifferenceConfigPresenter extends BasePresenter<CarDifferenceConfigActivity> {
    private final CarIntroduceModel carIntroduceModel;
    private final SummarizeModel summarizeModel;

    public CarDifferenceConfigPresenter(CarDifferenceConfigActivity fragment) {
        super(fragment);
        carIntroduceModel = CarIntroduceModel.getsInstance();
        summarizeModel = new SummarizeModel();
    }

    public void loadDifferenceConfig(String masterId, String serialId) {
        carIntroduceModel.getDifferenceConfig(masterId, serialId, view);
    }

    /**
     * The parameter order differs from the other loads: serial id comes first, then master id.
     */
    public void loadMinPrice(String serialId, String masterID) {
        addRequest(summarizeModel.getSerialMinPrice(serialId, masterID, view));
    }

    public void loadSerialPrices(String serialId, String masterId) {
        // The city id is read from ServerConfig at call time, so the prices follow whichever city
        // is set when this runs.
        summarizeModel.getSerialPricesByCarInfo(serialId, ServerConfig.getCityId(), masterId, view);
    }

    public void loadWishConfigEntrance(String masterId, String serialId) {
        summarizeModel.getWishConfigEntrance(masterId, serialId, "", view);
    }
}
