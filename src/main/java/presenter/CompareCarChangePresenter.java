package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarCompareModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CompareCarChangeActivity;

/**
 * Presenter for the compare-car change screen; requests go through the shared CarCompareModel
 * instance taken once at construction.
 */
public class CompareCarChangePresenter extends CarBasePresenter<CompareCarChangeActivity> {

    private final CarCompareModel compareModel;

    public CompareCarChangePresenter(CompareCarChangeActivity activity) {
        super(activity);
        compareModel = CarCompareModel.getsInstance();
    }

    /**
     * 加载车系图片数量
     */
    public void loadPhotoCounts(String carId, String compareId) {
        StringParams params = new StringParams();
        params.put(ParamKeys.KEY_COMPARE_ID, compareId);
        // compareId travels as a request parameter while carId is passed separately; the reply
        // goes to callback from CarBasePresenter.
        compareModel.getPhotoCounts(carId, params.getParams(), callback);
    }
}
