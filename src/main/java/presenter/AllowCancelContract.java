/*
 * Declares the account-cancellation flow: Callback carries the verification-code, mobile-binding,
 * countdown and final cancellation steps, and the views render their results.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.AllowCancel;

public interface AllowCancelContract {

    interface Callback{
        void sendVerifyCode();

        void sendCancelCode(String token);

        void bindMobile(String mobile, String verifyToken, String code);

        void startCountdown();

        void verifyCancelCode(String code);

        void stopCountdown();

        void sendBindCode(String mobile);

        void completeCancellation();

        void verifyOldMobile(String code);
    }

    /**
     * Output shared by both cancel screens, namely countdown time, loading, errors and messages;
     * ModifyView and CancelView each add their own members on top.
     */
    interface BaseView extends IBaseView {

        void showTime(Long coin);

        void showLoading();

        void hideLoading();

        void showError();

        void showMessage(String message);

    }

    interface ModifyView extends BaseView{
        void showCancelDetail(String dataString);

        void showCancelReason(String dataString);

        void showCancelStatus(String dataString);
    }

    interface CancelView extends BaseView{

        void onConfirm();

        void showAllowCancel(AllowCancel data);

    }


}
