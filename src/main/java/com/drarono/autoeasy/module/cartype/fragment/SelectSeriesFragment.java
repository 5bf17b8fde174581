/*
 * Lists the car series under one brand, read from the local cache, in a pinned-header
 * pull-to-refresh list. initViews reads the brand id and launch mode from the arguments and loads
 * the cached series. Fresh cached data is shown right away, while stale data starts a refresh that
 * fetches from the network. If the cache is empty, nothing is shown until the user pulls down.
 * Tapping a series either returns it to the calling activity as a result or opens a filter screen.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.SecondHandCarIdFilterActivity;
import com.drarono.autoeasy.module.cartype.adapter.SerialListAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.PinnedHeaderListView2;
import com.drarono.autoeasy.widget.pull.PullToRefreshPinnedHeaderListView;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;

import java.util.List;

@NBSInstrumented
public class SelectSeriesFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<PinnedHeaderListView2> {

    /**
     * Extra key under which the picked Serial is returned in the result Intent.
     */
    public static final String EXTRA_SERIES_MODEL = "series_model";
    public static final String EXTRA_LANCH_FROM = "lanch_from";
    private static final String EXTRA_MASTER_ID = "master_id";

    private PullToRefreshPinnedHeaderListView refreshList;
    private PinnedHeaderListView2 listView;

    private SerialListAdapter adapter;
    private List<Serial> serials;

    private String masterId;
    /**
     * 1 means the fragment returns the picked series to its caller; any other value opens the
     * filter screen instead.
     */
    private int launchFrom;

    private String TAG = "SelectSeriesFragment";

    public static SelectSeriesFragment newInstance(String masterId, int launchFrom, long identify) {
        SelectSeriesFragment fragment = new SelectSeriesFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MASTER_ID, masterId);
        args.putInt(EXTRA_LANCH_FROM, launchFrom);
        args.putLong("identify", identify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug(TAG, "onCreate()onCreate()   ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(TAG, "onDestroy()onDestroy()   ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_series, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    private void initViews() {
        refreshList = (PullToRefreshPinnedHeaderListView) findViewById(R.id.refresh_list);
        refreshList.setOnRefreshListener(this);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = refreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setFastScrollEnabled(false);
        adapter = new SerialListAdapter(this);
        listView.setAdapter(adapter);

        // The arguments are read here, after the list is wired, so the first refresh triggered by
        // loadSerials already has masterId.
        masterId = getArguments().getString(EXTRA_MASTER_ID);
        launchFrom = getArguments().getInt(EXTRA_LANCH_FROM);
        loadSerials(masterId);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {
        fetchSubSerials(masterId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView2> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object item = parent.getAdapter().getItem(position);
        Serial serial = null;
        // Items that are not a Serial, such as section headers, are skipped.
        if (item != null && item instanceof Serial) {
            serial = (Serial) item;
        }
        if (null == serial) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        if (launchFrom == 1) {

            Intent data = new Intent();
            data.putExtra(EXTRA_SERIES_MODEL, serial);
            // The result goes to the host activity, which is then closed, so the caller receives
            // the series in onActivityResult.
            getActivity().setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            SecondHandCarIdFilterActivity.start(mActivity, serial.serialId, serial.serialName, 20, 5218);

        }
        NBSEventTraceEngine.onItemClickExit();
    }


    private void loadSerials(String masterId) {
        serials = SerialDao.getInstance().querySerials(masterId, false, true);
        if (!CollectionUtils.isEmpty(serials)) {
            // Only the first cached entry's update time is checked, and it stands for the whole
            // list.
            if (TimeFormatter.isExpired(serials.get(0).getUpdateTime())) {
                // setRefreshing starts the pull-to-refresh state, which calls onPullDownToRefresh
                // and so fetchSubSerials; the 200 ms delay lets the list lay out first.
                refreshList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshList.setRefreshing();
                    }
                }, 200);
            } else {
                // The cache is fresh, so it is shown without a network request.
                adapter.setList(serials);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void fetchSubSerials(String masterId) {
        CarTypeController.getSubSerials(new SubSerialsCallback(), masterId, false, true);
    }

    /**
     * The spinner is stopped on both success and failure; only success replaces the adapter's
     * list.
     */
    private class SubSerialsCallback extends NetErrorCallback {
        @Override
        public void onSuccess(Object result) {
            // The result is cast to a list of Serial without a check.
            onSubSerialsLoaded((List<Serial>) result);
        }

        public void onSubSerialsLoaded(List<Serial> result) {
            refreshList.onRefreshComplete();
            adapter.setList(result);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailed(Throwable ex) {
            refreshList.onRefreshComplete();
        }
    }
}
