/*
 * Marks eight carservice activity classes with the interceptor name uri_login_interceptor, keyed
 * by Class in a caller-owned map.
 */
package com.drarono.router;

import java.util.Map;

//保存需要登录之后才能跳转的activity列表
public class CarserviceTargetInterceptors implements TargetInterceptors {

    /**
     * Because the map is keyed by class, a second put for the same class replaces its array rather
     * than adding to it.
     */
    @Override
    public void handle(Map<Class<?>, String[]> targetInterceptorsMap) {
        // Each class gets a fresh one-element array, so no array is shared between keys and
        // editing one leaves the others intact.
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.CheckViolationResultListActivity.class, new String[]{"uri_login_interceptor"});
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.RefuelListActivity.class, new String[]{"uri_login_interceptor"});
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.CouponListActivity.class, new String[]{"uri_login_interceptor"});
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.UserBuyMemberActivity.class, new String[]{"uri_login_interceptor"});
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.CarServiceCertificationActivity.class, new String[]{"uri_login_interceptor"});
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.DianCarWashActivity.class, new String[]{"uri_login_interceptor"});
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.CheckViolationCarListActivity.class, new String[]{"uri_login_interceptor"});
        targetInterceptorsMap.put(com.ralvadex.carservice.view.activity.DianCarWashQRActivity.class, new String[]{"uri_login_interceptor"});
    }
}
