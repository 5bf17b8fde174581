/*
 * Loads the vendor list for a car series, car and city with a given dealer type, and passes the
 * model's result to notifyCallback for the activity it was built with.
 */
package presenter;

import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;

public class VendorPresenter extends CluesPresenter<BaseCluesActivity> {

    CluesModel cluesModel = CluesModel.getsInstance();

    public VendorPresenter(BaseCluesActivity callback) {
        super(callback);
    }

    public void loadVendorList(String tag, String serialId, String carId, String cityId, int dealerType) {
        notifyCallback(cluesModel.getVendorListByLocation(tag, serialId, carId, dealerType, cityId, callback));
    }

    public void onNothing() {

    }
}
