/*
 * Shows a grid-like list of car services for one pid, filling it first from a cached response and
 * then from a network request. newInstance puts the pid in the arguments. onActivityCreated runs
 * initViews before loadData, because loadData sets the adapter on the list view that initViews
 * looks up. The services field holds whatever list the cache produced, and the network callbacks
 * read it to decide whether an empty view is needed. ServiceListCallback writes each raw response
 * body back under the same pid-based key, so the next open can show data before the request
 * returns.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.UseCarController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.module.usecar.adapter.CarServiceAdapter;
import com.drarono.autoeasy.module.usecar.model.UseCarServiceModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.widget.pull.ClickLoadMoreListView;
import com.drarono.ycbaselib.net.NetResponse;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用车服务列表页面
 */
public class BuyCarServiceFragment extends BaseFragment {

    /**
     * Also the prefix of the cache key for the list. The pid is appended to it, so each pid reads
     * and writes its own cached entry.
     */
    public static final String TAG = BuyCarServiceFragment.class.getSimpleName();

    /**
     * Key under which newInstance stores the pid; loadData and cacheKey read it back from the
     * arguments.
     */
    public static final String ARG_PID = "pid";

    /**
     * 屏幕宽度(px)达到该值时按宽屏处理
     */
    public static final int WIDE_WIDTH_PX = 720;
    /**
     * 宽屏
     */
    public static final int SPAN_COUNT_WIDE = 4;
    /**
     * 窄屏
     */
    public static final int SPAN_COUNT_NARROW = 3;

    private ClickLoadMoreListView loadMoreListView;

    private ListView listView;

    private CarServiceAdapter adapter;

    /**
     * Starts as the empty list handed to the adapter, then is replaced by the parsed cache value
     * (possibly null) in loadCachedServices; the callbacks only test whether it is empty.
     */
    private List<UseCarServiceModel> services;

    /**
     * 获得实例
     *
     * @param pid 请求服务列表所用的 pid
     */
    public static BuyCarServiceFragment newInstance(String pid) {
        Bundle args = new Bundle();
        args.putString(ARG_PID, pid);
        BuyCarServiceFragment fragment = new BuyCarServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.usecar_service_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();

        loadData();
    }

    private void initViews() {
        loadMoreListView = (ClickLoadMoreListView) findViewById(R.id.usecar_list);
        // Pull gestures are turned off; the list is filled by loadData only.
        loadMoreListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = loadMoreListView.getRefreshableView();
    }

    private void loadData() {
        Bundle arguments = getArguments();
        String pid = arguments.getString(ARG_PID);

        services = new ArrayList<>();
        AutoEasyApplication.getInstance();
        // Column count passed to the adapter: a 1080 px wide screen gives 1080 >= 720, so 4
        // columns; a 540 px screen gives 3.
        int span = AutoEasyApplication.getDisplayMetrics().widthPixels >= WIDE_WIDTH_PX ?
                SPAN_COUNT_WIDE : SPAN_COUNT_NARROW;
        adapter = new CarServiceAdapter(mActivity, span, services);
        listView.setAdapter(adapter);

        loadCachedServices();

        UseCarController.getServiceForUseCar(new ServiceListCallback(), pid);
    }

    // 读取 5 天内的缓存
    private void loadCachedServices() {
        // Returns the body saved by onAfterParseResponse if it is no older than five days (5 * 24
        // * 60 * 60 * 1000 = 432000000 ms); an empty result leaves the empty list in place.
        String result = HttpRequester.getCache(mActivity, cacheKey(),
                TimeUnit.DAYS.toMillis(5));
        if (!TextUtils.isEmpty(result)) {
            services = parseServices(result);
            // Only a list that CollectionUtils reports as non-empty reaches the adapter, but
            // services keeps the parsed value either way.
            if (!CollectionUtils.isEmpty(services)) {
                adapter.setList(services);
            }
        }
    }

    private String cacheKey() {
        // The pid is concatenated onto TAG, so pid "12" gives "BuyCarServiceFragment12" and a
        // missing pid gives the suffix "null".
        return TAG + getArguments().getString(ARG_PID);
    }

    // 解析服务列表 JSON
    public static List<UseCarServiceModel> parseServices(String jsonStr) {
        // Returns null when parsing fails or the parsed result is missing; otherwise returns the
        // data list, which itself may be null.
        ParsedResult<List<UseCarServiceModel>> p = ParsedResult.parse(jsonStr,
                new TypeReference<List<UseCarServiceModel>>() {
                });

        if (p != null && p.result != null) {
            return p.result.data;
        }
        return null;
    }

    // 服务列表网络回调
    private class ServiceListCallback extends NetCallback<List<UseCarServiceModel>> {

        public ServiceListCallback() {
            super(BuyCarServiceFragment.this);
        }

        @Override
        public void onSuccess(List<UseCarServiceModel> result) {
            super.onSuccess(result);

            // When CollectionUtils reports the network list empty, cached rows stay, and the empty
            // tip shows only if services is empty as well.
            if (CollectionUtils.isEmpty((Collection<?>) result)) {
                if (CollectionUtils.isEmpty(services)) {
                    String tip = ResourceUtils.getString(R.string.empty_data);
                    ResourceUtils.showEmptyView(listView, tip);
                }
            } else {
                // Network rows replace the adapter contents, but the services field keeps the
                // cached value.
                adapter.setList(result);
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // Errors show nothing when cached rows are already on screen.
            if (CollectionUtils.isEmpty(services)) {
                String tip;
                // No network connection picks the net_error text; any other failure picks the
                // no_net text.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    tip = ResourceUtils.getString(R.string.net_error);
                } else {
                    tip = ResourceUtils.getString(R.string.no_net);
                }

                ResourceUtils.showEmptyView(listView, tip);
            }
        }

        @Override
        public void onAfterParseResponse(NetResponse response) {
            super.onAfterParseResponse(response);
            // Saves the raw body, not the parsed list, so loadCachedServices must parse it again
            // with parseServices.
            HttpRequester.saveCache(mActivity, cacheKey(), response.body);
        }
    }
}
