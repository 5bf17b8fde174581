package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.LiveSocketManager;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.LiveStatusTextBar;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;
import presenter.ChatSocket;
import presenter.LiveUrls;
import presenter.LiveVideoManager;
import presenter.PlayerUtils;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewNewLiveView, looking each id up by name.
 */
public class ItemViewNewLiveView_ViewBinding<T extends ItemViewNewLiveView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewNewLiveView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", MarkReadTextView.class);
        target.mPicCoverView = Utils.findRequiredViewAsType(source, R.id.less_login_cover_view, "field 'mPicCoverView'", ImageView.class);
        target.mPicRootView = Utils.findRequiredViewAsType(source, R.id.mVideoViewRoot, "field 'mPicRootView'", FrameLayout.class);
        target.mLiveStatusBar = Utils.findRequiredViewAsType(source, R.id.mLiveStatusBar, "field 'mLiveStatusBar'", LiveStatusTextBar.class);
        target.mVideoViewConiner = Utils.findRequiredViewAsType(source, R.id.mVideoViewContainer, "field 'mVideoViewConiner'", CardView.class);
        target.mCardViewVerOut = Utils.findRequiredViewAsType(source, R.id.mCardViewVerOut, "field 'mCardViewVerOut'", CardView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.mBarBottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitleView = null;
        target.mPicCoverView = null;
        target.mPicRootView = null;
        target.mLiveStatusBar = null;
        target.mVideoViewConiner = null;
        target.mCardViewVerOut = null;
        target.mBarBottom = null;

        this.target = null;
    }
}
