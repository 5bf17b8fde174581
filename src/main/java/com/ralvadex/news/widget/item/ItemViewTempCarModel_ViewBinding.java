package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.drarono.ssp.ad.AdManager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.adapter.ItemTempCarModelAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsCarModel;
import com.ralvadex.news.model.NewsCarModelData;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.RecyclerViewPositions;
import com.ralvadex.news.untils.RouteBuilder;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemViewTempCarModel, looking each id up by name.
 */
public class ItemViewTempCarModel_ViewBinding<T extends ItemViewTempCarModel> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewTempCarModel_ViewBinding(T target, View source) {
        this.target = target;

        target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_card_recyclerView, "field 'mCardRecyclerView'", RecyclerView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.news_rec_car_title, "field 'mTitleView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mCardRecyclerView = null;
        target.mTitleView = null;

        this.target = null;
    }
}
