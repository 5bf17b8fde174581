/*
 * Fetches remote app settings and caches them in local preferences, checks for app upgrades, shows
 * upgrade dialogs and fires two side requests. getAppConfig and getContentPostPrompt write server
 * fields into PreferenceUtil or AppPreferences inside their callbacks, and most fields are written
 * only when present, so earlier values survive a blank one. checkUpgrade only issues the request
 * and leaves the result to the caller's callback. The two dialog methods take an UpdateInfoModel
 * and report the user's choice through OnAppUpgradeListener. The static sUpgradeDialog lets
 * showUpadateDialog skip a second dialog while one it showed earlier is still up.
 */
package com.drarono.autoeasy.asyncontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.AppConfigModel;
import com.drarono.autoeasy.model.AppUpgradeWrapper;
import com.drarono.autoeasy.model.ContentPostPrompt;
import com.drarono.autoeasy.model.UpdateInfoModel;
import com.drarono.autoeasy.model.UploadConfigModle;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.AppPreferences;
import com.drarono.autoeasy.common.PackageUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.SimpleCallback;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.StringCallback;
import com.drarono.ycbaselib.net.HttpClient;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.lang.ref.WeakReference;

public class AppConfigController {

    public static final String TAG = AppConfigController.class.getSimpleName();

    public static final int REMIND_USER_NOLIMIT = -1;
    public static final int REMIND_USER_NODISPLAY = 0;

    /**
     * Weak handle to the last dialog displayed by showUpadateDialog, so it does not keep that
     * dialog or its activity alive; a cleared reference reads as no dialog showing.
     */
    private static WeakReference<Dialog> sUpgradeDialog;

    /**
     * True only when that dialog is still referenced, is showing, and has an owner activity that
     * is not finishing. A dialog whose owner is gone or closing counts as not showing, so a new
     * one may then be shown.
     */
    private static boolean isUpgradeDialogShowing() {
        Dialog shown = sUpgradeDialog == null ? null : sUpgradeDialog.get();
        if (shown == null || !shown.isShowing()) {
            return false;
        }
        Activity owner = shown.getOwnerActivity();
        return owner != null && !owner.isFinishing();
    }

