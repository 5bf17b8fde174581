/*
 * Exposes the welfare module to the rest of the app as a router service. init creates a single
 * WelfareIndexFragment, which getEntry returns as the main-tab entry, and getDefaultFragment
 * builds a new order list fragment on each call. Three router methods open the mall, product
 * detail and subject detail activities, taking arguments under the WelfareRoutes parameter keys.
 * getEntry returns null until init has run.
 */
package com.ralvadex.welfare;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.ralvadex.libcommon.MainTabCallback;
import com.ralvadex.libcommon.services.IWelfareService;
import com.ralvadex.welfare.activity.MallActivity;
import com.ralvadex.welfare.activity.MallSubjectDetailActivity;
import com.ralvadex.welfare.activity.ProductDetailActivity;
import com.ralvadex.welfare.fragment.WelfareOrderListFragment;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

@ModuleService(value = "ralvadex://draronoApp/welfare.core")
public class WelfareService implements IWelfareService {

    /* 福利首页Fragment，在init中创建，由getEntry返回 */
    WelfareIndexFragment indexFragment;

    @Override
    public boolean isAvailiable() {
        // Reports the service as available unconditionally.
        return true;
    }

    @Override
    public void init(Application application) {
        // A repeated init keeps the existing fragment, so the main tab always gets the same
        // instance.
        if (indexFragment == null) {
            indexFragment = new WelfareIndexFragment();
        }
    }

    @Override
    public void release() {

    }

    @Override
    public Fragment getDefaultFragment() {
        // A new fragment is built on every call; nothing is cached here.
        return new WelfareOrderListFragment();
    }

    //获取福利首页Fragment，作为主Tab的入口
    @Override
    public MainTabCallback getEntry() {
        return indexFragment;
    }


    @ServiceMethod(value = WelfareRoutes.MethodKeys.OPEN_MALL_ACTIVITY)
    public void openMallActivity(@Parameter(value = WelfareRoutes.ParamKeys.CONTEXT) Context context) {
        MallActivity.start(context);
    }

    @ServiceMethod(value = WelfareRoutes.MethodKeys.OPEN_PRODUCT_DETAIL_ACTIVITY)
    public void openProductDetailActivity(@Parameter(value = WelfareRoutes.ParamKeys.CONTEXT) Context context, @Parameter(value = WelfareRoutes.ParamKeys.ID) String id) {
        ProductDetailActivity.start(context, id);
    }

    @ServiceMethod(value = WelfareRoutes.MethodKeys.OPEN_SUBJECT_DETAIL_ACTIVITY)
    public void openSubjectDetailActivity(@Parameter(value = WelfareRoutes.ParamKeys.CONTEXT) Context context,
                                          @Parameter(value = WelfareRoutes.ParamKeys.ID) String id,
                                          @Parameter(value = WelfareRoutes.ParamKeys.IS_DARK) Boolean isDark,
                                          @Parameter(value = WelfareRoutes.ParamKeys.COVER) String cover) {
        // The Boolean isDark is passed on as it is and may be null if the router supplies no
        // value.
        MallSubjectDetailActivity.start(context, id, isDark, cover);
    }
}
