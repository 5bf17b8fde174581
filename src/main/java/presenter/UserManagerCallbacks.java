package presenter;

import com.ralvadex.interaction.forum.model.UserManagerCloseBean;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;

import java.util.List;

/**
 * Contract for user manager data. Each view callback takes the request's tag first.
 * requestUserManagerList adds page size and page index to the detail request's user id.
 */
public interface UserManagerCallbacks {
    interface UserManagerPresenter extends BaseContract.BasePresenter {
        void requestUserManagerDetail(String tag, int userId);

        void requestUserManagerList(String tag, int userId, int pageSize, int pageIndex);
    }

    interface UserManagerView extends BaseContract.BaseView<UserManagerPresenter> {
        void onUserManagerListLoaded(String tag, List<UserManagerDetailBean> userManagerDetailBeen);

        void onUserManagerClosed(String tag, UserManagerCloseBean userManagerCloseBean);

        void onUserManagerError(String tag, Throwable throwable);
    }
}
