/*
 * Wraps ImService to log into IM and to map a rongId to a user id. loginIm reads the account's id,
 * avatar and nickname through Router calls on the login account service path, adds fixed usertype
 * and sex values, and posts them to ApiUrls.loginImUrl. Both methods compose
 * SchedulerUtils.applySchedulers onto the Observable, and the request is sent only when
 * subscribed.
 */
package presenter;

import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.drarono.autoeasy.model.GroupChatGetUserIdModel;
import com.ralvadex.rongyun.model.ImLoginModel;
import com.ralvadex.rongyun.util.ApiUrls;
import com.ralvadex.rongyun.util.ImManager;
import com.drarono.router.Router;

import java.util.HashMap;

import io.reactivex.Observable;

public class ImUserRepository {

    public static final String SEX_UNKNOWN = "-1";

    public static final String USER_TYPE_CUSTOMER = "1";

    /**
     * Package-private and created per repository in the constructor.
     */
    ImService imService;

    public ImUserRepository() {
        imService = ApiClient.create(ImService.class);
    }

    /**
     * customerid, userpicurl and nickname are added only when UserService.getAccountService() is non-null.
     * Without a user, the request carries only usertype and sex.
     */
    public Observable<HttpResult<ImLoginModel>> loginIm() {
        HashMap<String, String> param = new HashMap<>();
        if (UserService.getAccountService() != null) {
            // The cast unboxes the router result, so it must be a non-null Integer; anything else
            // throws before the request is built.
            int userId = (int) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserId").execute();
            String userPicUrl = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserAvatar").execute();
            String nickname = (String) Router.callMethod().setServicePath("ralvadex://draronoApp/login.account").setMethodValue("getUserNickname").execute();

            // Sent as decimal text, e.g. user 42 becomes "42".
            param.put("customerid", String.valueOf(userId));
            param.put("userpicurl", ImManager.normalizeUrl(userPicUrl));
            param.put("nickname", nickname);
        }

        // These two keys are in every login request, with or without an account.
        param.put("usertype", USER_TYPE_CUSTOMER);
        param.put("sex", SEX_UNKNOWN);
        return imService.imLogin(ApiUrls.loginImUrl, param).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Looks up the user id for rongId at ApiUrls.getUserIdByRongIdUrl.
     */
    public Observable<HttpResult<GroupChatGetUserIdModel>> getRongUserId(String rongId) {
        return imService.getUserIdByRongId(ApiUrls.getUserIdByRongIdUrl, rongId).compose(SchedulerUtils.applySchedulers());
    }
}
