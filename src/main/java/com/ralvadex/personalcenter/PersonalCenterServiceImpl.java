/*
 * Personal-center module service: it implements PersonalCenterModuleService and is registered
 * under a route URI by @ModuleService. Each @ServiceMethod is reachable by its string name, and
 * its arguments are matched by their @Parameter names, so the names in the annotations are the
 * contract and must not be renamed casually. Draft-box methods write through the DraftBoxManager
 * singleton and then post sticky EventBus notices. Navigation methods start activities, and some
 * return an Observable<Intent> that carries the launched screen's result. The address, push,
 * upgrade, red-packet and ongoing-notification methods mostly delegate to their managers; the one
 * mutable field is the tab fragment that init creates, getEntry hands out and release drops.
 */
package com.ralvadex.personalcenter;

import io.reactivex.functions.Consumer;

import presenter.AddressApi;
import presenter.NameValue;
import presenter.OngoingNotificationManager;
import presenter.RedPacketSharePresenter;
import presenter.RefreshEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.ralvadex.libcommon.MainTabCallback;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.PersonalCenterModuleService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.personalcenter.activity.CollectionActivity;
import com.ralvadex.personalcenter.activity.DraftboxActivity;
import com.ralvadex.personalcenter.activity.FeedbackSubmitActivity;
import com.ralvadex.personalcenter.activity.MyFollowActivity;
import com.ralvadex.personalcenter.activity.MyRelationActivity;
import com.ralvadex.personalcenter.activity.PermissionSettingActivity;
import com.ralvadex.personalcenter.activity.PersonalCenterActivity;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;
import com.ralvadex.personalcenter.activity.SettingAboutActivity;
import com.ralvadex.personalcenter.activity.SettingReceiveAddressActivity;
import com.ralvadex.personalcenter.activity.DraroNoHaoSearchDetailActivity;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment;
import com.ralvadex.personalcenter.fragemnt.RobCoinFragment;
import com.ralvadex.personalcenter.model.CarReduceInfo;
import com.ralvadex.personalcenter.model.DraftBoxDataInfo;
import com.ralvadex.personalcenter.model.DraftBoxInfo;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;
import com.ralvadex.personalcenter.tools.DraftBoxManager;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.ralvadex.personalcenter.tools.PushUtils;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.UserInfoManager;
import com.ralvadex.personalcenter.upgrade.UpgradeManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvovik.route.annotation.ModuleService;
import com.alvovik.route.annotation.Parameter;
import com.alvovik.route.annotation.ServiceMethod;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：个人中心模块实现类
 */
@ModuleService(value = "ralvadex://draronoApp/personal.core")
@NBSInstrumented
public class PersonalCenterServiceImpl implements PersonalCenterModuleService {

    /**
     * Main-tab entry: null until init runs and null again after release, so getEntry returns null
     * outside that window. The PersonalCenterIndexFragment type is returned as a MainTabCallback.
     */
    PersonalCenterIndexFragment indexFragment;

    /**
     * Log tag, used when the feedback screen receives more image paths than it supports.
     */
    private static final String TAG = "personalService";

    /**
     * Always reports the module as available; there is no runtime check.
     */
    @Override
    public boolean isAvailiable() {
        return true;
    }

    /**
     * Returns the fragment created by init without creating one, so a caller that skips init gets
     * null.
     */
    @Override
    public MainTabCallback getEntry() {
        return indexFragment;
    }

    /**
     * Idempotent: calling init again keeps the existing fragment, so tab state survives repeated
     * init calls until release.
     */
    @Override
    public void init(Application application) {
        if (indexFragment == null) {
            indexFragment = new PersonalCenterIndexFragment();
        }
    }

    /**
     * Drops the only reference this service holds to the tab fragment; a later init builds a fresh
     * one.
     */
    @Override
    public void release() {
        indexFragment = null;
    }

