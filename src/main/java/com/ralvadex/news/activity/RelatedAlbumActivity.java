/*
 * Shows a list of albums related to one album, with load-more but no pull-to-refresh, and closes
 * on a rightward horizontal fling. onCreate reads the album id and series from the start intent,
 * gives them to an AlbumPresenter and starts loading; the presenter reports back through
 * showAlbums, appendAlbums, showEmpty, showError and the load-more switches. A Loading overlay
 * over the root layout shows the status, and its retry calls loadData again. Touch events pass
 * through a gesture detector before normal dispatch to catch the fling.
 */
package com.ralvadex.news.activity;

import presenter.AlbumApi;
import presenter.AlbumContract;
import presenter.AlbumPresenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.RelatedAlbumAdapter;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.model.AlbumNews;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * 相关专辑
 */
@NBSInstrumented
public class RelatedAlbumActivity extends BaseNewsFragmentActivity implements AlbumContract.AlbumView,
        OnLoadmoreListener {
    public NBSTraceUnit traceUnit;

    /**
     * Extras are keyed "id" and "series"; readIntentExtras reads the same keys.
     */
    public static void start(Context context, String albumId, String series) {
        Intent intent = new Intent(context, RelatedAlbumActivity.class);
        intent.putExtra("id", albumId);
        intent.putExtra("series", series);
        context.startActivity(intent);
    }

    @BindView(R2.id.mLeftIv)
    ImageView mLeftIv;
    @BindView(R2.id.mCenterTxt)
    TextView mCenterTxt;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refreshLayout)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.rootLayout)
    LinearLayout mRootLayout;

    private String albumId;
    private String series;
    private AlbumPresenter presenter;

    private Loading loading;

    private RelatedAlbumAdapter adapter;

    private LinearLayoutManager layoutManager;

    private GestureDetector gestureDetector;
    /**
     * Minimum rightward distance in pixels for the fling that closes the screen, set in onCreate.
     */
    private int flingThreshold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_related_album);
        setTitleBack(Color.BLACK, false);
        // Must run before setQuery below, which uses albumId and series.
        readIntentExtras();
        mCenterTxt.setText(R.string.news_recommend_album);
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                RelatedAlbumActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRefreshLayout.init();
        mRefreshLayout.setOnLoadmoreListener(this);
        // Pull-to-refresh stays off; load-more starts off and is switched on only through
        // setLoadmoreEnabled, while auto load-more lets it fire once the list is scrolled to its
        // end.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setEnableOverScrollBounce(false);

        layoutManager = new FixedLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RelatedAlbumAdapter(this, new NewsItemActions());
        mRecyclerView.setAdapter(adapter);

        presenter = new AlbumPresenter(this, new AlbumApi());
        // Queries with the album id, the fixed value 23 and the series.
        presenter.setQuery(albumId, 23, series);
        presenter.loadData();

        loading = Loading.create(this, mRootLayout,true);
        // Retry reloads through the same presenter.
        loading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                presenter.loadData();
            }
        });
        loading.setStatus(Loading.Status.START);

        gestureDetector = new GestureDetector(this, new FlingListener());
        // A quarter of the screen width; on a screen 1080 pixels wide that is 270.
        flingThreshold = DensityUtils.getScreenWidth(this) / 4;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * get data from intent
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        // getStringExtra gives null for a missing key, so a start without extras leaves both
        // fields null.
        albumId = intent.getStringExtra("id");
        series = intent.getStringExtra("series");
    }

    @Override
    public void showEmpty() {
        loading.setStatus(Loading.Status.EMPTY);
    }

    @Override
    public void showError() {
        loading.setStatus(Loading.Status.ERROR);
    }

    @Override
    public void showAlbums(AlbumNews albumNewsList) {
        loading.setStatus(Loading.Status.SUCCESS);
        // Replaces the list with the album's entries; appendAlbums adds to it instead.
        adapter.setNewsList(albumNewsList.list);
    }

    @Override
    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void stopLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void appendAlbums(AlbumNews albumNewsList) {
        adapter.addNews(albumNewsList.list);
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadmore(enabled);
        }
    }

    @Override
    public void resetLoadmoreFinished() {
        if (mRefreshLayout != null) {
            // Clears the finished flag so that pull-up can fire again.
            mRefreshLayout.setLoadmoreFinished(false);
        }
    }

    /**
     * load more news
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.loadMore(true);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Closes only when both events exist, swipe-back is enabled, horizontal movement beats
            // vertical and the finger moved right by more than flingThreshold. Example: with a
            // threshold of 270, a move from x 100 to 450 with 40 pixels vertical closes the
            // screen; the same move to the left gives -350 and does not.
            if (e1 != null && e2 != null
                    && DensityUtils2.isSwipeBackEnabled()
                    && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())
                    && (e2.getX() - e1.getX() > flingThreshold)) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            // When the fling closed the screen, the event becomes a cancel before normal dispatch,
            // so child views drop the gesture in progress instead of treating it as a tap or
            // scroll.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This and the lifecycle overrides below wrap the super call between tracing hooks.
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());return super.onKeyDown(keyCode, event);
	}

@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
}

@Override
	protected void onStart() {
	    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
}

@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
}

@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());super.onStop();
}
}
