/*
 * Hosts a single NewsPartnerDetailFragment for one partner news item. The id and an optional News
 * arrive as the intent extras "id" and "newsdetial". start and startWithNews write these extras,
 * and the @IntentParam fields with the same names hold them when onCreate builds the fragment.
 * After adding the fragment, onCreate publishes page parameters for analytics. The title bar's
 * more button opens a font size dialog, and a choice there refreshes the fragment. showVendor and
 * setTitleVisible let other code update the title bar.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.BindView;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.NewsPartnerDetailFragment;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.cardmodel.VendorModel;
import com.ralvadex.news.widget.NewsFontSizeDialog;
import com.ralvadex.news.widget.comm.TitleDetialPartnerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

/**
 * The router annotation declares this screen under the path news/venderNewsDetails.
 */
@NBSInstrumented
@ActivityRouter(
        path = "news/venderNewsDetails",
        desc = "示例伙伴详情页",
        project = "draronoApp")
public class NewsPartnerDetailActivity extends BaseNewsFragmentActivity implements TitleDetialPartnerView.MoreClickListener {

    @BindView(R.id.tv_title_info)
    TitleDetialPartnerView mTitleInfo;

    /**
     * Both parameter names must match the extra keys written in startWithNews.
     */
    @IntentParam(name = "id")
    String newsId;

    @IntentParam(name = "newsdetial")
    News newsDetail;

    public NBSTraceUnit traceUnit;

    /**
     * Passes a null News, so the fragment receives only the id.
     */
    public static void start(Context context, String iewsId) {
        startWithNews(context, iewsId, null);
    }

    public static void startWithNews(Context context, String iewsId, News news) {
        Intent intent = new Intent(context, NewsPartnerDetailActivity.class);
        intent.putExtra("id", iewsId);
        intent.putExtra("newsdetial", news);
        context.startActivity(intent);
    }

    private NewsPartnerDetailFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_partnerdetail);
        // The fragment is kept in a field so that the font size dialog can refresh it later.
        fragment = NewsPartnerDetailFragment.newInstance(newsId, newsDetail);
        replaceFragment(R.id.content, fragment);
        mTitleInfo.setOnChangeNewsFontSizeListener(this);

        //上方参数直接传递出去
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", newsId);
        params.put("dtype", "partner_news");
        Eventor.setPageParams(params);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void showVendor(final VendorModel vendorModel) {
        // Ignores the call if the title view is not bound.
        if (mTitleInfo != null) {
            mTitleInfo.setDataToView(vendorModel);
        }
    }

    public void setTitleVisible(boolean isVisible) {
        // Unlike showVendor, this has no null check and relies on the title view being bound.
        mTitleInfo.setTitleVisible(isVisible);
    }

    @Override
    public void onMoreClick() {
        // Each size choice refreshes the hosted fragment's adapter; the size value itself is not
        // used here.
        NewsFontSizeDialog fontSizeDialog = new NewsFontSizeDialog(this);
        DensityUtils2.showDialog(fontSizeDialog);
        fontSizeDialog.setFontSizeChangeListener(new NewsFontSizeDialog.FontSizeListener() {
            @Override
            public void onFontSizeSelected(int fontSize) {
                if (fragment != null) {
                    fragment.notifyAdapterChanged();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lifecycle and key overrides below only bracket the superclass calls with
        // instrumentation hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();

    }
}
