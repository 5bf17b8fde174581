package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.FiltrateCarModel;

/**
 * Asks how many cars match the conditions chosen in the price filter, while the user chooses.
 */
public class FiltratePricePresenter extends BasePresenter<RequestCallback> {

    public FiltratePricePresenter(RequestCallback view) {
        super(view);
    }

    /**
     * The selection list's first page for the chosen conditions (a CarSelectConditionListBean,
     * whose count is the number of matching cars). Page and pageSize 0 ask for the count alone.
     *
     * @param filterType the conditions' group
     */
    public void requestCarCount(String tag, int page, int pageSize, int filterType) {
        addDisposable(FiltrateCarModel.getsInstance().getselectListNetData(tag, ApiUrls5.selectCarForAppUrl, page,
                pageSize, filterType, view));
    }
}
