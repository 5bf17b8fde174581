/*
 * Holds only string constants in two nested interfaces: ParamKeys gives names for values passed
 * with a request, and ActionKeys gives action strings, most with a comment naming the screen or
 * step they open.
 */
package com.ralvadex.carservice;

public interface ServiceConstants {
    /**
     * Fields declared in an interface are implicitly public static final, so each key is a
     * compile-time constant, and any code matching on it must use the same literal.
     */
    interface ParamKeys {
        String contextKey = "context";
        String activityKey = "activity";
        String idKey = "id";
        String ownerIdKey = "ownerId";
        String entranceKey = "entrance";
        String cityIdKey = "cityId";
        String certiNumKey = "certiNum";
        String ownerCarNumKey = "ownerCarNum";
        String requestCodeKey = "requestCode";
        String serviceOpListenerKey = "serviceOpListener";
        /**
         * Unlike the other keys, whose values drop the Key suffix of their names, this value is
         * the literal paramsKey.
         */
        String paramsKey = "paramsKey";
    }

    interface ActionKeys {
        //车辆详信界面-违章查询
        String carInfoViolationAction = "carInfoViolationForResult";
        //打开驾驶证录入界面
        String driverLicenseAction = "openDriverLicense";
        //打开查询记录界面
        String checkViolationResultListAction = "openCheckViolationResultListActivity";
        //打开行驶认证跳转界面
        String certificateAction = "openCertificate";
        //会员开通界面
        String userBuyMemberAction = "openUserBuyMember";
        //打开更多服务界面
        String moreServiceAction = "openMoreService";
        //打开洗车
        String carWashAction = "openCarWash";
        //打开扫码洗车
        String washQrAction = "openWashQR";
        //打开违章查询结果List界面
        String getViolationResultListAction = "openGetViolationResultListActivity";
        //打开优惠券页面
        String couponListAction = "openCouponListActivity";

        String violationCandySkipAction = "violationCandySkip";
        //去认证
        String deCertificationAction = "onClickDeCertification";
        //打开相机界面
        String cameraAction = "openCameraActivity";
        //打开键盘输入车牌
        String provinceKeyboardAction = "openProvinceKeyboardActivity";

        String refuelListAction = "openRefuelListActivity";
    }
}
