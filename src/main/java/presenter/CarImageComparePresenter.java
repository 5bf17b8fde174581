/*
 * Requests the photo comparison for up to three styles. It trims the comma-separated style ids,
 * puts them with the tab index as groupId, and sends them through the shared CarCompareModel using
 * the base presenter's callback.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.CarCompareModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.CarImageCompareFragment;

public class CarImageComparePresenter extends CarBasePresenter<CarImageCompareFragment> {
    private final CarCompareModel carCompareModel;

    public CarImageComparePresenter(CarImageCompareFragment fragment) {
        super(fragment);
        carCompareModel = CarCompareModel.getsInstance();
    }

    public void loadComparePhoto(String styleIds, String masterId, int tabIndex) {
        StringParams params = new StringParams();
        String imgIds = trimImageIds(styleIds);

        params.put(ParamKeys.PHOTO_COMPARE_IDS, imgIds);
        params.put("groupId", tabIndex);
        addRequest(carCompareModel.comparePhoto(masterId, params.getParams(), callback));
    }

    /**
     * Keeps at most the first three ids: "1,2,3,4" gives "1,2,3". Three or fewer ids are returned
     * unchanged. Null or empty input gives an empty string.
     */
    public String trimImageIds(String imgIds) {
        if (!TextUtils.isEmpty(imgIds)) {
            String[] ids = imgIds.split(",");
            if (ids.length > 3) {
                return ids[0] + "," + ids[1] + "," + ids[2];
            } else {
                return imgIds;
            }
        }
        return "";
    }
}
