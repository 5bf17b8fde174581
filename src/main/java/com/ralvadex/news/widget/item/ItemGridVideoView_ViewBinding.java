package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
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
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemGridVideoView, looking each id up by name.
 */
public class ItemGridVideoView_ViewBinding<T extends ItemGridVideoView> implements Unbinder {
    protected T target;

    @UiThread
    public ItemGridVideoView_ViewBinding(T target, View source) {
        this.target = target;

        target.mNewsImage = Utils.findRequiredViewAsType(source, R.id.mNewsImage, "field 'mNewsImage'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.go_registNewsTextView, "field 'mTitleView'", MarkReadTextView.class);
        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.mUserImage, "field 'mUserImage'", CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
        target.mVideoTime = Utils.findRequiredViewAsType(source, R.id.mTv_VideoDuration, "field 'mVideoTime'", TextView.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.mTv_comment, "field 'mCommentCount'", TextView.class);
        target.mTvPublishLabel = Utils.findRequiredViewAsType(source, R.id.mTv_publishLabel, "field 'mTvPublishLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mNewsImage = null;
        target.mTitleView = null;
        target.mUserImage = null;
        target.mUserName = null;
        target.mVideoTime = null;
        target.mCommentCount = null;
        target.mTvPublishLabel = null;

        this.target = null;
    }
}
