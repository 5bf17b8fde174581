/*
 * Declares the payment pair: the presenter pays by order id, and the view starts payment from a
 * WxpayInfo, shows messages and opens the result screen.
 */
package presenter;

import com.ralvadex.carservice.bean.WxpayInfo;

public interface PayContract {
    interface PayPresenter {
        void pay(long orderId);
    }

    interface PayView {

        void launchWxpay(WxpayInfo wxpayInfo);

        void showToast(String msg);

        boolean isActive();

        void navigateToResult();

        void showDialog2(String message);
    }
}
