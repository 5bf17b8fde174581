/*
 * Shows a paged sales ranking list for one car level and one car type id, with pull-down refresh,
 * end-of-list loading and a collapsible inventory entry. The level comes from the fragment
 * arguments, and the type id is supplied through setCarTypeId or refreshCarTypeId. loadData shows
 * the cached first page when there is one and refreshes from the network only when the cache is
 * missing, has no items or is older than five minutes. Network pages go through RankCallback,
 * which advances pageIndex and passes the items to showRankList, where pageIndex decides between
 * replacing and appending. Item taps open the serial's brand screen and send two analytics events.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.model.RankItem;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.SelectCarListActivity;
import com.drarono.autoeasy.module.cartype.listener.CarTypeListener;
import com.drarono.autoeasy.module.cartype.adapter.CarRankItemAdapter;
import com.drarono.autoeasy.module.cartype.anim.InventoryAnimator;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销量排行
 */
@NBSInstrumented
public class CarsRankListFragment extends BaseViewPagerFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, CarTypeListener {
    /**
     * Argument key under which newInstance stores the car level and readArguments reads it back.
     */
    private static final String carLevelKey = "key_car_level";

    @BindView(R.id.mPTRListView)
    EndLoadListView mPTRListView;

    @BindView(R.id.tvFollowCount)
    TextView tvFollowCount;
    @BindView(R.id.rootInventory)
    View rootInventory;
    @BindView(R.id.buttonInventory)
    View buttonInventory;
    @BindView(R.id.ivPoint)
    ImageView ivPoint;

    /**
     * Created in initViews; onResume calls refreshFavs on it each time the fragment resumes.
     */
    private CarRankItemAdapter adapter;

    /**
     * Car level from the arguments; it is part of every rank URL and request.
     */
    private int carLevel;

    /**
     * Next page to request. It starts at 1, is set to 2 after a cached first page is shown, is
     * reset to 1 on pull-down, and is incremented after each non-empty network page. showRankList
     * compares it with 2 after that increment to tell a first page from a later one.
     */
    private int pageIndex;

    /**
     * Empty until setCarTypeId or refreshCarTypeId supplies a value. While it is empty, loadData
     * shows the empty view and loadRank posts an event instead of making a request.
     */
    private String carTypeId;

    /**
     * Inner ListView of the pull-to-refresh wrapper; the adapter and the item-click listener
     * attach here, not to the wrapper.
     */
    private ListView listView;

    /**
     * The level travels in the arguments Bundle so that readArguments can read it in
     * onViewCreated.
     */
    public static CarsRankListFragment newInstance(int carLevel) {
        CarsRankListFragment f = new CarsRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(carLevelKey, carLevel);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.car_fragment_rank_list, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initViews, because initViews calls loadData, which builds
        // the rank URL from carLevel.
        readArguments();
        initViews();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        carLevel = arguments.getInt(carLevelKey);
        pageIndex = 1;
    }

