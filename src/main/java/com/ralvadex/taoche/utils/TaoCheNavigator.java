/*
 * Static entry points that open the used-car screens: the ask-price dialog or seller call,
 * ask-price success, trade detail, the image/video gallery and generic URLs. Most build an Intent
 * through the target activity's factory and start it from the given Activity. The trade-detail
 * variants first copy list-item fields into a TaoCheTradeDetailHeaderBean that travels with the
 * intent. The ask-price path chooses between a dialog and startAskPriceFlow depending on source.
 */
package com.ralvadex.taoche.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.view.activity.TaoCheAskPriceSucessActivity;
import com.ralvadex.taoche.view.activity.TaoCheImageVideoActivity;
import com.ralvadex.taoche.view.activity.TaoCheTradeDetailActivity;
import com.ralvadex.taoche.widget.dialog.TaoCheAskPriceDialog;
import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

public class TaoCheNavigator {
    /**
     * The arguments follow TaoCheAskPriceDialog's constructor and reach it by their meaning; nowPrice
     * (the car's shelf position) is sent as the extra id. The overload without nowPrice sends -1.
     * When source is "1" (any case: a phone-only car), no dialog is built. The ask-price flow starts
     * with ucarId and AppConfigStrings.getCityId(), and the method returns null, so callers must null-check.
     */
    public static TaoCheAskPriceDialog createAskPriceDialog(@NonNull Activity activity, String ucarId, String displayPrice, String carImage
            , String carName, String sourceChannel, String csId, String carId, String financialPrice, String buttonText, String source, int nowPrice, String activityPrice) {
        if ("1".equalsIgnoreCase(source)) {
            startAskPriceFlow(activity, ucarId, AppConfigStrings.getCityId());
            return null;
        }
        TaoCheAskPriceDialog taoCheAskPriceDialog = new TaoCheAskPriceDialog(activity, ucarId, displayPrice, carImage
                , carName, sourceChannel, csId, carId, financialPrice, buttonText, source, activityPrice);
        taoCheAskPriceDialog.setExtraId(nowPrice);
        return taoCheAskPriceDialog;
    }

    /**
     * Delegates with every other argument in the same order, so the same source check applies.
     */
    public static TaoCheAskPriceDialog createAskPriceDialog(@NonNull Activity activity, String ucarId, String displayPrice, String carImage
            , String carName, String sourceChannel, String csId, String carId, String financialPrice, String buttonText, String source, String activityPrice) {
        return createAskPriceDialog(activity, ucarId, displayPrice, carImage, carName, sourceChannel, csId, carId, financialPrice, buttonText, source, -1, activityPrice);
    }

    /**
     * pageTag and paidSaleId pass straight to the success screen's intent factory without checks.
     */
    public static void openAskPriceSuccess(@NonNull Activity activity, String pageTag, String paidSaleId) {
        activity.startActivity(TaoCheAskPriceSucessActivity.newIntent(activity, pageTag, paidSaleId));
    }

    /**询问底价的统一入口*/
    public static void startAskPriceFlow(@NonNull final Activity activity, final String pageTag, final String salePrice){
        // A new PhoneDialer is created on each call, and callSeller receives pageTag and salePrice
        // unchanged; nothing is returned, so the outcome is left to PhoneDialer.
        PhoneDialer phoneDialer = new PhoneDialer();
        phoneDialer.callSeller(activity,pageTag,salePrice);

    }

    /**
     * Each field is copied as given, nulls included, and ucarId goes both into the header bean and
     * directly to the intent factory.
     */
    public static void openTradeDetail(Activity activity, String ucarId, String pageTag, String carName, String displayPrice, String financialPrice, String source) {
        TaoCheTradeDetailHeaderBean headerBean = new TaoCheTradeDetailHeaderBean();
        headerBean.setuCarId(ucarId);
        headerBean.setCarName(carName);
        headerBean.setFinancialPrice(financialPrice);
        headerBean.setDisplayPrice(displayPrice);
        headerBean.setSource(source);
        activity.startActivity(TaoCheTradeDetailActivity.createIntentWithBean(activity,ucarId,headerBean));
    }

    public static void openTradeDetailWithIndex(Activity activity, String ucarId, TaoCheUsedCarListBean bean, int currIndex) {
        TaoCheTradeDetailHeaderBean headerBean = new TaoCheTradeDetailHeaderBean();
        // A null bean leaves the header bean empty, while ucarId and currIndex still reach the
        // intent; name and prices pass through orEmpty, but source is copied as is.
        if (bean != null) {
            headerBean.setuCarId(ucarId);
            headerBean.setCarName(TextUtil.orEmpty(bean.carName));
            headerBean.setFinancialPrice(TextUtil.orEmpty(bean.financialPrice));
            headerBean.setSource(bean.source);
            headerBean.setDisplayPrice(TextUtil.orEmpty(bean.displayPrice));
        }
        activity.startActivity(TaoCheTradeDetailActivity.createIntentWithBeanAndPosition(activity,ucarId,headerBean,currIndex));
    }

    public static void openTradeDetail(Activity activity, String ucarId, TaoCheUsedCarListBean bean) {
        String carName = "";
        String displayPrice = "";
        String financialPrice = "";
        String source = "";
        // Without a bean, each display field is sent as an empty string. With one, its fields are
        // forwarded even if null, and the delegate gets an empty pageTag.
        if (bean != null) {
            carName = bean.carName;
            displayPrice = bean.displayPrice;
            financialPrice = bean.financialPrice;
            source = bean.source;
        }
        openTradeDetail(activity, ucarId, "",
                carName, displayPrice, financialPrice, source);
    }

    /**
     * currPage, imageCount and videoCount go to the gallery intent unchecked; headerBean is the
     * same header type that the trade-detail screen receives.
     */
    public static void openImageVideo(Activity activity, int currPage, TaoCheTradeDetailHeaderBean headerBean, int imageCount, int videoCount) {
        activity.startActivity(TaoCheImageVideoActivity.newIntent(activity, currPage, headerBean, imageCount, videoCount));
    }

    /**
     * 打开url链接
     */
    public static void openUrl(Context context, String url) {
        // Only an Activity that is not finishing can open anything; any other Context type, an
        // empty url or a finishing Activity makes the call a no-op.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (StringUtils.isEmpty(url))
            return;
        if (activity == null || activity.isFinishing())
            return;
        if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
            WebViewLauncher.open(activity, url);

        } else if (url.startsWith("ralvadex.yicheapp://")) {
            Router2.build(url).go(activity);
        }
    }
}
