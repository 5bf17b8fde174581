/*
 * Shows consultants near the current location as a paged list. loadNearbySalers supplies
 * coordinates and requests a page; pull-down resets to page 1 and pull-up asks for the page in
 * pageIndex. Both are skipped while no coordinates are known. Each request gets a new
 * SalersCallback, which stops the refresh indicator and hands results to showConsultants to
 * replace or append rows, advance pageIndex and save the page through ConsultantDao. The locate
 * button clears the list and, with network, posts a RefreshLocationEvent; initialized keeps
 * loadNearbySalers away from views until initViews has run.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.PartnerController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.model.ConsultantList;
import com.drarono.autoeasy.module.cartype.adapter.ConsultantAdapter;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.dao.ConsultantDao;
import com.drarono.ycbaselib.datebase.model.Consultant;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NearAdvisorFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Sent as the page size with each request. A page with fewer items than this is treated as the
     * last one: 20 items keeps end-loading on, 13 turns it off.
     */
    private static final int PAGE_SIZE = 20;
    private EndLoadListView pullListView;
    private ListView listView;
    private ConsultantAdapter adapter;

    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives.
     */
    private int pageIndex = 1;

    /**
     * Used by pull-down and pull-up requests; loadNearbySalers sends an empty keyword instead.
     */
    private String keyword = "";

    /**
     * Static, so it is shared by all instances; it is overwritten by each non-null response, even
     * when that response's list is null.
     */
    public static List<Consultant> consultants;

    private RelativeLayout locationLayout;
    private TextView locationText;
    private ImageButton locateButton;
    /**
     * Stay null until a successful location arrives, and requests are skipped while either is
     * null.
     */
    private String latitude;
    private String longitude;
    private String locationName;

    /**
     * Set only at the end of initViews; loadNearbySalers ignores calls made earlier, when its
     * views are still null.
     */
    private boolean initialized;

    public static Fragment newInstance() {
        return new NearAdvisorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_near_advisor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        pullListView = (EndLoadListView) findViewById(R.id.refresh_list_view);
        listView = pullListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        pullListView.setOnRefreshListener(this);
        listView.setDividerHeight(0);
        locateButton = (ImageButton) findViewById(R.id.ib_locate);
        locateButton.setOnClickListener(this);
        locationLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        locationText = (TextView) findViewById(R.id.tv_location);
        adapter = new ConsultantAdapter();
        listView.setAdapter(adapter);
        initialized = true;
        // Without network the location layout is hidden and the list shows an empty-view message
        // at once.
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            locationLayout.setVisibility(View.GONE);
            ResourceUtils.showEmptyView(listView, "暂无数据");
        }
    }

    private void showConsultants(final List<Consultant> consultants) {
        // True only for a full page: 20 items gives true, 13 or a null list gives false.
        boolean hasMore = !CollectionUtils.isEmpty(consultants) && consultants.size() >= PAGE_SIZE;
        if (!CollectionUtils.isEmpty(consultants)) {
            // Page 1 replaces the rows and records the current time under a preference key; later
            // pages are appended.
            if (pageIndex == 1) {
                adapter.setList(consultants);
                PreferenceUtil.put("NearDealerFragment", System.currentTimeMillis());
                PreferenceUtil.commit();
            } else {
                adapter.updateMoreDataList(consultants);
            }
            pageIndex++;
            pullListView.setEndLoadEnable(hasMore);
        } else {
            // An empty first page clears the rows and shows the empty message; an empty later page
            // only turns off end-loading and keeps pageIndex.
            if (pageIndex == 1) {
                List<Consultant> temp = new ArrayList<>();
                adapter.setList(temp);
                ResourceUtils.showEmptyView(listView, "附近未搜到顾问");
            } else {
                pullListView.setEndLoadEnable(false);
            }
        }
        // The save is posted to mHandler and runs later. The same list is passed to it whether it
        // is full, empty or null.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConsultantDao.getInstance().save(consultants);
            }
        });
    }

    private void updateLocationState() {
        // When the fragment is not attached only the layout is hidden, since mActivity may not be
        // usable.
        if (!isAdded()) {
            locationLayout.setVisibility(View.GONE);
            return;
        }
        // With network the layout is shown with blank text and a RefreshLocationEvent(1) is posted
        // on the default EventBus. Without it the stored name is shown, or a failure text when
        // none is known.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            locationLayout.setVisibility(View.VISIBLE);
            locationText.setText("");
            EventBus.getDefault().post(new CarTypeEvent.RefreshLocationEvent(1));
        } else {
            locationLayout.setVisibility(View.GONE);
            locationText.setText(TextUtils.isEmpty(locationName) ? "定位失败" : locationName);
        }
    }


    /**
     * onSuccess passes straight to onConsultantsLoaded, which calls the base onSuccess itself.
     */
    private class SalersCallback extends NetCallback<ConsultantList> {
        @Override
        public void onSuccess(ConsultantList consultantList) {
            onConsultantsLoaded(consultantList);
        }

        @Override
        public void onError(Throwable error) {
            // Stops the refresh indicator and hands the error to onHandException. The empty
            // message is shown only when there are no rows, so earlier pages stay visible.
            super.onError(error);
            pullListView.onRefreshComplete();
            NearAdvisorFragment.this.onHandException(error);
            if (adapter.isEmpty()) {
                ResourceUtils.showEmptyView(listView, "附近未搜到顾问");
            }
        }

        public void onConsultantsLoaded(ConsultantList result) {
            super.onSuccess(result);
            pullListView.onRefreshComplete();
            // Any result hides the location layout and shows the stored location name.
            locationLayout.setVisibility(View.GONE);
            locationText.setText(locationName);
            // A null result clears the rows on page 1; on later pages nothing changes and
            // pageIndex stays as it was.
            if (result == null) {
                if (pageIndex == 1) {
                    List<Consultant> temp = new ArrayList<>();
                    adapter.setList(temp);
                    ResourceUtils.showEmptyView(listView, "附近未搜到顾问");
                }
                return;
            }
            consultants = result.list;
            showConsultants(result.list);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshFirstPage();
    }

    private void refreshFirstPage() {
        // pageIndex is reset even when the request is skipped below, so the next pull-up asks for
        // page 1.
        pageIndex = 1;
        // With no coordinates the indicator is stopped at once, since no callback would ever stop
        // it.
        if (latitude == null || longitude == null) {
            pullListView.onRefreshComplete();
            return;
        }
        PartnerController.getSalersListNew(keyword, "" + latitude, "" + longitude, "" + pageIndex, PAGE_SIZE + "", new SalersCallback());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the page that showConsultants last advanced pageIndex to.
        if (latitude == null || longitude == null) {
            pullListView.onRefreshComplete();
            return;
        }
        PartnerController.getSalersListNew(keyword, "" + latitude, "" + longitude, "" + pageIndex, PAGE_SIZE + "", new SalersCallback());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(convertView, position, this);
        Consultant item = (Consultant) parent.getItemAtPosition(position);
        // The event is logged for every tap. A non-null item starts LoginActivity with a success
        // callback that does nothing.
        EventTracker.onEvent(mActivity, "car-model-neardealer-salesman-click");
        if (item != null) {
            LoginActivity.builder().build().setCallbacks(new Runnable() {
                @Override
                public void run() {
                }
            }, null).start(mActivity);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_locate:
                EventTracker.onEvent(mActivity, "car-model-neardealermap-click");
                // Clearing the rows and resetting to page 1 before updateLocationState makes the
                // next result replace the list.
                locationLayout.setVisibility(View.VISIBLE);
                adapter.setList(new ArrayList<Consultant>());
                pageIndex = 1;
                updateLocationState();
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setKeyword(String keyword) {
        // pullListView must already be set by initViews. The keyword is used by the request that
        // autoRefresh leads to and by later pages.
        this.keyword = keyword;
        pullListView.autoRefresh();
    }

    public void loadNearbySalers(boolean located, String latitude,
                                 String longitude, String province, String city, String locationName) {

        if (!initialized) {
            return;
        }
        // A failed location keeps the previous coordinates and only shows the failure text.
        if (!located) {
            locationLayout.setVisibility(View.GONE);
            locationText.setText("定位失败");

        } else {
            this.locationName = locationName;
            this.latitude = latitude;
            this.longitude = longitude;
            // Uses an empty keyword and the current pageIndex, which is not reset here; the locate
            // button and pull-down reset it to 1.
            PartnerController.getSalersListNew("", this.latitude, this.longitude, "" + pageIndex, PAGE_SIZE + "", new SalersCallback());
        }
    }
}
