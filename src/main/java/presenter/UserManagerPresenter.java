/*
 * Requests user manager data through HttpClient and hands the results to a UserManagerView. Each
 * request method builds a parameter map, wraps the matching ForumApi2 call, tags it, and passes
 * the executed request to add from BasePresenter5. Success with data goes to the view's data
 * callback. A null result, null data or a failure goes to onUserManagerError with the same tag.
 */
package presenter;

import com.ralvadex.interaction.forum.model.UserManagerCloseBean;
import com.ralvadex.interaction.forum.model.UserManagerDetailBean;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;

import java.util.HashMap;
import java.util.List;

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
        // Only calls ModuleRouter.onPersonalRefreshComplete with an empty string.
        ModuleRouter.onPersonalRefreshComplete("");
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void requestUserManagerList(String tag, int userId, int pageSize, int pageIndex) {
        HashMap params = new HashMap();
        // Values are boxed Integers in a raw map; userId 7, pageSize 20 and pageIndex 1 give the
        // entries userId=7, pageIndex=1 and pageSize=20.
        params.put("userId", Integer.valueOf(userId));
        params.put("pageIndex", Integer.valueOf(pageIndex));
        params.put("pageSize", Integer.valueOf(pageSize));
        // The request is tagged with tag, and that same tag is passed back to the view callbacks.
        add(HttpClient.request(repository.fetchUserManagerClose(params)).tag(tag).callback(new ResultCallback<HttpResult<UserManagerCloseBean>>() {
            @Override
            public void onSuccess(String tag, HttpResult<UserManagerCloseBean> result) {
                // A response without data is reported as an error with a new Throwable that
                // carries no message, so the view never receives null data.
                if (result == null || result.data == null) {
                    view.onUserManagerError(tag, new Throwable());
                } else {
                    // The paged request delivers its UserManagerCloseBean through
                    // onUserManagerClosed.
                    view.onUserManagerClosed(tag, result.data);
                }
            }

            @Override
            public void onFail(String tag, Throwable th) {
                view.onUserManagerError(tag, th);
            }

            @Override
            public boolean isAvailable() {
                // The callback reports itself available only while the view is set and has a
                // selection.
                return isSelected();
            }
        }).execute());
    }

    @Override
    public void requestUserManagerDetail(String tag, int userId) {
        HashMap params = new HashMap();
        // The detail request sends only userId and expects a list of beans back.
        params.put("userId", Integer.valueOf(userId));
        add(HttpClient.request(repository.fetchUserManagerDetails(params)).tag(tag).callback(new ResultCallback<HttpResult<List<UserManagerDetailBean>>>() {
            @Override
            public void onSuccess(String tag, HttpResult<List<UserManagerDetailBean>> result) {
                if (result == null || result.data == null) {
                    view.onUserManagerError(tag, new Throwable());
                } else {
                    view.onUserManagerListLoaded(tag, result.data);
                }
            }

            @Override
            public void onFail(String tag, Throwable th) {
                view.onUserManagerError(tag, th);
            }

            @Override
            public boolean isAvailable() {
                return isSelected();
            }
        }).execute());
    }
}
