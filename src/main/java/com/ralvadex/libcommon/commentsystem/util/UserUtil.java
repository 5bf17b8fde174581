package com.ralvadex.libcommon.commentsystem.util;

import com.drarono.router.Router;
import com.ralvadex.libcommon.services.UserAccountService;
import com.ralvadex.libcommon.services.UserService;

import presenter.ModuleRouter;

/**
 * The signed-in user as the comment system needs him, read from the account module
 * (login.account). Without the module: id -1, empty names, no badge, no identification.
 */
public class UserUtil {

    public static int getUserId() {
        return ModuleRouter.getUserId();
    }

    public static String getUserName() {
        return ModuleRouter.getUserName();
    }

    public static String getNickName() {
        return ModuleRouter.getUserNickname();
    }

    public static String getUserAvatar() {
        return ModuleRouter.getUserAvatar();
    }

    public static UserAccountService.BigVip getUserBigV() {
        UserAccountService.BigVip bigV = ModuleRouter.getBigV();
        return bigV == null ? UserAccountService.BigVip.NONE : bigV;
    }

    /**
     * Whether the user is a verified car owner.
     */
    public static boolean getHasIdentification() {
        return ModuleRouter.isIdentification();
    }

    /**
     * The master brand id of the user's verified car.
     */
    public static String getBindCar() {
        return ModuleRouter.getIdentificationMasterId();
    }

    /**
     * The serial name of the user's verified car.
     */
    public static String getBindSerialName() {
        if (UserService.getAccountService() == null) {
            return "";
        }
        Object name = Router.callMethod()
                .setServicePath("ralvadex://draronoApp/login.account")
                .setMethodValue("getIndentificationSerialName")
                .execute();
        return name == null ? "" : (String) name;
    }
}
