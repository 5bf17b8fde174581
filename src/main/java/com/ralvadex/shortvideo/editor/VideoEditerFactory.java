/*
 * Creates a TXVideoEditer for a file path and returns it only when setVideoPath returns 0; any
 * other code shows a toast and returns null, so callers must check for null.
 */
package com.ralvadex.shortvideo.editor;

import android.content.Context;

import com.ralvadex.libcommon.tools.ToastUtils;
import com.tencent.ugc.TXVideoEditer;

public class VideoEditerFactory {
    public VideoEditerFactory() {
    }

    public static TXVideoEditer openVideoEditer(Context context, String videoPath) {
        TXVideoEditer editer = new TXVideoEditer(context);
        int result = editer.setVideoPath(videoPath);
        // Three specific codes each get their own message, and any other nonzero code gets a
        // generic one.
        if (result != 0) {
            if (result == -100003)
                ToastUtils.show("视频预处理失败\", \"不支持的视频格式");
            else if (result == -1004)
                ToastUtils.show("视频预处理失败\", \"暂不支持非单双声道的视频格式");
            else if (result == -100001)
                ToastUtils.show("视频未找到，请检查是否被删除");
            else
                ToastUtils.show("视频预处理失败！");
            return null;
        }
        return editer;
    }
}
