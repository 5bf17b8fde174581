/*
 * Shows a pull-to-refresh list of new car series, plus a collapsible entry that leads to the
 * selected-car inventory screen. onActivityCreated builds the list first and then loads data. A
 * cached response is drawn at once, and a network refresh runs when there is no cache or the cache
 * has expired. A refresh goes through onPullDownToRefresh to CarTypeController. Its answer comes
 * back in SerialListCallback and is drawn by showSerials, the same method the cache path uses.
 * updateFollowCount and startEntryAnimation change only the inventory entry, and the adapter is
 * handed this fragment.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.os.Bundle;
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
import com.drarono.analytics.Analytics3;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.CarTypeController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.SelectCarListActivity;
import com.drarono.autoeasy.module.cartype.listener.CarTypeListener;
import com.drarono.autoeasy.module.cartype.adapter.NewSerialListAdapter;
import com.drarono.autoeasy.module.cartype.anim.InventoryAnimator;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.ResponseParser;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 汽车 -- 新车册
 */
@NBSInstrumented
public class CarNewCarFragment extends BaseFragment implements AdapterView.OnItemClickListener,
                                                               PullToRefreshBase.OnRefreshListener2<ListView>,
                                                               CarTypeListener {

    @BindView(R.id.mEndLoadListView)
    EndLoadListView mEndLoadListView;
    @BindView(R.id.tvFollowCount)
    TextView tvFollowCount;
    @BindView(R.id.rootInventory)
    View rootInventory;
    @BindView(R.id.buttonInventory)
    View buttonInventory;
    @BindView(R.id.ivPoint)
    ImageView ivPoint;

    /**
     * Inner list of the pull-to-refresh wrapper; set in initView and also used as the anchor for
     * the empty view.
     */
    private ListView listView;
    private NewSerialListAdapter adapter;

    public static CarNewCarFragment newInstance() {
        return new CarNewCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(R.layout.fragment_new_car, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadSerials();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs the adapter created by initView during onActivityCreated, which runs before the
        // first onResume; the adapter is asked to reload favorites on every resume.
        adapter.reloadFavorites();
    }

    private void initView() {
        listView = mEndLoadListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        mEndLoadListView.setOnRefreshListener(this);
        // Only pull-down is enabled, which is why onPullUpToRefresh has no body.
        mEndLoadListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setDividerHeight(0);

        //设置adapter
        adapter = new NewSerialListAdapter(mActivity, this);
        // The adapter was given this fragment, which implements CarTypeListener, as its second
        // argument.
        listView.setAdapter(adapter);
        mEndLoadListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    // When scrolling stops, the inventory entry collapses with no delay.
                    case SCROLL_STATE_IDLE:
                        InventoryAnimator.collapseDelayed(rootInventory, 0);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first collapse waits 1200 ms, so the entry keeps its laid-out state briefly after
        // the screen opens.
        InventoryAnimator.collapseDelayed(rootInventory, 1200);
    }

    private void loadSerials() {
        // With no cached body, autoRefresh starts the pull-down refresh, which ends in
        // onPullDownToRefresh and a network request.
        if(TextUtils.isEmpty(HttpRequester.getCache(mActivity, "http://api.example/car/getserialinfoforNew"))){
            mEndLoadListView.autoRefresh();
        }else {
            // The cached body is parsed as SerialBean items and converted to Serial; a null result
            // or empty data leaves the list empty, which showSerials turns into the empty view.
            NetResult result = ResponseParser.parseCache("http://api.example/car/getserialinfoforNew", new TypeReference<List<CarTypeController.SerialBean>>() {
            });
            ArrayList<Serial> serials = new ArrayList<>();
            if (result != null && !CollectionUtils.isEmpty((Collection) result.data)) {
                serials.addAll(CarTypeController.toSerial((List) result.data));
            }
            showSerials(serials);
            // refresh when the cached list is older than five minutes
            if (HttpRequester.isExpired(mActivity, "http://api.example/car/getserialinfoforNew", 300000L)) {
                mEndLoadListView.autoRefresh();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The result arrives in SerialListCallback, which stops the refresh animation and redraws
        // the list.
        CarTypeController.getNewCarList(new SerialListCallback());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The item is read through the parent's adapter; a null item ends the click with no
        // navigation, and every exit path calls onItemClickExit to pair with the enter call.
        Serial serial = (Serial) parent.getAdapter().getItem(position);
        if (serial == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        BrandActivity.start(mActivity, serial.getSerialID(), serial.getAliasName());
        EventTracker.onEvent(mActivity, "car-model-newcarclass-click");
        NBSEventTraceEngine.onItemClickExit();
    }

    protected void showSerials(List<Serial> data) {
        // Non-empty data replaces the list and stores the current time in preferences under the
        // key CarNewCarFragment. Null or empty data clears the list and shows the empty view.
        if (!CollectionUtils.isEmpty(data)) {
            adapter.setList(data);
            PreferenceUtil.put("CarNewCarFragment", System.currentTimeMillis());
            PreferenceUtil.commit();
        } else {
            ArrayList<Serial> empty = new ArrayList<>();
            adapter.setList(empty);
            ResourceUtils.showEmptyView(listView, "暂无新车");
        }
    }

    @Override
    public void updateFollowCount(int count) {
        // Zero or a negative count shows the fixed no-follow string.
        if (count <= 0) {
            tvFollowCount.setText(R.string.inventory_follow_null);
        } else {
            final String text = "已加" + count + "款车";
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // Only the number is colored: for count 12 the text is 已加12款车, and the span runs from
            // index 2 to 4, covering the digits 12.
            ssb.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.a0)),
                    "已加".length(), ("已加" + count).length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvFollowCount.setText(ssb);
        }
    }

    @Override
    public void startEntryAnimation(View start) {
        // The point animates from the tapped view to the entry, then the entry expands.
        InventoryAnimator.animatePoint(start, rootInventory, ivPoint);
        InventoryAnimator.expand(rootInventory);
    }

    @OnClick(R.id.rootInventory)
    public void onInventoryEntryClick() {
        // A GONE buttonInventory means the entry is collapsed, so a tap only expands it; a tap
        // while expanded opens the selected-car list and records an analytics event.
        if (buttonInventory.getVisibility() == View.GONE) {
            InventoryAnimator.expand(rootInventory);
        } else {
            SelectCarListActivity.start(getContext());
            Analytics3.trackInventoryEntryClick();
        }
    }

    /**
     * Callback for the pull-down request; it runs after the request finishes, when the fragment
     * may already be detached.
     */
    private class SerialListCallback extends NetErrorCallback {
        @Override
        public void onSuccess(Object serials) {
            handleSerials((List<Serial>) serials);
        }

        public void handleSerials(List<Serial> data) {
            // Stops when the fragment is no longer added, because its views and activity may be
            // gone.
            if (!isAdded()) {
                return;
            }
            if (mEndLoadListView != null) {
                // Ends the pull-to-refresh spinner before the list is redrawn.
                mEndLoadListView.onRefreshComplete();
            }
            showSerials(data);
        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);
            if (!isAdded()) {
                return;
            }
            if (mEndLoadListView != null) {
                mEndLoadListView.onRefreshComplete();
            }
            // A list already on screen, such as one from the cache, is kept on failure; the empty
            // view appears only when the adapter holds no items.
            if (adapter.isEmpty()) {
                ResourceUtils.showEmptyView(listView, "暂无新车");
            }
        }
    }
}
