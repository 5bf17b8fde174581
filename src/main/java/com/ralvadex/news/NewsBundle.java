/*
 * Plugs the news component into the host app through the IBundle callbacks. bind sets Glide's view
 * tag id once per process, opens the greenDAO database into a static session that getDaoSession
 * exposes, then fetches offline database settings on an io thread and starts LiveManager.
 * onAppEvent turns host event codes and their JSON messages into EventBus posts. It also keeps the
 * ConfigManager flag news_show_chat in step with login, logout and the joined group chat lookup.
 */
package com.ralvadex.news;

import org.greenrobot.greendao.database.Database;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.NetCallback;
import presenter.ConfigManager;
import presenter.StarLevelApi;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.database.green.DaoMaster2;
import com.ralvadex.news.database.green.DaoSession2;
import com.ralvadex.news.database.green.NewsDao;
import com.drarono.autoeasy.model.JoinedGroupChatModel;
import com.ralvadex.news.model.OfflineDatabaseRes;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.AppLoginEvent;
import com.ralvadex.news.model.event.CityChangeEvent;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.UpdateInquiry;
import com.ralvadex.news.model.event.UserEvent;
import com.ralvadex.news.untils.JsonUtils;
import com.ralvadex.news.widget.live.manager.LiveManager;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@BundleInfo(id = "1002", name = "news",
        version = "1.0", description = "\u8d44\u8baf\u7ec4\u4ef6", versionCode = "1.0")
@NBSInstrumented
public class NewsBundle implements IBundle {

    /**
     * Static and tied to the main looper, so anything posted to it runs on the UI thread.
     */
    public static Handler mMsgHandler = new Handler(Looper.getMainLooper());

    /**
     * Static, so the Glide tag id is set only once even if bind runs again. The database and later
     * steps still run on every bind.
     */
    private static boolean isInit;

    private static final String TAG = "NewsBundle";

    @Override
    public void bind(Application application, boolean isDebug) {
        if (!isInit) {
            // Glide keeps its request on the view under this id instead of the plain view tag; it
            // has to be set before any image loads into a view.
            ViewTarget.setTagId(R.id.news_glide_tag);
            isInit = true;
        }
        // 数据库初始化
        Database db = new DaoMaster2.OpenHelper(application, DB_NAME).getWritableDb();
        // The session must exist before configOfflineDatabase runs, because its callback reads
        // mDaoSession.
        mDaoSession = new DaoMaster2(db).newSession();
        // 配置离线库参数
        configOfflineDatabase();
        LiveManager.getInstance().init(application);
    }

    /**
     * Null until the first bind; getDaoSession returns null before then.
     */
    private static DaoSession2 mDaoSession;
    private static final String DB_NAME = "news-offline-db";

    public static DaoSession2 getDaoSession() {
        return mDaoSession;
    }

    @Override
    public void unbind() {
        YLog.i(TAG + " unbind");
    }

