/*
 * Shows the car serials that have AR content, grouped by brand, and opens the AR view for a tapped
 * entry. onCreate sets up the title, a Loading overlay over the list container and the
 * RecyclerView, then asks the presenter to filter with the S_TAG_GET_AR_LIST tag. The presenter
 * answers through onRequestStart, onRequestSuccess and onRequestFail, which move the overlay
 * between START, SUCCESS and ERROR. A good response is grouped by the presenter, kept in arSerials
 * and drawn by showList. The reload button on the overlay repeats the same request.
 */
package com.ralvadex.carmodel.view.activity;

import presenter.CollectionUtils;
import presenter.StringUtils2;
import presenter.ArCarModelListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.ralvadex.cardao.bean.ArNode;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.ArCarModelListAdapter;
import com.ralvadex.carmodel.bean.CarSerialArBean;
import com.ralvadex.carmodel.bean.database.CarModelArResponseBean;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.ArModelListTitleItemDecoration;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.ActivityRouter;

import java.util.Collection;
import java.util.List;

/**
 * The lifecycle and key overrides further down only wrap their super calls with NBS
 * instrumentation calls and add no screen behaviour.
 */
@NBSInstrumented
@ActivityRouter(value = "xuanche/serArListPraie", desc = "AR列表", action = "draronoApp")
public class ArCarModelListActivity extends BaseCarModelActivity implements Loading.LoadingListener {

    private RecyclerView recyclerView;
    private ArCarModelListAdapter adapter;
    private Loading loading;
    ArModelListTitleItemDecoration titleDecoration;
    /**
     * The last grouped list that was shown. It stays null until the first good response, and
     * onRequestFail reads it to decide whether earlier data is still worth showing.
     */
    List<CarSerialArBean> arSerials;
    public NBSTraceUnit nbsTraceUnit;

    /**
     * The intent carries no extras, because everything the screen shows comes from the request
     * made in onCreate.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ArCarModelListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_activity_ar_list);
        initViews();
        // The request must start after initViews, because the callbacks use loading and
        // recyclerView.
        loadData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        titleStyle().defaultStyle()
                .setTitle("AR看车");
        FrameLayout container = (FrameLayout) findViewById(R.id.carmodel_cl_ar_list);
        loading = Loading.create(this, container);
        loading.setLoadingListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rcv_ar_list);
    }

    /**
     * First load and reload use the same tag, so every start and success callback for this screen
     * is matched against S_TAG_GET_AR_LIST.
     */
    private void loadData() {
        ((ArCarModelListPresenter) presenter).filter(S_TAG_GET_AR_LIST);
    }

    public ArCarModelListPresenter createPresenter() {
        return new ArCarModelListPresenter(this);
    }

    /**
     * onRequestStart compares this tag ignoring case, onRequestSuccess compares it exactly, and
     * onRequestFail reacts to any tag.
     */
    final public String S_TAG_GET_AR_LIST = "S_TAG_GET_AR_LIST";

    @Override
    public void onRequestStart(String tag) {
        if (S_TAG_GET_AR_LIST.equalsIgnoreCase(tag)) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Success is honoured only when the cached result wraps an HttpResult with SUCC_STATE
        // status whose data is a CarModelArResponseBean, and every other shape ends in ERROR.
        // Example: a cached HttpResult whose status differs from SUCC_STATE sets ERROR even though
        // the request itself came back.
        if (S_TAG_GET_AR_LIST.equals(tag)) {
            CacheResult result = (CacheResult) data;
            Object object = result.getData();
            if (object != null && object instanceof HttpResult) {
                HttpResult httpResult = (HttpResult) object;
                if (HttpResult.SUCC_STATE == httpResult.status) {
                    Object t = httpResult.data;
                    if (t != null && t instanceof CarModelArResponseBean) {
                        CarModelArResponseBean responseBean = (CarModelArResponseBean) t;
                        List<CarSerialArBean> responseList = responseBean.getList();
                        // The presenter regroups the raw list before it is stored and shown, so
                        // arSerials and the adapter hold the grouped order.
                        List<CarSerialArBean> carSerialArBeen = ((ArCarModelListPresenter) presenter).groupByBrand(responseList);
                        this.arSerials = carSerialArBeen;
                        showList(carSerialArBeen);
                        loading.setStatus(Loading.Status.SUCCESS);
                    } else {
                        loading.setStatus(Loading.Status.ERROR);
                    }
                } else {
                    loading.setStatus(Loading.Status.ERROR);
                }
            } else {
                loading.setStatus(Loading.Status.ERROR);
            }
        }
    }

    private void showList(List<CarSerialArBean> carSerialArBeen) {
        // The first result creates the adapter, the title decoration and the layout manager. Later
        // results swap the adapter data and replace titleDecoration with one built on the new list.
        if (adapter == null) {
            adapter = new ArCarModelListAdapter(this, carSerialArBeen);
            titleDecoration = new ArModelListTitleItemDecoration(this, carSerialArBeen);
            recyclerView.addItemDecoration(titleDecoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            // Entries with no ArNode are ignored. Otherwise the serial id, converted to text, and
            // the node url, both passed through safeString, go to ARActivity together with the
            // node size and upload time.
            adapter.setItemClickListener(new ArCarModelListAdapter.OnItemClickListener() {
                @Override
                public void onClick(CarSerialArBean bean) {
                    ArNode arNode = bean.getArNode();
                    if (arNode != null) {
                        Intent intent = ARActivity.newIntent(ArCarModelListActivity.this, StringUtils2.safeString("" + bean.getSerialId()), StringUtils2.safeString(arNode.getUrl()), Long.valueOf(arNode.getSize()), Long.valueOf(arNode.getUploadTime()));
                        startActivity(intent);
                    }
                }
            });
        } else {
            // The old decoration is removed first, so only one title decoration is attached at a
            // time.
            recyclerView.removeItemDecoration(titleDecoration);
            titleDecoration = new ArModelListTitleItemDecoration(this, carSerialArBeen);
            recyclerView.addItemDecoration(titleDecoration);
            adapter.setCarSerials(carSerialArBeen);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
        // A failed refresh keeps earlier data on screen: with a non-empty arSerials the overlay
        // goes to SUCCESS, and only when nothing was loaded before does it show ERROR. Example:
        // the first load showed 12 serials and a reload fails, so the 12 stay visible.
        if (!CollectionUtils.isEmpty((Collection) arSerials)) {
            loading.setStatus(Loading.Status.SUCCESS);
        } else {
            loading.setStatus(Loading.Status.ERROR);
        }
    }

    @Override
    public void reload(Loading.Status status) {
        loadData();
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
}
