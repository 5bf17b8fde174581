/*
 * Sends a new nickname to the server. On success it stores the nickname in PersonInfo and the
 * cache, then broadcasts it on the default EventBus as a TextValue so other subscribers can pick
 * up the change.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.PersonInfo;

import org.greenrobot.eventbus.EventBus;

public class NicknamePresenter extends DisposableManager implements ShareDialogContract.Callback {

    private UserSettingApi userApi;
    private ShareDialogContract.View2 view;

    public NicknamePresenter(ShareDialogContract.View2 view) {
        this.view = DensityUtils2.requireNonNull(view, "SetNicknameContract.View");
        userApi = new UserSettingApi();
    }

    /**
     * 确认提交
     */
    @Override
    public void onSelect(final String nickname) {
        view.hideLoading();
        HttpClient.request(userApi.updateShowName(nickname)).callback(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String retTag, HttpResult<Object> result) {
                // Nothing is stored or posted when the view is no longer active, so the local
                // nickname keeps its old value in that case.
                if (view.isActive()) {
                    PersonInfo.getInstance().setNickName(nickname);
                    CacheManager.getInstance().putString("key_user_info_nickname", nickname);
                    CacheManager.getInstance().save();
                    // The event is posted only after PersonInfo and the saved cache already hold
                    // the new name.
                    EventBus.getDefault().post(new TextValue(nickname));

                    view.onRefresh();
                    view.onRetry();
                }
            }

            @Override
            public void onFail(String errTag, Throwable e) {
                if (view.isActive()) {
                    view.onRefresh();
                    // Both failure paths call onRefresh first. A NetworkErrorException then closes
                    // the view; any other error shows its message.
                    if (e instanceof NetworkErrorException) {
                        view.onClose();
                    } else {
                        view.showMessage(e.getMessage());
                    }
                }
            }
        }).execute();
    }
}
