/*
 * Requests the color list for one car from the shared CarImageVideoVRModel, passing the activity
 * itself as the receiver of results rather than a separate callback. It also owns an Items list
 * that the view reads through getItems.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.model.CarImageVideoVRModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarImageColorPickActivity;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;

public class CarImageColorPickPresenter extends BasePresenter<CarImageColorPickActivity> {
    /**
     * Created once in the constructor and never replaced, so the view may keep the reference
     * returned by getItems; nothing in this class adds to it.
     */
    private Items items;
    private CarImageVideoVRModel carImageVideoVRModel;

    public CarImageColorPickPresenter(CarImageColorPickActivity view) {
        super(view);
        carImageVideoVRModel = CarImageVideoVRModel.getsInstance();
        items = new Items();
    }

    public Items getItems() {
        return items;
    }

    public void loadColorList(String carId, String actionId, String color) {
        StringParams stringParams = new StringParams();
        stringParams.put(ParamKeys.ACTION_ID, actionId);
        stringParams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        if (!StringUtils.isEmpty(color)) {
            stringParams.put(ParamKeys.COLOR, color);
        }
        addSubscription(carImageVideoVRModel.getColorListOfCar(carId, ApiUrls.carColorListUrl, stringParams.getParams(), view));
    }
}
