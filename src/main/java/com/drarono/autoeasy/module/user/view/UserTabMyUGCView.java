/*
 * Lays out four shortcut entries on the personal tab: favorites, published posts, drafts and
 * orders. All four share one onClick, which first records a "my_menu" analytics event carrying the
 * entry's name. Favorites and orders then open their pages directly. Publish and draft instead
 * start the login flow, with the page-opening call registered as its first callback. The context
 * is cast to Activity for those login starts, so it must be an activity.
 */
package com.drarono.autoeasy.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.FavoritesActivity;
import com.drarono.autoeasy.module.user.MyDraftActivity;
import com.drarono.autoeasy.module.user.MyPublishActivity;
import com.drarono.autoeasy.module.user.OrderActivity;

import java.util.HashMap;

/**
 * @Description 我的文件部分，包括收藏、发布、草稿、订单
 */
@NBSInstrumented
public class UserTabMyUGCView extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    private View my_favorite, my_publish, my_draft, my_order;

    public UserTabMyUGCView(Context context) {
        super(context);
        mContext = context;
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        // Inflates the entry layout into this view, so that the four ids can be found on it.
        LayoutInflater.from(context).inflate(2130969746, this, true);

        initView();
    }

    public UserTabMyUGCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(2130969746, this, true);

        initView();
    }


    private void initView() {

        my_favorite = findViewById(R.id.my_favorite);
        my_publish = findViewById(R.id.my_publish);
        my_draft = findViewById(R.id.my_draft);
        my_order = findViewById(R.id.my_order);

        my_favorite.setOnClickListener(this);
        my_publish.setOnClickListener(this);
        my_draft.setOnClickListener(this);
        my_order.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.my_favorite: {
                HashMap<String, Object> favoritesParam = new HashMap<>();
                favoritesParam.put("name", "收藏夹");
                AnalyticsTracker.trackEvent("my_menu", favoritesParam);
                FavoritesActivity.open(mContext);
                break;
            }

            case R.id.my_publish: {
                HashMap<String, Object> publishParam = new HashMap<>();
                publishParam.put("name", "发布");
                AnalyticsTracker.trackEvent("my_menu", publishParam);
                // The page is not opened here. Opening is left to the login builder's first
                // callback, so when it opens depends on how that flow runs the callback.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        MyPublishActivity.open(getContext());
                    }
                }, null).start((Activity) mContext);
                break;
            }

            case R.id.my_draft: {
                HashMap<String, Object> draftParam = new HashMap<>();
                draftParam.put("name", "草稿");
                AnalyticsTracker.trackEvent("my_menu", draftParam);
                // Same login-gated path as publish, with the draft page opened in the callback.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        MyDraftActivity.open(mContext);
                    }
                }, null).start((Activity) mContext);

                break;
            }

            case R.id.my_order: {
                HashMap<String, Object> orderParam = new HashMap<>();
                orderParam.put("name", "订单");
                AnalyticsTracker.trackEvent("my_menu", orderParam);
                OrderActivity.open(mContext);
                break;
            }
        }

        // Every case breaks out of the switch instead of returning, so this trace exit call runs
        // for every click.
        NBSEventTraceEngine.onClickEventExit();
    }
}
