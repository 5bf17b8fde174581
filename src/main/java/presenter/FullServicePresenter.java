/*
 * Loads the full-service list and the inspection page URL through FullServiceModel. The list
 * request is cached under "carservice_full_service". Whether that key is already cached decides
 * which state number the view shows: 1 when nothing is cached, 3 otherwise. Results delivered
 * through deliver only refresh the list. onSuccess also sets the state, or shows a toast and an
 * error. The inspection request either opens the returned URL or shows a toast.
 */
package presenter;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.InspectionBean;
import com.ralvadex.carservice.model.FullServiceModel;
import com.ralvadex.carservice.view.ServiceView2;
import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.List;

public class FullServicePresenter extends BasePresenter4<ServiceView2> {

    private FullServiceModel fullServiceModel = FullServiceModel.getInstance();

    public FullServicePresenter(ServiceView2 view) {
        super(view);
    }

    public void loadFullService() {
        // The same key string is passed to the model and is checked in every state choice below.
        // Changing one copy without the others makes them disagree.
        addDisposable(fullServiceModel.fetchFullService(new LoadingCallback<HttpResult<List<FullServiceBean>>>() {
            @Override
            public void onSuccess(String cacheKey, HttpResult<List<FullServiceBean>> object) {
                handleSuccess(cacheKey, object);
            }

            @Override
            public void onLoading(String cacheKey) {
                // Example: on a first run with no cached entry the view shows state 1; once the
                // key is cached it shows 3.
                view.showState(!RxCacheManager.getInstance().isCached("carservice_full_service") ? 1 : 3, null);
            }

            @Override
            public void deliver(String cacheKey, HttpResult<List<FullServiceBean>> object) {
                // deliver only refreshes the list. It leaves the state alone and silently ignores
                // an unsuccessful or empty result.
                handleResult(cacheKey, object);
            }

            public void handleResult(String cacheKey, HttpResult<List<FullServiceBean>> result) {
                if (result.isSuccess() && result.data != null) {
                    view.onServicesLoaded(result.data);
                }
            }

            public void handleSuccess(String cacheKey, HttpResult<List<FullServiceBean>> result) {
                if (result.isSuccess() && result.data != null) {
                    view.setState(!RxCacheManager.getInstance().isCached("carservice_full_service") ? 1 : 3);
                    view.onServicesLoaded(result.data);
                } else {
                    // The server's message is shown first, then the error state picked by the same
                    // cache test.
                    ToastUtils.show(result.message);
                    view.showError(!RxCacheManager.getInstance().isCached("carservice_full_service") ? 1 : 3);
                }
            }

            @Override
            public void onFail(String cacheKey, Throwable throwable) {
                view.showError(!RxCacheManager.getInstance().isCached("carservice_full_service") ? 1 : 3);
            }

            @Override
            public boolean isAvailable() {
                // The callbacks above call view without their own null checks; this reports
                // whether the view exists and can currently receive.
                return view != null && view.canReceive();
            }
        }, "carservice_full_service"));
    }

    public void loadInspection() {
        addDisposable(fullServiceModel.getInspection(new ResultCallback<HttpResult<InspectionBean>>() {
            @Override
            public void onSuccess(String cacheKey, HttpResult<InspectionBean> result) {
                handleResult(cacheKey, result);
            }

            public void handleResult(String cacheKey, HttpResult<InspectionBean> inspectionBeanHttpResult) {
                if (inspectionBeanHttpResult.isSuccess() && inspectionBeanHttpResult.data != null) {
                    // Success opens the URL from the response in a web page; any other result only
                    // shows the server message.
                    view.openWebPage(inspectionBeanHttpResult.data.url);
                } else {
                    ToastUtils.show(inspectionBeanHttpResult.message);
                }
            }

            @Override
            public void onFail(String cacheKey, Throwable throwable) {
                // Network failures show a fixed error string instead of a server message.
                ToastUtils.show(R.string.carservice_error_net);
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }
        }));

    }
}
