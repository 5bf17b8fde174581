/*
 * Presenter for the all-cars price screen: loadAllCars passes city, serial, car and the myPublish
 * flag to the TransactionPriceModel singleton, which reports back to the bound activity, and
 * registers the request through addSubscription.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.TransactionPriceAllCarsActivity;

public class TransactionPriceAllCarsPresenter extends BasePresenter<TransactionPriceAllCarsActivity> {
    private TransactionPriceModel model = TransactionPriceModel.getsInstance();

    public TransactionPriceAllCarsPresenter(TransactionPriceAllCarsActivity view) {
        super(view);
    }

    public void loadAllCars(String cityId, String serialId, String carId, boolean myPublish) {
        addSubscription(model.getTPAllCars(cityId, serialId, carId, myPublish, view));
    }
}
