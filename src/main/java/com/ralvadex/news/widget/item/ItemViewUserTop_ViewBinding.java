package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusView;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import presenter.CallbackHelper;
import presenter.NetCallback;
import presenter.StarLevelApi;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewUserTop, looking each id up by name.
 */
public class ItemViewUserTop_ViewBinding<T extends ItemViewUserTop> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewUserTop_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserPicView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserPicView'", CircleImageView.class);
        target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.news_rv_newlist, "field 'mUserInfoView'", TextView.class);
        target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.new_quality_hot_category_more, "field 'mFocusLayout'", FrameLayout.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mPublishTimeView = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mPublishTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserPicView = null;
        target.mUserInfoView = null;
        target.mFocusLayout = null;
        target.mUserName = null;
        target.mPublishTimeView = null;

        this.target = null;
    }
}
