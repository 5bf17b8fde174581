package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.LiveStatusTextBar;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemGridLiveView, looking each id up by name.
 */
public class ItemGridLiveView_ViewBinding<T extends ItemGridLiveView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemGridLiveView_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.mUserImage, "field 'mUserImage'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
        target.mLiveImage = Utils.findRequiredViewAsType(source, R.id.mLiveImage, "field 'mLiveImage'", ImageView.class);
        target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.mUserInfoLayout, "field 'mUserInfoLayout'", LinearLayout.class);
        target.mLiveStatusBar = Utils.findRequiredViewAsType(source, R.id.mLiveStatusBar, "field 'mLiveStatusBar'", LiveStatusTextBar.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", MarkReadTextView.class);
        target.mLiveInfo = Utils.findRequiredViewAsType(source, R.id.mLiveInfo, "field 'mLiveInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserImage = null;
        target.mUserName = null;
        target.mCardView = null;
        target.mLiveImage = null;
        target.mUserInfoLayout = null;
        target.mLiveStatusBar = null;
        target.mTitleView = null;
        target.mLiveInfo = null;

        this.target = null;
    }
}