    /**
     * 获取我的抢币tab页
     */
    @ServiceMethod(name = "getRobCoinFragment")
    public Fragment getRobCoinFragment() {
        // A new RobCoinFragment is built on every call, with no caching, so each caller owns its
        // own instance.
        return new RobCoinFragment();
    }

    /**
     * 把数据插入到草稿箱，同时获取当前数据的id
     *
     * @param title        标题
     * @param imageUrl     图片地址
     * @param content      内容
     * @param date         时间
     * @param imageNum     图片个数
     * @param jsonString   json字符串
     */
    @ServiceMethod(name = "insertDataToDraftBox")
    public Long insertDataToDraftBox(
            @Parameter(name = "draftBoxType") String draftBoxType,
            @Parameter(name = "title") String title,
            @Parameter(name = "imageUrl") String imageUrl,
            @Parameter(name = "content") String content,
            @Parameter(name = "date") Date date,
            @Parameter(name = "imageNum") int imageNum,
            @Parameter(name = "jsonString") String jsonString) {
        // -1 is the sentinel the caller gets when the insert fails; on success it is replaced by
        // the stored id.
        Long insertId = -1L;
        // The id slot is null and typeId is null here; the typeId variant below differs only in
        // passing its typeId through.
        DraftBoxInfo draftBoxInfo = new DraftBoxInfo(null, draftBoxType, title, imageUrl, content, imageNum, date, jsonString, null);
        // The id is read with getLatestDraftId only after a successful insert, so the two calls
        // must stay in this order; a failed insert leaves -1 and posts no event.
        if (DraftBoxManager.getInstance().insertDraft(draftBoxInfo)) {
            insertId = DraftBoxManager.getInstance().getLatestDraftId();
            // Sticky post, so a draft-list screen that registers with EventBus later still
            // receives the latest UPDATE_DRAFT_BOX notice.
            EventBus.getDefault().postSticky(new NameValue("UPDATE_DRAFT_BOX", null));
        }
        return insertId;
    }

    /**
     * 把数据插入到草稿箱，同时获取当前数据的id，并且可以传递typeId
     *
     * @param title        标题
     * @param imageUrl     图片地址
     * @param content      内容
     * @param date         时间
     * @param imageNum     图片个数
     * @param jsonString   json字符串
     * @param typeId       type区分id
     */
    @ServiceMethod(name = "insertTypeIdDataToDraftBox")
    public Long insertTypeIdDataToDraftBox(
            @Parameter(name = "draftBoxType") String draftBoxType,
            @Parameter(name = "title") String title,
            @Parameter(name = "imageUrl") String imageUrl,
            @Parameter(name = "content") String content,
            @Parameter(name = "date") Date date,
            @Parameter(name = "imageNum") int imageNum,
            @Parameter(name = "jsonString") String jsonString,
            @Parameter(name = "typeId") String typeId) {
        // Same -1 sentinel as insertDataToDraftBox; the two methods share the whole flow except
        // for the stored typeId.
        Long insertId = -1L;
        // typeId fills the last slot, which lets queryTypeIdRecentFromDraftBox later filter on
        // draftBoxType plus typeId.
        DraftBoxInfo draftBoxInfo = new DraftBoxInfo(null, draftBoxType, title, imageUrl, content, imageNum, date, jsonString, typeId);
        if (DraftBoxManager.getInstance().insertDraft(draftBoxInfo)) {
            insertId = DraftBoxManager.getInstance().getLatestDraftId();
            EventBus.getDefault().postSticky(new NameValue("UPDATE_DRAFT_BOX", null));
        }
        return insertId;
    }

    /**
     * 删除草稿箱中id=id的信息
     *
     * @param id id
     */
    @ServiceMethod(name = "deleteDataFromDraftBox")
    public boolean deleteDataFromDraftBox(@Parameter(name = "id") Long id) {
        // Passing a null id is handed straight to DraftBoxManager; this method adds no check of
        // its own.
        boolean result = DraftBoxManager.getInstance().deleteDraft(id);
        if (result) {
            // Deletion posts the same UPDATE_DRAFT_BOX notice as insertion, because both change
            // the set of drafts.
            EventBus.getDefault().postSticky(new NameValue("UPDATE_DRAFT_BOX", null));
        }
        return result;
    }

