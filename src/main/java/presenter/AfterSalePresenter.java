/*
 * Sends after-sale requests for the view: submitting a return shipment, uploading an image, and
 * loading an after-sale work order's detail. Each public method shows the view's loading
 * indicator, calls the matching repository observable and subscribes with a CacheCallback whose
 * success and error handlers update the view. Every handler first checks view.isActive(), so a
 * response that arrives after the view is gone changes nothing on screen. The view and repository
 * are fixed at construction and shared by all three calls.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.model.AfterSaleOrderDetailModel;
import com.drarono.library.ylog.YLog;

import okhttp3.RequestBody;
import presenter.AfterSaleContract.AfterSalePresenterContract;
import presenter.AfterSaleContract.AfterSaleView;

public class AfterSalePresenter implements AfterSalePresenterContract {
    private AfterSaleView view;
    private AfterSaleRepository repository;

    public AfterSalePresenter(AfterSaleView view) {
        this.view = view;
        // The repository is created here rather than passed in, so each presenter instance has its
        // own.
        repository = new AfterSaleRepository();
    }

    /**
     * start() does nothing; data is loaded only when the view calls one of the methods below.
     */
    @Override
    public void start() {

    }

    @Override
    public void submitAfterSale(RequestBody params) {
        view.showLoading();
        repository.submitExpress(params)
                .subscribe(new CacheCallback<HttpResult<Object>>() {
                    @Override
                    public void handleSuccess(HttpResult result) {
                        // Loading is hidden before the success flag is checked, so it is dismissed
                        // both when the server accepts the submit and when it rejects it; a
                        // rejection only shows the server's message.
                        if (view.isActive() && result != null) {
                            view.hideLoading();
                            if (result.isSuccess()) {
                                view.onSubmitSuccess();
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        // Network or parsing failures show the throwable's message as a toast and
                        // leave the view's current content as it is.
                        if (view.isActive()) {
                            view.hideLoading();
                            ToastUtils.show(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void uploadImage(RequestBody base64Str) {
        YLog.d("base64Str"+base64Str);
        view.showLoading();
        repository.uploadImage(base64Str)
                .subscribe(new CacheCallback<HttpResult<String>>() {
                    @Override
                    public void handleSuccess(HttpResult<String> result) {
                        if (view.isActive() && result != null) {
                            view.hideLoading();
                            if (result.isSuccess()) {
                                String data = result.data;
                                // A successful response with null data hides the loader but never
                                // calls onImageUploaded, so the view gets no result for that
                                // upload.
                                if (data != null) {
                                    view.onImageUploaded(data);
                                }
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable e) {
                        if (view.isActive()) {
                            view.hideLoading();
                            ToastUtils.show(e.getMessage());
                        }
                    }
                });
    }


    @Override
    public void loadAfterSaleDetail(long workOrderId) {
        view.showLoading();
        repository.getAfterSaleDetail(workOrderId)
                .subscribe(new CacheCallback<HttpResult<AfterSaleOrderDetailModel>>() {
                    @Override
                    public void handleSuccess(HttpResult<AfterSaleOrderDetailModel> result) {
                        if (view.isActive() && result != null) {
                            view.hideLoading();
                            if (result.isSuccess()) {
                                AfterSaleOrderDetailModel data = result.data;
                                if (data != null) {
                                    view.onDetailLoaded(data);
                                }
                            } else {
                                ToastUtils.show(result.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        if (view.isActive()) {
                            view.hideLoading();
                            ToastUtils.show(error.getMessage());
                        }
                    }
                });
    }
}
