/*
 * Loads the dealers offering a gift for one car series and activity, and hands the value returned
 * by the model call to notifyCallback.
 */
package presenter;

import com.ralvadex.clues.api.RequestParams2;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.common.CluesPresenter;
import com.ralvadex.clues.model.CluesModel;
import com.ralvadex.clues.utils.CityIdProvider;

/**
 * 送礼
 */

public class GiftDealersPresenter extends CluesPresenter<BaseCluesActivity> {

    CluesModel cluesModel = CluesModel.getsInstance();

    public GiftDealersPresenter(BaseCluesActivity callback) {
        super(callback);
    }

    /**
     * The city id is read from CityIdProvider at call time, so the request follows whichever city
     * is current when it is made.
     */
    public void loadGiftDealers(String tag, String serialId,String activeId,String activeType) {
        RequestParams2 params = new RequestParams2();
        params.put("serialId", serialId)
                .put("cityId", CityIdProvider.getCityId())
                .put("activeId", activeId)
                .put("activeType", activeType);
        notifyCallback(cluesModel.getGiftDealersList(tag, params.build(), callback));
    }
}
