package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarono.bundleforbundle.event.BundleEventBus;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.FocusListModel;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.PageStateHelper;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.FocusDetailsView;
import com.ralvadex.news.widget.view.UserImageView;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import presenter.AvailableListener;
import presenter.ListenerUtils;
import presenter.StarLevelApi;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of RecommendUserView, looking each id up by name.
 */
public class RecommendUserView_ViewBinding<T extends RecommendUserView> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendUserView_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImage'", UserImageView.class);
        target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserTxt'", TextView.class);
        target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_desc, "field 'mUserInfo'", TextView.class);
        target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'mFocusLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserImage = null;
        target.mUserTxt = null;
        target.mUserInfo = null;
        target.mFocusLayout = null;

        this.target = null;
    }
}