    /**
     * 更新草稿箱内容
     *
     * @param id           id
     * @param draftBoxType 草稿箱类型
     * @param title        标题
     * @param imageUrl     图片地址
     * @param content      内容
     * @param date         时间
     * @param imageNum     图片个数
     * @param jsonString   json字符串
     */
    @ServiceMethod(name = "updateDataInDraftBox")
    public boolean updateDataInDraftBox(
            @Parameter(name = "id") Long id,
            @Parameter(name = "draftBoxType") String draftBoxType,
            @Parameter(name = "title") String title,
            @Parameter(name = "imageUrl") String imageUrl,
            @Parameter(name = "content") String content,
            @Parameter(name = "date") Date date,
            @Parameter(name = "imageNum") int imageNum,
            @Parameter(name = "jsonString") String jsonString
    ) {
        // The caller's id is placed in the first slot so that updateDraft can find the existing
        // row; typeId is written as null here.
        DraftBoxInfo draftBoxInfo = new DraftBoxInfo(id, draftBoxType, title, imageUrl, content, imageNum, date, jsonString, null);
        boolean result = DraftBoxManager.getInstance().updateDraft(draftBoxInfo);
        if (result) {
            // Updates post UPDATE_DRAFT_BOX_DATA, not UPDATE_DRAFT_BOX, so subscribers can tell
            // edited content apart from a changed draft list.
            EventBus.getDefault().postSticky(new NameValue("UPDATE_DRAFT_BOX_DATA", null));
        }
        return result;
    }

    /**
     * 更新草稿箱内容，可以更新typeId
     *
     * @param id           根据id来进行查找
     * @param title        标题
     * @param imageUrl     图片地址
     * @param content      内容
     * @param date         时间
     * @param imageNum     图片个数
     * @param jsonString   json字符串
     * @param typeId       type区分id
     */
    @ServiceMethod(name = "updateTypeIdDataInDraftBox")
    public boolean updateTypeIdDataInDraftBox(
            @Parameter(name = "id") Long id,
            @Parameter(name = "draftBoxType") String draftBoxType,
            @Parameter(name = "title") String title,
            @Parameter(name = "imageUrl") String imageUrl,
            @Parameter(name = "content") String content,
            @Parameter(name = "date") Date date,
            @Parameter(name = "imageNum") int imageNum,
            @Parameter(name = "jsonString") String jsonString,
            @Parameter(name = "typeId") String typeId) {
        // Unlike updateDataInDraftBox, this variant writes the caller's typeId instead of null.
        DraftBoxInfo draftBoxInfo = new DraftBoxInfo(id, draftBoxType, title, imageUrl, content, imageNum, date, jsonString, typeId);
        boolean result = DraftBoxManager.getInstance().updateDraft(draftBoxInfo);
        if (result) {
            // Posts the same sticky UPDATE_DRAFT_BOX_DATA notice as the plain update.
            EventBus.getDefault().postSticky(new NameValue("UPDATE_DRAFT_BOX_DATA", null));
        }
        return result;
    }

