package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.LiveChildTabModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.SimpleIndicatorBar;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewIndicatorBar, looking each id up by name.
 */
public class ItemViewIndicatorBar_ViewBinding<T extends ItemViewIndicatorBar> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewIndicatorBar_ViewBinding(T target, View source) {
        this.target = target;

        target.mIndicatorBar = Utils.findRequiredViewAsType(source, R.id.news_indicator_bar_container, "field 'mIndicatorBar'", SimpleIndicatorBar.class);
        target.mLlyCarParam = Utils.findRequiredViewAsType(source, R.id.news_llay_car_param, "field 'mLlyCarParam'", LinearLayout.class);
        target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.news_tv_car_name, "field 'mTvCarName'", TextView.class);
        target.mBtSelectClose = Utils.findRequiredViewAsType(source, R.id.news_bt_select_close, "field 'mBtSelectClose'", ImageView.class);
        target.mLlyEmpty = Utils.findRequiredViewAsType(source, R.id.news_lly_empty, "field 'mLlyEmpty'", FrameLayout.class);
        target.mLiveTxt = Utils.findRequiredViewAsType(source, R.id.news_live_txt, "field 'mLiveTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIndicatorBar = null;
        target.mLlyCarParam = null;
        target.mTvCarName = null;
        target.mBtSelectClose = null;
        target.mLlyEmpty = null;
        target.mLiveTxt = null;

        this.target = null;
    }
}
