/*
 * Forwards a request for configuration-difference details of the given cars to the shared
 * CarIntroduceModel singleton, and results reach the bound activity through the inherited
 * callback.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarIntroduceModel;
import com.ralvadex.carmodel.model.SummarizeModel;

/**
 * Detail results come back through the inherited callback to the bound activity.
 */
public class CarDifferenceConfigPresenter2 extends CarBasePresenter<BaseCarModelActivity> {

    private SummarizeModel summarizeModel = new SummarizeModel();
    private final CarIntroduceModel carIntroduceModel = CarIntroduceModel.getsInstance();

    public CarDifferenceConfigPresenter2(BaseCarModelActivity mView) {
        super(mView);

    }

    /**
     * configName and carIds reach the model exactly as given, with no paging argument; null or
     * empty values are not filtered here.
     */
    public void loadDifferenceConfigDetail(String configName, String carIds) {
        carIntroduceModel.getDifferenceConfigDetail(configName, carIds, callback);
    }

}