    /**
     * 查找指定草稿箱类型中的数据
     *
     * @param id           用于判断草稿箱是否为新加入
     */
    @ServiceMethod(name = "queryRecentFromDraftBox")
    public String queryRecentFromDraftBox(
            @Parameter(name = "id") Long id,
            @Parameter(name = "draftBoxType") String draftBoxType) {
        // The id is unboxed by the comparison below, so a null id throws NullPointerException
        // before any query runs.
        int queryNum = 1;//查询一个即可
        // A negative id means the caller has no saved draft yet, so the lookup goes by
        // draftBoxType and returns the newest match.
        if (id < 0) {//新草稿箱
            // With queryNum 1 at most one row is requested, and only element 0 is read.
            List<DraftBoxInfo> data = DraftBoxManager.getInstance().queryByKey(draftBoxType, queryNum);
            if (!CollectionUtils.isEmpty(data)) {
                String jsonStringData = data.get(0).getJsonStringData();
                Long dataId = data.get(0).getId();
                // The result wraps the row id together with its JSON, so a new editor learns which
                // id to pass on later updates. For example, id -1 with one stored draft of this
                // type returns serialized {id, json} for that draft.
                DraftBoxDataInfo draftBoxDataInfo = new DraftBoxDataInfo(dataId, jsonStringData);
                Gson gson = new Gson();
                return NBSGsonInstrumentation.toJson(gson, draftBoxDataInfo);
            } else {
                // No draft of this type yields null, while a missing id in the other branch yields
                // an empty string, so callers must handle both.
                return null;
            }
        } else {//旧草稿箱
            // A non-negative id is looked up directly. Only the raw JSON is returned here, without
            // the id wrapper, because the caller already knows the id.
            DraftBoxInfo draftBoxInfo = DraftBoxManager.getInstance().queryById(id);
            if (draftBoxInfo == null) {
                // For example, id 5 with no such row returns "" rather than null.
                return "";
            } else {
                return draftBoxInfo.getJsonStringData();
            }
        }
    }

    /**
     * 查找指定草稿箱类型中的数据，并且传入type区分id
     *
     * @param typeId       type区分id
     */
    @ServiceMethod(name = "queryTypeIdRecentFromDraftBox")
    public String queryTypeIdRecentFromDraftBox(
            @Parameter(name = "id") Long id,
            @Parameter(name = "draftBoxType") String draftBoxType,
            @Parameter(name = "typeId") String typeId) {
        // Mirrors queryRecentFromDraftBox; the one difference is that new-draft lookups also match
        // typeId.
        int queryNum = 1;//查询一个即可
        if (id < 0) {//新草稿箱
            // Filters on both draftBoxType and typeId, so drafts that share a type but have
            // another typeId are not returned.
            List<DraftBoxInfo> data = DraftBoxManager.getInstance().queryByKeys(draftBoxType, typeId, queryNum);
            if (!CollectionUtils.isEmpty(data)) {
                String jsonStringData = data.get(0).getJsonStringData();
                Long dataId = data.get(0).getId();
                DraftBoxDataInfo draftBoxDataInfo = new DraftBoxDataInfo(dataId, jsonStringData);
                Gson gson = new Gson();
                return NBSGsonInstrumentation.toJson(gson, draftBoxDataInfo);
            } else {
                return null;
            }
        } else {//旧草稿箱
            // The existing-draft path ignores draftBoxType and typeId and goes by id alone, the
            // same as the plain variant.
            DraftBoxInfo draftBoxInfo = DraftBoxManager.getInstance().queryById(id);
            if (draftBoxInfo == null) {
                return "";
            } else {
                return draftBoxInfo.getJsonStringData();
            }
        }
    }

    /**
     * 跳转到收货地址
     */
    @ServiceMethod(name = "openReceiveAddressActivity")
    public Observable<Intent> openReceiveAddressActivity(@Parameter(name = "activity") Activity activity, @Parameter(name = "paramKey") String id) {
        // Returns null instead of an Observable when activity is null, so callers must check the
        // result before subscribing. The "paramKey" route parameter arrives here as id.
        if (activity == null) return null;
        // The Observable emits the Intent that SettingReceiveAddressActivity returns as its
        // result.
        return ActivityLauncher.startForResult(activity, SettingReceiveAddressActivity.createIntent(activity, id));
    }

    /**
     * 跳转到我的订单
     */
    @ServiceMethod(name = "openOrderListActivity")
    public void openOrderListActivity(@Parameter(name = "activity") Activity activity, @Parameter(name = "type") int type) {
        // Unlike the homepage launchers, which return silently, a null activity here throws
        // IllegalArgumentException back to the caller.
        if (activity == null) throw new IllegalArgumentException("context is null");
        PersonalMyOrderActivity.startWithTab(activity, type);
    }

