/*
 * Process-wide registry for the login module's pluggable parts: data source, image loader, JSON
 * converter, activity jumper and three callbacks. Each setter stores one instance, and a later
 * call replaces the earlier one. Most setters return the manager for chaining. Required parts come
 * out through throwing getters, so configuration must finish before login code asks for them.
 */
package presenter;

import android.app.Activity;
import android.widget.ImageView;

import com.drarono.autoeasy.module.login.data.UserModel;
import com.drarono.autoeasy.module.login.data.source.LoginDataSource;

import java.util.List;
import java.util.Objects;

public class LoginManager {

    private LoginDataSource dataSource;

    private ImageLoader imageLoader;
    private JsonConverter jsonConverter;
    private LoginResultCallback loginResultCallback;
    private LogoutCallback logoutCallback;
    private NicknameCallback nicknameCallback;
    private ActivityJumper activityJumper;

    /**
     * Private, so Holder.INSTANCE is the only manager.
     */
    private LoginManager() {
    }

    public static LoginManager getInstance() {
        // The holder idiom builds INSTANCE when Holder is first loaded, which is the first
        // getInstance call. Class loading makes that initialization happen once.
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public LoginManager setDataSource(LoginDataSource dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public LoginDataSource getDataSource() {
        // These getters go through Objects.requireNonNull with a hint message. The callback getters
        // below return null when unset, so callers must check them.
        return Objects.requireNonNull(dataSource, "please call setLoginDataSource()");
    }

    public LoginManager setImageLoader2(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return Objects.requireNonNull(imageLoader, "please call setImageLoader()");
    }

    public LoginManager setJsonConverter(JsonConverter jsonConverter) {
        this.jsonConverter = jsonConverter;
        return this;
    }

    public JsonConverter getJsonConverter() {
        return Objects.requireNonNull(jsonConverter, "please call setJson()");
    }

    /**
     * Implementations choose the JSON library. fromJsonArray returns a raw List whose items are
     * expected to be clazz instances.
     */
    public interface JsonConverter {
        String toJson(Object object);

        <T> List fromJsonArray(String json, Class<T> clazz);

        <T> T fromJson(String json, Class<T> clazz);
    }

    /**
     * loadImageWithCrop adds a crop flag, and the implementation decides how that flag is applied.
     */
    public interface ImageLoader {
        void loadImage(String url, ImageView imageView);
        void loadImageWithCrop(String url, ImageView imageView, boolean isCrop);
    }

    /**
     * Returns null if setLoginResultCallback was never called. The logout and nickname getters
     * behave the same way.
     */
    public LoginResultCallback getLoginResultCallback() {
        return loginResultCallback;
    }

    public LoginManager setLoginResultCallback(LoginResultCallback loginResultCallback) {
        this.loginResultCallback = loginResultCallback;
        return this;
    }

    public LogoutCallback getLogoutCallback() {
        return logoutCallback;
    }

    public LoginManager setLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
        return this;
    }

    public interface LoginResultCallback {
        void onLoginSuccess(UserModel userModel, UserModel.LoginType loginType);

        void onLoginError(Throwable e);
    }

    public interface LogoutCallback {
        void onLogout();

        void onLogoutError(Throwable e);
    }

    public NicknameCallback getNicknameCallback() {
        return nicknameCallback;
    }

    public LoginManager setNicknameCallback(NicknameCallback nicknameCallback) {
        this.nicknameCallback = nicknameCallback;
        return this;
    }

    public ActivityJumper getActivityJumper() {
        // Throws a NullPointerException with no message when no jumper is set.
        return Objects.requireNonNull(activityJumper);
    }

    /**
     * Returns void, so no other chained setter can follow it.
     */
    public void setActivityJumper(ActivityJumper activityJumper) {
        this.activityJumper = activityJumper;
    }

    public interface ActivityJumper {
        void jump(Activity activity);
    }

    public interface NicknameCallback {
        void onNickname(UserModel userModel);
    }
}
