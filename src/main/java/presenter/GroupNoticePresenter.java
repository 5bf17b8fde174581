/*
 * Presenter that sends a group-notice update through GroupChatApi and reports the outcome on the
 * view with toasts. inviteUser shows a loading text and starts the request. Each response clears
 * the view's pending state. Only a successful response whose data is true hides the input and
 * posts a GroupChatUserChangeEvent on the default EventBus. The request's Disposable is handed to
 * add, and release() calls clear().
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.rongyun.R;
import com.drarono.autoeasy.event.GroupChatUserChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class GroupNoticePresenter extends DisposableManager implements GroupInviteContract.Presenter {

    private GroupInviteContract.View2 view;
    private GroupChatApi groupChatApi;

    public GroupNoticePresenter(GroupInviteContract.View2 view) {
        this.view = view;
        groupChatApi = new GroupChatApi();
    }

    @Override
    public void inviteUser(String keyword, String phoneNumber) {
        this.view.showInviteResult(DensityUtils.getString(R.string.rong_jia_zai_zhong));
        // keyword and phoneNumber are passed, in that order, as the two arguments of
        // updateGroupNotice.
        add(HttpClient.request(groupChatApi.updateGroupNotice(keyword, phoneNumber))
                .subscribe(new ResultCallback<HttpResult<Boolean>>() {
                    @Override
                    public boolean isAvailable() {
                        // Reports view.isInviting() to the ResultCallback.
                        return view.isInviting();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<Boolean> booleanHttpResult) {
                        // Runs first for every response, so the loading state is reset even when a
                        // failure toast follows.
                        view.showInviteEmpty();
                        // Example: if isSuccess() is true but data is null, this branch shows the
                        // failure toast and no event is posted.
                        if (booleanHttpResult == null ||
                                !booleanHttpResult.isSuccess() || booleanHttpResult.data == null) {
                            ToastUtils.show("更新群公告失败");
                            return;
                        }
                        // data is known to be non-null here, so unboxing is safe; data false also
                        // ends in the failure toast.
                        if (booleanHttpResult.data) {
                            view.hideInvite();
                            EventBus.getDefault().post(new GroupChatUserChangeEvent());
                            ToastUtils.show("群公告更新成功");
                        } else {
                            ToastUtils.show("更新群公告失败");
                        }

                    }

                    @Override
                    public void onFail(String tag, Throwable throwable) {
                        // Request errors end like a rejected response: the view is reset and the
                        // failure toast is shown.
                        view.showInviteEmpty();
                        ToastUtils.show("更新群公告失败");
                    }
                }).disposable());
    }

    @Override
    public void release() {
        clear();
    }

    /**
     * The remaining contract methods do nothing in this presenter.
     */
    @Override
    public void loadMembers() {
        //no op
    }

    @Override
    public void onResume() {
        //no op
    }

    @Override
    public void onDestroy() {
        //no op
    }

    @Override
    public void onPause() {
        //no op
    }
}
