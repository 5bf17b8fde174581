/*
 * Exposes the car-service screens to a route framework: each ServiceMethod name maps to a method
 * that builds an Intent with extras and starts an activity. Most of these methods return
 * ActivityLauncher's Observable of the result Intent. init and release do nothing, and
 * isAvailiable always returns true. violationCandySkip alone makes a network request: it shows a
 * loading dialog, fetches car cards, and picks the target screen from how many cards come back and
 * what a single card holds.
 */
package com.ralvadex.carservice;

import presenter.ApiUrls3;
import presenter.CarServiceApi;
import presenter.CarServiceHelper;
import presenter.CommonUtils;
import presenter.ParamsBuilder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.text.TextUtils;

import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.view.activity.CarServiceCertificationActivity;
import com.ralvadex.carservice.view.activity.CarServiceEditCarActivity;
import com.ralvadex.carservice.view.activity.CheckViolationCarListActivity;
import com.ralvadex.carservice.view.activity.CheckViolationResultListActivity;
import com.ralvadex.carservice.view.activity.CouponListActivity;
import com.ralvadex.carservice.view.activity.DianCarWashActivity;
import com.ralvadex.carservice.view.activity.DianCarWashQRActivity;
import com.ralvadex.carservice.view.activity.FullServiceActivity;
import com.ralvadex.carservice.view.activity.ProvinceKeyBoardActivity;
import com.ralvadex.carservice.view.activity.RefuelListActivity;
import com.ralvadex.carservice.view.activity.UserBuyMemberActivity;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.IService;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.List;

/**
 * Registered under this URI; callers reach each method by its ServiceMethod name.
 */
@ModuleService(value = "ralvadex://draronoApp/autoservice.core")
public class CarServiceRouter implements IService {

