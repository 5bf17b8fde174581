package com.ralvadex.carmodel.utils;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;

/**
 * Sign-in state and the pages that need it, through the login and IM modules.
 */
public class LoginHelper {

    private LoginHelper() {
    }

    public static boolean isLoggedIn() {
        return ModuleRouter.isLoggedIn();
    }

    /**
     * Opens the sign-in guide; the observable emits its result.
     */
    public static Observable<Intent> login(Activity activity) {
        return ModuleRouter.goLoginGuideResult(activity);
    }

    /**
     * Opens the chat with a seller.
     */
    public static void startChat(Activity activity, String chatId, String scId, String scName, String scMobile,
                                 String vendorId, String shop, String avatar, String popular,
                                 String serialName, String carId, String serialId) {
        ModuleRouter.openSalerChat(activity, chatId, scId, scName, scMobile, vendorId, shop, avatar, popular,
                serialName, carId, serialId, "");
    }
}
