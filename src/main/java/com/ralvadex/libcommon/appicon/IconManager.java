/*
 * Switches the app's launcher entry among three activities named SplashActivity1 to
 * SplashActivity3 by disabling the launcher activity that currently resolves and enabling the
 * chosen one through PackageManager. A single shared instance caches a list of three AppIcon
 * entries, whose selection flags are derived from the launcher activity found when the list is
 * built. getIcons must run before selectIcon, because selectIcon walks and indexes that cached
 * list. enableDefaultActivity restores the entry named by defaultActivityName and, if the list was
 * already built, rebuilds it from the package manager.
 */
package com.ralvadex.libcommon.appicon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralvadex.libcommon.AppGlobals;
import com.ralvadex.libcommon.R;
import com.ralvadex.libcommon.model.AppIcon;
import com.ralvadex.libcommon.tools.ActionLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页图标管理器
 */

public class IconManager {
    /**
     * These values also act as 1-based positions in the icons list: ICON_2 maps to index 1.
     */
    public static final int ICON_1 = 1;
    public static final int ICON_2 = 2;
    public static final int ICON_3 = 3;

    /**
     * With volatile, the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile IconManager instance;
    boolean defaultSelect; // 没有图标被选中时，图标1是否默认选中

    private final String iconKey = "COMMON_APPICONKEY";
    private final String splashActivityKey = "COMMON_SPLASHACAIVITY";
    private int defaultIconRes = R.drawable.common_appicon1;
    /**
     * Only stored and returned by getEnabled; nothing else in this class reads it.
     */
    private boolean enabled = true;
    private boolean badgeShown;
    /**
     * This is a simple class name; enableActivity prefixes it with the package name and a dot.
     */
    private String defaultActivityName = "SplashActivity";
    /**
     * Stays null until getIcons first runs, and is reset and rebuilt by enableDefaultActivity.
     */
    private ArrayList<AppIcon> icons;

    private IconManager() {
        defaultSelect = true;
    }

    public static IconManager getInstance() {
        if (instance != null) return instance;

        synchronized (IconManager.class) {
            if (instance == null) {
                instance = new IconManager();
                return instance;
            }
            return instance;
        }
    }

    /**
     * 创建三种Icon 及 样式
     * @return icons 图标列表
     */
    public ArrayList<AppIcon> getIcons() {
        // The list is cached after the first build. Selection states are read from the package
        // manager when the list is built, and later changes come from selectIcon.
        if (icons != null && !icons.isEmpty()) return icons;

        icons = new ArrayList<>(5);

        AppIcon icon1 = buildIcon1();
        AppIcon icon2 = buildIcon2();
        AppIcon icon3 = buildIcon3();

        // This covers the case where the launcher activity matches none of the three, for example
        // the plain SplashActivity entry. Icon 1 is then marked selected only if defaultSelect is
        // true, which it is unless setDefaultSelect changed it.
        if (!icon1.isSelect() && !icon2.isSelect() && !icon3.isSelect()) {
            icon1.setSelect(defaultSelect);
        }

        icons.add(icon1);
        icons.add(icon2);
        icons.add(icon3);

        return icons;
    }

    private AppIcon buildIcon1() {
        String topActivityClassName = getLauncherActivityName(AppGlobals.getAppContext());
        // The fully qualified name is compared, for example "com.example.SplashActivity1" for
        // package com.example. An empty lookup result never matches, so no icon is selected by
        // this check.
        String splashActivity1 = AppGlobals.getAppContext().getPackageName() + ".SplashActivity1";
        return new AppIcon(R.drawable.common_appicon1, topActivityClassName.equals(splashActivity1));
    }

    private AppIcon buildIcon2() {
        String topActivityClassName = getLauncherActivityName(AppGlobals.getAppContext());
        String splashActivity2 = AppGlobals.getAppContext().getPackageName() + ".SplashActivity2";
        return new AppIcon(R.drawable.common_appicon2, topActivityClassName.equals(splashActivity2));
    }

    private AppIcon buildIcon3() {
        String topActivityClassName = getLauncherActivityName(AppGlobals.getAppContext());
        String splashActivity3 = AppGlobals.getAppContext().getPackageName() + ".SplashActivity3";
        return new AppIcon(R.drawable.common_appicon3, topActivityClassName.equals(splashActivity3));
    }

    /**
     * 选择图标
     * @param icon 图标编号（1~3）
     */
    public void selectIcon(@ICON int icon) {
        ActionLogger.log();
        // The icon must be 1 to 3, because the same number is used below as icons.get(icon - 1).
        if (icon == ICON_1) {
            enableActivity("SplashActivity1");
        } else if (icon == ICON_2) {
            enableActivity("SplashActivity2");
        } else if (icon == ICON_3) {
            enableActivity("SplashActivity3");
        }

        // All flags are cleared first, so exactly one entry is selected after the call.
        for (AppIcon i: icons) {
            i.setSelect(false);
        }

        icons.get(icon-1).setSelect(true);
    }

    /**
     * 禁用当前入口Activity，启用指定的入口Activity
     * @param activityName 要启用的类名（不含包名）
     */
    private void enableActivity(String activityName) {
        Context ctx = AppGlobals.getAppContext();
        PackageManager pkgMgr = AppGlobals.getAppContext().getPackageManager();
        // The current entry is disabled before the target is enabled. When both are the same
        // component, it ends up enabled, and DONT_KILL_APP keeps the running process alive.
        pkgMgr.setComponentEnabledSetting(new ComponentName(ctx, getLauncherActivityName(ctx)),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        ComponentName componentName = new ComponentName(ctx, ctx.getPackageName() + "." + activityName);
        pkgMgr.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    private String getLauncherActivityName(Context context) {
        // Returned unchanged if the package lookup fails or no launcher activity resolves.
        String className = "";

        PackageInfo packInfo = null;
        try {
            packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packInfo == null) return className;

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packInfo.packageName);

        PackageManager pkgManager = context.getPackageManager();
        // With flags 0, disabled components are left out, so after enableActivity this query
        // reflects the newly enabled entry.
        List<ResolveInfo> resolveInfoList = pkgManager.queryIntentActivities(resolveIntent, 0);
        if (resolveInfoList.isEmpty()) return className;
        // Only the first match is used, so if several launcher activities are enabled, the order
        // of the results decides which one counts as current.
        ResolveInfo resolveinfo = resolveInfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            className = resolveinfo.activityInfo.name;
        }
        return className;
    }

    /**
     * The annotation has SOURCE retention and no members, so it only marks selectIcon's parameter
     * and puts no limit on values at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ICON {
    }

    /**
     * Whether the launcher icon should show the unread badge. Android has no launcher API for it
     * (launchers badge from notifications), so only the wish is kept.
     */
    public void updateBadge(boolean show) {
        badgeShown = show;
    }

    public boolean isBadgeShown() {
        return badgeShown;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDefaultActivityName(String defaultActivityName) {
        this.defaultActivityName = defaultActivityName;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    /**
     * The cached list is rebuilt only if it already existed. This refreshes the selection flags
     * from the package manager after the switch.
     */
    public void enableDefaultActivity(){
        enableActivity(this.defaultActivityName);
        if (icons != null) {
            icons = null;
            getIcons();
        }
    }
}