    /**
     * 以福利订单入口跳转到我的订单
     */
    @ServiceMethod(name = "openWelfareOrderListActivity")
    public void openWelfareOrderListActivity(@Parameter(name = "activity") Activity activity) {
        if (activity == null) throw new IllegalArgumentException("context is null");
        PersonalMyOrderActivity.startForWelfareOrder(activity);
    }

    /**
     * 获取默认的收货地址
     */
    @ServiceMethod(name = "getDefaultAddress")
    public void getDefaultAddress(@Parameter(name = "observerString") final Observer<String> observerString) {
        // Cache first: a non-empty value under "shopping_address" is emitted directly and no
        // request is made.
        String shoppingAddress = CacheManager.getInstance().getString("shopping_address");
        // The if and the else have no braces, so the whole request chain below is the single
        // statement of the if branch.
        if (StringUtils.isEmpty(shoppingAddress))
            HttpClient.request(new AddressApi().getDefaultAddress()).callback(new HttpCallback<HttpResult<List<ReceiveAddressListInfo>>>() {
                @Override
                public void onSuccess(String tag, HttpResult<List<ReceiveAddressListInfo>> response) {
                    // Results are wrapped in Observable.just so that the caller's observer
                    // receives onSubscribe, onNext and onComplete in order.
                    Observable
                            .just(response)
                            .map(result -> {
                                // An empty or null address list yields "", which the observer
                                // cannot tell apart from a cache miss with nothing stored.
                                if (CollectionUtils.isEmpty(result.data)) return "";
                                // Only the first address in the response is used.
                                ReceiveAddressListInfo data = result.data.get(0);
                                String jsonStr = "";
                                // An address is saved and returned only when it has a district
                                // name; otherwise "" is emitted and nothing is persisted.
                                if (!StringUtils.isEmpty(data.getDistrictName())) {
                                    // The emitted and saved string is the result of
                                    // data.toString(), so its format depends on
                                    // ReceiveAddressListInfo.
                                    jsonStr = data.toString();
                                    AppRouter.saveShippingAddress(jsonStr);
                                }
                                return jsonStr;
                            }).subscribe(observerString);
                }

                @Override
                public void onFail(String tag, Throwable exception) {
                    // A network failure reaches the caller's observer as onError with the original
                    // exception.
                    Observable.<String>error(exception).subscribe(observerString);
                }
            }).execute();
        else Observable
                .just(shoppingAddress)
                .subscribe(observerString);
    }

    /**
     * Throws on a null context, like the order-list launchers, then routes through AppRouter to
     * the live list.
     */
    @ServiceMethod(name = "startLiveBroadcastList")
    public void startLiveBroadcastList(@Parameter(name = "context") Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        AppRouter.openMyLive(context);
    }

    public void checkRobCoinFragment(Fragment fragment) {
        if (fragment instanceof RobCoinFragment) {
        }
    }

    /**
     * Hands both observers to UpgradeManager, which pushes status integers and show/hide decisions
     * to them.
     */
    @ServiceMethod(name = "checkForUpgradePop")
    public void checkForUpgradePop(@Parameter(name = "observerInteger") Observer<Integer> observer,
                                   @Parameter(name = "observerBoolean") Observer<Boolean> needShow) {
        UpgradeManager.getInstance().bindStatus(observer, needShow);
    }

    /**
     * Shows the upgrade dialog on the given activity. Whether anything appears depends on
     * UpgradeManager's state, which checkForUpgradePop exposes.
     */
    @ServiceMethod(name = "showForUpgradePop")
    public void showForUpgradePop(@Parameter(name = "activity") FragmentActivity activity) {
        UpgradeManager.getInstance().showGlobalDialog(activity);
    }

    /**
     * Throws on a null context; collectType is passed through to choose what CollectionActivity
     * shows.
     */
    @ServiceMethod(name = "jumpToCollectActivity")
    public void jumpToCollectActivity(@Parameter(name = "context") Context context, @Parameter(name = "type") int collectType) {
        if (context == null) throw new IllegalArgumentException("context is null");
        CollectionActivity.start(context, collectType);
    }

