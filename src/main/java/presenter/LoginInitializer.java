/*
 * Configures the LoginManager singleton at startup with the app's image loading, JSON conversion,
 * login and logout reactions, nickname handling, data source and activity jump. Most callbacks
 * forward to LoginEventPublisher, so other bundles learn results through the event bus. Logout
 * also wipes stored user data and the Rx cache before its event goes out.
 */
package presenter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvadex.libcommon.filecache.rxcache.RxCacheManager;
import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.tool.LoginUtils;

import java.util.List;

public class LoginInitializer {

    public static void init(Application application) {
        setupLogin(application);
    }

    private static void setupLogin(Application application) {
        LoginManager.getInstance()
                .setImageLoader2(new LoginManager.ImageLoader() {
                    @Override
                    public void loadImage(String url, ImageView imageView) {
                        // Empty or null URLs stop here, so ImageUtils never receives them and the
                        // view keeps whatever it already showed.
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        ImageUtils.loadImage(url, imageView);
                    }

                    @Override
                    public void loadImageWithCrop(String url, ImageView imageView, boolean isCrop) {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        ImageUtils.loadImageWithCrop(url, imageView, isCrop);
                    }
                })
                .setJsonConverter(new LoginManager.JsonConverter() {
                    // All three conversions delegate to GsonHelper, so the login code shares its
                    // single Gson instance.
                    @Override
                    public String toJson(Object object) {
                        return GsonHelper.toJson(object);
                    }

                    @Override
                    public <T> List fromJsonArray(String json, Class<T> clazz) {
                        return GsonHelper.fromJsonArray(json, clazz);
                    }

                    @Override
                    public <T> T fromJson(String json, Class<T> clazz) {
                        return GsonHelper.fromJson(json, clazz);
                    }
                })
                .setLoginResultCallback(new LoginManager.LoginResultCallback() {
                    @Override
                    public void onLoginSuccess(UserModel userModel, UserModel.LoginType loginType) {
                        // Only posts the success event. Unlike LoginEventPublisher.onLoginSuccess,
                        // it saves nothing and does not touch the nickname.
                        LoginEventPublisher.postLoginSuccess();
                    }

                    @Override
                    public void onLoginError(Throwable e) {
                        // The details in e are not passed on, so listeners receive only a false
                        // result.
                        LoginEventPublisher.postLoginFailure();
                    }
                })
                .setLogoutCallback(new LoginManager.LogoutCallback() {
                    @Override
                    public void onLogout() {
                        // Local user data is cleared first, so the log line below reports the
                        // state after clearing. Cached responses are dropped next, and the logout
                        // event is sent last, once nothing of the old session is left.
                        LoginConfig.clearUserMsg();
                        LoginUtils.clearUser(AppHolder.getApplication());
                        LoginLogger.logLoginRequest("cancel", "清除登录态 登录态: " + (LoginConfig.getLoginState() > 0));
                        RxCacheManager.getInstance().clear();
                        LoginEventPublisher.postLogout();
                    }

                    @Override
                    public void onLogoutError(Throwable e) {
                        LoginEventPublisher.postLogoutFailure();
                    }
                })
                .setNicknameCallback(new LoginManager.NicknameCallback() {
                    @Override
                    public void onNickname(UserModel userModel) {
                        // Any nickname result leads to the home URI, and userModel is not read.
                        LoginEventPublisher.jumpToHome();
                    }
                })
                .setDataSource(RemoteLoginDataSource.create())
                .setActivityJumper(new LoginManager.ActivityJumper() {
                    @Override
                    public void jump(Activity activity) {
                        // Only shows a short toast and starts no activity. setActivityJumper
                        // returns void, so it has to be the last call in the builder chain.
                        Toast.makeText(activity,"跳转主页",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