    @Override
    public void init(Application application) {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isAvailiable() {
        return true;
    }


    /**
     * 认证页面跳转
     */
    @ServiceMethod(name = "openDriverLicense")
    public Observable<Intent> openDriverLicense(@Parameter(name = "activity") Activity context) {
        Intent intent = new Intent(context, CarServiceCertificationActivity.class);
        // Uses type 2, where openCertificate uses type 0 plus an ownerid extra.
        intent.putExtra("type", 2);
        return ActivityLauncher.launch(context, intent);
    }

    /**
     * 认证页面跳转
     */
    @ServiceMethod(name = "openCertificate")
    public Observable<Intent> openCertificate(@Parameter(name = "activity") Activity context, @Parameter(name = "id") int ownerid) {
        Intent intent = new Intent(context, CarServiceCertificationActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("ownerid", ownerid);
        return ActivityLauncher.launch(context, intent);
    }


    /**
     * 跳转到CheckViolationCarListActivity
     */
    @ServiceMethod(name = "openCheckViolationResultListActivity")
    public Observable<Intent> openCheckViolationResultListActivity(@Parameter(name = "activity") Activity context) {
        // Opens CheckViolationCarListActivity; the results screen is reached through
        // openGetViolationResultListActivity.
        Intent intent = new Intent(context, CheckViolationCarListActivity.class);
        return ActivityLauncher.launch(context, intent);
    }

    /**
     * 新增或编辑车辆
     */
    @ServiceMethod(name = "carInfoViolationForResult")
    public Observable<Intent> carInfoViolationForResult(@Parameter(name = "activity") Activity context,
                                                     @Parameter(name = "ownerId") @IntRange(from = 0) int ownerId,
                                                     @Parameter(name = "entrance") @IntRange(from = 1, to = 3) int entrance) {
        // IntRange only informs lint and is not checked at runtime; the other entry points in this
        // class pass entrance 3 or 2 to CarServiceEditCarActivity.start.
        return CarServiceEditCarActivity.startForResult(context, ownerId, entrance);
    }

    /**
     * 查看查询结果
     */
    @ServiceMethod(name = "openGetViolationResultListActivity")
    public Observable<Intent> openGetViolationResultListActivity(@Parameter(name = "activity") Activity context, @Parameter(name = "ownerId") int ownerId, @Parameter(name = "certiNum") int certiNum, @Parameter(name = "ownerCarNum") int ownerCarNum) {
        Intent intent = new Intent(context, CheckViolationResultListActivity.class);
        intent.putExtra("ownerId", ownerId);
        // The extra is keyed "certNum" although the parameter is named certiNum, so readers of the
        // Intent must use "certNum".
        intent.putExtra("certNum", certiNum);
        intent.putExtra("ownerCarNum", ownerCarNum);
        return ActivityLauncher.launch(context, intent);
    }

    /**
     * 开通会员
     */
    @ServiceMethod(name = "openUserBuyMember")
    public Observable<Intent> openUserBuyMember(@Parameter(name = "activity") Activity context) {
        Intent intent = new Intent(context, UserBuyMemberActivity.class);
        return ActivityLauncher.launch(context, intent);
    }


    /**
     * 更多服务
     */
    @ServiceMethod(name = "openMoreService")
    public Observable<Intent> openMoreService(@Parameter(name = "activity") Activity context) {
        Intent intent = new Intent(context, FullServiceActivity.class);
        return ActivityLauncher.launch(context, intent);
    }


    /**
     * 洗车
     */
    @ServiceMethod(name = "openCarWash")
    public Observable<Intent> openCarWash(@Parameter(name = "activity") Activity context, @Parameter(name = "cityId") int cityId) {
        Intent intent = new Intent(context, DianCarWashActivity.class);
        // The city id travels under the "arg_city_id" key.
        intent.putExtra("arg_city_id", cityId);
        return ActivityLauncher.launch(context, intent);
    }

    /**
     * 卡券管理
     */
    @ServiceMethod(name = "openCouponListActivity")
    public void openCouponListActivity(@Parameter(name = "context") Context context) {
        // Starts the coupon list with a plain Context and returns nothing, so no result is
        // delivered.
        CouponListActivity.start(context);
    }


    /**
     * 洗车扫码下单
     */
    @ServiceMethod(name = "openWashQR")
    public Observable<Intent> openWashQR(@Parameter(name = "activity") Activity context, @Parameter(name = "id") int indexId) {
        Intent intent = new Intent(context, DianCarWashQRActivity.class);
        // The index id travels under the "indexid" key.
        intent.putExtra("indexid", indexId);
        return ActivityLauncher.launch(context, intent);
    }

    /**
     * 违章查询入口，根据车辆卡片列表决定跳转页面
     */
    @ServiceMethod(name = "violationCandySkip")
    public static Disposable violationCandySkip(@Parameter(name = "activity") final Activity activity) {
        // The dialog is shown before the request, and both callbacks dismiss it before doing
        // anything else.
        LoadingDialog.show(activity, "跳转中...");
        ParamsBuilder builder = new ParamsBuilder();
        // The request sends this fixed string as the "data" parameter.
        String data = "[{},{},{}]";
        builder.putString("data", data);
        // The returned Disposable lets the caller cancel the pending request.
        return ApiClient.create(CarServiceApi.class)
                .getOwnCarCardList(ApiUrls3.SYNC_CAR_OWNER_CARDS_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    LoadingDialog.dismiss(activity);
                    // A null or unsuccessful result only closes the dialog, with no navigation and
                    // no toast.
                    if (result != null && result.isSuccess()) {
                        List<GetOwnCarCardBean> list = result.data;
                        // Routing by card count: no cards opens the editor for a new car (owner id
                        // 0, entrance 3), exactly one card is inspected below, and two or more
                        // open the car list.
                        if (CollectionUtils.isEmpty((Collection<?>) list)) {
                            CarServiceEditCarActivity.start(activity, 0, 3);
                        } else if (list.size() == 1) {
                            GetOwnCarCardBean ownCarCardBean = list.get(0);
                            if (ownCarCardBean == null) {
                                CarServiceEditCarActivity.start(activity, 0, 3);
                                return;
                            }
                            // A single card with no owner, like a null card, is handled as an
                            // empty list.
                            if (ownCarCardBean.owner == null) {
                                CarServiceEditCarActivity.start(activity, 0, 3);
                            } else {
                                if (TextUtils.isEmpty(ownCarCardBean.owner.pcode)) {
                                    // An owner without a pcode goes to the editor for that owner
                                    // instead of the results.
                                    CarServiceEditCarActivity.start(activity, ownCarCardBean.owner.ownerId, 3);
                                } else {

                                    // The first argument is 1 for owner status 2 or 3 and 0
                                    // otherwise; for example, status 3 gives start(activity, 1, 1,
                                    // ownerId).
                                    CheckViolationResultListActivity.start(activity, (ownCarCardBean.owner.status == 2 || ownCarCardBean.owner.status == 3 ? 1 : 0), 1, ownCarCardBean.owner.ownerId);
                                }
                            }
                        } else {
                            CheckViolationCarListActivity.start(activity);
                        }
                    }
                }, throwable -> {
                    LoadingDialog.dismiss(activity);
                    // Any error ends in the same network error toast.
                    ToastUtils.show(R.string.carservice_error_net);
                });
    }


    @ServiceMethod(name = "onClickDeCertification")
    public void onClickDeCertification(@Parameter(name = "activity") Activity context, @Parameter(name = "ownerId") int id, @Parameter(name = "certiNum") int certNum, @Parameter(name = "requestCode") int requestCode) {
        if (context == null)
            return;
        // When certNum is 3 or more, the limit dialog is shown (skipped if the activity is
        // finishing) and the editor is not opened; for example, certNum 2 opens the editor with
        // entrance 2, while certNum 3 does not.
        if (certNum >= 3) {
            if (!context.isFinishing())
                CommonUtils.showCarSourceLimitDialog(context);
            return;
        }
        CarServiceEditCarActivity.start(context, id, 2);
    }


    @ServiceMethod(name = "openProvinceKeyboardActivity")
    public Observable<Intent> openProvinceKeyboardActivity(@Parameter(name = "activity") Activity context, @Parameter(name = "paramsKey") String paramsKey) {
        Intent intent = new Intent(context, ProvinceKeyBoardActivity.class);
        // The params key is passed under the extra name "key".
        intent.putExtra("key", paramsKey);
        return ActivityLauncher.launch(context, intent);
    }

    @ServiceMethod(name = "openCameraActivity")
    public static Observable<Intent> openCameraActivity(@Parameter(name = "activity") Activity context, @Parameter(name = "paramsKey") String paramsKey) {
        // CarServiceHelper builds the camera Intent from the params key.
        return ActivityLauncher.launch(context, CarServiceHelper.createCameraIntent(context, paramsKey));
    }


    /**
     * 加油记录
     */
    @ServiceMethod(name = "openRefuelListActivity")
    public static void openRefuelListActivity(@Parameter(name = "activity") Activity context) {
        // Started directly with startActivity, so unlike most routes no result Observable is
        // returned.
        context.startActivity(RefuelListActivity.newIntent(context));
    }

}
