/*
 * Picks a name for the search widget and, from Android 8.0 on, asks the launcher to pin the
 * widget. notifyWidgetDataChanged draws one entry at random from the first five topics and first
 * five car series, records in isHot whether it was a hot topic, and broadcasts both to
 * SearchAppWidgetProvider. checkAndAddWidget runs that step first and goes on only when a name was
 * sent. It then fetches the "smalltool" config and requests the pin if the config allows it and
 * the search page has been opened at least once, as counted by addAppStartTime. The stored
 * "added_widget" flag stops any further requests.
 */
package com.ralvadex.search.widget.searchWidget;

import io.reactivex.functions.Consumer;


import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.search.bean.SaleRankBean;
import com.ralvadex.search.bean.TopicTopBean;
import com.ralvadex.search.bean.WidgetConfig;
import com.ralvadex.search.utils.SearchEventTracker;

import java.util.Collection;
import java.util.List;
import java.util.Random;

public class SearchWidgetManager {

    private static final String TAG = "O00000o0";
    /**
     * getRandomName sets this as a side effect and notifyWidgetDataChanged reads it right after,
     * so it holds the flag for the most recent pick only.
     */
    private boolean isHot;
    /**
     * With a value of 1, a count of zero blocks the pin request and any count of one or more
     * allows it.
     */
    private static final int MIN_OPEN_TIMES = 1;

    private SearchWidgetManager() {

    }

