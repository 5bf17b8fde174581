/*
 * Thin static entry points that hand dialog requests straight to ModuleRouter: one forwards only
 * the serial id, page name and URL prefix, the other also forwards car number and dealer price.
 */
package com.ralvadex.carmodel.utils;

import android.app.Activity;

public class DialogLauncher {

    public static void showDialog(Activity activity,String serialId,String pageName,String urlPrefix) {
        ModuleRouter.openTaoCheTradeFilterParam(activity, serialId, pageName, urlPrefix);
    }


    /**
     * cityId 不会被传递
     */
    public static void showDialogWithExtras(Activity activity,String serialId, String cityId, String pageName, String carNumber,String dealerPrice,String urlPrefix) {
        // The router call takes no city argument, so whatever is passed as cityId has no effect on
        // the result.
        ModuleRouter.openTaoCheTradeDetail(activity, serialId, pageName, carNumber, dealerPrice, urlPrefix);
    }

}
