package com.drarono.autoeasy.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.Logger;
import com.drarono.autoeasy.model.ConnectInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 数据请求统计的上报
 */

public class ConnectStatUploader {
    private static final int MSG_UPLOAD = 1001;
    private static final int MAX_BATCH_SIZE = 20;
    private static final String TAG = "ConnectStatUtil";

    private static final List<String> pendingStats = new FormatArrayList<>();
    private static final HashMap uploadParams = new HashMap();
    private static final Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings({"deprecation", "StatementWithEmptyBody"})
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MSG_UPLOAD == msg.what) {
                ConnectStatUploader.dispatchMessage(msg.arg1, msg.obj);
            }
        }
    };

    static void dispatchMessage(int callId, Object obj) {
        addStat(callId, obj);
    }

    private static void addStat(int callId, Object stat) {
        try {
            String statInfo = (String) stat;
            int size = pendingStats.size();
            pendingStats.add(statInfo);

            if (size + 1 >= MAX_BATCH_SIZE) {
                upload(pendingStats.toString());
                pendingStats.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报累积的请求统计
     */
    private static void upload(String s) {
        Logger.log(TAG, "满足【" + MAX_BATCH_SIZE + "】上传: -----" + s);
        uploadParams.put("ttype", 5);
        uploadParams.put("api_time", s);
        Eventor.onEvent(Eventor.Type.COSTTIME, uploadParams);
    }


    public synchronized final static void postInfo(ConnectInfo connectInfo) {
        if (uploadHandler != null) {
            Message msg = Message.obtain();
            msg.what = MSG_UPLOAD;
            msg.obj = connectInfo.uploadString();
            msg.arg1 = (int) connectInfo.callId;

            uploadHandler.sendMessage(msg);
        }
    }

}
