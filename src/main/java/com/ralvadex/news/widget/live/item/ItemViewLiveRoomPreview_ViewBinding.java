package com.ralvadex.news.widget.live.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.ShareConfig;
import com.ralvadex.news.widget.live.LiveCallback;
import com.ralvadex.news.widget.live.LiveRemindView;
import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewLiveRoomPreview, looking each id up by name.
 */
public class ItemViewLiveRoomPreview_ViewBinding<T extends ItemViewLiveRoomPreview> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewLiveRoomPreview_ViewBinding(T target, View source) {
        this.target = target;

        target.mLiveRemindView = Utils.findRequiredViewAsType(source, R.id.live_remind_view, "field 'mLiveRemindView'", LiveRemindView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLiveRemindView = null;

        this.target = null;
    }
}
