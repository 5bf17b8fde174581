/*
 * Forwards a request for the image details of one configuration across a set of cars to the shared
 * CarIntroduceModel, and the model reports back through the callback field inherited from
 * CarBasePresenter.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.view.activity.CarDifferenceConfigImageDetailActivity;

/**
 * Results are delivered through the inherited callback.
 */
public class CarDifferenceConfigImagePresenter extends CarBasePresenter<CarDifferenceConfigImageDetailActivity> {

    private final CarIntroduceModel carIntroduceModel = CarIntroduceModel.getsInstance();

    public CarDifferenceConfigImagePresenter(CarDifferenceConfigImageDetailActivity view) {
        super(view);
    }

    /**
     * pageIndex is passed through unchanged, so the caller decides which page is fetched.
     */
    public void loadDifferenceConfigImageDetail(String configName, String carIds, int pageIndex) {
        carIntroduceModel.getDifferenceConfigImageDetail(configName, carIds, pageIndex, callback);
    }
}
