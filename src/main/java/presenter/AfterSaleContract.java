package presenter;

import com.ralvadex.welfare.model.AfterSaleOrderDetailModel;

import okhttp3.RequestBody;

public interface AfterSaleContract {
    interface AfterSaleView extends MvpContract.View2<AfterSalePresenter> {

        void onLoadStart();

        void showDetail(AfterSaleOrderDetailModel updateInfoModel);

        void showMessage(String message);

        void onSubmitSuccess();

        void onUploadFinish();
    }

    interface AfterSalePresenter extends MvpContract.Presenter {

        /**
         * Callers build the RequestBody for both submitExpress and uploadImage; the presenter
         * receives it as is.
         */
        void submitExpress(RequestBody body);

        void uploadImage(RequestBody body);

        /**
         * Takes the after-sale return id as a long.
         */
        void loadDetail(long afterSalesReturnId);

    }
}
