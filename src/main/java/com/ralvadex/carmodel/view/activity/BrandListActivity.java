/*
 * Lists car brands sorted by initial letter, with a side letter bar that scrolls the list, and on
 * a tap either returns the chosen brand to the caller or opens its serial list. The type and
 * forResult fields, read from intent parameters named type and isForResult, decide which brands
 * the presenter loads and what a tap does. newIntent and startForResult are the two ways callers
 * set those values. onCreate binds views, puts the Loading overlay in START and sets up the letter
 * bar, then asks the presenter to load with LOAD_DATA_TAG. The result callbacks move the overlay
 * to SUCCESS, EMPTY or ERROR, and reload repeats the request.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.BrandListPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.BrandListAdapter;
import com.ralvadex.carmodel.bean.BrandListBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.BrandComparator;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.TitleItemDecoration;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.Collections;
import java.util.List;

/**
 * 品牌列表
 */
@NBSInstrumented
public class BrandListActivity extends BaseCarModelActivity implements BrandListAdapter.OnBrandClickListener,
        QuickIndexBar.OnLetterChangeListener, Loading.LoadingListener {

    @BindView(R2.id.rlv_brand_list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.index_bar)
    QuickIndexBar mQuickIndex;
    @BindView(R2.id.text)
    TextView mFloatText;
    @BindView(R2.id.rlContent)
    RelativeLayout mRlContent;
    /**
     * Defaults to all. newIntent writes gb, ne or all, the value goes to the presenter, and
     * onBrandClick compares it with ne.
     */
    @IntentParam(name="type")
    String type = "all";
    @IntentParam(name="isForResult")
    boolean forResult;
    public NBSTraceUnit nbsTraceUnit;

    private static final String LOAD_DATA_TAG = "S_TAG_LOAD_DATA";
    /**
     * Request code passed by startForResult, which a caller matches when the chosen brand comes
     * back.
     */
    public static final int REQUEST_FOR_RESULT = 0x2f61;
    private LinearLayoutManager layoutManager;
    private BrandListAdapter adapter;
    private Loading loading;

    public BrandListPresenter createPresenter() {
        return new BrandListPresenter(this);
    }

    /**
     * Type.NO and a null type both fall through to all. Example: newIntent(ctx, Type.NE) puts
     * type=ne, which later makes onBrandClick pass carType 2.
     */
    public static Intent newIntent(Context context, Type type) {
        String value = "all";
        if (type == Type.GB) {
            value = "gb";
        } else if (type == Type.NE) {
            value = "ne";
        }
        Intent intent = new Intent(context, BrandListActivity.class);
        intent.putExtra("type", value);
        return intent;
    }

    /**
     * Puts only isForResult, and no type extra is added here.
     */
    public static void startForResult(Activity activity,boolean isForResult) {
        Intent intent = new Intent(activity,BrandListActivity.class);
        intent.putExtra("isForResult",isForResult);
        activity.startActivityForResult(intent, REQUEST_FOR_RESULT);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_brand_list);
        // Views must be bound before initViews, which uses mRlContent, mRecyclerView and
        // mQuickIndex.
        ButterKnife.bind(this);
        initViews();
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        titleStyle().defaultStyle()
                .setBackIcon(R.drawable.carmodel_ic_back_cross)
                .setTitle("品牌");
        loading = Loading.create(this, mRlContent);
        // onRequestStart is empty, so the START state is set here, and after that only the result
        // callbacks change the overlay.
        loading.setStatus(Loading.Status.START);
        loading.setLoadingListener(this);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mQuickIndex.setColorPressed(getResources().getColor(R.color.carmodel_c_646464));
        mQuickIndex.setColorDefault(getResources().getColor(R.color.carmodel_c_646464));
        // getDimension returns pixels as a float, and the cast drops the fraction.
        mQuickIndex.setTextSize((int) getResources().getDimension(R.dimen.s13));
        mQuickIndex.setOnLetterChangeListener(this);
    }

    private void loadData() {
        ((BrandListPresenter) presenter).loadBrandList(LOAD_DATA_TAG, type);
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        switch (tag) {
            case LOAD_DATA_TAG:
                List<BrandListBean> list = (List<BrandListBean>) data;
                // An empty or null result shows EMPTY and returns before showList, so the list and
                // letter bar stay as they were.
                if (list == null || list.size() == 0) {
                    loading.setStatus(Loading.Status.EMPTY);
                    return;
                }
                loading.setStatus(Loading.Status.SUCCESS);
                showList(list);
                break;
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        switch (tag) {
            case LOAD_DATA_TAG:
                loading.setStatus(Loading.Status.ERROR);
                break;
        }
    }

    /**
     * Sorts the list in place with BrandComparator before the letter bar and adapter receive it,
     * so the initials from extractInitials and the rows share that order.
     */
    private void showList(List<BrandListBean> list) {
        TitleItemDecoration titleItemDecoration = new TitleItemDecoration(this, list);
        titleItemDecoration.setTitleHeight(this, getResources().getDimension(R.dimen.carmodel_10dp));
        mRecyclerView.addItemDecoration(titleItemDecoration);
        Collections.sort(list, new BrandComparator());
        mQuickIndex.setVisibility(View.VISIBLE);
        mQuickIndex.setLetterArr(((BrandListPresenter) presenter).extractInitials(list));
        // The adapter is created once. Later loads hand it the new list and request a full redraw.
        if (adapter == null) {
            adapter = new BrandListAdapter(this, list);
            adapter.setListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setBrands(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        mFloatText.setVisibility(View.VISIBLE);
        mFloatText.setText(letter);
        // The # letter jumps to the top. Any other letter uses its first character to find the
        // first row with that initial, and -1 leaves the list where it is. Example: pressing B
        // finds, say, position 14 and scrolls that row to the top edge with zero offset.
        if ("#".equals(letter)) {
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            return;
        }
        int position = adapter.findPositionByInitial(String.valueOf(letter.charAt(0)));
        if (position == -1) {
            return;
        }
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onLetterReleased() {
        // The floating letter stays visible while the bar is pressed and hides only on release.
        mFloatText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void reload(Loading.Status status) {
        loadData();
    }

    @Override
    public void onBrandClick(BrandListBean brandInfo) {
        // A null brand is ignored. carType is 1, or 2 when type is ne. In result mode the brand id
        // and name go back with RESULT_OK and the screen closes. Otherwise the serial list opens,
        // and a null name is passed as empty text.
        if (brandInfo == null) {
            return;
        }
        String masterId = brandInfo.masterId;
        String masterName = brandInfo.masterName;
        int saleStatus = brandInfo.saleStatus;
        int carType = 1;
        if ("ne".equals(type)) {
            carType = 2;
        }
        // The click is tracked before either branch runs, so result mode and normal mode record it
        // alike.
        EventTracker.trackClick(masterId + "","brand");
        if (forResult) {
            Intent intent = new Intent();
            intent.putExtra("masterId",masterId+"");
            intent.putExtra("masterName",masterName);
            setResult(RESULT_OK,intent);
            finish();
        } else {
            startActivity(SerialListActivity.createIntent(this, String.valueOf(masterId), masterName == null ? "" : masterName, saleStatus, carType));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * In newIntent only GB and NE map to their own type values, and NO falls back to all.
     */
    public enum Type {
        GB,
        NE,
        NO,
    }
}
