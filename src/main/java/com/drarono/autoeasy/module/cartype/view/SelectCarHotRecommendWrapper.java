/*
 * Builds a header for the car-selector page with two grids: fixed quick-filter shortcuts taken
 * from a string array, and hot brands filled from an ad endpoint, either from a cached response or
 * over the network. The order of calls is: construct, then initView (inflate, ButterKnife binding,
 * adapters, skin registration), then loadHotMaster; getRootView returns null before initView. A
 * shortcut tap builds a ParameterHolder, stores it with SelectCarController.putAll and opens the
 * results screen. A hot-brand tap reports analytics and asks the host fragment to select that
 * brand. mHotBrands is shared by the adapter and the click handler.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.AutoEasyAdController;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.db.model.SerialAdModel;
import com.drarono.autoeasy.module.cartype.SelectCarActivity;
import com.drarono.autoeasy.module.cartype.SelectCarResultActivity;
import com.drarono.autoeasy.module.cartype.adapter.HotBrandsAdapter;
import com.drarono.autoeasy.module.cartype.adapter.SelectCarNameAdapter;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarByBrandFragment;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.netwrok.NetParams;
import com.drarono.ycbaselib.net.netwrok.HttpRequester;
import com.drarono.ycbaselib.net.netwrok.ParsedResult;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarHotRecommendWrapper implements SkinApplyImp {
    private Fragment mFragment;
    private BaseFragmentActivity mActivity;
    private ViewGroup mParentView;

    @BindView(R.id.select_car_gridView)
    GridView mSelectCarGridView;
    @BindView(R.id.hot_brands_gridView)
    GridView mHotBrandsGridView;

    private View mRootView;
    private String[] mSelectCarNames;
    private SelectCarNameAdapter mMasterQuickAdapter;
    private HotBrandsAdapter mHotBrandsAdapter;
    private boolean mIsHotSerialsFirstHalf;
    /**
     * The adapter holds this same list from initHotBrandsView on, so updates clear and refill it
     * instead of replacing it, and click positions index into it.
     */
    private List<SerialAdModel> mHotBrands = new ArrayList<>(5);
    /**
     * Set by loadHotMaster and cleared by the first result handled, so only that result flips the
     * stored preference.
     */
    private boolean mRefresh;

    public SelectCarHotRecommendWrapper(Fragment fragment, ViewGroup parentView) {
        mFragment = fragment;
        // Assumes the fragment is attached to a BaseFragmentActivity; otherwise this cast fails.
        mActivity = (BaseFragmentActivity) fragment.getActivity();
        mParentView = parentView;
    }

    public void initView() {
        // Not attached to the parent; callers add the view returned by getRootView themselves.
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_select_car_hot_brands_header, mParentView, false);
        // Fills mSelectCarGridView and mHotBrandsGridView, so it must run before the two init
        // methods below use them.
        ButterKnife.bind(this, mRootView);
        initSelectCarView();
        initHotBrandsView();
        // Registration makes the skin manager call apply() when the skin changes.
        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
    }

    public View getRootView() {
        return mRootView;
    }

    private void initSelectCarView() {
        // The array order must match cases 0 to 3 in SelectCarClick, which also reads these names
        // for analytics.
        mSelectCarNames = ResourceUtils.getStringArray(R.array.select_car_names);
        mMasterQuickAdapter = new SelectCarNameAdapter(mSelectCarNames);
        mSelectCarGridView.setAdapter(mMasterQuickAdapter);
        mSelectCarGridView.setOnItemClickListener(new SelectCarClick());
    }

    private void initHotBrandsView() {
        mHotBrandsAdapter = new HotBrandsAdapter(mActivity);
        mHotBrandsAdapter.setList(mHotBrands);
        mHotBrandsGridView.setAdapter(mHotBrandsAdapter);
        mHotBrandsGridView.setOnItemClickListener(new HotBrandsClick());
    }

    public void loadHotMaster(boolean cache, boolean isRefresh) {
        mRefresh = isRefresh;
        // With cache set, the stored response for this exact URL is parsed. An empty cache or a
        // parse failure falls back to a request with true; without cache, a request is made with
        // false.
        if (cache) {
            NetParams params = new NetParams();
            params.put("platform", "1");
            String params2 = "http://api.carapp.example/app/getselectcarpagead" + params.toString();
            String response = HttpRequester.getCache(mActivity, params2);
            if (!TextUtils.isEmpty(response)) {
                try {
                    NetResult netResult = ParsedResult.parse(response,
                            new TypeReference<AutoEasyAdController.SerialAd>() {
                            }).result;
                    // data is cast to SerialAd, and its hotMaster list feeds the hot-brands grid.
                    changeHotAdCarShowList(((AutoEasyAdController.SerialAd) netResult.data).hotMaster,
                            ((AutoEasyAdController.SerialAd) netResult.data).hotSerial);
                } catch (Exception e) {
                    e.printStackTrace();
                    AutoEasyAdController.getSelectCarPageList(new DataCallBackAd(), true);
                }
            } else {
                AutoEasyAdController.getSelectCarPageList(new DataCallBackAd(), true);
            }
        } else {
            AutoEasyAdController.getSelectCarPageList(new DataCallBackAd(), false);
        }
    }

    @Override
    public void apply() {
        // Skips the refresh while the fragment is detached, or before initView has created the
        // adapter.
        if (mFragment.isAdded() && mMasterQuickAdapter != null) {
            mMasterQuickAdapter.notifyDataSetChanged();
        }
    }

    private void changeHotAdCarShowList(List<SerialAdModel> hotMaster, List<SerialAdModel> hotSeries) {
        // The preference "select_car_show" flips between 0 and 1 on each refreshing load: a stored
        // 1 gives a true flag and writes 0, and a stored 0 gives false and writes 1. Without
        // refresh, the flag is simply stored == 0 and nothing is written.
        int select = PreferenceUtil.getInt("select_car_show", 0);
        if (mRefresh) {
            mIsHotSerialsFirstHalf = select != 0;
            PreferenceUtil.put("select_car_show", mIsHotSerialsFirstHalf ? 0 : 1);
            PreferenceUtil.commit();
        } else {
            mIsHotSerialsFirstHalf = !(select != 0);
        }
        mRefresh = false;
        changeCarHotList(hotMaster, hotSeries);
    }

    private void changeCarHotList(List<SerialAdModel> hotMaster, List<SerialAdModel> hotSeries) {
        // A null or empty hotMaster keeps the previous hot brands on screen.
        if (!CollectionUtils.isEmpty(hotMaster)) {
            mHotBrands.clear();
            mHotBrands.addAll(hotMaster);
            mHotBrandsAdapter.notifyDataSetChanged();
        }
    }

    private class DataCallBackAd extends NetCallback<AutoEasyAdController.SerialAd> {
        @Override
        public void onSuccess(AutoEasyAdController.SerialAd serialAd) {
            // A null payload leaves the list unchanged.
            if (serialAd != null) {
                changeHotAdCarShowList(serialAd.hotMaster, serialAd.hotSerial);
            }
        }
    }

    /**
     * Both grids end up visible; passing through GONE makes each grid request a new layout.
     */
    public void setAgain() {
        mSelectCarGridView.setVisibility(View.GONE);
        mSelectCarGridView.setVisibility(View.VISIBLE);
        mHotBrandsGridView.setVisibility(View.GONE);
        mHotBrandsGridView.setVisibility(View.VISIBLE);
    }

    @NBSInstrumented
    private class SelectCarClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // A fresh holder means only the shortcut's own fields are set, and putAll stores it so
            // that the selector and the results screen share that filter. Cases 0 and 1 set price
            // bounds 5–10 and 10–15, case 2 sets suvLevel from Level.ARGUMENTS[7], and case 3 only
            // opens the full selector. Other positions do nothing.
            SelectCarController.ParameterHolder holder = new SelectCarController.ParameterHolder();
            switch (position) {
                case 0:
                    embedStatisticsForSelectCarClick(mSelectCarNames[0]);
                    holder.minP = 5;
                    holder.maxP = 10;
                    SelectCarController.putAll(holder);
                    SelectCarResultActivity.start(mActivity, holder);
                    break;
                case 1:
                    embedStatisticsForSelectCarClick(mSelectCarNames[1]);
                    holder.minP = 10;
                    holder.maxP = 15;
                    SelectCarController.putAll(holder);
                    SelectCarResultActivity.start(mActivity, holder);
                    break;
                case 2:
                    embedStatisticsForSelectCarClick(mSelectCarNames[2]);
                    holder.suvLevel = SelectCarController.ParameterHolder.Level.ARGUMENTS[7];
                    SelectCarController.putAll(holder);
                    SelectCarResultActivity.start(mActivity, holder);
                    break;
                case 3:
                    embedStatisticsForSelectCarClick(mSelectCarNames[3]);
                    EventTracker.onEvent(mActivity, "car-model-choicemore-click");
                    SelectCarActivity.start(mActivity);
                    break;
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }


    @NBSInstrumented
    private class HotBrandsClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // The reported position is 1-based; get(position) relies on the adapter showing
            // exactly mHotBrands.
            embedStatisticsForHotRecommendClick(false, position + 1, mHotBrands.get(position).getMasterId(), mHotBrands.get(position).getSerialId());
            setClickByYouMeng(position);
            // The cast holds only when the host is a SelectCarByBrandFragment; a failure is
            // printed so that the tap does not crash.
            try {
                ((SelectCarByBrandFragment) mFragment).selectBrand(false, mHotBrands.get(position).getMasterId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    private void setClickByYouMeng(int index) {
        // Only the first five positions send an event; later positions send none.
        if (index == 0) {
            EventTracker.onEvent(mActivity, "car-model-car01-click");
        } else if (index == 1) {
            EventTracker.onEvent(mActivity, "car-model-car02-click");
        } else if (index == 2) {
            EventTracker.onEvent(mActivity, "car-model-car03-click");
        } else if (index == 3) {
            EventTracker.onEvent(mActivity, "car-model-car04-click");
        } else if (index == 4) {
            EventTracker.onEvent(mActivity, "car-model-car05-click");
        }
    }

    private void embedStatisticsForSelectCarClick(String name) {
        Map<String, Object> argMaps = new HashMap<>();
        argMaps.put("name", name);
        AnalyticsTracker.trackEvent("car_condition_selectcar_common", argMaps);
    }

    private void embedStatisticsForHotRecommendClick(boolean isManual, int position, String carBrandId, String carModelId) {
        Map<String, Object> argMaps = new HashMap<>();
        // The only caller here passes false, so the type key is left out.
        if (isManual) {
            argMaps.put("type", "car_popular_recommend");
        }
        argMaps.put("position", position);
        argMaps.put("carbrandid", carBrandId);
        argMaps.put("carmodelid", carModelId);
        AnalyticsTracker.trackEvent("car_popular_recommend", argMaps);
    }

}
