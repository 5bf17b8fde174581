/*
 * Registers twelve carservice pages in a shared route map and removes them again. handle builds
 * each RouteInfo from the target class, its fully qualified name as a string, a ralvadex.yicheapp
 * URI and a name equal to the map key; remove deletes those same twelve keys. Keys follow no
 * single style: some carry a CarService. prefix, some are bare class names, and some are Chinese
 * labels or short words such as etc. A key must therefore be copied verbatim rather than built
 * from the class name.
 */
package com.drarono.router;

import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

/**
 * Stateless; both methods act only on the map handed in.
 */
public class CarserviceRouteInfoTable  implements RouteInfoTable {
    //模块名  carservice
    @Override
    public void handle(Map<String, RouteInfo> routeInfoMap) {
        // put replaces any entry already stored under the same key, so a clash with another
        // module's table is settled by the order in which handle runs.
        routeInfoMap.put("CarService.CheckViolationResultListActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.CheckViolationResultListActivity.class, "com.ralvadex.carservice.view.activity.CheckViolationResultListActivity", "ralvadex.yicheapp://drarono.app/postmarket.checkviolationdetail", "CarService.CheckViolationResultListActivity"));
        routeInfoMap.put("RefuelListActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.RefuelListActivity.class, "com.ralvadex.carservice.view.activity.RefuelListActivity", "ralvadex.yicheapp://draronoApp/carService/gasStationList", "RefuelListActivity"));
        // URI paths here use several prefixes (drarono.app, draronoApp/carService, user, usecar). A
        // URI is stored as written and is not normalised to one form.
        routeInfoMap.put("CarService.CouponListActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.CouponListActivity.class, "com.ralvadex.carservice.view.activity.CouponListActivity", "ralvadex.yicheapp://user/couponslist", "CarService.CouponListActivity"));
        // This class, along with those under etc, CarService.FullServiceActivity and 购买加油券包, has
        // no entry in CarserviceTargetInterceptors; the other eight classes registered here do
        // appear there.
        routeInfoMap.put("优惠券", RouteInfo.build(com.ralvadex.carservice.view.activity.CouponObtainActivity.class, "com.ralvadex.carservice.view.activity.CouponObtainActivity", "ralvadex.yicheapp://draronoApp/carService/getCoupon", "优惠券"));
        routeInfoMap.put("CarService.UserBuyMemberActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.UserBuyMemberActivity.class, "com.ralvadex.carservice.view.activity.UserBuyMemberActivity", "ralvadex.yicheapp://user/buymember", "CarService.UserBuyMemberActivity"));
        routeInfoMap.put("etc", RouteInfo.build(com.ralvadex.carservice.view.activity.ETCHomeActivity.class, "com.ralvadex.carservice.view.activity.ETCHomeActivity", "ralvadex.yicheapp://draronoApp/carService/goETCView", "etc"));
        routeInfoMap.put("CarService.FullServiceActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.FullServiceActivity.class, "com.ralvadex.carservice.view.activity.FullServiceActivity", "ralvadex.yicheapp://drarono.app/allservice", "CarService.FullServiceActivity"));
        routeInfoMap.put("购买加油券包", RouteInfo.build(com.ralvadex.carservice.view.activity.BuyPackageActivity.class, "com.ralvadex.carservice.view.activity.BuyPackageActivity", "ralvadex.yicheapp://draronoApp/carService/gasStationCoupon", "购买加油券包"));
        routeInfoMap.put("CarService.CarServiceCertificationActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.CarServiceCertificationActivity.class, "com.ralvadex.carservice.view.activity.CarServiceCertificationActivity", "ralvadex.yicheapp://drarono.app/user.ownercertification", "CarService.CarServiceCertificationActivity"));
        routeInfoMap.put("CarService.DianCarWashActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.DianCarWashActivity.class, "com.ralvadex.carservice.view.activity.DianCarWashActivity", "ralvadex.yicheapp://drarono.app/postmarket.washcar", "CarService.DianCarWashActivity"));
        routeInfoMap.put("CarService.CheckViolationCarListActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.CheckViolationCarListActivity.class, "com.ralvadex.carservice.view.activity.CheckViolationCarListActivity", "ralvadex.yicheapp://drarono.app/postmarket.checkviolation", "CarService.CheckViolationCarListActivity"));
        // The QR page shares the DianCarWash prefix with the entry above, but it is a separate
        // class under its own key and URI.
        routeInfoMap.put("CarService.DianCarWashQRActivity", RouteInfo.build(com.ralvadex.carservice.view.activity.DianCarWashQRActivity.class, "com.ralvadex.carservice.view.activity.DianCarWashQRActivity", "ralvadex.yicheapp://usecar/carwashqr", "CarService.DianCarWashQRActivity"));
    }


    /**
     * Keys match handle one for one. Removing an absent key leaves the map as it was, so this can
     * run even if handle never did.
     */
    @Override
    public void remove(Map<String, RouteInfo> routeInfoMap) {
        routeInfoMap.remove("CarService.CheckViolationResultListActivity");
        routeInfoMap.remove("RefuelListActivity");
        routeInfoMap.remove("CarService.CouponListActivity");
        routeInfoMap.remove("优惠券");
        routeInfoMap.remove("CarService.UserBuyMemberActivity");
        routeInfoMap.remove("etc");
        routeInfoMap.remove("CarService.FullServiceActivity");
        routeInfoMap.remove("购买加油券包");
        routeInfoMap.remove("CarService.CarServiceCertificationActivity");
        routeInfoMap.remove("CarService.DianCarWashActivity");
        routeInfoMap.remove("CarService.CheckViolationCarListActivity");
        routeInfoMap.remove("CarService.DianCarWashQRActivity");
    }
}
