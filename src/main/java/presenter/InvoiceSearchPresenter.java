/*
 * Presenter for the invoice search screen that asks the shared TransactionPriceModel for search
 * suggestions by city and keyword, with the results going straight to the bound activity.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.invoice.model.TransactionPriceModel;
import com.ralvadex.invoice.view.InvoiceSearchActivity;

public class InvoiceSearchPresenter extends BasePresenter<InvoiceSearchActivity> {
    public InvoiceSearchPresenter(InvoiceSearchActivity view) {
        super(view);
    }

    public void loadSearchSuggest(String cityId, String key) {
        addSubscription(model.searchSuggest(cityId, key, view));

    }

    TransactionPriceModel model = TransactionPriceModel.getsInstance();
}
