package presenter;

import android.app.Activity;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.drarono.autoeasy.module.login.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Third-party sign-in result, as ShareLoginHelper.fetchPlatformUserInfo asks the share SDK for
 * it. A completed authorisation goes to the hook of its platform and to onUserInfo; subclasses
 * override the hooks they need. Failure and cancel are shown as a toast.
 */
public abstract class OauthCallback implements UMAuthListener {

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 微信授权: openid, access token and unionid.
     */
    public void onWeixinAuth(String openId, String token, String uid) {
    }

    /**
     * QQ授权: openid, access token and uid.
     */
    public void onQqAuth(String openId, String token, String uid) {
    }

    /**
     * 微博授权: the token comes with its expiry.
     */
    public void onWeiboAuth(String openId, String token, String expiresin, String uid) {
    }

    /**
     * The platform's user id, avatar url and name.
     */
    public void onUserInfo(String id, String iconUrl, String name) {
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (data == null) {
            onError(platform, action, new IllegalStateException("no authorization data"));
            return;
        }
        String uid = data.get("uid");
        String openId = data.get("openid");
        String token = data.get("access_token");
        if (token == null) {
            token = data.get("accessToken");
        }
        if (platform == SHARE_MEDIA.WEIXIN) {
            onWeixinAuth(openId, token, data.get("unionid"));
        } else if (platform == SHARE_MEDIA.QQ) {
            onQqAuth(openId, token, uid);
        } else if (platform == SHARE_MEDIA.SINA) {
            String expires = data.get("expires_in");
            if (expires == null) {
                expires = data.get("expiration");
            }
            onWeiboAuth(uid, token, expires, uid);
        }
        onUserInfo(uid, data.get("iconurl"), data.get("name"));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.show(R.string.login_error_authorization_failure);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.show(R.string.login_error_authorization_cancel);
    }
}
