package presenter;

import com.ralvadex.interaction.forum.model.UserManagerCloseBean;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the user manager screen. Each response reaches the view only while the view
 * reports itself selected.
 */
public class UserManagerPresenter extends BasePresenter5 implements UserManagerCallbacks.UserManagerPresenter {

    private UserManagerCallbacks.UserManagerView view;
    private ForumApi2 repository;

    public UserManagerPresenter(UserManagerCallbacks.UserManagerView view) {
        this.view = view;
        this.repository = new ForumApi2();
    }

    @Override
    public void toggle() {
    }

    public void showToast() {
        ModuleRouter.onPersonalRefreshComplete("");
    }

    @Override
    public boolean isSelected() {
        // A null view counts as not selected, so results that arrive after the view is dropped are
        // discarded.
        return view != null && view.hasSelection();
    }

    @Override
    public void requestUserManagerList(String str, int i, int i2, int i3) {
        // Arguments map by position: i is userId, i3 is pageIndex, i2 is pageSize.
        HashMap hashMap = new HashMap();
        hashMap.put("userId", Integer.valueOf(i));
        hashMap.put("pageIndex", Integer.valueOf(i3));
        hashMap.put("pageSize", Integer.valueOf(i2));
        // The request is tagged with str, and that same str is passed back to the view callbacks.
        add(HttpClient.request(repository.fetchUserManagerClose(hashMap)).tag(str).callback(new ResultCallback<HttpResult<UserManagerCloseBean>>() {
            @Override
            public void onSuccess(String str, HttpResult<UserManagerCloseBean> result) {
                // A missing body or missing data is reported to the view as an error with an empty
                // Throwable.
                if (result == null || result.data == null) {
                    view.onUserManagerError(str, new Throwable());
                } else {
                    view.onUserManagerClosed(str, result.data);
                }
            }

            @Override
            public void onFail(String str, Throwable th) {
                view.onUserManagerError(str, th);
            }

            @Override
            public boolean isAvailable() {
                // Results are delivered only while the view is selected.
                return isSelected();
            }
        }).execute());
    }

    @Override
    public void requestUserManagerDetail(String str, int i) {
        HashMap hashMap = new HashMap();
        hashMap.put("userId", Integer.valueOf(i));
        // Same flow as the list request, but only userId is sent and a list of details comes back.
        add(HttpClient.request(repository.fetchUserManagerDetails(hashMap)).tag(str).callback(new ResultCallback<HttpResult<List<UserManagerDetailBean>>>() {
            @Override
            public void onSuccess(String str, HttpResult<List<UserManagerDetailBean>> result) {
                if (result == null || result.data == null) {
                    view.onUserManagerError(str, new Throwable());
                } else {
                    view.onUserManagerListLoaded(str, result.data);
                }
            }

            @Override
            public void onFail(String str, Throwable th) {
                view.onUserManagerError(str, th);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute());
    }
}
