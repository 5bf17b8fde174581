/*
 * Declares both sides of the after-sale shipping screen: the presenter takes request bodies and a
 * work order id, and it answers through the view's loading, success, image and detail callbacks.
 */
package presenter;

import com.ralvadex.welfare.model.AfterSaleOrderDetailModel;

import okhttp3.RequestBody;

/**
 * 售后（填写快递单号）页面与AfterSalePresenter之间的约定
 */
public interface AfterSaleContract {
    interface AfterSaleView {

        boolean isActive();

        void initPresenter();

        void showLoading();

        void hideLoading();

        void onSubmitSuccess();

        void onImageUploaded(String imageUrl);

        void onDetailLoaded(AfterSaleOrderDetailModel model);
    }

    interface AfterSalePresenterContract extends MvpContract.Presenter {

        void submitAfterSale(RequestBody params);

        void uploadImage(RequestBody base64Str);

        /**
         * Takes a long id, the same type AfterSaleRepository.getAfterSaleDetail sends.
         */
        void loadAfterSaleDetail(long workOrderId);
    }
}
