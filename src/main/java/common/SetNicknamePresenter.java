package common;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.base.HttpCallback;

import presenter.LoginConfig;
import presenter.UserSettingApi;

/**
 * Saves the nickname (the shown name) on the server and, once it is accepted, locally.
 */
public class SetNicknamePresenter implements SetNicknameContract.Presenter {

    private final SetNicknameContract.View2 view;
    private final UserSettingApi api = new UserSettingApi();

    public SetNicknamePresenter(SetNicknameContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void saveNickname(final String nickname) {
        final String name = nickname == null ? "" : nickname.trim();
        view.showSending();
        HttpClient.request(api.updateShowName(name))
                .callback(new HttpCallback<HttpResult<Object>>() {
                    @Override
                    public void onSuccess(String tag, HttpResult<Object> result) {
                        if (!view.isActive()) return;
                        view.hideLoading();
                        LoginConfig.setNickName(name);
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        if (!view.isActive()) return;
                        view.hideLoading();
                        if (NetworkUtils.isNetworkAvailable() && !TextUtils.isEmpty(e.getMessage())) {
                            view.showMessage(e.getMessage());
                        } else {
                            view.onNetError();
                        }
                    }
                }).execute();
    }
}
