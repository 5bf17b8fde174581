/*
 * Presenter behind RequestContract for a screen that uploads a proof image and submits an
 * after-sale order through AfterSaleCreateRepository. Each action shows loading, subscribes to the
 * repository call and reports back only while the view is active. The upload hands the returned
 * image URL to onUploadSuccess, submission calls onSubmitSuccess, and a server failure or thrown
 * error shows a toast.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.welfare.tools.GsonUtils;
import com.drarono.library.ylog.YLog;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PaymentProofPresenterImpl implements RequestContract.RequestPresenter {

    private RequestContract.RequestView view;
    private AfterSaleCreateRepository repository;

    public PaymentProofPresenterImpl(RequestContract.RequestView view) {
        this.view = view;
        repository = new AfterSaleCreateRepository();
    }

    /**
     * Nothing is loaded on start; the view drives both actions.
     */
    @Override
    public void start() {

    }

    /**
     * 上传凭证图片
     *
     * @param base64File
     */
    @Override
    public void uploadProof(RequestBody base64File) {
        YLog.d("base64Str" + base64File);

        view.showLoading();

        repository.uploadAfterSaleImage(base64File)
                .subscribe(new PresenterObserver<HttpResult<String>>() {
                    @Override
                    public void handleSuccess(HttpResult<String> httpResult) {
                        onUploadResult(httpResult);
                    }

                    /**
                     * 上传凭证图片的回调
                     * @param httpResult
                     */
                    public void onUploadResult(HttpResult<String> httpResult) {
                        // The view is touched only while it is active and a result arrived; an
                        // inactive view gets neither hideLoading nor a callback.
                        if (view.isActive() && httpResult != null) {
                            view.hideLoading();
                            if (httpResult.isSuccess()) {
                                // On success with null data, loading is already hidden but
                                // onUploadSuccess is not called.
                                String proofUrl = httpResult.data;

                                // 处理图片地址
                                if (proofUrl != null) {
                                    view.onUploadSuccess(proofUrl);
                                }
                            } else {
                                ToastUtils.show(httpResult.message);
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable error) {
                        // An upload error hides loading and shows a toast, like submitOrder.
                        if (view.isActive()) {
                            view.hideLoading();
                            ToastUtils.show(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void submitOrder(Map<String, String> afterSaleParams) {
        view.showLoading();

        // The map becomes a JSON object body, for example a key reason with value "x" gives
        // {"reason":"x"}, sent with the application/json media type.
        RequestBody params = RequestBody.create(
                MediaType.parse("application/json"),
                GsonUtils.toJson(afterSaleParams)
        );

        repository.createAfterSale(params)
                .subscribe(new PresenterObserver<HttpResult<Object>>() {
                    @Override
                    public void handleSuccess(HttpResult<Object> result) {
                        onOrderResult(result);
                    }

                    /**
                     * 提交售后订单的回调
                     * @param result
                     */
                    public void onOrderResult(HttpResult<Object> result) {
                        // Same guard as the upload: an inactive view or a null result leaves the
                        // view unchanged.
                        if (view.isActive() && result != null) {
                            view.hideLoading();
                            if (result.isSuccess()) {
                                // 提交售后后的回调
                                view.onSubmitSuccess();
                            } else {
                                // A server failure shows the server message as a toast;
                                // onSubmitSuccess runs only when isSuccess is true.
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
