/*
 * Wraps Mi Push client calls behind a lazily created singleton that holds the application context.
 * The "toggle_push" preference decides in initMiPush whether to register, set the alias and set
 * receive hours, or to unregister. The "toggle_disturb" preference picks the accept window. The
 * enable, disable and do-not-disturb methods write their preference and commit it before acting,
 * so a later initMiPush or setReceiveTime sees the new value.
 */
package com.drarono.autoeasy.push.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.drarono.autoeasy.tool.DeviceHelper;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;

/**
 * 主要对MIPush的一些常用操作的封装
 */
public class MiPushUtil {

    public static final String APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    public static final String APP_ID = "YOUR_MI_PUSH_APP_ID";
    private Context mContext;
    private static MiPushUtil miPushUtil;

    private MiPushUtil(Context context) {
        mContext = context;
    }

    public static MiPushUtil getInstance(Context context) {
        if (miPushUtil == null) {
            // Only the application context is kept, so the singleton never holds an Activity; the
            // context passed on later calls is ignored.
            miPushUtil = new MiPushUtil(context.getApplicationContext());
        }
        return miPushUtil;
    }

    /**
     * 注册MIPush
     */
    public void registerPush() {
        MiPushClient.registerPush(mContext, APP_ID, APP_KEY);
    }

    /**
     * 反注册
     */
    public void unregisterPush() {
        MiPushClient.unregisterPush(mContext);
    }

    /**
     * MiPush设置别名
     */
    public void setAlias() {
        String userId = UserInfo2.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // The alias is the user id; with no user id, no alias is set.
            MiPushClient.setAlias(mContext, userId, null);
        }
    }

    public void unsetAlias() {
        String userId = UserInfo2.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            MiPushClient.unsetAlias(mContext, userId, null);
        }
    }

    /**
     * 打开推送开关并重新初始化
     */
    public void enableWholeMiPush() {
        // The preference is written and committed first, because initMiPush reads it and would
        // otherwise take the disable branch if it was stored as false.
        PreferenceUtil.put("toggle_push", true);
        PreferenceUtil.commit();
        initMiPush();
    }

    /**
     * 根据推送开关注册或反注册小米推送
     */
    public void initMiPush() {
        // Defaults to true when the preference has never been written, so a fresh install
        // registers.
        if (PreferenceUtil.getBoolean("toggle_push", true)) {
            registerPush();
            setAlias();
            setReceiveTime();
        } else {
            // This path writes false again and commits before unregistering, even though the value
            // was already false.
            disableWholeMiPush();
        }
    }

    /**
     * 反注册小米推送
     */
    public void disableWholeMiPush() {
        PreferenceUtil.put("toggle_push", false);
        PreferenceUtil.commit();
        unregisterPush();
    }

    /**
     * 设置接收时间段
     */
    public void setReceiveTime() {
        //设置接收消息
        if (PreferenceUtil.getBoolean("toggle_disturb", false)) {
            // With do-not-disturb on, pushes are accepted from 07:00 to 23:59; otherwise from
            // 00:00 to 23:59. The same two windows are set directly in startNoDisturbModel and
            // closeNoDisturbModel.
            MiPushClient.setAcceptTime(mContext, 7, 0, 23, 59, null);
        } else {
            MiPushClient.setAcceptTime(mContext, 0, 0, 23, 59, null);
        }
    }

    /**
     * 开始免打扰模式
     *
     * 这里除了设置小米推送的接收时间段,还有其他的通知也要屏蔽
     */
    public void startNoDisturbModel() {
        PreferenceUtil.put("toggle_disturb", true);
        PreferenceUtil.commit();
        MiPushClient.setAcceptTime(mContext, 7, 0, 23, 59, null);
        // Runs after the preference is committed, so DeviceHelper can read the new toggle_disturb
        // value if it needs to.
        DeviceHelper.updateNotificationSettings(mContext);
    }

    /**
     * 关闭免打扰
     */
    public void closeNoDisturbModel() {
        PreferenceUtil.put("toggle_disturb", false);
        PreferenceUtil.commit();
        MiPushClient.setAcceptTime(mContext, 0, 0, 23, 59, null);
        DeviceHelper.updateNotificationSettings(mContext);
    }

}