    private void initViews() {
        listView = mPTRListView.getRefreshableView();
        adapter = new CarRankItemAdapter(mActivity, this);
        listView.setAdapter(adapter);
        // Only pull-from-start is enabled on the wrapper; end-of-list loading is switched
        // separately through setEndLoadEnable in showRankList.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnItemClickListener(this);
        mPTRListView.setOnRefreshListener(this);
        // Runs with whatever carTypeId is set at this point; if none is set, only the empty view
        // is shown.
        loadData();

        mPTRListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // When scrolling stops, the inventory entry collapses with no delay.
                        InventoryAnimator.collapseDelayed(rootInventory, 0);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // The first collapse of the inventory entry happens 1200 ms after the views are set up.
        InventoryAnimator.collapseDelayed(rootInventory, 1200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Favourite state is read again on every resume.
        adapter.refreshFavs();
    }

    /**
     * Without a type id, the empty view is shown and nothing is requested. With no cached text, or
     * a cached text that parses to no items, autoRefresh starts a pull-down, which loads page 1
     * from the network. Cached items are shown at once.
     */
    private void loadData() {
        if (TextUtils.isEmpty(carTypeId)) {
            ResourceUtils.showEmptyView(listView, "暂无数据");
            return;
        }
        // Only page 1 is read from the cache.
        String url = CarTypeController.getCarRankUrl(carLevel, carTypeId, 1);
        String response = HttpRequester.getCache(mActivity, url);
        if (TextUtils.isEmpty(response)) {
            mPTRListView.autoRefresh();
        } else {
            ParsedResult<CarTypeController.CarsRank> result = ParsedResult.parse(response, new TypeReference<CarTypeController.CarsRank>() {
            });
            if (result != null && result.response != null && result.response.data != null && !CollectionUtils.isEmpty(result.response.data.list)) {
                // The cached items count as page 1, so the next load-more asks for page 2.
                pageIndex = 2;
                // isInvalid=true takes the delayed replace path in showRankList.
                showRankList(result.response.data.list, true);
                // 300000 ms is 5 × 60 × 1000. The URL is rebuilt with the same arguments as the
                // cache lookup, so it checks the same cache entry.
                if (HttpRequester.isExpired(mActivity, CarTypeController.getCarRankUrl(carLevel, carTypeId, 1), 300000)) {//小于5分钟不刷新
                    mPTRListView.autoRefresh();
                }
            } else {
                mPTRListView.autoRefresh();
            }
        }
    }

    /**
     * Stores the new id and reloads at once, unlike setCarTypeId, which only stores it.
     */
    public void refreshCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each return path below calls onItemClickExit, so it is always paired with this enter
        // call.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        EventTracker.onEvent(mActivity, "car-model-salesvolumecar-click");
        RankItem item = (RankItem) parent.getItemAtPosition(position);
        if (item == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The Serial only carries the id, as a string, and the alias name into
        // BrandActivity.start.
        Serial serial = new Serial();
        serial.setSerialID(item.SerialId + "");
        serial.setAliasName(item.SerialName);
        BrandActivity.start(mActivity, serial.getSerialID(), serial.getAliasName());
        trackCarModelClick(item.SerialId + "");

        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts from page 1; the first successful page then moves pageIndex
        // to 2, and showRankList replaces the list.
        pageIndex = 1;
        loadRank(pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the page held in pageIndex, which RankCallback advances after each non-empty
        // page.
        loadRank(pageIndex);
    }

    /**
     * The parameter shadows the field of the same name. Without a type id, no request is made:
     * with a network connection a PullToRefreshMonthEvent is posted on the default EventBus, and
     * without one the refresh indicator is stopped.
     */
    private void loadRank(int pageIndex) {
        if (TextUtils.isEmpty(carTypeId)) {
            if (NetworkUtils.isNetworkAvailable(mActivity)) {
                EventBus.getDefault().post(new CarTypeEvent.PullToRefreshMonthEvent());
            } else {
                // Posted through mHandler, so onRefreshComplete runs later instead of inside this
                // refresh callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mPTRListView.onRefreshComplete();
                    }
                });
            }
            return;
        }
        // Each request gets a new RankCallback, which updates this fragment through its outer
        // fields.
        CarTypeController.getCarRank(new RankCallback(), carLevel, carTypeId, pageIndex);
    }

    @Override
    public void setFollowCount(int count) {
        // Zero or a negative count shows the add-inventory string. Otherwise only the number is
        // coloured: for count 3 the text is 已加3款车, and the span runs from 2 (the length of 已加) to
        // 3 (the length of 已加3), covering only the digit.
        if (count <= 0) {
            tvFollowCount.setText(R.string.add_inventory);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder("已加" + count + "款车");
            ssb.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.R1)), "已加".length(), ("已加" + count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFollowCount.setText(ssb);
        }
    }

    @Override
    public void animateInventoryEntry(View view) {
        // The point animation is given the source view, the inventory entry and the dot image, and
        // then the entry is expanded.
        InventoryAnimator.animatePoint(view, rootInventory, ivPoint);
        InventoryAnimator.expand(rootInventory);
    }

    @OnClick(R.id.rootInventory)
    public void onInventoryEntryClick() {
        // A tap on a collapsed entry (buttonInventory is GONE) only expands it; a tap on an
        // expanded entry opens SelectCarListActivity and logs the click.
        if (buttonInventory.getVisibility() == View.GONE) {
            InventoryAnimator.expand(rootInventory);
            return;
        }
        SelectCarListActivity.start(getContext());
        Analytics3.trackInventoryEntryClick();
    }

    /**
     * Both outcomes do nothing unless isAvailable() is true, and both stop the refresh indicator.
     * The empty view appears only when the adapter has no rows, so a failed or empty load-more
     * keeps the rows already shown.
     */
    private class RankCallback extends NetErrorCallback {

        @Override
        public void onFailed(Throwable error) {
            if (isAvailable()) {
                mPTRListView.onRefreshComplete();
                if (adapter.isEmpty()) {
                    ResourceUtils.showEmptyView(listView, "暂无数据");
                }
            }
        }

        @Override
        public void onSuccess(Object data) {
            // The cast expects getCarRank to deliver a CarsRank.
            handleRankResult((CarTypeController.CarsRank) data);
        }

        public void handleRankResult(CarTypeController.CarsRank carsRank) {
            if (!isAvailable()) {
                return;
            }
            mPTRListView.onRefreshComplete();
            // A null or empty page leaves pageIndex unchanged, so the next load-more asks for the
            // same page again.
            if (carsRank == null || CollectionUtils.isEmpty(carsRank.list)) {
                if (adapter.isEmpty()) {
                    ResourceUtils.showEmptyView(listView, "暂无数据");
                }
                return;
            }
            // Incremented before showRankList, which reads the new value: a page-1 response makes
            // pageIndex 2 and replaces the list, and a page-2 response makes it 3 and appends.
            pageIndex++;
            showRankList(carsRank.list, false);
        }
    }

    private void showRankList(final List<RankItem> list, boolean isInvalid) {
        // isInvalid=true marks the cached path, where the list is replaced after 200 ms. Otherwise
        // pageIndex 2 means the first network page, which replaces the list, and any other value
        // means a later page, which is appended.
        if (!isInvalid) {
            if (pageIndex == 2) {
                adapter.setList(list);
            } else {
                adapter.updateMoreDataList(list);
            }
            //加载更多, 0条数据时隐藏加载更多view
            mPTRListView.setEndLoadEnable(!CollectionUtils.isEmpty(list));
        } else {
            mPTRListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setList(list);
                    // The delayed task checks mPTRListView again because unbind in the view
                    // binding sets it to null.
                    if (null != mPTRListView) {
                        mPTRListView.setEndLoadEnable(!CollectionUtils.isEmpty(list));
                    }
                }
            }, 200);
        }
    }

    /**
     * Stores the id without loading; a later loadData or refreshCarTypeId uses it.
     */
    public void setCarTypeId(String carTypeId) {
        this.carTypeId = carTypeId;
    }

    /**
     * Sends the serial id under the carmodelid key of the car_salesrank_models event.
     */
    private void trackCarModelClick(String rankId) {
        Map<String, Object> map = new HashMap<>();
        map.put("carmodelid", rankId);
        AnalyticsTracker.trackEvent("car_salesrank_models", map);
    }
}
