/*
 * Declares the personal profile screen as public nested interfaces: View2 shows the profile, its
 * info, programs, the follow state and loading, error, empty and message output.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.MoBean;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.ralvadex.personalcenter.model.ProgramBean;

import java.util.List;

public class ProfileContract {

    /**
     * Callback declares no methods.
     */
    public interface Callback{}

    public interface View2 extends IBaseView {
        void showLoading();

        void showNoData();

        void showLoadError();

        void hideLoading();

        void showProfile(PersonalInfo personalInfo,String type);

        void showInfo(PersonalInfo info);

        void showPrograms(List<ProgramBean> result);

        void showMo(final MoBean moBean);

        void showToast(String message);

        void setFollowing(boolean following);

        void showMessage(String msg);
    }
}
