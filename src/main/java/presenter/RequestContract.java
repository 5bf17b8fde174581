/*
 * The presenter takes a RequestBody for the proof image and a string map for the request. The view
 * receives the upload address and a submit callback, plus loading toggles.
 */
package presenter;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 申请退货页面与PaymentProofPresenterImpl之间的约定：上传凭证图片、提交退货申请
 */
public class RequestContract {

    public interface RequestView {

        boolean isActive();

        void initPresenter();

        void showLoading();

        void hideLoading();

        void onUploadSuccess(String url);

        void onSubmitSuccess();
    }

    public interface RequestPresenter extends MvpContract.Presenter {

        void uploadProof(RequestBody base64File);

        void submitOrder(Map<String, String> afterSaleParams);
    }
}
