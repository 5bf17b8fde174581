package presenter;

import com.ralvadex.welfare.model.WxpayInfo;

/**
 * Neither interface extends MvpContract; PayView declares its own isActive().
 */
public interface PayContract {
    interface PayPresenter {
        void loadPayChannel(long orderId);
    }

    interface PayView {

        void showWxpayInfo(WxpayInfo wxpayInfo);

        void showMessage(String msg);

        boolean isActive();

        void hideLoading();

        void showPayError(String errorTitle);
    }
}
