/*
 * Shows the startup dialogs as a chain in which at most one is shown per run. onUpgradeChecked
 * starts with loadAdDialog: if the ad image loads, the ad dialog is shown and the chain stops.
 * Otherwise loadRedPacket runs, and it either shows a red-packet dialog or calls showFiveGDialog,
 * which either shows the 5G area dialog or falls through to showPushSettingDialog. Each step moves
 * on only when it has nothing to show or fails, and every step draws its dialog on the shared
 * hostActivity. Cached flags and timestamps in CacheManager limit how often each dialog can
 * appear.
 */
package com.drarono.autoeasy.tools;

import presenter.CityHelper;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.redpacket.RedPacketManager;
import com.ralvadex.libcommon.redpacket.model.RedPacketAdModel;
import com.ralvadex.libcommon.redpacket.model.RedPacketNewsResponse;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.widgets.dialog.SysSettingDialog;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.autoeasy.ad.AdAbnormityDialog;
import com.drarono.autoeasy.ad.AdDateUtils;
import com.drarono.autoeasy.ad.Area5gDialog;
import com.drarono.autoeasy.ad.model.Area5gModel;
import com.drarono.autoeasy.model.DialogBean;
import com.drarono.library.ylog.YLog;
import com.drarono.root.glide.GlideHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class StartupDialogHelper {
    /**
     * Held for the helper's lifetime and used by callbacks that may fire after the activity is
     * gone; only showPushSettingDialog checks isFinishing.
     */
    private FragmentActivity hostActivity;

    public StartupDialogHelper(@NonNull FragmentActivity activity) {
        this.hostActivity = activity;
    }

    /**
     * Throwables are caught and logged so a failing dialog cannot crash startup. The chain does
     * not go on after this step, even when it fails.
     */
    private void showRedPacketDialog(@NonNull RedPacketNewsResponse response) {
        try {
            if (response != null) {
                RedPacketManager.getInstance().showRedPacketDialog(response, hostActivity);
            }
        } catch (Throwable e) {
            YLog.e("showRedPacketDialogError::::" + e.getMessage());

        }
    }

    /**
     * Not part of the dialog chain. Any failure is logged and swallowed.
     */
    public void showUpgrade() {
        try {
            AppServiceRouter.showUpgradePop(hostActivity);
        } catch (Throwable e) {
            YLog.e("showUpgradeDialog::::" + e.getMessage());
        }
    }

    /**
     * The first show is always allowed. After that the prompt returns only once the last show is
     * at least 7 calendar days old, and it is never shown while push is enabled. Both cache keys
     * carry the same suffix, so renaming them resets the limit.
     */
    private void showPushSettingDialog() {
        boolean isFirstShow = CacheManager.getInstance().getBoolean("pushVersion10.42.2", true);
        if (!isFirstShow) {
            long currentShowTime = CacheManager.getInstance().getLong("showPushTime10.42.2", 0L);
            boolean showTimeOut = false;
            // A stored time of 0 means the prompt was never shown. For example, last shown on day
            // 100: on day 106 the gap is 6, so it returns; on day 107 the gap is 7 and the prompt
            // goes ahead.
            if (currentShowTime > 0 && daysBetween(new Date(currentShowTime), new Date()) < 7) {
                showTimeOut = true;
            }
            if (showTimeOut) {
                return;
            }
        }

        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }

        // 通知被打开 不弹win
        if (AppServiceRouter.isPushEnabled(hostActivity)) {
            return;
        }

        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        try {
            final SysSettingDialog dialog = new SysSettingDialog(hostActivity);
            dialog.setData(0, "开启消息推送", "开启推送第一时间获取优惠信息，优惠活动、降价提醒、互动信息不错过！", "好的，立即开启");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("ctitle", "pushtanchuang");
                    Eventor.onEvent(Eventor.Type.CLICK, map);
                    AppServiceRouter.openPushSettings(hostActivity);
                    dialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            dialog.show();
            // The exposure event and both cache writes come only after show() returns. If building
            // or showing the dialog throws, nothing is stored and the prompt is tried again on the
            // next run.
            HashMap<String, Object> map = new HashMap<>();
            map.put("cttitle", "pushiyindaopushtanchuang");
            Eventor.onEvent(Eventor.Type.CONTENT, map);
            CacheManager.getInstance().putBoolean("pushVersion10.42.2", false);
            CacheManager.getInstance().putLong("showPushTime10.42.2", System.currentTimeMillis());
        } catch (Throwable e) {
            YLog.e("showPushSettingDialog::::" + e.getMessage());
        }
    }

    /**
     * Counts calendar-day boundaries by DAY_OF_YEAR and ignores the time of day. Across years it
     * adds the length of each year from year1 up to year2 - 1, then adds day2 - day1. For example,
     * Dec 30 2023 (day 364) to Jan 2 2024 (day 2) gives 365 + (2 - 364) = 3.
     */
    public int daysBetween(Date smdate, Date bdate) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(smdate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(bdate);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            for (int year = year1; year < year2; year++) {
                // leap year
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        }
        int between_days = day2 - day1;
        System.out.println("判断day2 - day1 : " + between_days);
        return between_days;
    }


    /**
     * Reads the "draronoPlus" config and loads red-packet news only when HomeAdBall.adType is "2".
     * A failure in the config or the news request goes to the 5G step. The argument is only passed
     * on to showFiveGDialog.
     */
    public void loadRedPacket(boolean needShowChooseCarDialog) {
        AppConfigManager.getConfig("draronoPlus", RedPacketAdModel.class)
                .subscribe(new Consumer<RedPacketAdModel>() {
                    @Override
                    public void accept(RedPacketAdModel adModel) throws Exception {
                        if (adModel.HomeAdBall != null && TextUtils.equals(adModel.HomeAdBall.adType, "2")) {
                            //红包广告
                            RedPacketManager.getInstance().loadRedPacketNews(new RedPacketManager.RedPacketCallback() {
                                @Override
                                public void onSuccess(RedPacketNewsResponse response) {
                                    // The red packet's id, as a string, is the cache key; true
                                    // means this id has already been handled, so the chain moves
                                    // to the 5G step.
                                    if (!CacheManager.getInstance().getBoolean(response.id + "", false)) {
                                        YLog.e("aaa_onHandleSuccess");
                                        showRedPacketDialog(response);
                                    } else {
                                        showFiveGDialog(needShowChooseCarDialog);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    YLog.e("aaa_onHandleError");
                                    showFiveGDialog(needShowChooseCarDialog);
                                }
                            });
                        } else {
                            showFiveGDialog(needShowChooseCarDialog);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        YLog.e("aaa_onHandleError" + throwable.getMessage());
                        showFiveGDialog(needShowChooseCarDialog);
                    }
                });
    }


    private void showFiveGDialog(boolean needShowChooseCarDialog) {

        // The 5G dialog needs both the caller's flag and a network type of exactly 5; otherwise
        // the chain goes straight to the push prompt.
        if (!needShowChooseCarDialog || AppInfo2.getNetworkType() != 5) {
            showPushSettingDialog();
            return;
        }
        AppConfigManager.getConfig("draronoCar", Area5gModel.class)
                .subscribe(new Consumer<Area5gModel>() {
                    @Override
                    public void accept(Area5gModel areaModels) throws Exception {
                        // show5g defaults to true and is set false once the dialog is shown, so
                        // the 5G dialog appears only once. A run that shows it does not show the
                        // push prompt.
                        if (CacheManager.getInstance().getBoolean("show5g", true)) {
                            Area5gDialog dialog = new Area5gDialog(hostActivity, areaModels.shouyetanchuang5G);
                            dialog.show();
                            CacheManager.getInstance().putBoolean("show5g", false);
                        } else {
                            showPushSettingDialog();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A config failure still leads to the push prompt, so the chain is not cut
                        // short.
                        showPushSettingDialog();
                    }
                });
    }


    /**
     * The upgrade check is done: the other start dialogs follow, beginning with the ad dialog.
     */
    public void onUpgradeChecked(boolean loadRedPacket) {
        loadAdDialog(loadRedPacket);
    }

    /**
     * Asks the server for the first-page material for the current city. The ad dialog is skipped
     * when a dialog was already recorded for today, or when this sourceId was shown within the
     * last 3 days. The loadRedPacket argument does not decide whether the red-packet step runs; it
     * reaches showFiveGDialog as needShowChooseCarDialog.
     */
    public void loadAdDialog(final boolean loadRedPacket) {
        //是否可以访问广告素材
        ApiClient.create(MaterialApi.class)
                .queryFirstPageMaterial(CityHelper.getCityId())
                .compose(SchedulerUtils.<HttpResult<DialogBean>>applySchedulers())
                .subscribe(new Consumer<HttpResult<DialogBean>>() {
                    @Override
                    public void accept(
                            HttpResult<DialogBean> dialogBeanBaseResult) throws Exception {
                        if (dialogBeanBaseResult != null && dialogBeanBaseResult.isSuccess()) {
                            final DialogBean data = dialogBeanBaseResult.data;

                            // The timestamp is stored per sourceId, so a new material is not held
                            // back by the 3-day limit of an older one.
                            Long time = CacheManager.getInstance().getLong("showAdDialog" + data.sourceId, 0L);
                            final String showTime = CacheManager.getInstance().getString("showAdDialogDay");

                            //当天已弹过窗口
                            if (TextUtils.equals(AdDateUtils.getToday(), showTime)) {
                                loadRedPacket(loadRedPacket);
                                return;
                            }
                            // 0 means this source was never shown. The limit includes day 3: shown
                            // 3 days ago is skipped, 4 days ago may show.
                            if (time != 0 && AdDateUtils.getDaysBetween(new Date(time), new Date()) <= 3) {//3天以内弹过窗口
                                loadRedPacket(loadRedPacket);
                                return;
                            }
                            if (data != null && data.showFlag) {
                                final String imageUrl = data.image;
                                final String urlSchema = data.urlSchema;
                                final AdAbnormityDialog dialog = new AdAbnormityDialog(hostActivity, data.sourceId);
                                // The dialog appears only after the image is ready. If loading
                                // fails, nothing is shown and the chain continues with
                                // loadRedPacket.
                                GlideHelper.with(hostActivity).load(imageUrl).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource,
                                                                @Nullable Transition transition) {
                                        dialog.setAdInfo(imageUrl, urlSchema);
                                        dialog.show();
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        loadRedPacket(loadRedPacket);
                                    }
                                });
                            } else {
                                loadRedPacket(loadRedPacket);
                            }
                        } else {
                            // A null or unsuccessful response moves the chain on as if there were
                            // no ad.
                            loadRedPacket(loadRedPacket);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("hhhh", throwable.getMessage());
                        // A request error moves to the next step, so a network failure does not
                        // stop the chain.
                        loadRedPacket(loadRedPacket);
                    }
                });
    }


    interface MaterialApi {
        String materialUrl = "https://mapi.autoapp.example/app_config/api/v1/material/first_page_material";

        @GET(materialUrl)
        Observable<HttpResult<DialogBean>> queryFirstPageMaterial(
                @Query("cityId") String cityId);

    }

    private void reportAdExposure() {
        // Logs the dialog exposure event. Any exception is logged and swallowed, so a reporting
        // failure never reaches the caller.
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cttitle", "tanchuang");
            Eventor.onEvent(Eventor.Type.CONTENT, map);
        } catch (Exception e) {
            Logger.error("广告曝光埋点--", e.toString());
        }
    }
}
