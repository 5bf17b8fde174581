package com.drarono.autoeasy.tools;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.Downloader;
import presenter.DownloadListener2;
import presenter.AppHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.NetClientManager;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.plugin.plugin.PluginInfo;
import com.ralvadex.plugin.plugin.PluginRequest;
import com.ralvadex.plugin.util.HttpUtil;
import com.ralvadex.pluginsdk.PluginManager;
import com.ralvadex.pluginsdk.PluginPresenter;
import com.drarono.autoeasy.model.PluginLoadBean;
import com.drarono.library.ylog.YLog;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class PluginLoader {

    interface PluginConfigApi {
        String RESOURCE_URL = "https://api.ycapp.drarono.com/yicheapp/getresourcebygroups";

        @GET(RESOURCE_URL)
        Observable<HttpResult<PluginLoadBean>> fetchPluginConfig(@Query("GroupNames") String pluginConfig,
                                                              @Query("PlatForm") int platform,
                                                              @Query("AppVer") String appVer);

    }

    /**
     * 拉取插件配置并安装插件，失败时在主线程空闲时重试
     */
    @SuppressLint("CheckResult")
    public static void loadPlugins(final Context context, boolean isHide) {
        if (isHide) {
            return;
        }
        ApiClient.create(PluginConfigApi.class)
                .fetchPluginConfig("PluginConfig", 1, AppInfo2.getInstance().getAppVersion())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<HttpResult<PluginLoadBean>>() {
                    @Override
                    public void accept(HttpResult<PluginLoadBean> result) throws Exception {
                        YLog.d(result);
                        if (!result.isSuccess()) {
                            throw new RuntimeException("state err");
                        }
                        if (result.data != null) {
                            PluginLoadBean pluginInfoList = result.data;
                            YLog.d(pluginInfoList.toString());

                            if (null == pluginInfoList.PluginConfig) return;
                            PluginLoadBean.PluginConfigBean pluginConfig = pluginInfoList.PluginConfig;
                            if (CollectionUtils.isEmpty(pluginConfig.andPluginConfig)) {
                                return;
                            }
                            try {
                                installPlugins(context, pluginConfig.andPluginConfig);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpResult<PluginLoadBean>>() {
                              @Override
                              public void accept(HttpResult<PluginLoadBean> listBeanHttpResult) throws Exception {
                              }
                          },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                                    @Override
                                    public boolean queueIdle() {
                                        loadPlugins(AppHolder.getApplication(), false);
                                        return false;
                                    }
                                });
                                Log.e("plugin err", e.toString());
                            }
                        });
    }


    private static void installPlugins(final Context context, List<PluginInfo> andPluginConfig) {
        final PluginManager pluginManager = new PluginManager();
        HttpUtil httpUtil = new HttpUtil() {
            @Override
            public void request(PluginRequest pluginRequest, final CallBack callBack) {
                if (pluginRequest == null) return;
                if (30004 == pluginRequest.event) {
                    Eventor.onEvent(Eventor.Type.APPINFO, (HashMap) pluginRequest.params);
                    return;
                }
                String url = pluginRequest.url;
                HashMap<String, String> params = pluginRequest.params;
                try {
                    URL mUrl = new URL(url);
                    Request request = null;
                    if (params != null && !params.isEmpty()) {
                        FormBody.Builder requestBodyBuilder = new FormBody.Builder();
                        for (final String key : params.keySet()) {
                            requestBodyBuilder.add(key, params.get(key));
                        }
                        request = new Request.Builder().url(mUrl).post(requestBodyBuilder.build()).build();
                    } else {
                        request = new Request.Builder().url(mUrl).get().build();
                    }
                    if (null != request) {
                        NetClientManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (response.isSuccessful()) {
                                    callBack.onRequestSuccess(response);
                                }
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void downLoad(PluginInfo pluginInfo, final CallBack callBack) {
                Downloader.download(pluginInfo.downloadUrl, pluginInfo.dName, pluginInfo.fName, new DownloadListener2() {
                    @Override
                    public void onStart(String url) {
                    }

                    @Override
                    public void onFailure(String pathInfo, Throwable ex) {
                    }

                    @Override
                    public void onSuccess(String _downloadUrl, String _filePath) {
                        Log.d("downloadSuccess", _filePath);
                        callBack.onDownLoadSuccess(_filePath);
                    }
                });
            }

            @Override
            public void upLoad(String url, Object filePath, CallBack callBack) {
            }
        };
        PluginPresenter pluginPresenter = new PluginPresenter(httpUtil);
        pluginManager.init(context, pluginPresenter);
        pluginPresenter.checkVersion(context, andPluginConfig);
    }

}
