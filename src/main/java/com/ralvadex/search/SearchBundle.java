/*
 * Plugs the search module into the app's bundle framework. On bind it records an app start time
 * when running in the main process, then fetches the hot search words and stores them as one
 * comma-joined string in CacheManager under search_hot_key, where the search code reads them. On
 * app event 1006 it turns a user JSON payload into a follow-state event and posts it as a sticky
 * EventBus event.
 */
package com.ralvadex.search;

import presenter.ResultCallback;
import presenter.SearchApi;
import presenter.SearchUrls;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.interaction.model.GloalBeanOne;
import com.ralvadex.search.bean.SearchHotBean;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.search.utils.GsonProvider;
import com.ralvadex.search.widget.searchWidget.SearchWidgetManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;

import org.greenrobot.eventbus.EventBus;

@BundleInfo(id = "1009", name = "search", version = "1.0", description = "搜索组件", apiVersion = "1.0")
@NBSInstrumented
public class SearchBundle implements IBundle {

    @Override
    public void bind(Application app, boolean isLogin) {
        // getCurrentProcessName returns null when no running process matches, and TextUtils.equals
        // then yields false, so the start time is recorded only in the process named after the
        // package.
        if (TextUtils.equals(getCurrentProcessName(app), app.getPackageName())) {
            SearchWidgetManager.getInstance().addAppStartTime();
        }
        HttpClient.request(ApiClient.create(SearchApi.class)
                .getSearchHot(SearchUrls.hotWordUrl))
                .callback(new ResultCallback<HttpResult<SearchHotBean>>() {
                    @Override
                    public void onSuccess(String TAG, HttpResult<SearchHotBean> hotBeanHttpResult) {
                        SearchHotBean data = hotBeanHttpResult.data;
                        // A null body, a missing array or an empty array leaves the cached string
                        // unchanged.
                        if (data != null && data.words != null && data.words.length > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < data.words.length; i++) {
                                builder.append(data.words[i]);
                                builder.append(",");
                            }
                            // Drops the trailing comma: words a and b give "a,b," and then "a,b".
                            builder.delete(builder.length() - 1, builder.length());
                            CacheManager.getInstance().putString("search_hot_key", builder.toString());
                            CacheManager.getInstance().flush();
                        }
                    }

                    @Override
                    public void onFail(String TAG, Throwable th) {

                    }

                    @Override
                    public boolean isAvailable() {
                        return true;
                    }
                })
                .execute();
    }

    /**
     * Scans the running app processes for this pid and returns its name, or null when none
     * matches.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    @Override
    public void unbind() {

    }

    @Override
    public void onAppEvent(BundleEvent event) {
        String value = event.getData();
        // Only event code 1006 is handled; every other code is ignored.
        if (event.getEventCode() == 1006) {
            try {
                Gson gson = GsonProvider.createGson();
                // GsonProvider's result is a Gson, so a non-null instance parses through
                // NBSGsonInstrumentation.fromJson.
                SearchResultUserBean userBean = (SearchResultUserBean) (!(gson instanceof Gson)
                        ? gson.fromJson(value, SearchResultUserBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, value, SearchResultUserBean.class));
                GloalBean globalBean = new GloalBean();
                // The follow state is sent as eventCode 1 with the user id as a string; followType
                // 1 means followed, 0 means not followed, and any other value leaves status at its
                // default.
                globalBean.eventCode = 1;
                GloalBeanOne data = new GloalBeanOne();
                data.id = userBean.getUid() + "";
                if (userBean.followType == 1) {
                    data.status = true;

                } else if (userBean.followType == 0) {
                    data.status = false;
                }
                globalBean.data = data;
                // Sticky posting keeps the last event so subscribers that register later still
                // receive it.
                EventBus.getDefault().postSticky(globalBean);
            } catch (Exception e) {
                // Any exception from parsing or from a null parse result is printed, and the event
                // is dropped.
                e.printStackTrace();
            }
        }

    }
}