    public static SearchWidgetManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void checkAndAddWidget(Context context, List<TopicTopBean> topicTopBeans, List<SaleRankBean.CarSerial> carSerials) {
        // A true result means there was nothing to show, so neither the config nor a pin is
        // requested.
        if (notifyWidgetDataChanged(context, topicTopBeans, carSerials)) {
            return;
        }
        boolean hasAdded = CacheManager.getInstance().getBoolean("added_widget", false);
        // requestPinAppWidget exists only from API 26, and a stored "added_widget" means a pin was
        // already requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasAdded) {
            //请求配置
            AppConfigManager.getAppConfigAsync("smalltool", WidgetConfig.class)
                    .subscribe((Consumer<WidgetConfig>) widgetConfig -> {
                        if (widgetConfig.needShow()) {
                            Logger.info(TAG, "素材管理-需要显示wedget");
                            int times = CacheManager.getInstance().getInt("search_page_open_times", 0);
                            if (times < MIN_OPEN_TIMES) {
                                Logger.info(TAG, "首次启动: " + times);
                                return;
                            }
                            pinWidgetToDesktop(context);
                        } else {
                            Logger.info(TAG, "素材管理-不需要显示wedget");
                        }
                    }, (Consumer<Throwable>) throwable -> {
                        // A failed config fetch only logs, and no pin is attempted.
                        Logger.info(TAG, "素材管理-获取配置失败: " + throwable.getMessage());
                    });
        } else {
            Logger.info(TAG, "是否已经添加过: " + hasAdded);
        }
    }

    public boolean notifyWidgetDataChanged(Context context, List<TopicTopBean> topicTopBeans, List<SaleRankBean.CarSerial> carSerials) {
        // getRandomName must run before isHot is read, since it overwrites the field.
        String showStr = getRandomName(topicTopBeans, carSerials);
        Logger.info(TAG, "notifyWidgetDataChanged: " + showStr + " hot: " + isHot);
        // Covers both the null returned when both lists are empty and an empty name.
        if (TextUtils.isEmpty(showStr)) {
            return true;
        }
        sendUpdateBroadcast(context, showStr, isHot);
        return false;
    }


    private String getRandomName(List<TopicTopBean> topicTopBeans, List<SaleRankBean.CarSerial> carSerials) {
        if (CollectionUtils.isEmpty(topicTopBeans) && CollectionUtils.isEmpty(carSerials)) {
            return null;
        }
        int topicSize = CollectionUtils.isEmpty(topicTopBeans) ? 0 : topicTopBeans.size();
        int carSize = CollectionUtils.isEmpty(carSerials) ? 0 : carSerials.size();

        // With 8 topics and 3 car series, the sizes cap to 5 and 3, nextInt(8) yields 0 to 7, and
        // an index of 6 maps to carSerials.get(1).
        topicSize = Math.min(topicSize, 5);
        carSize = Math.min(carSize, 5);

        String targetName = null;

        Random random = new Random();
        // Since at least one list is non-empty, the bound is at least 1.
        int index = random.nextInt(topicSize + carSize);

        Logger.info(TAG, "getRandomName index: " + index);

        if (index < topicSize) {
            TopicTopBean bean = topicTopBeans.get(index);
            targetName = bean.name;
            // Only a topic whose hotType equals "2" marks the pick as hot, and car series never
            // do.
            isHot = "2".equals(bean.hotType);
        } else {
            isHot = false;
            targetName = carSerials.get(index - topicSize).serialName;
        }
        Logger.info(TAG, "getRandomName targetName: " + targetName);
        return targetName;
    }

    /**
     * Increments the persisted open counter that checkAndAddWidget compares with MIN_OPEN_TIMES.
     */
    public void addAppStartTime() {
        int times = CacheManager.getInstance().getInt("search_page_open_times", 0);
        times++;
        CacheManager.getInstance().putInt("search_page_open_times", times);
        Logger.info(TAG, "addAppStartTime times:" + times);
    }


    /***
     * 发送广播，更新 widget 的搜索文字
     * @param text 显示的文字
     * @param hot 是否显示热门图标
     */
    private void sendUpdateBroadcast(Context context, String text, boolean hot) {
        Intent updateIntent = new Intent(SearchAppWidgetProvider.ACTION_UPDATE_SEARCH);
        // With an explicit component, the broadcast still reaches the manifest receiver under the
        // Android 8.0 limits on implicit broadcasts.
        updateIntent.setComponent(new ComponentName(context, SearchAppWidgetProvider.class));
        updateIntent.putExtra(SearchAppWidgetProvider.EXTRA_SEARCH_STR, text);
        updateIntent.putExtra(SearchAppWidgetProvider.EXTRA_SEARCH_HOT, hot);
        Logger.info(TAG, "sendBroadCast: " + text + " hot: " + isHot + " action: " + SearchAppWidgetProvider.ACTION_UPDATE_SEARCH);
        context.sendBroadcast(updateIntent);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void pinWidgetToDesktop(Context context) {
        AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);
        // Without launcher support the method ends without storing "added_widget", so a later
        // checkAndAddWidget call tries again.
        boolean isRequestPinWidgetSupported = appWidgetManager.isRequestPinAppWidgetSupported();
        Logger.info(TAG, "启动器是否支持固定快捷方式: " + isRequestPinWidgetSupported);
        ComponentName appWidgetProvider = new ComponentName(context, SearchAppWidgetProvider.class);
        if (isRequestPinWidgetSupported) {
            Intent intent = new Intent(context, WidgetPinedSuccessReceiver.class);
            // The launcher sends this PendingIntent to WidgetPinedSuccessReceiver once the widget
            // has been pinned.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            int[] widgetIds = appWidgetManager.getAppWidgetIds(appWidgetProvider);

            // A pin is requested only when no instance of this provider exists yet.
            if (widgetIds == null || widgetIds.length == 0) {
                // The flag is stored before the request and whatever its result, so a declined
                // request is not repeated.
                CacheManager.getInstance().putBoolean("added_widget", true);
                SearchEventTracker.trackAddHomeWidget();
                boolean result = appWidgetManager.requestPinAppWidget(appWidgetProvider, null, pendingIntent);
                Logger.info(TAG, "固定到桌面快捷方式: " + result);
            } else {
                Logger.info(TAG, "快捷方式已添加");
            }
        }
    }

    /**
     * INSTANCE is created on the first getInstance call, and class initialisation makes that
     * creation happen once.
     */
    private static class SingletonHolder {
        private static final SearchWidgetManager INSTANCE = new SearchWidgetManager();
    }

}
