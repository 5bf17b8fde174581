/*
 * Shows a vehicle-series popularity ranking as a pull-to-refresh list under a filter bar that has
 * price and dealer check boxes and five level tabs. Filter choices live in paramModel. Each change
 * is copied into the static SerialRankingListActivity.sParamModel and followed by autoRefresh,
 * whose onRefresh hands paramModel to the PopularityRankingPresenter, which answers through the
 * view methods near the end of the class. Dropdown pickers are child fragments placed in
 * R.id.ll_content that report back through onActivityResult by request code. Scrolling hides or
 * shows the filter bar and tells parentCallback, and showing the fragment again reloads the
 * filters when the shared model differs.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.SerialRankingListActivity;
import com.drarono.autoeasy.module.cartype.contract.SalesRankingContract;
import com.drarono.autoeasy.module.cartype.adapter.SerialPopularityRankingAdapter;
import com.drarono.autoeasy.module.cartype.presenter.PopularityRankingPresenter;
import com.drarono.autoeasy.module.cartype.model.PopularityRankingModel;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements several listener and view interfaces, so one instance receives check-box toggles,
 * refresh and load-more callbacks, presenter results, picker selections and list item clicks.
 */
public class SerialPopularityRankingListFragment
        extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener,
        OnRefreshListener,
        OnRefreshLoadmoreListener,
        SalesRankingContract.PopularityRankingView,
        RankingListConditionFragment.ConditionCallback,
        BaseRecyclerAdapter.ConditionDismissListener{

    /** 价格 CheckBox */
    /** 厂商 CheckBox */
    @BindViews({R.id.cb_first, R.id.cb_second})
    List<CheckBox> mCheckBoxes;
    /** 全部级别、轿车、SUV、新能源、MPV */
    @BindViews(
            {R.id.tv_all, R.id.tv_sedan, R.id.tv_suv, R.id.tv_electric, R.id.tv_mpv})
    List<TextView> mTextViews;

    /**
     * The bar and its shadow are always switched together by setConditionsBarVisible, and the
     * scroll listener reads the bar's GONE or VISIBLE state so that each change reaches
     * parentCallback only once.
     */
    @BindView(R.id.conditions_bar) View mConditionsBar;
    @BindView(R.id.conditions_shadow) View mConditionsBarShadow;

    @BindView(R.id.rv_list) RecyclerView mRecyclerView;
    /**
     * autoRefresh on this layout is what starts every reload, through the onRefresh callback
     * registered in initViews.
     */
    @BindView(R.id.swipe_refresh) YCRefreshLayout mRefreshLayout;

    /** 初始加载失败 */
    @BindView(R.id.ll_refresh_fail_tip_page) View mLoadFailureView;
    /** 无车系 */
    @BindView(R.id.ll_empty_tip_page) View mEmptyView;

    /** 级别 icon */
    private int[] levelIconResIds = {
            R.drawable.tab_brand_all, R.drawable.tab_brand_car,
            R.drawable.tab_brand_suv, R.drawable.tab_brand_new_energy,
            R.drawable.tab_brand_mpv};
    /** 轿车等级 icon */
    private int[] sedanIconResIds = {
            R.drawable.tab_brand_car_all, R.drawable.tab_brand_car_small,
            R.drawable.tab_brand_car_compact, R.drawable.tab_brand_car_medium};
    /** SUV icon */
    private int[] suvIconResIds = {
            R.drawable.tab_brand_suv_all, R.drawable.tab_brand_suv_small,
            R.drawable.tab_brand_suv_compact, R.drawable.tab_brand_suv_medium};

    /**
     * Each dropdown child fragment is added to R.id.ll_content under one of these tags so that
     * removeFragmentByTag can find it again. TAGS lists all four for bulk removal when the
     * fragment is hidden.
     */
    private static final String TAG_PRICE = "tag_price";
    private static final String TAG_DEALER = "tag_dealer";
    private static final String TAG_SEDAN = "tag_sedan";
    private static final String TAG_SUV = "tag_suv";

    /**
     * These are set as target request codes on the pickers, and onActivityResult switches on them
     * to tell which filter a result belongs to.
     */
    private static final int REQUEST_PRICE = 0x0000002;
    private static final int REQUEST_DEALER = 0x0000003;
    private static final int REQUEST_SEDAN = 0x0000004;
    private static final int REQUEST_SUV = 0x0000005;
    private static final String[] TAGS = {
            TAG_PRICE, TAG_DEALER, TAG_SEDAN, TAG_SUV
    };

    /**
     * Kept so the scroll listener can read the first visible position.
     */
    private LinearLayoutManager layoutManager;
    private SerialPopularityRankingAdapter adapter;

    // 当前所选的价格索引值
    private int priceIndex;
    // 当前所选的厂商索引值
    private int dealerIndex;
    // 当前所选的轿车等级索引值
    private int sedanIndex = -2;
    // 当前所选的SUV等级索引值
    private int suvIndex = -2;

    /**
     * Created in onActivityCreated just before the first autoRefresh, so onRefresh and onLoadmore
     * can rely on it.
     */
    private PopularityRankingPresenter presenter;

    /**
     * Called without a null check from the scroll listener and from setLoadFailureVisible and
     * setEmptyViewVisible, so it must be set through setParentCallback before the list scrolls or
     * a load result arrives.
     */
    private SerialSalesRankingListFragment.ConditionsBarListener parentCallback;

    /**
     * This is the working filter set. It is loaded from the "model" argument, edited by the tab
     * and picker handlers, passed to presenter.refresh, and copied into
     * SerialRankingListActivity.sParamModel after each edit.
     */
    private SerialRankingListParamModel paramModel = new SerialRankingListParamModel();

    /**
     * Matches RecyclerView's dragging state value, 1.
     */
    private static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * While the first visible position is below this, meaning row 0 or 1, the bar is forced
     * visible.
     */
    private static final int FIRST_ITEM_THRESHOLD = 2;
    /**
     * Minimum per-callback scroll, after px2dip conversion, before the bar is toggled away from
     * the top.
     */
    private static final int SCROLL_DISTANCE_THRESHOLD = 3;
    /**
     * Indices of the new-energy and MPV tabs within mTextViews.
     */
    private static final int LEVEL_TAB_NEW_ENERGY = 3;
    private static final int LEVEL_TAB_MPV = 4;

    /**
     * Stores the model under the "model" key, which initData reads back with getArguments, so
     * instances must be built here rather than through the bare constructor.
     */
    public static SerialPopularityRankingListFragment newInstance(SerialRankingListParamModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        SerialPopularityRankingListFragment instance = new SerialPopularityRankingListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.bindPresenter((SalesRankingContract.Presenter) presenter);
    }

    public void bindPresenter(SalesRankingContract.Presenter presenter){
    }

    public void setParentCallback(SerialSalesRankingListFragment.ConditionsBarListener callback) {
        this.parentCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.f_serial_popularity_ranking_list, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. initData writes to the bound check boxes and tabs, initViews builds
        // the adapter and registers the refresh callbacks, and the presenter must exist before
        // autoRefresh leads to onRefresh.
        super.onActivityCreated(savedInstanceState);
        initData();
        initViews();
        presenter = new PopularityRankingPresenter(this);
        mRefreshLayout.autoRefresh();
    }

    private void initData() {
        // Loads the argument model into paramModel through init, then rebuilds the UI indices from
        // it.
        paramModel.init((SerialRankingListParamModel) getArguments().getSerializable("model"));

        // Resetting first means any value the restore loops do not match falls back to the
        // defaults.
        resetFilters();
        restorePriceFilter();
        restoreDealerFilter();
        restoreLevelFilter();
    }

    /**
     * For sedanIndex and suvIndex, -2 means the tab is not selected, -1 means the whole class is
     * selected, and 0 or above is a sub-level position shared by SEDANS or SUVS and the matching
     * icon and string arrays.
     */
    private void resetFilters() {
        priceIndex = 0;
        dealerIndex = 0;
        sedanIndex = -2;
        suvIndex = -2;
    }

    /**
     * Finds paramModel.priceRange in PRICES and uses the match index both as priceIndex and as an
     * index into rlf_price, so those two arrays must stay in the same order. For example, a range
     * equal to PRICES[2] gives priceIndex 2 and the third rlf_price label. Index 0 shows the plain
     * "价格" title, and no match leaves priceIndex 0 and the text unchanged.
     */
    private void restorePriceFilter() {
        final int length = SerialRankingListParamModel.PRICES.length;
        for (int i = 0; i < length; i++) {
            if (paramModel.priceRange == SerialRankingListParamModel.PRICES[i]) {
                priceIndex = i;
                mCheckBoxes.get(0).setText(
                        i == 0 ? "价格" : ResourceUtils.getStringArray(R.array.rlf_price)[i]);
                break;
            }
        }
    }

    /**
     * Same lookup as restorePriceFilter, with paramModel.manu matched against DEALERS and labels
     * taken from rlf_dealer.
     */
    private void restoreDealerFilter() {
        int length = SerialRankingListParamModel.DEALERS.length;
        for (int i = 0; i < length; i++) {
            if (paramModel.manu == SerialRankingListParamModel.DEALERS[i]) {
                dealerIndex = i;
                mCheckBoxes.get(1).setText(
                        i == 0 ? "厂商" : ResourceUtils.getStringArray(R.array.rlf_dealer)[i]);
                break;
            }
        }
    }

    /**
     * Precedence runs as follows: the new-energy flag wins, then level matched against LEVELS,
     * then SEDANS, then SUVS, and the first match returns. If nothing matches, no tab selection is
     * changed.
     */
    private void restoreLevelFilter() {
        if (paramModel.energy == SerialRankingListParamModel.NEW_ENERGY) {
            Drawable drawable = SkinManager.getInstance().getDrawable(levelIconResIds[3]);
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextViews.get(3).setCompoundDrawables(null, drawable, null, null);
            selectLevelTab(3);
        } else {
            for (int i = 0; i < SerialRankingListParamModel.LEVELS.length; i++) {
                // Tab 3 is skipped here because it is selected only through the energy flag above.
                if (i != 3 && paramModel.level == SerialRankingListParamModel.LEVELS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(levelIconResIds[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(i).setCompoundDrawables(null, drawable, null, null);
                    selectLevelTab(i);
                    // Matching the plain sedan or SUV level yields index -1, the whole-class state
                    // that the sub-level picker later receives as its current selection.
                    if (i == 1) {
                        mTextViews.get(1).setText("轿车");
                        sedanIndex = -1;
                    } else if (i == 2) {
                        mTextViews.get(2).setText("SUV");
                        suvIndex = -1;
                    }
                    return;
                }
            }

            // A sedan sub-level puts its own icon and name on tab 1, with i indexing SEDANS,
            // sedanIconResIds and rlf_sedan_level together.
            for (int i = 0; i < SerialRankingListParamModel.SEDANS.length; i++) {
                if (paramModel.level == SerialRankingListParamModel.SEDANS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(sedanIconResIds[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(1).setText(ResourceUtils.getStringArray(R.array.rlf_sedan_level)[i]);
                    selectLevelTab(1);
                    sedanIndex = i;
                    return;
                }
            }

            // Same as the sedan loop, but for tab 2 using SUVS, suvIconResIds and rlf_suv_level.
            for (int i = 0; i < SerialRankingListParamModel.SUVS.length; i++) {
                if (paramModel.level == SerialRankingListParamModel.SUVS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(suvIconResIds[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(2).setText(ResourceUtils.getStringArray(R.array.rlf_suv_level)[i]);
                    selectLevelTab(2);
                    suvIndex = i;
                    return;
                }
            }
        }
    }

    private void initViews() {
        // The third filter slot is hidden, and only the price and dealer check boxes are wired
        // below.
        View cbThird = getView().findViewById(R.id.ll_third);
        cbThird.setVisibility(View.GONE);

        mCheckBoxes.get(0).setOnCheckedChangeListener(this);
        mCheckBoxes.get(1).setOnCheckedChangeListener(this);

        adapter = new SerialPopularityRankingAdapter();
        // Item taps arrive at onItemClick.
        adapter.setOnItemClickListener(this);

        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Offsets reported while the finger drags are ignored; only settling and fling
                // movement toggles the bar.
                if (recyclerView.getScrollState() == SCROLL_STATE_DRAGGING) {
                    return;
                }

                // Near the top, the bar is forced back on in either scroll direction.
                if (layoutManager.findFirstVisibleItemPosition() < FIRST_ITEM_THRESHOLD) {
                    if (mConditionsBar.getVisibility() == View.GONE) {
                        // The argument means hide, so false makes the bar visible.
                        setConditionsBarVisible(false);

                        parentCallback.onConditionsBarShown();
                    }
                } else {
                    // Further down, content scrolling forward (dy > 0) by at least the threshold
                    // hides the bar, and scrolling back (dy < 0) by at least the threshold shows
                    // it. Smaller per-callback moves leave it alone, and the visibility checks
                    // stop repeat notifications.
                    if (dy > 0 && com.ralvadex.libcommon.tools.ResourceUtils.px2dip(mActivity, dy) >= SCROLL_DISTANCE_THRESHOLD
                            && mConditionsBar.getVisibility() == View.VISIBLE) {
                        setConditionsBarVisible(true);

                        parentCallback.onConditionsBarHidden();
                    } else if (dy < 0 && com.ralvadex.libcommon.tools.ResourceUtils.px2dip(mActivity, -dy) >= SCROLL_DISTANCE_THRESHOLD
                            && mConditionsBar.getVisibility() == View.GONE) {
                        setConditionsBarVisible(false);

                        parentCallback.onConditionsBarShown();
                    }
                }
            }
        });

        // Registers this fragment for refresh and load-more callbacks. Load-more starts off until
        // setLoadmoreEnabled turns it on.
        RefreshLayoutBinder.bind(mRefreshLayout, this, this);
        mRefreshLayout.setEnableLoadmore(false);

        String tipStr = "暂无相关车型排行\n请修改筛选条件";
        TextView tipTv = (TextView) mEmptyView.findViewById(R.id.tv_empty_tip);
        tipTv.setText(tipStr);
    }

    /**
     * The parameter means hide: true sets bar and shadow to GONE, and false sets them to VISIBLE.
     */
    private void setConditionsBarVisible(boolean hide) {
        mConditionsBar.setVisibility(hide ? View.GONE : View.VISIBLE);
        mConditionsBarShadow.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Index 0 is the price box and 1 is the dealer box. Any other button matches no case and
        // only has its typeface changed.
        int index = mCheckBoxes.indexOf(buttonView);

        // The box stays bold while its dropdown is open.
        buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        switch (index) {
            // 显示或隐藏价格筛选条件
            case 0:
                if (isChecked) {
                    ArrayList<String> prices = new ArrayList<>();
                    Collections.addAll(prices, ResourceUtils.getStringArray(R.array.rlf_price));

                    // The first argument, 1, matches case 1 in onPositionSelected, which unchecks
                    // this box. priceIndex is passed so the picker can show the current choice.
                    RankingListConditionFragment priceFragment = RankingListConditionFragment.newInstance(1, prices, priceIndex);
                    priceFragment.setOnPositionSelectListener(this);
                    // The target request code routes the picker's result to the REQUEST_PRICE case
                    // of onActivityResult.
                    priceFragment.setTargetFragment(this, REQUEST_PRICE);

                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.ycbase_dropdown_translate_in, R.anim.ycbase_dropdown_translate_out);
                    // replace drops whatever picker is already in ll_content, so only one dropdown
                    // is shown at a time.
                    ft.replace(R.id.ll_content, priceFragment, TAG_PRICE);
                    // commitAllowingStateLoss does not throw if the fragment state has already
                    // been saved, at the cost of the transaction possibly being lost.
                    ft.commitAllowingStateLoss();
                } else {
                    // Unchecking the box closes its dropdown. This also runs when
                    // onPositionSelected or onHiddenChanged unchecks it.
                    removeFragmentByTag(TAG_PRICE);
                }
                break;
            // 显示或隐藏厂商筛选条件
            case 1:
                if (isChecked) {
                    ArrayList<String> dealers = new ArrayList<>();
                    Collections.addAll(dealers, ResourceUtils.getStringArray(R.array.rlf_dealer));

                    // The id 2 matches case 2 in onPositionSelected.
                    RankingListConditionFragment dealerFragment = RankingListConditionFragment.newInstance(2, dealers, dealerIndex);
                    dealerFragment.setOnPositionSelectListener(this);
                    dealerFragment.setTargetFragment(this, REQUEST_DEALER);

                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.ycbase_dropdown_translate_in, R.anim.ycbase_dropdown_translate_out);
                    ft.replace(R.id.ll_content, dealerFragment, TAG_DEALER);
                    ft.commitAllowingStateLoss();
                } else {
                    removeFragmentByTag(TAG_DEALER);
                }
                break;
        }
    }

    @OnClick({R.id.tv_all, R.id.tv_sedan, R.id.tv_suv, R.id.tv_electric, R.id.tv_mpv})
    void onLevelClick(View view) {
        // Tab taps are ignored during a refresh, so the filters cannot change while a load is in
        // progress.
        if (mRefreshLayout.isRefreshing()) {
            return;
        }

        int index = mTextViews.indexOf(view);
        switch (index) {
            // 全部级别
            case 0:
                // The filters are cleared only when "All" is not already selected, but the list
                // reloads in both cases, so tapping it again refreshes.
                if (!view.isSelected()) {
                    selectLevelTab(0);
                    paramModel.level = -1;
                    paramModel.energy = -1;
                    // Keeping the shared model equal to paramModel means onHiddenChanged reloads
                    // only when something else has changed it.
                    SerialRankingListActivity.sParamModel.init(paramModel);
                }
                mRefreshLayout.autoRefresh();
                break;
            // 显示轿车子级别条件
            case 1:
                // The sedan tab does not change the selection by itself. It opens the sub-level
                // picker with the current sedanIndex, and the choice is applied in the
                // REQUEST_SEDAN case.
                ArrayList<String> sedans = new ArrayList<>();
                Collections.addAll(sedans, ResourceUtils.getStringArray(R.array.rlf_sedan_level));

                RankingListSedanFragment sedanFragment = RankingListSedanFragment.newInstance(3, sedanIconResIds, sedans, sedanIndex);
                sedanFragment.setTargetFragment(this, REQUEST_SEDAN);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.ycbase_dropdown_translate_in, R.anim.ycbase_dropdown_translate_out);
                transaction.replace(R.id.ll_content, sedanFragment, TAG_SEDAN);
                transaction.commitAllowingStateLoss();
                break;
            // 显示SUV子级别条件
            case 2:
                ArrayList<String> suvs = new ArrayList<>();
                Collections.addAll(suvs, ResourceUtils.getStringArray(R.array.rlf_suv_level));

                RankingListSedanFragment suvFragment = RankingListSedanFragment.newInstance(4, suvIconResIds, suvs, suvIndex);
                suvFragment.setTargetFragment(this, REQUEST_SUV);

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.ycbase_dropdown_translate_in, R.anim.ycbase_dropdown_translate_out);
                ft.replace(R.id.ll_content, suvFragment, TAG_SUV);
                ft.commitAllowingStateLoss();
                break;
            // 新能源
            case LEVEL_TAB_NEW_ENERGY:
                // isSelected is read once before selectLevelTab, which then flips it. If the tab
                // was off, it becomes selected and the new-energy filter is set. If it was on,
                // selection moves to "All" and both filters are cleared.
                selectLevelTab(view.isSelected() ? 0 : LEVEL_TAB_NEW_ENERGY);
                if (view.isSelected()) {
                    paramModel.level = -1;
                    paramModel.energy = SerialRankingListParamModel.NEW_ENERGY;
                } else {
                    paramModel.level = -1;
                    paramModel.energy = -1;
                }
                SerialRankingListActivity.sParamModel.init(paramModel);
                mRefreshLayout.autoRefresh();
                break;
            case LEVEL_TAB_MPV:
                // Same toggle as new energy, except a selected MPV tab sets level to LEVEL_MPV and
                // clears energy.
                selectLevelTab(view.isSelected() ? 0 : LEVEL_TAB_MPV);
                if (view.isSelected()) {
                    paramModel.level = SerialRankingListParamModel.LEVEL_MPV;
                    paramModel.energy = -1;
                } else {
                    paramModel.level = -1;
                    paramModel.energy = -1;
                }
                SerialRankingListActivity.sParamModel.init(paramModel);
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    @OnClick(R.id.ll_empty_tip_page)
    void onEmptyViewClick() {
    }

    @OnClick(R.id.ll_refresh_fail_tip_page)
    void onErrorViewClick() {
    }

    /**
     * Retrying from the network-error view just starts a new refresh with the current filters.
     */
    @OnClick(R.id.ll_error_net)
    public void loadAgainClick() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every case removes its picker before checking resultCode, so a cancelled picker also
        // closes. Only RESULT_OK changes filters and reloads.
        switch (requestCode) {
            // 价格筛选结果
            case REQUEST_PRICE:
                removeFragmentByTag(TAG_PRICE);

                if (resultCode == Activity.RESULT_OK) {
                    // If the extra is missing, position falls back to 0, the "no price filter"
                    // entry. The position indexes both rlf_price and PRICES.
                    final int position = data.getIntExtra("position", 0);
                    priceIndex = position;
                    mCheckBoxes.get(0).setText(position == 0 ? "价格"
                            : ResourceUtils.getStringArray(R.array.rlf_price)[position]);
                    paramModel.priceRange = SerialRankingListParamModel.PRICES[position];

                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            // 厂商筛选结果
            case REQUEST_DEALER:
                removeFragmentByTag(TAG_DEALER);

                if (resultCode == Activity.RESULT_OK) {
                    // Mirrors the price case, with position indexing rlf_dealer and DEALERS.
                    final int position = data.getIntExtra("position", 0);
                    dealerIndex = position;
                    mCheckBoxes.get(1).setText(position == 0 ? "厂商"
                            : ResourceUtils.getStringArray(R.array.rlf_dealer)[position]);
                    paramModel.manu = SerialRankingListParamModel.DEALERS[position];

                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            // 轿车子级别筛选结果
            case REQUEST_SEDAN:
                removeFragmentByTag(TAG_SEDAN);

                if (resultCode == Activity.RESULT_OK) {
                    // Position -1 means all sedans: the tab gets the plain "轿车" label and generic
                    // icon, and the level becomes LEVEL_ALL_SEDAN. Otherwise, position 2, for
                    // example, uses rlf_sedan_level[2], sedanIconResIds[2] and SEDANS[2].
                    final int position = data.getIntExtra("position", 0);
                    sedanIndex = position;
                    mTextViews.get(1).setText(position == -1 ? "轿车" : ResourceUtils.getStringArray(R.array.rlf_sedan_level)[position]);
                    Drawable drawable = SkinManager.getInstance().getDrawable(position == -1 ? levelIconResIds[1] : sedanIconResIds[position]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);

                    // Because tab 1 is the index passed here, its new text and icon are kept,
                    // while a previously selected SUV tab is reverted and its suvIndex goes back
                    // to -2.
                    selectLevelTab(1);

                    paramModel.level = position == -1 ? SerialRankingListParamModel.LEVEL_ALL_SEDAN : SerialRankingListParamModel.SEDANS[position];
                    // Energy is cleared so the new-energy filter never combines with a sedan
                    // level.
                    paramModel.energy = -1;

                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            // SUV子级别筛选结果
            case REQUEST_SUV:
                removeFragmentByTag(TAG_SUV);

                if (resultCode == Activity.RESULT_OK) {
                    // Mirrors the sedan case for tab 2, with -1 mapping to the plain "SUV" label
                    // and LEVEL_ALL_SUV.
                    final int position = data.getIntExtra("position", 0);
                    suvIndex = position;
                    mTextViews.get(2).setText(position == -1 ? "SUV" : ResourceUtils.getStringArray(R.array.rlf_suv_level)[position]);
                    Drawable drawable = SkinManager.getInstance().getDrawable(position == -1 ? levelIconResIds[2] : suvIconResIds[position]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);

                    selectLevelTab(2);

                    paramModel.level = position == -1 ? SerialRankingListParamModel.LEVEL_ALL_SUV : SerialRankingListParamModel.SUVS[position];
                    paramModel.energy = -1;

                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    /**
     * Receives the id given to RankingListConditionFragment.newInstance. Unchecking the matching
     * box fires onCheckedChanged(false), which removes the dropdown and restores the normal
     * typeface.
     */
    @Override
    public void onPositionSelected(int position) {
        switch (position) {
            case 1:
                mCheckBoxes.get(0).setChecked(false);
                break;
            case 2:
                mCheckBoxes.get(1).setChecked(false);
                break;
        }
    }

    /**
     * Does nothing if no fragment has that tag, so it can be called whether or not the picker is
     * showing.
     */
    private void removeFragmentByTag(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (null != fragment) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void removeFragmentsByTags(String[] tags) {
        for (String tag : tags) {
            removeFragmentByTag(tag);
        }
    }

    /**
     * Selects only the tab at index. Any other tab that was selected is deselected, and a sedan or
     * SUV tab also gets its generic label and icon back, with its index reset to -2. An index
     * outside 0 to 4 deselects every tab.
     */
    private void selectLevelTab(int index) {
        int size = mTextViews.size();
        for (int i = 0; i < size; i++) {
            TextView textView = mTextViews.get(i);
            if (i == index) {
                textView.setSelected(true);
            } else {
                if (textView.isSelected()) {
                    if (i == 1) {
                        Drawable drawable = SkinManager.getInstance().getDrawable(levelIconResIds[1]);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);
                        mTextViews.get(1).setText("轿车");

                        sedanIndex = -2;
                    } else if (i == 2) {
                        Drawable drawable = SkinManager.getInstance().getDrawable(levelIconResIds[2]);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);
                        mTextViews.get(2).setText("SUV");

                        suvIndex = -2;
                    }
                    textView.setSelected(false);
                }
            }
        }
    }

    // 加载更多
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Unlike onRefresh, this passes no filters to the presenter.
        presenter.loadMore();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads from the first page using the current paramModel.
        presenter.refresh(paramModel);
    }

    // 刷新后的列表
    @Override
    public void showRefreshedList(List<PopularityRankingModel> list) {
        // setData replaces the rows, and the list scrolls back to the top so a new result starts
        // at its first entry.
        adapter.setData(list);
        mRecyclerView.smoothScrollToPosition(0);
    }

    // 加载更多的列表
    @Override
    public void appendList(List<PopularityRankingModel> list) {
        adapter.appendData(list);
    }

    @Override
    public void setLoadFailureVisible(boolean visible) {
        // When the failure or empty page appears, the filter bar is forced back into view and the
        // parent is told.
        mLoadFailureView.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible && mConditionsBar.getVisibility() == View.GONE) {
            setConditionsBarVisible(false);

            parentCallback.onConditionsBarShown();
        }
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible && mConditionsBar.getVisibility() == View.GONE) {
            setConditionsBarVisible(false);

            parentCallback.onConditionsBarShown();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadmore() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        mRefreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public boolean isListEmpty() {
        // A count of zero or less is treated as empty.
        return adapter.getItemCount() <= 0;
    }

    /**
     * 列表项点击监听事件
     */
    @Override
    public void onItemClick(View view, int pos) {
        // csId is appended to an empty string to pass it to BrandActivity as a String, together
        // with the display name.
        PopularityRankingModel model = adapter.getModel(pos);
        BrandActivity.start(mActivity, model.csId + "", model.csShowName);
    }

    @Override
    public boolean isActive() {
        // Delegates to isAvailable from BaseFragment.
        return isAvailable();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Unchecking both boxes closes the price and dealer dropdowns through onCheckedChanged.
        // Removing all four tags also clears the sedan and SUV pickers, which have no check box.
        if (hidden) {
            mCheckBoxes.get(0).setChecked(false);
            mCheckBoxes.get(1).setChecked(false);
            removeFragmentsByTags(TAGS);
        }
        if (!hidden) {
            // On showing again, the shared model is compared with paramModel. Only when they
            // differ does the fragment load it, rebuild every filter index and label the same way
            // initData does, and reload the list.
            if (!SerialRankingListActivity.sParamModel.equals(paramModel)) {

                paramModel.init(SerialRankingListActivity.sParamModel);

                resetFilters();
                restorePriceFilter();
                restoreDealerFilter();
                restoreLevelFilter();

                mRefreshLayout.autoRefresh();
            }
        }
    }
}
