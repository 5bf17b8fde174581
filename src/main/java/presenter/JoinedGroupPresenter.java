/*
 * Fetches the groups the user has joined and reports them to a listener with a success flag. The
 * subscription is not kept, so nothing here can cancel it.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.drarono.autoeasy.model.JoinedGroupChatModel;

import java.util.List;


public class JoinedGroupPresenter implements GroupCallbacks.OnDoneListener {

    private GroupCallbacks.OnJoinedGroupsListener listener;

    private GroupChatApi repository;

    public JoinedGroupPresenter(GroupCallbacks.OnJoinedGroupsListener listener) {
        this.listener = listener;
        repository = new GroupChatApi();
    }

    /**
     * The Disposable returned by subscribe is deliberately discarded.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onDone() {

        repository.getJoinedGroups().
                subscribe(new Consumer<HttpResult<List<JoinedGroupChatModel>>>() {
                    @Override
                    public void accept(HttpResult<List<JoinedGroupChatModel>> result) throws Exception {
                        // result.data goes out as is, possibly null, with true. An error sends
                        // null and false instead.
                        listener.onGroupsLoaded(result.data, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        listener.onGroupsLoaded(null, false);
                    }
                });
    }
}
