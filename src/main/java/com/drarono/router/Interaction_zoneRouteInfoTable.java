/*
 * Registers three activity-feed routes under text labels, and remove deletes the same three keys.
 * ZonePublicActivity, registered under "动态发布", is also linked to "uri_login_interceptor" by
 * Interaction_zoneTargetInterceptors, which keys on the class itself.
 */
package com.drarono.router;

import com.ralvadex.libinteraction_zone.activity.ZoneDetailActivity;
import com.ralvadex.libinteraction_zone.activity.ZoneDynamicListActvity;
import com.ralvadex.libinteraction_zone.activity.ZonePublicActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class Interaction_zoneRouteInfoTable implements RouteInfoTable{
    @Override
    public void handle(Map<String, RouteInfo> target) {
        // The name string keeps the class's spelling, ZoneDynamicListActvity, so if the class is
        // renamed both must change together.
        target.put("动态列表页", RouteInfo.build(ZoneDynamicListActvity.class, "com.ralvadex.libinteraction_zone.activity.ZoneDynamicListActvity", "ralvadex.yicheapp://draronoApp/interaction/twitterFeed", "动态列表页"));
        target.put("互动-动态详情页", RouteInfo.build(ZoneDetailActivity.class, "com.ralvadex.libinteraction_zone.activity.ZoneDetailActivity", "ralvadex.yicheapp://draronoApp/interaction/twitterDetail", "互动-动态详情页"));
        target.put("动态发布", RouteInfo.build(ZonePublicActivity.class, "com.ralvadex.libinteraction_zone.activity.ZonePublicActivity", "ralvadex.yicheapp://draronoApp/interaction/twitterPublish", "动态发布"));
    }

    @Override
    public void remove(Map<String, RouteInfo> target) {
        target.remove("动态列表页");
        target.remove("互动-动态详情页");
        target.remove("动态发布");
    }
}
