/*
 * Renders the home-screen search widget and keeps its text and hot icon in step with a persisted
 * cache. SearchWidgetManager sends ACTION_UPDATE_SEARCH with a text and a hot flag, and onReceive
 * stores both through CacheManager under "widget_text" and "widget_hot" before redrawing. Update,
 * option change, enable and the custom action all lead into updateAppWidgets2. That method refills
 * the fields from the cache and pushes one RemoteViews to each widget id that AppWidgetManager
 * reports for this provider. The static widgetIds set follows the add and delete callbacks, but
 * the redraw loop uses the manager's own id list.
 */
package com.ralvadex.search.widget.searchWidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.search.R;
import com.ralvadex.search.utils.DeviceUtils;
import com.ralvadex.search.utils.SearchEventTracker;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of App Widget functionality.
 */
public class SearchAppWidgetProvider extends AppWidgetProvider {
    /**
     * SearchWidgetManager.sendUpdateBroadcast sends this action with an explicit component, so it
     * reaches this receiver directly.
     */
    public static final String ACTION_UPDATE_SEARCH = "com.drarono.widget.UPDATE_SEARCH";
    public static final String EXTRA_SEARCH_STR = "extra_search_str";
    public static final String EXTRA_SEARCH_HOT = "extra_search_hot";

    /**
     * Same string as AppWidgetManager.ACTION_APPWIDGET_UPDATE.
     */
    public static final String ACTION_APPWIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
    /**
     * Instance field, while searchText is static. It is reloaded from the cache on every widget
     * update.
     */
    private boolean searchHot;//true 显示热门图标
    /**
     * Being static, a value from an earlier broadcast survives while the process lives;
     * updateAppWidgets2 only falls back to the cache while it is null or empty.
     */
    private static String searchText;

    private static final String TAG = SearchWidgetManager.class.getSimpleName();
    // Keep track of the widget ids
    private static Set widgetIds = new HashSet();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.log(TAG, "onUpdate(): appWidgetIds.length=" + appWidgetIds.length);
        SearchEventTracker.trackAddTool();
        // Remember the new widget ids
        for (int appWidgetId : appWidgetIds) {
            widgetIds.add(appWidgetId);
        }
        // The ids are recorded before the redraw, though the redraw itself asks AppWidgetManager
        // for the current ids.
        updateAppWidgets2(context, AppWidgetManager.getInstance(context), widgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Logger.log(TAG, "onAppWidgetOptionsChanged()  -- create widget");
        // A change to one instance's options redraws every instance, not only appWidgetId.
        updateAppWidgets2(context, AppWidgetManager.getInstance(context), widgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.log(TAG, "onDeleted(): appWidgetIds.length=" + appWidgetIds.length);
        SearchEventTracker.trackRemoveTool();
        for (int appWidgetId : appWidgetIds) {
            widgetIds.remove(appWidgetId);
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        Logger.log(TAG, "onEnabled");
        // Draws from the cached text and flag when the first instance of the provider is placed.
        updateAppWidgets2(context, AppWidgetManager.getInstance(context), widgetIds);
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        Logger.log(TAG, "onDisabled");
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log(TAG, "onReceive:Action: " + action);

        // check, if our Action was received
        if (ACTION_UPDATE_SEARCH.equals(action)) {
            searchText = intent.getStringExtra(EXTRA_SEARCH_STR);
            searchHot = intent.getBooleanExtra(EXTRA_SEARCH_HOT, false);
            // Caching before the redraw lets a later redraw in a fresh process, where the static
            // and instance fields start empty, still show the last text and flag.
            CacheManager.getInstance().putString("widget_text", searchText);
            CacheManager.getInstance().putBoolean("widget_hot", searchHot);

            Logger.log(TAG, "onReceive:SearchStr: " + searchText + " hot: " + searchHot);

            updateAppWidgets2(context, AppWidgetManager.getInstance(context), widgetIds);
        }
        // super dispatches the standard widget actions to onUpdate, onDeleted, onEnabled and the
        // rest; the custom action, already handled above, also passes through it.
        super.onReceive(context, intent);
    }

    private void updateAppWidgets2(Context context, AppWidgetManager appWidgetManager, Set widgetIds) {
        int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, this.getClass()));

        if (StringUtils.isEmpty(searchText)) {
            searchText = CacheManager.getInstance().getString("widget_text", "");
        }
        searchHot = CacheManager.getInstance().getBoolean("widget_hot", false);
        // When this check is true the method returns after refreshing the fields, so no widget
        // view is updated.
        if (DeviceUtils.isMeizuAndroid7()) {
            return;
        }

        Logger.log(TAG, "updateAppWidgets(): size=" + appIds.length + searchText + " hot: " + searchHot);

        for (int appWidgetId : appIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.search_app_widget);

            // Empty text shows the default string resource on screen, while searchText and the
            // cache keep the empty value.
            String text = StringUtils.isEmpty(searchText) ? DensityUtils2.getString(R.string.search_widget_default_str) : searchText;
            int hotDrawable = searchHot ? R.drawable.search_icon_re : R.drawable.search_widget_null_icon;

            // The arguments run left, top, right, bottom, so only the right-hand drawable changes
            // with the hot flag and the other three stay the null icon.
            views.setTextViewCompoundDrawables(
                    R.id.tv_text,
                    R.drawable.search_widget_null_icon,
                    R.drawable.search_widget_null_icon,
                    hotDrawable,
                    R.drawable.search_widget_null_icon);

            // The whole content container, not only the text, is the click target.
            views.setOnClickPendingIntent(R.id.rl_content, buildClickPendingIntent(context, searchText));


            views.setTextViewText(R.id.tv_text, text);

            // Tell the widget manager
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }


    private PendingIntent buildClickPendingIntent(Context context, String searchText) {
        // Request code 0 with the immutable flag means every widget shares one PendingIntent. It opens
        // the activity in this app that handles this action.
        return PendingIntent.getActivity(context, 0, new Intent("android.intent.action.WIDGET_CLICK").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
    }


}