    @Override
    public void onAppEvent(BundleEvent bundleEvent) {
        // May be null or empty; most branches check before parsing.
        String message = bundleEvent.getMessage();
        switch (bundleEvent.getEventType()) {
            case 1002:
                //退出
                if (!TextUtils.isEmpty(message)) {
                    // Only a parsed event with result true is forwarded. eventType is overwritten
                    // because login and logout share the AppLoginEvent class, so subscribers tell
                    // them apart by this field.
                    AppLoginEvent loginEvent = JsonUtils.fromJson(message, AppLoginEvent.class);
                    if (loginEvent != null && loginEvent.result) {
                        loginEvent.eventType = 1002;
                        EventBus.getDefault().post(loginEvent);
                        ConfigManager.put("news_show_chat", false);
                        ConfigManager.commit();
                    }
                }
                break;
            case 1001:
                //登录后查询已加入的群聊
                if (!TextUtils.isEmpty(message)) {
                    AppLoginEvent loginEvent1 = JsonUtils.fromJson(message, AppLoginEvent.class);
                    if (loginEvent1 != null && loginEvent1.result) {
                        loginEvent1.eventType = 1001;
                        EventBus.getDefault().post(loginEvent1);
                        // The chat flag ends up true only when the lookup returns a non-empty
                        // list. A null result, an empty list or a failure all store false.
                        HttpClient.request(new StarLevelApi().getJoinedGroupChats())
                                .callback(new NetCallback<HttpResult<List<JoinedGroupChatModel>>>() {
                                    @Override
                                    public void onSuccess(String tag, HttpResult<List<JoinedGroupChatModel>> result) {
                                        if (result != null && !CollectionUtils.isEmpty(result.data)) {
                                            ConfigManager.put("news_show_chat", true);
                                            ConfigManager.commit();
                                        } else {
                                            ConfigManager.put("news_show_chat", false);
                                            ConfigManager.commit();
                                        }
                                    }

                                    @Override
                                    public void onFail(String tag, Throwable e) {
                                        ConfigManager.put("news_show_chat", false);
                                        ConfigManager.commit();
                                    }
                                })
                                .execute();
                    }
                }
                break;
            case 1004:
                // Posted as is, even when the message is null or empty.
                EventBus.getDefault().post(new CityChangeEvent(message));
                break;
            case 1005:
                //用户信息更新
                if (!TextUtils.isEmpty(message)) {
                    UserEvent userEvent = JsonUtils.fromJson(message, UserEvent.class);
                    if (userEvent != null) {
                        // Only eventCode 10 and 13 produce posts; other codes are parsed and
                        // dropped.
                        if (userEvent.eventCode == 10) {
                            EventBus.getDefault().post(new NewsEvent.SignEvent());
                        }
                        if (userEvent.eventCode == 13) {
                            EventBus.getDefault().post(new UserEvent.RecommendEvent());
                        }
                    }
                }
                break;
            case 1006:
                //用户关注信息更新
                if (!TextUtils.isEmpty(message)) {
                    try {
                        // Malformed JSON is caught and printed, so a bad message posts nothing.
                        // Messages with soure equal to 1 are skipped.
                        final UserInfo userInfo = new Gson().fromJson(message, new TypeToken<UserInfo>() {}.getType());
                        if (userInfo != null && userInfo.soure != 1) {
                            EventBus.getDefault().post(new NewsEvent.NewsFocusChangeEvent(userInfo.followType, userInfo.uid));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2002:
                //消息通知
                NewsEvent.MessageCountUpdate messageCountUpdate = new NewsEvent.MessageCountUpdate();
                // parese reports whether the message was usable. The sticky post lets subscribers
                // registered later still get the latest count.
                if (messageCountUpdate.parese(message)) {
                    EventBus.getDefault().postSticky(messageCountUpdate);
                }
                break;
            case 1009:
                //更新询价状态
                EventBus.getDefault().post(new UpdateInquiry());
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void configOfflineDatabase() {
        // Both the fetch and the consumer run on io threads, so the table drop and create below
        // stay off the main thread. The error consumer does nothing, so a failed fetch leaves
        // ConfigManager untouched.
        AppConfigManager.getConfig("offlineDatabase",
                OfflineDatabaseRes.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<OfflineDatabaseRes>() {
                    @Override
                    public void accept(OfflineDatabaseRes res) throws Exception {
                        if (res != null && res.switchManagerData != null) {
                            ConfigManager.put("activateDB",
                                    res.switchManagerData.activateDB);
                            // Dropping and then recreating, both with their if-exists and
                            // if-not-exists flags set, empties the News table without failing
                            // whether or not it already exists.
                            if (res.switchManagerData.deleteTable == 1) {
                                NewsDao.dropTable(mDaoSession.getDatabase(), true);
                                NewsDao.createTable(mDaoSession.getDatabase(), true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

}