    /**
     * 跳转到推送设置页
     */
    @ServiceMethod(name = "startPushSettingForResult")
    public Observable<Intent> startPushSettingForResult(@Parameter(name = "activity") Activity activity) {
        // May return null; openPushAll checks for that before subscribing, and other callers
        // should do the same.
        return PushUtils.requestPushSetting(activity);
    }

    /**
     * 打开应用推送
     */
    @ServiceMethod(name = "openAppPush")
    public void openAppPush(@Parameter(name = "application") Application application) {
        PushUtils.initPush(application);
    }

    /**
     * App-level push state as reported by PushUtils, as opposed to the system notification
     * permission checked below.
     */
    @ServiceMethod(name = "isPushEnable")
    public boolean isPushEnable(@Parameter(name = "context") Context context) {
        return PushUtils.isPushEnabled(context);
    }

    /**
     * Reports whether the system allows notifications for this app, which openPushIfEnabled
     * requires before it initializes push.
     */
    @ServiceMethod(name = "isSystemPushEnable")
    public boolean isSystemPushEnable(@Parameter(name = "context") Context context) {
        return PushUtils.isNotificationEnabled(context);
    }

    /**
     * CheckResult is suppressed because the returned Disposable is not kept; the subscription ends
     * when the settings screen returns.
     */
    @SuppressLint("CheckResult")
    @ServiceMethod(name = "openPushAll")
    public void openPushAll(@Parameter(name = "activity") Activity activity) {
        Observable<Intent> startForResult = startPushSettingForResult(activity);
        // A null Observable from PushUtils means nothing was launched, so nothing is subscribed.
        if (startForResult != null)
            startForResult
                    .subscribe((Consumer<Intent>) intent -> openPushIfEnabled(activity), (Consumer<Throwable>) throwable -> {
                    });
    }

    /**
     * Runs after the user comes back from the settings screen. Push is initialized only if
     * notifications are now allowed, so turning them on there enables push in one step.
     */
    private void openPushIfEnabled(Activity activity) {
        // The activity null check keeps getApplication from being called on null if a null
        // activity reached this point.
        if (activity != null && isSystemPushEnable(activity)) {
            openAppPush(activity.getApplication());
        }
    }

    /**
     * 打开意见反馈提交页面
     */
    @ServiceMethod(name = "startFeedBackSubmitActivity")
    public void startFeedBackSubmitActivity(@Parameter(name = "activity") Activity activity, @Parameter(name = "defaultImgPaths") String[] defaultImgPaths) {
        // Passing more than 9 paths only writes a log line; all of them are still forwarded. For
        // example, 12 paths logs once and all 12 are passed on.
        if (defaultImgPaths != null && defaultImgPaths.length > 9) {
            Log.i(TAG, "defaultImgPaths param up to 9 supports");
        }
        FeedbackSubmitActivity.start(activity, defaultImgPaths);
    }

    /**
     * 带回调功能的跳转我的关注页
     */
    @ServiceMethod(name = "startMyFollowActivityForResult")
    public Observable<Intent> startMyFollowActivityForResult(@Parameter(name = "activity") Activity activity) {
        // Returns null for a null activity, like openReceiveAddressActivity; otherwise the
        // Observable carries MyFollowActivity's result Intent.
        if (activity == null) return null;
        return ActivityLauncher.startForResult(activity, MyFollowActivity.createIntent(activity));
    }

    /**
     * 去我的关注或者我的粉丝页面
     *
     * @param activity 当前的activity用来打开新activity
     * @param id       指定看哪个人
     * @param tabName  fans:看粉丝页面，follow:看关注页面
     */
    @ServiceMethod(name = "openMyRelationActivity")
    public void openMyRelationActivity(@Parameter(name = "activity") Activity activity, @Parameter(name = "id") int id, @Parameter(name = "tabName") String tabName) {
        // A null activity returns silently, before tabName is checked, so no toast is shown.
        if (activity == null) return;
        // Only the exact strings "fans" and "follow" are accepted. The literal-first equals also
        // treats a null tabName as invalid instead of throwing.
        if (!"fans".equals(tabName) && !"follow".equals(tabName)) {
            ToastUtils.show("tabName error");
            return;
        }
        MyRelationActivity.start(activity, id, tabName);
    }

