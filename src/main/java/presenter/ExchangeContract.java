/*
 * Pairs an exchange presenter, which also extends LoginState, with a BaseView. submitExchange
 * sends a prize id, channel code, cost, phone and code.
 */
package presenter;

import com.ralvadex.personalcenter.base.BaseView;

public interface ExchangeContract {
    interface ExchangePresenter extends LoginState {
        void submitExchange(int prizeId, String channelCode, int cost, String phone, String code);
    }

    interface ExchangeView extends BaseView {
        void showResult(String type, String value);

        void showMessage(String msg);

        void showSuccess();
    }
}
