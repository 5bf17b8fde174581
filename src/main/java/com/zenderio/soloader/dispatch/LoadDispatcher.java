/*
 * Parses the configuration JSON into business entries kept in Recorder.configBeans, then drives
 * loading either for every business at once or for one business on demand. For one business it
 * picks one of three paths: it reports success if the business is already loaded, loads from disk
 * if all files are present, or otherwise shows a progress view and starts a download queue. Both
 * load entry points return at once until SoLoaderInitializer reports initialization. Both read the
 * entries that init appended, so init must run first.
 */
package com.zenderio.soloader.dispatch;

import android.content.Context;

import com.zenderio.soloader.Config;
import com.zenderio.soloader.Loader;
import com.zenderio.soloader.OnSoLoadedListener;
import com.zenderio.soloader.SoLoaderInitializer;
import com.zenderio.soloader.SoLoaderQueue;
import com.zenderio.soloader.bean.SoConfigBean;
import com.zenderio.soloader.check.Checker;
import com.zenderio.soloader.penum.BussinesName;
import com.zenderio.soloader.record.Recorder;
import com.zenderio.soloader.utils.ToastUtil;
import com.zenderio.soloader.view.ProgressUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;

/**
 * desc   : 加载调度处理器
 */
@NBSInstrumented
public class LoadDispatcher {

    /**
     * 初始化动作 配置文件
     */
    public static void init(Context context) throws JSONException {
        String configString = Config.getJson(context);
        Type type =new TypeToken<List<SoConfigBean>>(){}.getType();
        Gson gson = new Gson();
        // The JSON top level must be an array of business objects. Entries are appended, so a
        // second init duplicates every business, and findSoByBussinesName then returns the first
        // copy.
        List<SoConfigBean> configBeans = (List<SoConfigBean>) NBSGsonInstrumentation.fromJson(gson, configString, type);
        Recorder.configBeans.addAll(configBeans);
    }

    /**
     * 所有load
     */
    public static void allLoad() {
        if (!SoLoaderInitializer.isInit()) {
            return;
        }
        if (Recorder.configBeans != null) {
            //开启Load队列
            for (SoConfigBean item : Recorder.configBeans) {
                SoLoaderQueue soLoaderQueue = new SoLoaderQueue(item.getSoPackages());
                soLoaderQueue.start();
            }
        }
    }

    /**
     * 加载业务
     */
    public static void loadBussines(BussinesName businessName, OnSoLoadedListener listener) {
        if (!SoLoaderInitializer.isInit()) {
            return;
        }
        String bussinesName = businessName.getBussinesName();
        SoConfigBean so = findSoByBussinesName(bussinesName);
        if (so != null) {
            // In this branch the listener is called synchronously on the caller's thread.
            if (Checker.loaded(bussinesName, so.getSoCount())) {//已经load过？
                //返回
                ToastUtil.debugToastMsg(bussinesName + "已经load过");
                listener.loadSuccess();
            } else {
                // Checks only that every file name exists on disk, not its MD5.
                boolean contains = Checker.checkLocationSos(so.getSoPackages());
                if (contains) {//是否存在本地
                    ToastUtil.debugToastMsg(bussinesName + "本地存在 load本地so库");
                    Loader.loadLibraries(so.getSoPackages(),listener);
                } else {
                    ToastUtil.debugToastMsg(bussinesName + "开启下载so库");
                    //开启下载队列
                    ProgressUtil.getInstance().show();
                    // The listener and the true flag go to the queue, which reports completion
                    // through that listener.
                    SoLoaderQueue soLoaderQueue = new SoLoaderQueue(so.getSoPackages(), listener, true);
                    soLoaderQueue.start();
                }
            }
        } else {
            // Neither this branch nor the early return before initialization calls the listener.
            ToastUtil.debugToastMsg(bussinesName + "没有找到对应业务" );
        }
    }

    /**
     * 获取对应的业务下so
     */
    static SoConfigBean findSoByBussinesName(String bussinesName) {
        // The first entry wins when business keys repeat; a null requested name throws here.
        for (SoConfigBean item : Recorder.configBeans) {
            if (bussinesName.equals(item.getBusiness())) {
                return item;
            }
        }
        return null;
    }
}
