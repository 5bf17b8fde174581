package com.ralvadex.news.untils;

import android.app.Activity;
import android.content.Context;

import com.drarono.router.Router;
import com.ralvadex.news.model.News;

import presenter.CityLocator;

/**
 * Opens what a news card links to: the item's detail by its type, or a vendor's (dealer's) page.
 */
public class NewsJumpUtils {

    private NewsJumpUtils() {
    }

    public static void openNewsDetail(Context context, int type, int from, String newsId, int clickType, News news) {
        NewsRouter.openNewsByType(context, type, from, newsId, clickType, news);
    }

    /** The dealer page of the vendor, for the series; a vendor id that is no number opens nothing. */
    public static void openVendorPage(Activity activity, String serial, String vendorId) {
        int dealerId;
        try {
            dealerId = Integer.parseInt(vendorId.trim());
        } catch (Exception e) {
            return;
        }
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openDealerDetailActivity")
                .addMethodParams("key_activity", activity)
                .addMethodParams("key_type", 1)
                .addMethodParams("key_id", serial)
                .addMethodParams("key_dealerId", dealerId)
                .addMethodParams("key_cityId", CityLocator.getCityId())
                .execute();
    }
}
