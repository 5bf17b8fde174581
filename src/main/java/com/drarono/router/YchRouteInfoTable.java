package com.drarono.router;

import com.ralvadex.ych.view.activity.YCHPaymentDetailActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

/**
 * Registers the ych module's pages (their @ActivityRouter annotations) with the router and
 * unregisters them again; handle and remove list the same keys.
 */
public class YchRouteInfoTable implements RouteInfoTable {

    @Override
    public void handle(Map<String, RouteInfo> target) {
        target.put("示例商城详情页", RouteInfo.build(YCHPaymentDetailActivity.class, "com.ralvadex.ych.view.activity.YCHPaymentDetailActivity", "ralvadex.yicheapp://draronoApp/xuanche/yichehuiproductdetail", "示例商城详情页"));
    }

    @Override
    public void remove(Map<String, RouteInfo> target) {
        target.remove("示例商城详情页");
    }
}
