package presenter;

import com.ralvadex.interaction.forum.model.UserManagerCloseBean;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;

import java.util.List;

/**
 * Contract for user manager data. Each view callback takes the userId first.
 * requestUserManagerList adds page and user type to the detail request's ids.
 */
public interface UserManagerCallbacks {
    interface UserManagerPresenter extends BaseContract.BasePresenter {
        void requestUserManagerDetail(String userId, int pageId);

        void requestUserManagerList(String userId, int pageId, int page, int userType);
    }

    interface UserManagerView extends BaseContract.BaseView<UserManagerPresenter> {
        void onUserManagerListLoaded(String userId, List<UserManagerDetailBean> userManagerDetailBeen);

        void onUserManagerClosed(String userId, UserManagerCloseBean userManagerCloseBean);

        void onUserManagerError(String userId, Throwable throwable);
    }
}
