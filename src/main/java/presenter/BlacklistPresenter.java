/*
 * Drives a block-user switch for one chat target through the RongIM client. Clicks add or remove
 * the target on the blacklist, and a query reads its current status. Each async result updates the
 * view's switch only while view.isSwitchOn() is true. Successful add and remove calls also post a
 * UserBlockEvent on the default EventBus. A separate HTTP call resolves a group user id from a
 * code and passes it to the view. Only that HTTP request is tracked as a disposable, and onDestroy
 * clears it.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.drarono.autoeasy.model.GroupChatGetUserIdModel;
import com.drarono.autoeasy.event.CoversationEvent.UserBlockEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class BlacklistPresenter extends DisposableManager implements GroupSettingContract.Presenter {

    /**
     * Every callback below reads isSwitchOn() from this view before it writes to it. Only
     * openSetting's isAvailable checks it for null.
     */
    private GroupSettingContract.View2 view;

    /**
     * A new GroupChatApi is created per presenter, and only openSetting uses it.
     */
    private GroupChatApi repository;


    public BlacklistPresenter(GroupSettingContract.View2 view) {
        this.view = view;
        repository = new GroupChatApi();
    }

    @Override
    public void loadSetting(String target) {

    }

    /**
     * 点击拉黑用户
     */
    @Override
    public void toggleSetting(final String targetId) {
        // The result comes back later through the callback, not from this call.
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The switch is set and the event posted only when the view reports its switch as
                // on. Otherwise success has no visible effect.
                if (!view.isSwitchOn()) {
                    return;
                }
                view.setSwitch(true);
                // The flag true tells subscribers the target is now blocked. It is posted after
                // the switch is updated.
                EventBus.getDefault().post(new UserBlockEvent(targetId, true));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Failures are only logged. The switch keeps its state and no event is posted.
                Logger.log("chat", "addToBlacklist onErrorerrorCode.getMessage()" + errorCode.getMessage());

            }
        });
    }

    /**
     * 点击取消拉黑用户
     */
    @Override
    public void resetSetting(final String targetId) {
        // Mirrors toggleSetting but removes the target, and its success path sets the switch to
        // false.
        RongIM.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (!view.isSwitchOn()) {
                    return;
                }
                view.setSwitch(false);
                // The flag false tells subscribers the target was unblocked.
                EventBus.getDefault().post(new UserBlockEvent(targetId, false));

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.log("chat", "removeFromBlacklist onErrorerrorCode.getMessage()" + errorCode.getMessage());

            }
        });
    }

    /**
     * 获取该用户的拉黑状态
     */
    @Override
    public void saveSetting(String targetId) {

        // Despite the method name, this only queries the blacklist status. Nothing is saved.
        RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (!view.isSwitchOn()) {
                    return;
                }
                // IN_BLACK_LIST turns the switch on and NOT_IN_BLACK_LIST turns it off. Any other
                // status leaves the switch unchanged.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    view.setSwitch(true);
                } else if (blacklistStatus == RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST) {
                    view.setSwitch(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.log("chat", "getBlacklistStatus onErrorerrorCode.getMessage()" + errorCode.getMessage());

            }
        });

    }


    /**
     * 根据 targetId 获取群用户 id
     */
    @Override
    public void openSetting(String targetId) {
        // The targetId passed in is sent as the code to look up.
        Observable<HttpResult<GroupChatGetUserIdModel>> observable = repository.getGroupUserIdByCode(targetId);
        Disposable d = HttpClient.request(observable).callback(new ResultCallback<HttpResult<GroupChatGetUserIdModel>>() {
            @Override
            public void onFail(String source, Throwable t) {
            }

            @Override
            public boolean isAvailable() {
                // The callback counts as available only when the view exists and its switch is on.
                return view != null && view.isSwitchOn();
            }

            @Override
            public void onSuccess(String source, HttpResult<GroupChatGetUserIdModel> result) {


                // A response with null data leaves the view untouched. Failures are ignored in
                // onFail.
                if (result.data != null) {
                    view.showStatus(result.data.userId);
                }
            }
        }).execute();
        // Registering the disposable lets onDestroy's clear() reach this request.
        add(d);
    }

    @Override
    public void loadMembers() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Only the openSetting request was added. The RongIM calls have no disposable here.
        clear();
    }
}