    /**
     * 获取个人主页页面
     *
     * @param userId 用户id
     */
    @ServiceMethod(name = "getPersonalHomepageFragment")
    public Fragment getPersonalHomepageFragment(@Parameter(name = "userId") String userId) {
        // userId must be a decimal integer string; "123" gives 123, while null or "abc" throws
        // NumberFormatException.
        return PersonalCenterFragment.newInstance(Integer.valueOf(userId));
    }

    @ServiceMethod(name = "getVoiceSetting")
    public boolean getVoiceSetting() {
        // Defaults to true when the voice setting has never been stored.
        return PreferenceHelper.getBoolean("key_setting_voice", true);
    }

    /**
     * 跳转到PersonalCenterActivity，作为个人中心主页面
     *
     * @param from    进入来源
     * @param userId  用户id
     */
    @ServiceMethod(name = "openPersonalHomepageActivity")
    public void openPersonalHomepageActivity(@Parameter(name = "context") Context context, @Parameter(name = "from") int from, @Parameter(name = "userId") int userId) {
        // All three homepage launchers return silently on a null context instead of throwing.
        if (context == null) return;
        PersonalCenterActivity.startByFrom(context, from, userId);
    }

    /**
     * 携带用户名和头像，来跳转到PersonalCenterActivity
     */
    @ServiceMethod(name = "openPersonalHomepageActivity2")
    public void openPersonalHomepageActivity2(@Parameter(name = "context") Context context, @Parameter(name = "from") int from, @Parameter(name = "userId") int userId,
                                              @Parameter(name = "userName") String userName, @Parameter(name = "avatar") String avatar) {
        if (context == null) return;
        // Passes the name and avatar along so the screen can show them before it loads the user
        // itself.
        PersonalCenterActivity.startFrom(context, from, userId, userName, avatar);
    }

    /**
     * 携带tab，来跳转到PersonalCenterActivity
     */
    @ServiceMethod(name = "openPersonalHomepageActivity3")
    public void openPersonalHomepageActivity3(@Parameter(name = "context") Context context, @Parameter(name = "userId") int userId,
                                              @Parameter(name = "userName") String userName, @Parameter(name = "avatar") String avatar, @Parameter(name = "tab") String tab) {
        if (context == null) return;
        // tab is forwarded to PersonalCenterActivity.startWithTab without any check here, unlike
        // the fans/follow check in openMyRelationActivity.
        PersonalCenterActivity.startWithTab(context, userId, userName, avatar, tab);
    }

