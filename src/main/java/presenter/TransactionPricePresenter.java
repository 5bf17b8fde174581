/*
 * Presenter for the transaction price screen that requests one page of the info list for a city
 * and car from the TransactionPriceModel singleton, with the results going to the bound activity.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.TransactionPriceActivity;

public class TransactionPricePresenter extends BasePresenter<TransactionPriceActivity> {
    public TransactionPricePresenter(TransactionPriceActivity view) {
        super(view);
    }

    public void loadInfoList(String cityId, String carId, int page) {
        addSubscription(model.getTPInfoList(cityId, carId, page, view));
    }

    TransactionPriceModel model = com.ralvadex.invoice.model.TransactionPriceModel.getsInstance();
}
