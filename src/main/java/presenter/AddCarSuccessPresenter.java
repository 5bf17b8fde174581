package presenter;

import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.model.FullServiceModel;
import com.ralvadex.carservice.view.CarServiceView;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.List;

/**
 * The car-added page's services: the full service list (shared cache with the all-services page).
 */
public class AddCarSuccessPresenter extends BasePresenter4<CarServiceView> {

    private final FullServiceModel fullServiceModel = FullServiceModel.getInstance();

    public AddCarSuccessPresenter(CarServiceView view) {
        super(view);
    }

    public void requestAllTools() {
        addDisposable(fullServiceModel.fetchFullService(new LoadingCallback<HttpResult<List<FullServiceBean>>>() {
            @Override
            public void onLoading(String cacheKey) {
            }

            @Override
            public void deliver(String cacheKey, HttpResult<List<FullServiceBean>> result) {
                if (result.isSuccess() && result.data != null) {
                    view.onToolsLoaded(result.data);
                }
            }

            @Override
            public void onSuccess(String cacheKey, HttpResult<List<FullServiceBean>> result) {
                if (result.isSuccess() && result.data != null) {
                    view.onToolsLoaded(result.data);
                } else {
                    view.showError(result.message);
                }
            }

            @Override
            public void onFail(String cacheKey, Throwable throwable) {
                view.showError(throwable.getMessage());
            }

            @Override
            public boolean isAvailable() {
                return view != null;
            }
        }, "carservice_full_service"));
    }
}
