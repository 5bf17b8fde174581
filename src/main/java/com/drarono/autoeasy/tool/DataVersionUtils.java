package com.drarono.autoeasy.tool;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.drarono.autoeasy.AppConfig;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.AppConfigController;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.widget.pull.EndLoadListView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Checks of the "dataVersion" that server items carry (items newer than this app can show are
 * dropped or ask for an upgrade), plus small list and price helpers of the same screens.
 */
public class DataVersionUtils {

    /** Highest item data version this app can show. */
    public static final int SUPPORTED_DATA_VERSION = 1;

    /** Logo of a car brand by its master id. */
    public static final String BRAND_ICON_URL =
            "https://image.carlogo.example/car/default/images/logo/masterbrand/png/100/m_%s_100.png";

    private static final String KEY_LAST_EXIT = "app_last_exit_time";

    private DataVersionUtils() {
    }

    // ---- data version ----

    /** True when the item's data version is above SUPPORTED_DATA_VERSION; a missing one is supported. */
    public static boolean isUnsupported(String dataVersion) {
        if (TextUtils.isEmpty(dataVersion)) {
            return false;
        }
        try {
            return Integer.parseInt(dataVersion.trim()) > SUPPORTED_DATA_VERSION;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isUnsupported(Integer dataVersion) {
        return dataVersion != null && dataVersion > SUPPORTED_DATA_VERSION;
    }

    /** Removes, in place, the posts this app can't show. */
    public static void filter(List<CheyouList> list) {
        if (list == null) {
            return;
        }
        Iterator<CheyouList> it = list.iterator();
        while (it.hasNext()) {
            CheyouList item = it.next();
            if (item == null || isUnsupported(item.dataVersion)) {
                it.remove();
            }
        }
    }

    // ---- app state ----

    /** Back from the background: the app config and posting prompts are fetched again. */
    public static void checkUpdate() {
        AppConfigController.getAppConfig(AppConfig.PACKAGE_NAME, DeviceInfo.getInstance().getDeviceId());
        AppConfigController.getContentPostPrompt();
    }

    /** The app is closing: the exit time is kept for the next start. */
    public static void update() {
        PreferenceUtil.put(KEY_LAST_EXIT, System.currentTimeMillis());
    }

    // ---- list views ----

    /** Shows a centred text in the list while it has no rows. */
    public static void showEmptyView(EndLoadListView listView, CharSequence text) {
        if (listView == null) {
            return;
        }
        TextView empty = new TextView(listView.getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText(text);
        listView.setEmptyView(empty);
    }

    /** A message about the list, shown as a toast. */
    public static void showMessage(EndLoadListView listView, String msg) {
        ToastUtil.show(msg);
    }

    // ---- prices and labels ----

    /** value / divisor as plain text without trailing zeros: divide(1500, 100) is "15", divide(1550, 100) "15.5". */
    public static String divide(int value, int divisor) {
        return new BigDecimal(value).divide(new BigDecimal(divisor), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Label of a dealer type: 1 general dealer, 2 4S shop, 3 franchised dealer; "" otherwise. */
    public static String getBizModeText(int bizMode) {
        AutoEasyApplication app = AutoEasyApplication.getInstance();
        switch (bizMode) {
            case 1:
                return app.getString(R.string.general_vendor);
            case 2:
                return app.getString(R.string.shop_4s);
            case 3:
                return app.getString(R.string.franchise_vendor);
            default:
                return "";
        }
    }

    public static String getBrandIconUrl(int masterId) {
        return String.format(Locale.US, BRAND_ICON_URL, masterId);
    }
}