    /**
     * Requests the app configuration for the given app and device ids. Nothing is returned to the
     * caller; the parsed result is visible only through the preference keys written in the
     * callback.
     */
    public static void getAppConfig(String appid, String deviceid) {
        NetParams params = new NetParams();
        params.put("appid", appid);
        params.put("deviceid", deviceid);

        HttpClient.execute(
                RequestBuilder.get().url("http://api.carapp.example/app/getappcfg")
                        .params(params),
                new NetCallback<AppConfigModel>() {
                    @Override
                    public void onAfterParseResponse(NetResponse<AppConfigModel> response) {
                        // Caching happens here, after parsing, not in onSuccess. A null response
                        // or null data skips every write and leaves all earlier cached values
                        // untouched.
                        super.onAfterParseResponse(response);
                        if (null != response && null != response.data) {
                            // The two detail templates, the red-packet settings, the exchange
                            // switch, the order entries, the first forum-match switch and the
                            // short-video config are written on every response, so a missing field
                            // overwrites the old value there. Most other keys are written only
                            // when their value is present.
                            AppConfigModel configModel = response.data;
                            HttpRequester.record("http://api.carapp.example/app/getappcfg", response.rawResponse);
                            //本地缓存
                            PreferenceUtil.put("app_config_news_detail", configModel.news_detail_tpl);
                            PreferenceUtil.put("app_config_reputaion_detail", configModel.review_detail_tpl);
                            //红包
                            PreferenceUtil.put("app_config_hongbao_switch",
                                    JSON.toJSONString(configModel.EntriesSettingsV62));
                            //开屏广告
                            if (null != configModel.ActivityAd) {
                                // The three splash keys are updated only when the ActivityAd block
                                // exists; without it they keep their previous values.
                                PreferenceUtil.put("app_config_splash_switch", configModel.ActivityAd.enabled);
                                PreferenceUtil.put("app_config_splash_image_url", configModel.ActivityAd.img);
                                PreferenceUtil.put("app_config_splash_jump_url", configModel.ActivityAd.schema);
                            }
                            //车币商城功能
                            PreferenceUtil.put("app_config_chebishangcheng", configModel.EnableYCBExchange);
                            //购车计算器配置
                            if (null != configModel.LoanCalc) {
                                // The loan calculator block is stored as a JSON string and is
                                // skipped, not cleared, when absent.
                                PreferenceUtil.put("gou_che_ji_suanqi_config",
                                        JSON.toJSONString(configModel.LoanCalc));
                            }
                            //我的订单入口配置
                            PreferenceUtil.put("app_config_wode_dingdan",
                                    JSON.toJSONString(configModel.OrderEntries));
                            // Both UGCConfig and its EnableMobileBind must be present, and an
                            // empty string counts as absent.
                            if (null != configModel.UGCConfig && !TextUtils.isEmpty(configModel.UGCConfig.EnableMobileBind)) {
                                //UGC功能中的发表帖子的时候绑定手机号
                                PreferenceUtil.put("user_ugc_mobile_bindv63", configModel.UGCConfig.EnableMobileBind);
                            }

                            // Menus are serialized only when the list is non-empty, so an empty
                            // list keeps the menus stored earlier.
                            if (null != configModel.UserMenus && !CollectionUtils.isEmpty(configModel.UserMenus.Menus)) {
                                //用户中心的入口配置
                                PreferenceUtil.put("user_meuns_bindv63", JSON.toJSONString(configModel.UserMenus.Menus));
                            }

                            //动态读取上传配置
                            if (!CollectionUtils.isEmpty(configModel.UploadConfig)) {
                                // Each upload entry becomes its own preference, with the AuthCode
                                // as the key and the ServerUrl as the value. If two entries share
                                // an AuthCode, the later URL wins, and codes dropped from the
                                // server list keep their old stored URL.
                                for (UploadConfigModle config : configModel.UploadConfig) {
                                    PreferenceUtil.put(config.AuthCode, config.ServerUrl);
                                }
                            }

                            //淘车入口的网页地址
                            if (!TextUtils.isEmpty(configModel.TaoCheEntry)) {
                                PreferenceUtil.put("taoche_entry", configModel.TaoCheEntry);
                            }

                            //是否开启诸葛IO
                            if (!TextUtils.isEmpty(configModel.EnableZhuGeIO)) {
                                PreferenceUtil.put("EnableZhuGeIO", configModel.EnableZhuGeIO);
                            }

                            //是否开启IP跳转的配置
                            if (null != configModel.networConfig
                                    && !TextUtils.isEmpty(configModel.networConfig.enableIPRoute)) {
                                // The IP-route flag needs both networConfig and a non-empty
                                // enableIPRoute; otherwise the stored flag stays as it was.
                                PreferenceUtil.put("enableIPRoute", configModel.networConfig.enableIPRoute);
                            }

                            //选车工具的配置信息
                            if (configModel.YanZhiXuanChe != null) {
                                PreferenceUtil.put("tool_yanzhixuanche",
                                        JSON.toJSONString(configModel.YanZhiXuanChe));
                            }
                            //资讯的打开方式
                            if (!TextUtils.isEmpty(configModel.NewsViewMode)) {
                                PreferenceUtil.put("open_news_webview", configModel.NewsViewMode);
                            }
                            //菜单配置
                            if (configModel.MenuConfig != null) {
                                PreferenceUtil.put("activity_app",
                                        JSON.toJSONString(configModel.MenuConfig));
                            }
                            if (!TextUtils.isEmpty(configModel.AdShowText)) {
                                PreferenceUtil.put("AdShowText", configModel.AdShowText);
                            }
                            if (configModel.sysConfig != null) {
                                // The four system switches are written together whenever sysConfig
                                // exists, whatever their values.
                                PreferenceUtil.put("sysApienabled",
                                        configModel.sysConfig.sysApienabled);
                                PreferenceUtil.put("province_6298_bug_swicth", configModel.sysConfig.provinceswicth);
                                PreferenceUtil.put("cheyou_6648_bug_switch", configModel.sysConfig.cheyouswitch);
                                PreferenceUtil.put("fix_bug_switch", configModel.sysConfig.fixbugswitch);
                            }
                            //根据key词推荐相关车系贴子，开关
                            if (!TextUtils.isEmpty(configModel.EnableKeysMatchCarForum)) {
                                PreferenceUtil.put("enable_keys_match_car_forum", configModel.EnableKeysMatchCarForum);
                            }
                            //直播频道开关
                            if (!TextUtils.isEmpty(configModel.showLiveTab)) {
                                PreferenceUtil.put("showLiveTab", configModel.showLiveTab);
                            }
                            //直播频道开关
                            if (!TextUtils.isEmpty(configModel.showLiveTabV811)) {
                                // Stored under its own key beside showLiveTab; each of the two is
                                // written only when non-empty.
                                PreferenceUtil.put("showLiveTabV811", configModel.showLiveTabV811);
                            }
                            //推荐子频道开关
                            if (!TextUtils.isEmpty(configModel.EnableRecommendList)) {
                                PreferenceUtil.put("showRecommend", configModel.EnableRecommendList);
                            }
                            //社区智能匹配开关
                            PreferenceUtil.put("community_intelligence_match_switch",
                                    configModel.enableForumMatchV84);
                            // The older forum-match switch just above is written unconditionally,
                            // while this V841 one is written only when non-empty.
                            if (!TextUtils.isEmpty(configModel.EnableForumMatchV841)) {
                                PreferenceUtil.put("community_intelligence_match_switch_841",
                                        configModel.EnableForumMatchV841);
                            }
                            //车币商城
                            if (!TextUtils.isEmpty(configModel.cheBiMall)) {
                                PreferenceUtil.put("Car_currency_mall_v84",
                                        configModel.cheBiMall);
                            }
                            //短视频配置
                            PreferenceUtil.put("key_short_video_config"
                                    , new Gson().toJson(configModel.ShortVideo));
                            // Commits every put above in one step. The home-page block below is
                            // written and committed afterwards, so an exception inside it still
                            // leaves the main config saved.
                            PreferenceUtil.commit();

                            // The auto-show entry needs homePage, dynamicMenus and bj2018carexhi
                            // all non-null. Its shown flag and its title are each committed right
                            // after being put.
                            if (null != response.data.homePage && null != response.data.homePage.dynamicMenus
                                    && null != response.data.homePage.dynamicMenus.bj2018carexhi) {
                                PreferenceUtil.put("key_autoshow_isshow",
                                        response.data.homePage.dynamicMenus.bj2018carexhi.shown);
                                PreferenceUtil.commit();
                                PreferenceUtil.put("key_autoshow_title",
                                        response.data.homePage.dynamicMenus.bj2018carexhi.title);
                                PreferenceUtil.commit();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(AppConfigModel response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go only to the parent handler, so a failed request leaves every
                        // cached value as it was.
                        super.onError(throwable);
                    }
                }.setType(new TypeReference<AppConfigModel>() {
        }));
    }

    /**
     * Asks the server for update info for this version, platform and channel. The caller's
     * callback is set to parse into AppUpgradeWrapper before the request runs and then receives
     * the result, so a null callback fails at setResultClass.
     */
    public static void checkUpgrade(String currentVersion, int platform, String channel, SimpleCallback<AppUpgradeWrapper> updateListener) {
        NetParams params = new NetParams();
        params.put("version", currentVersion);
        params.put("platform", platform);
        params.put("channel", channel);
        RequestBuilder requestBuilder = RequestBuilder.get()
                .url("http://api.carapp.example/app/getupdateinfo?")
                .params(params);
        updateListener.setResultClass(AppUpgradeWrapper.class);
        HttpClient.execute(requestBuilder, updateListener);
    }

    /**
     * Builds and shows the upgrade dialog, and does nothing for a null model. The context is cast
     * to Activity, so it must be one. The dialog appears only when that activity is not finishing
     * and no dialog from an earlier call is still up.
     */
    public static void showUpadateDialog(final Context context, final UpdateInfoModel updateInfoModel,
                                         final OnAppUpgradeListener onAppUpgradeListener) {
        if (updateInfoModel != null) {
            final Dialog dialog = new Dialog(context, R.style.upgrade_dialog);
            dialog.setContentView(R.layout.dialog_upgrade);
            final TextView tv_upgrade = (TextView) dialog.findViewById(R.id.tv_upgrade);
            final TextView title = (TextView) dialog.findViewById(R.id.title);
            final TextView description = (TextView) dialog.findViewById(R.id.description);
            final ImageView bg_image = (ImageView) dialog.findViewById(R.id.bg_image);
            final View view_close = dialog.findViewById(R.id.v_close);
            ImageLoader2.getInstance().displayImage(updateInfoModel.Image, bg_image);
            title.setText(updateInfoModel.Title);
            description.setText(updateInfoModel.Description);
            tv_upgrade.setText(updateInfoModel.ButtonText);
            // Upgrade tap: logs the click, reports confirm=true to the optional listener, then
            // dismisses.
            tv_upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(context,"update_download_click");
                    if (onAppUpgradeListener != null) {
                        onAppUpgradeListener.onUpgrade(true, updateInfoModel);
                    }
                    ResourceUtils.dismissDialog(dialog);
                }
            });
            // Close tap: reports confirm=false to the optional listener before dismissing.
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAppUpgradeListener != null) {
                        onAppUpgradeListener.onUpgrade(false, updateInfoModel);
                    }
                    ResourceUtils.dismissDialog(dialog);
                }
            });
            // Back presses and outside taps cannot close the dialog, so its two buttons are the
            // only way out. With ForceUpdate the close button is hidden, which leaves only the
            // upgrade button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (updateInfoModel.ForceUpdate) {
                view_close.setVisibility(View.GONE);
            } else {
                view_close.setVisibility(View.VISIBLE);
            }
            // The dialog is built before this check but is shown only for a live activity.
            if (context != null && !((Activity) context).isFinishing()) {
                LogUtil.e("upgade info", updateInfoModel.toString());
                // The model is cached as JSON and the show event is logged before the duplicate
                // check, so both happen even when this dialog is then skipped because another is
                // showing.
                PreferenceUtil.put("CUSTOM_UPGRADE", JSON.toJSONString(updateInfoModel));
                PreferenceUtil.commit();
                EventTracker.onEvent(context,"update_show");
                if (!isUpgradeDialogShowing()) {
                    // The owner is set before showing so that isUpgradeDialogShowing can check the
                    // activity later. The weak reference is replaced only when this dialog is
                    // actually shown.
                    dialog.setOwnerActivity((Activity) context);
                    ResourceUtils.showDialog(dialog);
                    sUpgradeDialog = new WeakReference<>(dialog);
                }
            }
        }
    }

    /**
     * 关闭按钮始终可见
     */
    public static void showUpadateDialogClose(final Context context, final UpdateInfoModel updateInfoModel,
                                              final OnAppUpgradeListener onAppUpgradeListener) {
        // Builds the same dialog as showUpadateDialog but keeps the close button visible even when
        // ForceUpdate is set. It does no duplicate check and never touches sUpgradeDialog, so it
        // can stack on another dialog, and a later showUpadateDialog will not see it.
        if (updateInfoModel != null) {
            final Dialog dialog = new Dialog(context, R.style.upgrade_dialog);
            dialog.setContentView(R.layout.dialog_upgrade);
            final TextView tv_upgrade = (TextView) dialog.findViewById(R.id.tv_upgrade);
            final TextView title = (TextView) dialog.findViewById(R.id.title);
            final TextView description = (TextView) dialog.findViewById(R.id.description);
            final ImageView bg_image = (ImageView) dialog.findViewById(R.id.bg_image);
            final View view_close = dialog.findViewById(R.id.v_close);
            ImageLoader2.getInstance().displayImage(updateInfoModel.Image, bg_image);
            title.setText(updateInfoModel.Title);
            description.setText(updateInfoModel.Description);
            tv_upgrade.setText(updateInfoModel.ButtonText);
            tv_upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(context,"update_download_click");
                    if (onAppUpgradeListener != null) {
                        onAppUpgradeListener.onUpgrade(true, updateInfoModel);
                    }
                    ResourceUtils.dismissDialog(dialog);
                }
            });
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAppUpgradeListener != null) {
                        onAppUpgradeListener.onUpgrade(false, updateInfoModel);
                    }
                    ResourceUtils.dismissDialog(dialog);
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            view_close.setVisibility(View.VISIBLE);
            if (context != null && !((Activity) context).isFinishing()) {
                LogUtil.e("upgade info", updateInfoModel.toString());
                PreferenceUtil.put("CUSTOM_UPGRADE", JSON.toJSONString(updateInfoModel));
                PreferenceUtil.commit();
                EventTracker.onEvent(context,"update_show");
                ResourceUtils.showDialog(dialog);
            }
        }
    }

    /**
     * 发贴的提示文案及洗车提示
     */
    public static void getContentPostPrompt() {

        // Nothing is returned to the caller; the results exist only as the stored values written
        // in onSuccess.
        NetParams params = new NetParams();
        params.put("platform", 1);
        params.put("sysver", DeviceInfo.getSystemVersion());
        // The two group names requested here match the two blocks read in onSuccess, PostTipConfig
        // and CarWash.
        params.put("groupnames", "PostTipConfig,CarWash");
        params.put("appver", ResourceUtils.getAppVersion(AutoEasyApplication.getInstance()));

        // Unlike the other requests, the parameters are serialized straight into the URL string
        // instead of being passed through params().
        RequestBuilder builder = RequestBuilder.get()
                .url("http://api.carapp.example/app/getresourcebygroups?" + params.getParamString());
        NetCallback<ContentPostPrompt> callback = new NetCallback<ContentPostPrompt>() {

            @Override
            public void onSuccess(ContentPostPrompt contentPostPrompt) {
                super.onSuccess(contentPostPrompt);
                // Each block is handled on its own, and a block missing from the response leaves
                // its stored values unchanged.
                if (contentPostPrompt != null) {
                    if (contentPostPrompt.CarWash != null) {
                        //免费洗车券
                        PreferenceUtil.put("interface_show_free_car_wash_coupon", contentPostPrompt.CarWash.CarWashTicket);
                        PreferenceUtil.commit();
                    }
                    if (contentPostPrompt.PostTipConfig != null) {
                        ContentPostPrompt.PostTipConfig config = contentPostPrompt.PostTipConfig;
                        if (config.forumFloatLayer != null) {
                            // Texts are saved only when non-empty, so a blank server value keeps
                            // the previous text; the same rule holds for the comment and topic
                            // texts below.
                            if (!TextUtils.isEmpty(config.forumFloatLayer.topicTxt)) {
                                AppPreferences.setTopicText(config.forumFloatLayer.topicTxt);
                            }
                            if (!TextUtils.isEmpty(config.forumFloatLayer.askTxt)) {
                                AppPreferences.setAskText(config.forumFloatLayer.askTxt);
                            }
                            if (!TextUtils.isEmpty(config.forumFloatLayer.buyCarTxt)) {
                                AppPreferences.setBuyCarText(config.forumFloatLayer.buyCarTxt);
                            }
                        }
                        if (config.postCommentConfig != null) {
                            if (!TextUtils.isEmpty(config.postCommentConfig.postCommentText)) {
                                AppPreferences.setPostCommentText(config.postCommentConfig.postCommentText);
                            }
                            if (!TextUtils.isEmpty(config.postCommentConfig.postTopicReplyText)) {
                                AppPreferences.setPostTopicReplyText(config.postCommentConfig.postTopicReplyText);
                            }
                            // The disableTopicReplyImage flag is stored and committed whenever
                            // postCommentConfig exists, unlike the texts beside it.
                            PreferenceUtil.put("is_display_post_img", config.postCommentConfig.disableTopicReplyImage);
                            PreferenceUtil.commit();
                        }
                        if (config.postTopicConfig != null) {
                            if (!TextUtils.isEmpty(config.postTopicConfig.askTopicText)) {
                                AppPreferences.setAskTopicText(config.postTopicConfig.askTopicText);
                            }
                            if (!TextUtils.isEmpty(config.postTopicConfig.postTopicText)) {
                                AppPreferences.setPostTopicText(config.postTopicConfig.postTopicText);
                            }
                            if (!TextUtils.isEmpty(config.postTopicConfig.forumCloseText)) {
                                AppPreferences.setForumCloseText(config.postTopicConfig.forumCloseText);
                            }
                            if (!TextUtils.isEmpty(config.postTopicConfig.postFeedText)) {
                                AppPreferences.setPostFeedText(config.postTopicConfig.postFeedText);
                            }
                            if (!TextUtils.isEmpty(config.postTopicConfig.fowardFeedText)) {
                                AppPreferences.setForwardFeedText(config.postTopicConfig.fowardFeedText);
                            }
                        }
                        if (config.forumFollowRecommendTips != null) {
                            // The follow-recommend text, index and cycle are written with no
                            // emptiness check whenever the block exists, so empty values replace
                            // stored ones.
                            AppPreferences.setFollowRecommendText(config.forumFollowRecommendTips.text);
                            AppPreferences.setFollowRecommendIndex(config.forumFollowRecommendTips.index);
                            AppPreferences.setFollowRecommendCycle(config.forumFollowRecommendTips.cycle);
                        }
                        if (!TextUtils.isEmpty(config.searchBoxTips)) {
                            AppPreferences.setSearchBoxTips(config.searchBoxTips);
                        }
                        if (config.NewsRecommand != null) {
                            // The news recommend text is likewise written whenever the block
                            // exists, even if it is empty.
                            AppPreferences.setNewsRecommendText(config.NewsRecommand.text);
                        }
                    }
                }
            }
        };
        // The TypeReference gives the callback the target type for parsing the response into
        // ContentPostPrompt.
        callback.setType(new TypeReference<ContentPostPrompt>() {
        });
        HttpClient.execute(builder, callback);
    }

    /**
     * @param digitalUnionId 数字联盟ID
     */
    public static void getDeviceAppStateByDigitalUnion(String digitalUnionId) {
        // Sends the given id together with this app's package name and version to an external
        // lookup service. Both callbacks only defer to the parent, so the response is never used.
        NetParams params = new NetParams();
        params.put("protocol", 2);
        params.put("did", digitalUnionId);
        params.put("pkg", PackageUtils.getPackageName());
        params.put("ver", DeviceInfo.getInstance().getVersion());

        HttpClient.execute(
                RequestBuilder.get().url("https://ddi.shuzilm.cn/q")
                        .params(params),
                new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Receives the user's choice from an upgrade dialog: confirm is true after the upgrade button
     * and false after the close button, and the dialog is dismissed right after the call.
     */
    public interface OnAppUpgradeListener {
        void onUpgrade(boolean confirm, UpdateInfoModel updateInfoModel);
    }

}
