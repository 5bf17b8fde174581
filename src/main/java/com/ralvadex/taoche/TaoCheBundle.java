package com.ralvadex.taoche;

import android.app.Application;
import android.os.Message;

import com.ralvadex.taoche.bean.RedPointEvent;
import com.drarono.bundleforbundle.IBundle;
import com.drarono.bundleforbundle.annotation.BundleInfo;
import com.drarono.bundleforbundle.event.BundleEvent;
import com.drarono.library.ylog.YLog;

import org.greenrobot.eventbus.EventBus;

/**
 * The used-car (taoche) module. Its class also names the module's own cache
 * (CacheManager.getInstance(TaoCheBundle.class)), where the filter and valuation screens keep
 * their last choices.
 */
@BundleInfo(name = "taoche", description = "二手车组件", version = "1.0")
public class TaoCheBundle implements IBundle {

    @Override
    public void bind(Application application, boolean debug) {
        YLog.d("TaoCheBundle bind");
        TaoCheManager.getInstance().init(application);
    }

    @Override
    public void onAppEvent(BundleEvent event) {
        // 1004 is a city change (the home fragment reloads on a Message of that code), 2002 an
        // unread count string "private;system".
        if (event.getType() == 1004) {
            Message msg = Message.obtain();
            msg.what = 1004;
            EventBus.getDefault().post(msg);
        } else if (event.getType() == 2002) {
            RedPointEvent redPointEvent = new RedPointEvent();
            redPointEvent.setCount(getUnReadCount(event.getData()));
            EventBus.getDefault().postSticky(redPointEvent);
        }
    }

    /**
     * "3;5" gives 3 (private messages), "0;5" gives -1 (only system messages, no number), "0;0"
     * and anything malformed give 0.
     */
    private int getUnReadCount(String content) {
        if (content == null) {
            return 0;
        }
        String[] arr = content.split(";");
        if (arr.length != 2) {
            return 0;
        }
        try {
            int count = Integer.parseInt(arr[0].trim());
            if (count > 0) {
                return count;
            }
        } catch (NumberFormatException e) {
            // falls through to the system count
        }
        try {
            return Integer.parseInt(arr[1].trim()) > 0 ? -1 : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void unbind() {
        YLog.d("TaoCheBundle unbind");
    }
}
