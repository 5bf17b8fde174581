/*
 * Shows one news article: the static start methods write the intent keys read by the annotated
 * fields, and onCreate binds the bottom comment bar, related-car button and title bar, then builds
 * a NewsDetailFragment from those values and places it in the content container. User actions on
 * these views are forwarded to that fragment. Page type and title for statistics are chosen from
 * the news type and published through Eventor and DataManager. Orientation changes are tracked so
 * the back key can go to the video player in landscape instead of closing the page.
 */
package com.ralvadex.news.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.ralvadex.data.DataManager;
import com.ralvadex.data.Eventor;
import com.ralvadex.lib.player.list.ListVideoPlayManager;
import com.ralvadex.libcommon.commentsystem.view.CommentBottomNavigation;
import com.ralvadex.news.R;
import com.ralvadex.news.fragment.NewsDetailFragment;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.comm.TitleUserInfoView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;

import java.util.HashMap;

@NBSInstrumented
@ActivityRouter(path = "news.xiangqing", desc = "")
public class NewsDetialActivity extends NewsDetailBaseActivity {
    /**
     * The extra keys below match those written by startNewsDetailWithNews; "showcomment" is not
     * written by these starters.
     */
    @IntentParam(key = "id")
    String newsId;
    @IntentParam(key = "type")
    int newsType;
    @IntentParam(key = "clickType")
    int clickType;
    @IntentParam(key = "from")
    int fromSource;
    @IntentParam(key = "newsdetial")
    News newsDetail;
    @IntentParam(key = "showcomment")
    int showComment;
    private String pageType;
    private String pageTitle;
    private boolean isLandscape;
    public NBSTraceUnit nbsTraceUnit;
    /**
     * When the "showcomment" extra equals this, the fragment is created with clickType forced to
     * 1.
     */
    public static final int SHOW_COMMENT=1;

    public static void startNewsDetail(Context context, String newsId, int newsType, int clickType) {
        // Uses fromSource 0 and no preloaded News.
        startNewsDetailWithNews(context, newsId, newsType, 0, clickType, null);
    }

    public static void startNewsDetailWithClick(Context context, String newsId, int newsType, int fromSource, int clickType) {
        startNewsDetailWithNews(context, newsId, newsType, fromSource, clickType, null);
    }

    public static void startNewsDetailWithNews(Context context, String newsId, int newsType, int fromSource, int clickType, News news) {
        Intent intent = new Intent(context, NewsDetialActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("type", newsType);
        intent.putExtra("clickType", clickType);
        intent.putExtra("from", fromSource);
        // The shorter starters pass null here.
        intent.putExtra("newsdetial", news);
        // NEW_TASK lets this be started from a non-Activity Context such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_newsdetial);
        // These views come from news_activity_newsdetial, so they are looked up only after
        // setLayout.
        bottomNavigation = findViewById(R.id.detailBottomView);
        relevantCarView = findViewById(R.id.newsDetailRelevantCarIv);
        contentLayout = findViewById(R.id.content);
        relevantCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // detailFragment is assigned later in onCreate; these listeners only dereference
                // it on a click, after onCreate has finished.
                detailFragment.onRefreshRequested();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        bottomNavigation.setOnBottomIconListener(new CommentBottomNavigation.OnBottomIconListener() {
            @Override
            public void onCommentClick() {
                detailFragment.onCommentListClick();
            }

            @Override
            public void onCommentContentClick() {
                detailFragment.onCommentClick();
            }

            @Override
            public void onCommentCollectClick() {
                detailFragment.onCollectClick();
            }

            @Override
            public void onCommentPraiseClick() {
                detailFragment.onPraiseClick();
            }

            @Override
            public void onCommentShareClick() {
                // false sets the bottom-bar share apart from the title-bar share in the base
                // class, which passes true.
                detailFragment.showShareDialog(false);
            }
        });
        titleView = (TitleUserInfoView) this.findViewById(R.id.title);
        // Must run before setTitles below, which reads the pageType and pageTitle it sets.
        setPageParams();
        // Example: a start with clickType 0 and showcomment 1 builds the fragment with clickType
        // 1.
        if(showComment==SHOW_COMMENT){
            clickType=1;
        }
        detailFragment = NewsDetailFragment.newInstanceWithNews(newsId, newsType, fromSource, clickType, newsDetail);
        detailFragment.updateActivityTitleBar();
        replaceFragment(R.id.content, detailFragment);
        titleView.setOnChangeNewsFontSizeListener(this);
        titleView.setOnCloseRecommListener(this);
        detailFragment.setTitles(pageType, pageTitle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    // 根据新闻类型确定统计用的页面类型和页面标题
    private void setPageParams() {
        // Types 20, 21 and 53 each get their own page type; any other type keeps pageType null, so
        // "dtype" is stored as null, while pageTitle falls back to the same title as types 21 and
        // 53.
        if (newsType == 20) {
            pageType = "news";
            pageTitle = "yichexinwenxiangqingye";
        } else if (newsType == 21) {
            pageType = "yichehao_news";
            pageTitle = "zimeitixinwenxiangqingye";
        } else if (newsType == 53) {
            pageType = "pknews";
            pageTitle = "zimeitixinwenxiangqingye";
        } else {
            pageTitle = "zimeitixinwenxiangqingye";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("dtype", pageType);
        map.put("ptitle", pageTitle);
        map.put("pid", newsId);
        map.put("com_ratio", 0);
        Eventor.putPageInfo(map);

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Written on every resume, not just once, so the shared DataManager field is set again
        // each time this page comes back to the front.
        DataManager.getInstance().pageTitle = pageTitle;
        NBSAppInstrumentation.activityResumeEndIns();
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ListVideoPlayManager.getInstance().onConfigurationChanged(newConfig.orientation);
        // isLandscape is only changed here, so it stays false until the first configuration change
        // reaches this activity.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The fragment's pending visibility follows orientation: true in landscape, false in
        // portrait.
        detailFragment.setPendingVisibility(isLandscape);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Every key, including back, returns false and super.onKeyDown is never called; back
        // either hands the event to the video player in landscape or finishes the page in
        // portrait.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isLandscape) {
                    ListVideoPlayManager.getInstance().onBackPressed(keyCode, event);
                } else {
                    finish();
                }
            default:
        }

        return false;
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stopping reports only to the state monitor, with no end call after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }



}
