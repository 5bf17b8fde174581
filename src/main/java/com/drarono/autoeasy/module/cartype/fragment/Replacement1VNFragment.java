/*
 * Lists dealers for a chosen car and city in a pull-to-refresh list, lets the user tick up to five
 * of them, and hands the ticked dealer IDs to ReplacementPresenter for submission. The presenter
 * owns the header view and the car, serial and city state that every dealer request reads. Picking
 * a car or city in another activity updates that state and triggers a reload. Loads are paged
 * through pageIndex: a pull-down resets to page 1 and clears the selection, each non-empty
 * response advances the page, and page-1 results pre-tick the first three dealers. Old-car details
 * arrive as EventBus events between onCreate and onDestroy.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.AskPriceController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.db.model.AskPriceDealerModel;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.module.cartype.BrandOnlyTypeFragmentActivity;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.cartype.adapter.DealerAdapter;
import com.drarono.autoeasy.module.cartype.view.ReplacementPresenter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.EmptyViewAdapter;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 换购：一车多经销商
 */
@NBSInstrumented
public class Replacement1VNFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Request codes that onActivityResult uses to tell the city picker's result from the car
     * picker's.
     */
    private static final int REQUEST_CITY = 0;
    private static final int REQUEST_CAR = 1;

    private static final String TAG = Replacement1VNFragment.class.getSimpleName();
    /**
     * The first page pre-ticks at most this many dealers, while user taps can add a tick only
     * while fewer than MAX_SELECT_COUNT are ticked.
     */
    private static final int MAX_PREVIEW_COUNT = 3;
    private static final int MAX_SELECT_COUNT = 5;

    private EndLoadListView pullRefreshView;
    private ListView listView;
    private DealerAdapter adapter;
    private View commitButton;

    private ReplacementPresenter presenter;

    /**
     * Next page to request, starting at 1. onDealersLoaded advances it after each non-empty
     * response, so a pull-up asks for the page after the last one shown.
     */
    private int pageIndex = 1;
    /**
     * Dealer IDs stored as strings; this is the same list the adapter reads to draw check boxes,
     * and it is rebuilt on each page-1 load.
     */
    private ArrayList<String> selectedDealerIds = new ArrayList<>();

    public static Fragment newInstance(ReplacementPresenter.Replacement replacement) {
        Fragment fragment = new Replacement1VNFragment();

        Bundle args = new Bundle();
        args.putSerializable("arg_replacement", replacement);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; the handler checks isAdded and presenter for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_type_replacement_fragment_1vn, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CarTypeEvent.ReplacementOldCarEvent oldCarEvent) {
        // The presenter exists only after initViews has run, so events arriving before the view is
        // built are dropped.
        if (isAdded() && presenter != null) {
            presenter.setOldCarInfo(oldCarEvent.carId, oldCarEvent.carName, oldCarEvent.carYear, oldCarEvent.serialName);
        }
    }

    private void initViews() {
        pullRefreshView = (EndLoadListView) findViewById(R.id.lv_dealers);
        // Only the pull-down gesture is enabled here.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(this);

        listView = pullRefreshView.getRefreshableView();
        listView.setOnItemClickListener(this);

        commitButton = findViewById(R.id.btn_commit);
        // The commit, car and city buttons all route to this fragment's onClick, which dispatches
        // on view ID.
        commitButton.setOnClickListener(this);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.car_type_replacement_header_car_show, null, false);

        if (headerView != null) {
            headerView.findViewById(R.id.btn_car).setOnClickListener(this);
            headerView.findViewById(R.id.btn_city).setOnClickListener(this);

            // The header is added before setAdapter and shifts list positions by one, which is why
            // onItemClick asks the parent for the item instead of indexing the adapter.
            listView.addHeaderView(headerView);

            adapter = new DealerAdapter(mActivity);
            listView.setAdapter(adapter);

            // The presenter is built from the header and the fragment arguments, and it must exist
            // before the first refresh reads the car and city IDs from it.
            presenter = new ReplacementPresenter(mActivity, headerView, getArguments());
            // Starts the first load through the refresh listener set above, which calls
            // onPullDownToRefresh.
            pullRefreshView.setRefreshing();
        }

        pullRefreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Resumes Glide image loads once scrolling stops.
                        com.bumptech.glide.Glide.with(mActivity).resumeRequests();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The header row is not an AskPriceDealerModel, so a tap on it falls through with no
        // change.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof AskPriceDealerModel) {
            AskPriceDealerModel dealer = (AskPriceDealerModel) item;
            String dealerID = String.valueOf(dealer.DealerID);

            // Relies on DealerAdapter having stored its ViewHolder as the row tag.
            DealerAdapter.ViewHolder holder = (DealerAdapter.ViewHolder) view.getTag();
            if (selectedDealerIds.contains(dealerID)) {
                selectedDealerIds.remove(dealerID);

                holder.checkBox.setChecked(false);
            } else {
                // Example: with five IDs already ticked, a sixth tap shows the tip and returns
                // before the adapter is updated, so nothing changes.
                if (selectedDealerIds.size() < MAX_SELECT_COUNT) {
                    selectedDealerIds.add(dealerID);

                    holder.checkBox.setChecked(true);

                    // Scales the check box from 100% to 120% about its centre for 100 ms as
                    // feedback for a new tick.
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(100);
                    animation.setInterpolator(new AnticipateOvershootInterpolator());

                    holder.checkBox.startAnimation(animation);
                } else {
                    ToastUtil.show(R.string.replacement_select_tips);
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
            }

            // Hands the same list back to the adapter so rows drawn later reflect the change.
            adapter.setSelectedIds(selectedDealerIds);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * 下拉刷新设置
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        pageIndex = 1;

        // Cleared so the page-1 response can pre-tick afresh; any ticks made before the refresh
        // are lost.
        selectedDealerIds.clear();

        AskPriceController.getDealer(presenter.getCarId(), presenter.getCityId(), pageIndex, new DealerCallback(this));
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // pageIndex is not reset, so this asks for the page after the last non-empty one.
        AskPriceController.getDealer(presenter.getCarId(), presenter.getCityId(), pageIndex, new DealerCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_commit:
                // An empty selection logs an analytics event and shows a tip instead of
                // submitting.
                if (selectedDealerIds.size() == 0) {
                    EventTracker.onEvent(mActivity, "price-Error-count");
                    ToastUtil.show(R.string.replacement_save_tips);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                presenter.commit(selectedDealerIds);

                break;
            case R.id.btn_car:
                // Opens the car picker for the presenter's current serial; its result comes back
                // under REQUEST_CAR.
                BrandOnlyTypeFragmentActivity.startForResult(this, presenter.getSerialId(), "", "", "", "", 100, REQUEST_CAR);
                break;
            case R.id.btn_city:
                ProvinceActivity.startForResult(this, REQUEST_CITY);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK) {
            LogUtil.debug(TAG, "onActivityResult-select_city");

            // The city picker's result is read from preferences, not from the Intent, and the
            // defaults apply when nothing has been stored.
            String cityId = PreferenceUtil.getString("cityid", "201");
            String cityName = PreferenceUtil.getString("cityname", "北京");
            presenter.setCityInfo(cityId, cityName);
            pullRefreshView.setRefreshing();
        } else if (requestCode == REQUEST_CAR && resultCode == Activity.RESULT_OK) {
            String modelName = data.getStringExtra("carname");
            String modelID = data.getStringExtra("carid");
            String serialID = data.getStringExtra("serialid");
            String carName = data.getStringExtra("name");
            String carImage = data.getStringExtra("carimage");
            String carYear = data.getStringExtra("caryear");
            // A missing year becomes an empty string before it reaches the presenter.
            carYear = TextUtils.isEmpty(carYear) ? "" : carYear;
            String price = data.getStringExtra("price");

            presenter.setCarInfo(modelID, modelName, carYear, carImage, price, serialID, carName);
            // Reloads from page 1 so the dealer list matches the new car, just as a new city does
            // above.
            pullRefreshView.setRefreshing();
        }
    }

    public void onDealersLoaded(ArrayList<AskPriceDealerModel> dealers) {
        // Decides whether end loading stays enabled after a non-empty page.
        boolean hasMore = CollectionUtils.hasAtLeast(dealers, 10);
        // Falls back to 101 when the presenter's city ID does not parse as an integer.
        int cityId = 101;
        try {
            cityId = Integer.parseInt(presenter.getCityId());
        } catch (Exception e) {
        }
        if (!CollectionUtils.isEmpty(dealers)) {
            if (pageIndex == 1) {
                // Pre-ticks are added before setDealers so the first page is drawn with them
                // checked. For example, a first page of 2 dealers ticks both, while a page of 12
                // ticks the first three.
                preselectDealers(dealers);

                adapter.setDealers(dealers, selectedDealerIds, cityId);
                // Set again because an earlier empty page-1 response may have replaced the adapter
                // with the empty-view adapter.
                listView.setAdapter(adapter);
            } else {
                adapter.addDealers(dealers, selectedDealerIds, cityId);
            }

            // Advanced only on a non-empty response, so an empty or failed page is requested again
            // on the next pull-up.
            pageIndex += 1;
            pullRefreshView.setEndLoadEnable(hasMore);
        } else {
            if (pageIndex == 1) {
                // An empty first page, including one after a network error, swaps in a placeholder
                // adapter that shows the empty tip.
                EmptyViewAdapter emptyAdapter = new EmptyViewAdapter(mActivity, R.layout.price_common_view_dealer_empty, R.id.tv_tip, R.string.price_empty_confirm);
                listView.setAdapter(emptyAdapter);
            } else {
                // An empty later page turns off end loading.
                pullRefreshView.setEndLoadEnable(false);
            }
        }
    }

    private void preselectDealers(ArrayList<AskPriceDealerModel> dealers) {
        // Takes the first min(size, 3) dealers; the only caller passes a non-empty list, so the
        // sublist has at least one entry.
        List<AskPriceDealerModel> list = dealers.subList(0, dealers.size() <= MAX_PREVIEW_COUNT ? dealers.size() : MAX_PREVIEW_COUNT);
        for (AskPriceDealerModel dealer : list) {
            selectedDealerIds.add(String.valueOf(dealer.DealerID));
        }
    }

    private class DealerCallback extends NetCallback {
        /**
         * The fragment itself is the availability listener handed to NetCallback.
         */
        public DealerCallback(CallBacackAvailableListener listener) {
            super(listener);
        }

        @Override
        public void onSuccess(Object data) {
            // The cast assumes AskPriceController delivers an AskPriceDealerHolder.
            AskPriceController.AskPriceDealerHolder holder = (AskPriceController.AskPriceDealerHolder) data;
            super.onSuccess(holder);

            pullRefreshView.setRefreshTime(System.currentTimeMillis());
            // The refresh indicator is finished before the data is applied, on both success and
            // error.
            pullRefreshView.onRefreshComplete();

            ArrayList<AskPriceDealerModel> dealers = holder.list;
            onDealersLoaded(dealers);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            pullRefreshView.onRefreshComplete();
            ResourceUtils.showNetworkError(mActivity);

            // onDealersLoaded treats null like an empty response, so the page index stays where it
            // was.
            onDealersLoaded(null);
        }
    }
}
