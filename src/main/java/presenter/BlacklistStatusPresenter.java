/*
 * Reads whether one user is on the RongIM blacklist and mirrors the answer in a checked state on
 * the view; every other lifecycle and contract method is empty.
 */
package presenter;

import com.ralvadex.libcommon.tools.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class BlacklistStatusPresenter extends DisposableManager implements GroupNameContract.Presenter {

    private GroupNameContract.View2 view;

    private GroupChatApi repository;


    public BlacklistStatusPresenter(GroupNameContract.View2 view) {
        this.view = view;
        repository = new GroupChatApi();
    }

    /**
     * 查询该用户是否在黑名单中
     */
    @Override
    public void saveName(String targetId) {
        // Only IN_BLACK_LIST checks the view. NOT_IN_BLACK_LIST and any other status uncheck it.
        // Errors are logged and leave the view as it was.
        RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    view.setChecked(true);
                } else {
                    view.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.log("chat", "getBlacklistStatus onErrorerrorCode.getMessage()" + errorCode.getMessage());

            }
        });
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

    }
}