    /**
     * 通知刷新完成
     */
    @ServiceMethod(name = "refreshComplete")
    public void refreshComplete(@Parameter(name = "from") String from) {
        // A plain, non-sticky post, so only subscribers registered at this moment receive the
        // RefreshEvent.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @ServiceMethod(name = "setPersonalFragment")
    public void setPersonalFragment(@Parameter(name = "fragment") Fragment fragment, @Parameter(name = "userId") int userId) {
        // Any other fragment type, or null, is ignored without an error because instanceof is
        // false.
        if (fragment instanceof PersonalCenterFragment) {
            ((PersonalCenterFragment) fragment).loadUser(userId);
        }
    }

    /**
     * 设置版本号
     *
     * @param versions 版本号
     */
    @ServiceMethod(name = "setVersions")
    public void setVersions(@Parameter(name = "versions") String versions) {
        // Writes a static field, so the value lasts for the process and every later
        // SettingAboutActivity sees it.
        SettingAboutActivity.versions = versions;
    }

    @ServiceMethod(name = "isMoCardVip")
    public boolean isMoCardVip() {
        // The result is the login state reported by UserInfoManager.
        return UserInfoManager.getInstance().isLoggedIn();
    }

    @ServiceMethod(name = "isOpenPersonlize")
    public boolean isOpenPersonlize() {
        // Reads the personalization switch through PermissionSettingActivity's static accessor, so
        // no activity instance is needed.
        return PermissionSettingActivity.isPersonalizeEnabled();
    }

    @ServiceMethod(name = "needShowShareRedPacket")
    public Observable<Boolean> needShowShareRedPacket() {
        // The Observable comes from RedPacketSharePresenter; this method only forwards it.
        return RedPacketSharePresenter.getInstance().checkNeedShowRedPacket();
    }

    @ServiceMethod(name = "showShareRedPacket")
    public void showShareRedPacket(@Parameter(name = "activity") Activity activity) {
        RedPacketSharePresenter.getInstance().showRedPacket(activity);
    }

    @ServiceMethod(name = "showOnGoingCarNotification")
    public void showOnGoingCarNotification(@Parameter(name = "id") int serialId,
                                           @Parameter(name = "imageUrl") String imageUrl,
                                           @Parameter(name = "name") String name,
                                           @Parameter(name = "reduceText") String reduceText,
                                           @Parameter(name = "hasRedPacket") boolean hasRedPacket,
                                           @Parameter(name = "carOwnerPrice") String carOwnerPrice,
                                           @Parameter(name = "referPrice") String referPrice) {
        // Copies the route parameters into a CarReduceInfo. reduceText is stored as the dealer
        // count and imageUrl as the white image, and serialId is turned into a string, so 42
        // becomes "42".
        CarReduceInfo info = new CarReduceInfo();
        info.setHasRedPacket(hasRedPacket);
        info.setCarOwnerPrice(carOwnerPrice);
        info.setReferPrice(referPrice);
        info.setDealerCount(reduceText);
        info.setSerialName(name);
        info.setSerialId(String.valueOf(serialId));
        info.setWhiteImg(imageUrl);
        OngoingNotificationManager.getInstance().showCarNotification(info);
    }

    @ServiceMethod(name = "userCloseNotification")
    public void userCloseNotification(@Parameter(name = "isNews") boolean isNews) {
        // isNews tells the manager which kind of ongoing notification the user closed.
        OngoingNotificationManager.getInstance().recordUserClose(isNews);
    }

    @ServiceMethod(name = "canShowOnGoingNotification")
    public boolean canShowOnGoingNotification() {
        // The same restoreNotification call as below, but with no service and false, so it answers
        // whether the notification can be shown without showing it through a service.
        return OngoingNotificationManager.getInstance().restoreNotification(null, false);
    }

    @ServiceMethod(name = "showServiceOnGoingNotification")
    public boolean showServiceOnGoingNotification(@Parameter(name = "service") Service service) {
        // Passes the service and true so the manager can restore the notification for that
        // service; the boolean result comes from the manager.
        return OngoingNotificationManager.getInstance().restoreNotification(service, true);
    }

    @ServiceMethod(name = "updateOnGoingNotify")
    public void updateOnGoingNotify() {
        // Delegates the refresh of the ongoing notification to OngoingNotificationManager's
        // startTopicNotification.
        OngoingNotificationManager.getInstance().startTopicNotification();
    }

    @ServiceMethod(name = "openDraroNoHaoSearchDetailActivity")
    public void openDraroNoHaoSearchDetailActivity(@Parameter(name = "activity") Activity activity) {
        // A null activity does nothing; otherwise the screen opens with a plain startActivity,
        // with no result returned.
        if (activity != null) {
            activity.startActivity(DraroNoHaoSearchDetailActivity.newIntent(activity));
        }
    }

    @ServiceMethod(name = "startDraftActivity")
    public void startDraftActivity(@Parameter(name = "activity") Activity activity) {
        // The activity is passed to DraftboxActivity.start without a null check, unlike most
        // launchers here.
        DraftboxActivity.start(activity);
    }
}
