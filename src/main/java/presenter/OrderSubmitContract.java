/*
 * Declares two view/presenter pairs for placing an order. OrderSubmitView and OrderSubmitPresenter
 * cover sending an SMS code, checking identity, loading addresses, looking up taxes, creating the
 * order and paying in cash, and the view receives countdowns, results and dialog toggles.
 * UserInfoView and UserInfoPresenterContract cover a similar form with verification codes,
 * identity checks, order tokens, an address picker and a coin balance. The first pair gets an
 * Activity through bindActivity, and the second through openAddressPicker.
 */
package presenter;

import android.app.Activity;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.welfare.model.CreateOrderResultModel;
import com.ralvadex.welfare.model.IdentityCheckModel;
import com.ralvadex.welfare.model.ReceiveAddressModel;

import java.util.Map;

import io.reactivex.Observable;

public interface OrderSubmitContract {

    interface OrderSubmitView extends MvpContract.View2<OrderSubmitPresenter> {
        /**
         * 显示验证码倒计时
         */
        void showCountdown(int timeLeft);

        /**
         * 展示创建订单的结果
         */
        void showCreateOrderResult(CreateOrderResultModel resultModel);

        /**
         * 展示校验实名认证的结果
         */
        void showIdentityCheck(IdentityCheckModel identityCheckModel);

        void showAddress(ReceiveAddressModel addressModel);

        /**
         * 展示文字提示
         */
        void showMessage(String message);

        /**
         * 展示Loading状态
         */
        void showLoading(boolean show);

        void hideIdentityDialog();

        void showPayDialog();

        void dismissPayDialog();

        void onSubmitStart();

        void onSubmitEnd();

        void onAddressLoaded();

        void onAddressEmpty();

        void onSubmitFail();

    }

    interface OrderSubmitPresenter extends MvpContract.Presenter {
        /**
         * 获取验证码
         *
         * @param mobile 手机号码
         */
        void fetchSmsCode(String mobile);

        /**
         * 实名认证校验
         */
        void checkIdentity(String mobile, String mobileCode);

        /**
         * 发起创建订单请求
         *
         * @param params params
         */
        void submitOrder(Map<String, String> params);

        /**
         * Hands the presenter an Activity, the only way this presenter receives one; its other
         * methods take strings, a map or nothing.
         */
        void bindActivity(Activity activity);

        /**
         * 加载收货地址列表
         */
        void loadAddress();

        /**
         * 获取taxes
         */
        void getTaxInfo(String certificateNo, String certificateType);

        /**
         *  加载默认地址
         */
        void loadDefaultAddress();

        /**
         * Unlike the void actions, this method returns the Observable, so the caller subscribes
         * and handles the payment result itself. Its three string parameters match
         * UserInfoRepository.completeCashPay.
         */
        Observable<HttpResult<String>> requestCashPay(String orderId, String taxes, String fdhLinkId);
    }

    /**
     * The order form screen as UserInfoPresenter2 drives it.
     */
    interface UserInfoView {

        boolean isActive();

        void initPresenter();

        void showLoadError();

        void showEmpty();

        void showLoading();

        void showSubmitLoading();

        void dismissSubmitLoading();

        void onOrderCreated(CreateOrderResultModel resultModel);

        void setSubmitEnabled(boolean enabled);

        void onIdentityChecked(IdentityCheckModel identityCheckModel);

        void onCheckResult(String result);

        void showTaxpayerDialog();

        void startSendCodeCountdown();

        void showAddressInfo();

        void setReceiveAddress(ReceiveAddressModel address);

        void onCoinChanged(int availableCoin);
    }

    /**
     * This contract has no bindActivity; instead, openAddressPicker receives the Activity
     * directly.
     */
    interface UserInfoPresenterContract extends MvpContract.Presenter {

        void submitOrder(Map<String, String> params);

        void checkIdentity(String userName, String idCard);

        void sendVerifyCode(String phone);

        void loadOrderToken(String orderId, String channel);

        void openAddressPicker(Activity activity);

        void loadDefaultAddress();

        /**
         * Also returns an Observable instead of reporting through the view, and the amounts are
         * passed as strings.
         */
        Observable<HttpResult<String>> calculateRmb(String productId, String coinAmount, String coinPrice);

        void loadUserCoin();
    }
}
