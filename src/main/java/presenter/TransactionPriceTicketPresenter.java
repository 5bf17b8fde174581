/*
 * Presenter for the price ticket screen that forwards ticket list, city list, ticket detail and
 * serial price requests to the TransactionPriceModel singleton. Each request is answered to the
 * bound activity and registered with addSubscription. The class also keeps an enabled flag that
 * only callers read and write.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.TransactionPriceTicketActivity;

public class TransactionPriceTicketPresenter extends BasePresenter<TransactionPriceTicketActivity> {
    private TransactionPriceModel model = TransactionPriceModel.getsInstance();
    /**
     * Plain flag with no effect inside this class; callers set it with setEnabled and read it with
     * isEnabled.
     */
    private boolean enabled;

    public TransactionPriceTicketPresenter(TransactionPriceTicketActivity view) {
        super(view);
    }

    public void loadTicketList(String cityId, int page, String carId, String serialId, String carName, int type, boolean success) {
        addSubscription(model.getTPTicketList(cityId, page, carId, serialId, carName, type, view, success));
    }

    public void loadCityList(String cityId, String carId, String serialId) {
        addSubscription(model.getTPCityList(cityId, carId, serialId, view));
    }

    public void loadTicketDetail(String carId, String cityId, String ticketId) {
        addSubscription(model.getTPTicketDetail(carId, cityId, ticketId, view));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The second argument is read from AppInfoFacade.getFirstValue() at call time rather than
     * supplied by the caller.
     */
    public void loadSerialPrices(String cityId, String carId) {
        addSubscription(model.getSerialPrices(cityId, AppInfoFacade.getFirstValue(), carId, view));
    }

}
