/*
 * Groups the app upgrade check as public nested interfaces in a class: Callback starts the check,
 * download and update, and View2 shows the upgrade info, errors and whether the update is forced.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.AppUpgradeInfo;

public class AppUpgradeContract {

    public interface Callback{
        void onCheck(boolean visible);

        void onDownload(String downloadUrl, int totalSize, String tag);

        void onUpdate();
    }


    public interface View2 extends IBaseView {
        void showLoading();

        void showErrorWithState(String s, boolean visible);

        void showLoadError(Throwable throwable);

        void showUpgrade(AppUpgradeInfo info);

        void showMessage(String message);

        void showError(Throwable throwable);

        void setForce(boolean forceUpdate);
    }


}
