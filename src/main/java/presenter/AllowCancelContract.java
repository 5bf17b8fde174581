package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.AllowCancel;

/**
 * BaseView holds the loading, error and message states that ModifyView and CancelView share. Each
 * of those adds only its own display methods.
 */
public interface AllowCancelContract {

    interface Callback{
        void onSubmit();

        void requestCancel(String reason);

        void submitCancel(String id, String mo, String value);

        void onBack();

        void setReason(String toString);

        void onLoad();

        void loadCancel(String coin);

        void onClose();

        void setDetail(String toString);
    }

    interface BaseView extends IBaseView {

        /**
         * Takes a boxed Long, so callers may pass null.
         */
        void showTime(Long coin);

        void showLoading();

        void hideLoading();

        void showError();

        void showMessage(String s);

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
