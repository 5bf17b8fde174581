package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.Role;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.personalcenter.model.PersonalInfo;
import presenter.AnalyticsEventBuilder;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;

/**
 * Binds the views of DetialTitleUserView, looking each id up by name.
 */
public class DetialTitleUserView_ViewBinding<T extends DetialTitleUserView> implements Unbinder {
    protected T target;

    @UiThread
    public DetialTitleUserView_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameView'", TextView.class);
        target.mCarImage = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'mCarImage'", ImageView.class);
        target.mCarLayout = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'mCarLayout'", LinearLayout.class);
        target.mCarTxt = Utils.findRequiredViewAsType(source, R.id.zhankai_txt, "field 'mCarTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserNameView = null;
        target.mCarImage = null;
        target.mCarLayout = null;
        target.mCarTxt = null;

        this.target = null;
    }
}
