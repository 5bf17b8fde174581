/*
 * Shows a list of car detail entries for the ids passed in the launching intent. onCreate binds
 * the views and builds the loading wrapper, adapter and layout manager in initViews. It then asks
 * CarDetailPresenter for the list under CAR_TYPE_LIST_TAG and shows the loading state. Results
 * come back through onRequestSuccess from either the disk cache or the network, or through
 * onRequestFail. diskLoaded links the two paths so a network failure does not replace data already
 * shown from cache. The remaining lifecycle overrides only wrap the superclass calls with
 * instrumentation hooks.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.HomeCarDetailListAdapter;
import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.filecache.rxcache.data.ResultFrom;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import presenter.CarDetailPresenter;

import java.util.List;

@NBSInstrumented
public class HomeCarDeatilActivity extends BaseCarModelActivity {

    /**
     * Tag shared by the request call and both callbacks; a callback carrying any other tag is
     * ignored.
     */
    public static final String CAR_TYPE_LIST_TAG = "GETECARTYPELIST";
    @BindView(R2.id.select_detail_recycleview)
    RecyclerView selectDetailRecycleview;
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;
    private HomeCarDetailListAdapter adapter;
    /**
     * Intent extra whose string is passed unchanged to the presenter; if it is missing, carIds is
     * null and null is sent.
     */
    public static final String EXTRA_CAR_IDS = "carids";
    private String carIds;
    private Loading loading;
    /**
     * Intent extra used only as the title text.
     */
    public static final String EXTRA_CAR_NAME = "carname";
    private LinearLayoutManager layoutManager;
    // set once cached data has been shown, so a later network failure keeps it visible
    private boolean diskLoaded = false;
    public NBSTraceUnit traceUnit;

    /**
     * Returns a new CarDetailPresenter on every call rather than a stored one.
     */
    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmodel_select_home_detail_activity);
        // bind must follow setContentView because it finds the annotated views in the inflated
        // layout; initViews then relies on mLlContent and selectDetailRecycleview being set.
        ButterKnife.bind(this);
        initViews();
        carIds = getIntent().getStringExtra(EXTRA_CAR_IDS);
        ((CarDetailPresenter) presenter).requestSelectDetail(CAR_TYPE_LIST_TAG, carIds, 201, null);
        // The status stays START until a callback sets SUCCESS, EMPTY or ERROR.
        loading.setStatus(Loading.Status.START);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public CarDetailPresenter createPresenter() {
        return new CarDetailPresenter(this);
    }

    private void initViews() {
        titleStyle().showLeft().setLeftIcon(R.drawable.carmodel_ic_back).setTitle(getIntent().getStringExtra(EXTRA_CAR_NAME));
        loading = Loading.create(this, mLlContent);
        adapter = new HomeCarDetailListAdapter(this);
        selectDetailRecycleview.setAdapter(adapter);
        // The layout manager is kept in a field so the success handlers can scroll back to the top
        // after new data arrives.
        layoutManager = new LinearLayoutManager(this);
        selectDetailRecycleview.setLayoutManager(layoutManager);
    }

    /**
     * Nothing happens on request start, since the loading state is already set in onCreate.
     */
    @Override
    public void onRequestStart(String requestTag) {

    }

    @Override
    public void onRequestSuccess(String requestTag, Object object) {
        // c starts at char's maximum value as a no-match marker. It becomes 0 only when the tag's
        // hash equals the case constant and the string also equals CAR_TYPE_LIST_TAG, since a
        // matching hash alone could be a collision.
        char c = 65535;
        switch (requestTag.hashCode()) {
            case -1521576099:
                if (requestTag.equals(CAR_TYPE_LIST_TAG)) {
                    c = 0;
                }
                break;
        }
        switch (c) {
            case 0:
                // The object must be a CacheResult for this tag; any other type would throw
                // ClassCastException here.
                CacheResult result = (CacheResult) object;
                ResultFrom from = result.getFrom();
                Object o = result.getResult();
                if (o instanceof HttpResult) {
                    HttpResult httpResult = (HttpResult) o;
                    // Only a success status with a List payload updates the screen; anything else
                    // is dropped and the loading state is left as it was.
                    if (HttpResult.SUCC_STATE == httpResult.status) {
                        Object listObject = httpResult.data;
                        if (listObject instanceof List) {
                            List data = (List) listObject;
                            switch (from) {
                                // A network result always replaces the adapter data. For example,
                                // if the network returns zero items after the cache showed items,
                                // the list is emptied and the status becomes EMPTY.
                                case Remote:
                                    if (adapter != null) {
                                        adapter.setData(data);
                                        if (adapter.getItemCount() > 0) {
                                            loading.setStatus(Loading.Status.SUCCESS);
                                            // Scrolls to item 0 with no offset so a refreshed list
                                            // starts at its top.
                                            layoutManager.scrollToPositionWithOffset(0, 0);
                                        } else {
                                            loading.setStatus(Loading.Status.EMPTY);
                                        }
                                    }
                                    break;
                                // setData runs even with an empty cached list, but the status and
                                // diskLoaded change only when items exist. An empty cached result
                                // therefore leaves diskLoaded false, and a later network failure
                                // still shows ERROR.
                                case Disk:
                                    if (adapter != null) {
                                        adapter.setData(data);
                                        if (adapter.getItemCount() > 0) {
                                            diskLoaded = true;
                                            loading.setStatus(Loading.Status.SUCCESS);
                                            layoutManager.scrollToPositionWithOffset(0, 0);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
        }
    }

    @Override
    public void onRequestFail(String requestTag, Throwable error) {
        // Uses the same tag matching as onRequestSuccess; other tags are ignored.
        char c = 65535;
        switch (requestTag.hashCode()) {
            case -1521576099:
                if (requestTag.equals(CAR_TYPE_LIST_TAG)) {
                    c = 0;
                }
                break;
        }
        switch (c) {
            case 0:
                // For example, if the disk cache gives 3 items and then the network fails,
                // diskLoaded is true and the status stays SUCCESS. With no cached items, the
                // status becomes ERROR.
                if (!diskLoaded) {
                    loading.setStatus(Loading.Status.ERROR);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press under this class name before normal handling; the return value is
        // the superclass's.
        NBSActionInstrumentation.onKeyDownAction( keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket super.onRestart so the call is timed; onResume below follows
        // the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    protected void onStart() {
        // Start and stop are reported to the application state monitor by class name before the
        // superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
