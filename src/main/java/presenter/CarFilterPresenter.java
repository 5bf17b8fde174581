/*
 * Presenter that asks the shared car filter model for a page of cars and hands the returned
 * subscription to the base class's addSubscription.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.FiltrateCarModel;

public class CarFilterPresenter extends BasePresenter<RequestCallback> {
    FiltrateCarModel filterModel = FiltrateCarModel.getsInstance();

    public CarFilterPresenter(RequestCallback requestCallback) {
        super(requestCallback);
    }

    /**
     * 加载车款列表数据
     */
    public void loadCars(String url, int pageSize, int pageTag, int isSecond) {
        // The caller's url travels alongside the fixed selectCarForAppUrl endpoint; pageSize,
        // pageTag, isSecond and the base class's view pass through unchanged.
        addSubscription(filterModel.getselectListNetData(url, ApiUrls5.selectCarForAppUrl, pageSize, pageTag, isSecond, view));
    }

}
