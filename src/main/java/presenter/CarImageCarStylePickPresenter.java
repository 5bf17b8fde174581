/*
 * Builds the query for a car-style list filtered by color or series and sends it to the shared
 * CarImageVideoVRModel, with results returned through the inherited callback.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarImageVideoVRModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.activity.CarImageCarStylePickActivity;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.StringUtils;

public class CarImageCarStylePickPresenter extends CarBasePresenter<CarImageCarStylePickActivity> {


    private CarImageVideoVRModel carImageVideoVRModel;

    public CarImageCarStylePickPresenter(CarImageCarStylePickActivity view) {
        super(view);
        carImageVideoVRModel = CarImageVideoVRModel.getsInstance();
    }

    /**
     * The String parameter named callback is the action id sent with the request, not the result
     * handler; results go to this.callback.
     */
    public void loadCarListByColorOrSerial(String requestUrl, String callback, String colorId, String serialIds) {

        StringParams stringParams = new StringParams();
        stringParams.put(ParamKeys.ACTION_ID, callback);
        stringParams.put("app_ver", AppInfo2.getInstance().getAppVersion());
        // Color and series filters are optional: empty values are left out, so colorId "" with
        // serialIds "12" sends only the action id, app_ver and the series ids.
        if (!StringUtils.isEmpty(colorId)) {
            stringParams.put(ParamKeys.COLOR_ID, colorId);
        }
        if (!StringUtils.isEmpty(serialIds)) {
            stringParams.put(ParamKeys.SERIAL_IDS, serialIds);
        }
        addSubscription(carImageVideoVRModel.getCarListOfColorOrSerial(requestUrl, ApiUrls.carStyleListUrl, stringParams.getParams(), this.callback));
    }
}
