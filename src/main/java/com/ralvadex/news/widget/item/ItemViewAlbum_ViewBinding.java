package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarono.root.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.RoundRecImg;
import com.ralvadex.news.widget.view.ScreenScaler;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewAlbum, looking each id up by name.
 */
public class ItemViewAlbum_ViewBinding<T extends ItemViewAlbum> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewAlbum_ViewBinding(T target, View source) {
        this.target = target;

        target.mBottomView = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'mBottomView'", ItemSubViewNewBottom.class);
        target.mBottomRelevant = Utils.findRequiredViewAsType(source, R.id.item_bottom_relevant, "field 'mBottomRelevant'", ItemBottomRelevant.class);
        target.mPicsView = Utils.findRequiredViewAsType(source, R.id.fl_pics, "field 'mPicsView'", FrameLayout.class);
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.album_count, "field 'mCountView'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTitleView'", TextView.class);
        target.mUserPicView = Utils.findRequiredViewAsType(source, R.id.top_news, "field 'mUserPicView'", ItemSubViewUserTop.class);
        target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFramelayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mBottomView = null;
        target.mBottomRelevant = null;
        target.mPicsView = null;
        target.mCountView = null;
        target.mTitleView = null;
        target.mUserPicView = null;
        target.mFramelayout = null;

        this.target = null;
    }
}
