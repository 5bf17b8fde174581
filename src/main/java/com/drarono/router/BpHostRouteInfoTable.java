/*
 * Fills a shared map with route entries for host app activities, each keyed by a string, and
 * deletes those same keys on remove. handle and remove list identical keys, so adding or renaming
 * a route means editing both methods. put replaces any entry already stored under the same key.
 */
package com.drarono.router;

import com.alvovik.route.annotation.model.RouteInfo;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.NothingActivity;
import com.drarono.autoeasy.SplashActivity;
import com.drarono.autoeasy.debugtools.EggActivity;
import com.ralvadex.carmodel.view.activity.ARActivity;

import java.util.Map;

public class BpHostRouteInfoTable implements RouteInfoTable {

    @Override
    public void handle(Map<String, RouteInfo> routeInfo) {
        // Each entry receives the target activity class, a class-name string, a URI and a label;
        // only the last entry has a non-empty label.
        routeInfo.put("com.drarono.autoeasy.SplashActivity", RouteInfo.build(SplashActivity.class, "com.drarono.autoeasy.SplashActivity", "ralvadex.yicheapp://drarono.app/main.zhuyemian", ""));
        routeInfo.put("com.drarono.autoeasy.MainActivity", RouteInfo.build(MainActivity.class, "com.drarono.autoeasy.MainActivity", "ralvadex.yicheapp://drarono.app/main", ""));
        routeInfo.put("com.drarono.autoeasy.NothingActivity", RouteInfo.build(NothingActivity.class, "com.drarono.autoeasy.NothingActivity", "ralvadex.yicheapp://draronoApp/doNothing", ""));
        routeInfo.put("com.drarono.autoeasy.debugtools.EggActivity", RouteInfo.build(EggActivity.class, "com.drarono.autoeasy.debugtools.EggActivity", "ralvadex.yicheapp://drarono.app/ralvadex.debugtool", ""));
        // This entry is keyed by its label rather than by a class name, so remove has to use that
        // exact label.
        routeInfo.put("BPAR详情页", RouteInfo.build(ARActivity.class, "com.drarono.autoeasy.BPARActivity", "ralvadex.yicheapp://draronoApp/common/openAR", "BPAR详情页"));

    }

    @Override
    public void remove(Map<String, RouteInfo> routeInfo){
        // Deletion is by key alone, whatever value is currently stored under it.
        routeInfo.remove("com.drarono.autoeasy.SplashActivity");
        routeInfo.remove("com.drarono.autoeasy.MainActivity");
        routeInfo.remove("com.drarono.autoeasy.NothingActivity");
        routeInfo.remove("com.drarono.autoeasy.debugtools.EggActivity");
        routeInfo.remove("BPAR详情页");
    }
}
