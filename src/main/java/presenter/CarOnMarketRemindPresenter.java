package presenter;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;

/**
 * Requests of the on-market reminder form: whether the user already asked for the second
 * reminder item of a car, and saving the form. Each reports to the callback it is given.
 */
public class CarOnMarketRemindPresenter extends CluesPresenter<RequestCallback> {
    CluesModel cluesModel = CluesModel.getsInstance();

    public CarOnMarketRemindPresenter(RequestCallback callback) {
        super(callback);
    }

    public void loadItem2SelectedStatus(String serialId, String carId, String tag, RequestCallback requestCallback) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId);
        params.put("carId", carId);
        addSubscription(cluesModel.getisItem2SelectedStatus(tag, params.build(), requestCallback));
    }

    public void saveOnMarketRemind(String tag, RequestParams2 params, RequestCallback requestCallback) {
        addSubscription(cluesModel.saveOnMarketRemindData(tag, params.build(), requestCallback));
    }
}
