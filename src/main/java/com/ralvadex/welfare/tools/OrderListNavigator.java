/*
 * Opens the welfare order list by asking the router to call a named method on another module's
 * service, passing the current activity as its parameter.
 */
package com.ralvadex.welfare.tools;

import android.app.Activity;

import com.drarono.router.Router;

public class OrderListNavigator {
    public static void openOrderList(Activity activity) {
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/personal.core")
                .setMethodValue("openWelfareOrderListActivity")//方法名
                .addMethodParams("activity", activity)//入参
                .execute();
    }
}
