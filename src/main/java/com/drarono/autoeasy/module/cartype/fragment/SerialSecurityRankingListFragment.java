/*
 * Shows a ranking list filtered by price, dealer and a row of level buttons, and keeps the current
 * filter in a SerialRankingListParamModel. The checkboxes and the level buttons open child picker
 * fragments in one container. Their results come back through onActivityResult, which updates the
 * labels, writes paramModel, copies it into SerialRankingListActivity.sParamModel and starts a
 * refresh. A refresh calls presenter.refresh with paramModel, and the presenter answers through
 * the view methods such as showRankingList, showEmptyView and finishRefresh. The static
 * sParamModel is shared state: when the fragment is shown again it re-reads that model and redraws
 * its filters if it differs.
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
import com.drarono.autoeasy.module.cartype.adapter.SerialSecurityRankingAdapter;
import com.drarono.autoeasy.module.cartype.presenter.SecurityRankingPresenter;
import com.drarono.autoeasy.module.cartype.model.SecurityRankingModel;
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
 * Acts as the view for SecurityRankingPresenter and as the listener for both filter checkboxes,
 * the refresh layout and list item clicks. It is also the callback target of the price and dealer
 * pickers.
 */
public class SerialSecurityRankingListFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, OnRefreshListener, OnRefreshLoadmoreListener, SalesRankingContract.SecurityRankingView, RankingListConditionFragment.ConditionCallback, BaseRecyclerAdapter.ConditionDismissListener {

    private static final String   TAG_PRICE  = "tag_price";
    private static final String   TAG_DEALER = "tag_dealer";
    private static final String   TAG_SEDAN  = "tag_sedan";
    private static final String   TAG_SUV    = "tag_suv";
    /**
     * Holds every picker tag, so onHiddenChanged can remove whichever picker is attached.
     */
    private static final String[] TAGS       = {TAG_PRICE, TAG_DEALER, TAG_SEDAN, TAG_SUV};

    /**
     * These request codes are given to setTargetFragment, and onActivityResult switches on them to
     * tell which picker answered.
     */
    private static final int REQUEST_PRICE  = 2;
    private static final int REQUEST_DEALER = 3;
    private static final int REQUEST_SEDAN  = 4;
    private static final int REQUEST_SUV    = 5;

    /**
     * These picker types are passed to newInstance, and onPositionSelected receives the same value
     * back to know which checkbox to uncheck.
     */
    private static final int TYPE_PRICE  = 1;
    private static final int TYPE_DEALER = 2;
    private static final int TYPE_SEDAN  = 3;
    private static final int TYPE_SUV    = 4;

    /**
     * Slot of the energy entry in mTextViews and levelIcons. It is driven by paramModel.energy
     * rather than level, so the LEVELS search skips it.
     */
    private static final int ENERGY_INDEX = 3;

    /**
     * Index 0 is the price checkbox and index 1 the dealer checkbox. onCheckedChanged,
     * syncPriceFilter and syncDealerFilter all rely on this order.
     */
    @BindViews({R.id.sales_ranking_price, R.id.sales_ranking_dealer})
    List<CheckBox> mCheckBoxes;

    /**
     * The five level buttons, in the same order as levelIcons and
     * SerialRankingListParamModel.LEVELS. Slot 1 also opens the sedan picker, slot 2 the SUV
     * picker, and slot 3 is ENERGY_INDEX.
     */
    @BindViews({R.id.sales_ranking_mb, R.id.sales_ranking_ht, R.id.sales_ranking_suv, R.id.sales_ranking_ne, R.id.sales_ranking_mpv})
    List<TextView> mTextViews;

    @BindView(R.id.yc_refresh_layout)
    YCRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view_with_pinned_header)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty)
    View mEmptyView;

    @BindView(R.id.load_failure)
    View mLoadFailureView;

    @BindView(R.id.sales_ranking_conditions_bar)
    View mConditionsBar;

    @BindView(R.id.sales_ranking_conditions_bar_shadow)
    View mConditionsBarShadow;

    private SecurityRankingPresenter       presenter;
    private LinearLayoutManager            layoutManager;
    private SerialSecurityRankingAdapter   adapter;
    private SerialSalesRankingListFragment.ConditionsBarListener conditionsBarListener;

    /**
     * Indexed in parallel with mTextViews and LEVELS.
     */
    private int[] levelIcons = new int[]{2130839075, 2130839087, 2130839102, 2130839081, 2130839078};
    /**
     * sedanIcons lines up with SEDANS and arr_sedans, and suvIcons with SUVS and arr_suvs. Both
     * arrays are handed to the picker fragments.
     */
    private int[] sedanIcons = new int[]{2130839090, 2130839085, 2130839096, 2130839093};
    private int[] suvIcons   = new int[]{2130839105, 2130839100, 2130839111, 2130839108};

    /**
     * Current picker selections. priceIndex and dealerIndex index PRICES and DEALERS. sedanIndex
     * and suvIndex use -2 for no selection in that slot, -1 for the whole group, and 0 or more for
     * an entry of SEDANS or SUVS.
     */
    private int priceIndex, dealerIndex, sedanIndex = -2, suvIndex = -2;

    /**
     * The filter sent with every refresh. It is filled from the arguments and mirrored into the
     * activity's static sParamModel after each change.
     */
    private SerialRankingListParamModel paramModel = new SerialRankingListParamModel();

    public void bindPresenter(SalesRankingContract.Presenter presenter) {
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // A presenter of any other type makes this cast throw ClassCastException.
        bindPresenter((SalesRankingContract.Presenter) presenter);
    }

    public static SerialSecurityRankingListFragment newInstance(SerialRankingListParamModel paramModel) {
        // Stores paramModel under the "model" key, which initParams reads back in
        // onActivityCreated.
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", paramModel);
        SerialSecurityRankingListFragment salesRankingListFragment = new SerialSecurityRankingListFragment();
        salesRankingListFragment.setArguments(bundle);
        return salesRankingListFragment;
    }

    public void setConditionsBarListener(SerialSalesRankingListFragment.ConditionsBarListener conditionsBarListener) {
        // The scroll listener and the empty and failure paths call conditionsBarListener directly,
        // so it must be set before the list scrolls or a load ends.
        this.conditionsBarListener = conditionsBarListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.fragment_sales_ranking_list, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. initParams sets the checkbox and level labels from the arguments,
        // initViews wires listeners and the adapter, and the presenter must exist before
        // autoRefresh leads to onRefresh, which calls presenter.refresh.
        super.onActivityCreated(savedInstanceState);
        initParams();
        initViews();
        presenter = new SecurityRankingPresenter(this);
        mRefreshLayout.autoRefresh();
    }

    private void initParams() {
        // getArguments() must hold the "model" entry written by newInstance.
        paramModel.init((SerialRankingListParamModel) getArguments().getSerializable("model"));
        // The indexes are reset first because each sync method assigns its index only on a match.
        // With no match the defaults remain: price and dealer 0, sedan and suv -2.
        resetIndexes();
        syncPriceFilter();
        syncDealerFilter();
        syncLevelFilter();
    }

    private void resetIndexes() {
        priceIndex = 0;
        dealerIndex = 0;
        sedanIndex = -2;
        suvIndex = -2;
    }

    /**
     * Finds paramModel.priceRange in PRICES and labels the price checkbox with the matching
     * arr_ranges entry; position 0 keeps the fixed default caption. Example: if priceRange equals
     * PRICES[3], priceIndex becomes 3 and the label becomes arr_ranges[3]. If nothing matches, the
     * index and label stay as they were.
     */
    private void syncPriceFilter() {
        int len = SerialRankingListParamModel.PRICES.length;
        for (int i = 0; i < len; i++) {
            if (paramModel.priceRange == SerialRankingListParamModel.PRICES[i]) {
                priceIndex = i;
                mCheckBoxes.get(0).setText(i == 0 ? "价格" : ResourceUtils.getStringArray(R.array.arr_ranges)[i]);
                break;
            }
        }
    }

    /**
     * Same search as syncPriceFilter, but it looks for paramModel.manu in DEALERS and arr_dealers
     * and updates dealerIndex and the second checkbox.
     */
    private void syncDealerFilter() {
        int len = SerialRankingListParamModel.DEALERS.length;
        for (int i = 0; i < len; i++) {
            if (paramModel.manu == SerialRankingListParamModel.DEALERS[i]) {
                dealerIndex = i;
                mCheckBoxes.get(1).setText(i == 0 ? "厂商" : ResourceUtils.getStringArray(R.array.arr_dealers)[i]);
                break;
            }
        }
    }

    /**
     * Highlights the level button that matches paramModel and shows the chosen icon and caption
     * for sedan or SUV values. The energy flag takes precedence over level. Otherwise LEVELS is
     * searched first, then SEDANS, then SUVS, and the method returns at the first match.
     */
    private void syncLevelFilter() {
        if (paramModel.energy != SerialRankingListParamModel.NEW_ENERGY) {
            int len1 = SerialRankingListParamModel.LEVELS.length;
            for (int i = 0; i < len1; i++) {
                // Example: a level equal to LEVELS[1] highlights slot 1 with its own icon,
                // restores its default caption and sets sedanIndex to -1, which means the whole
                // sedan group.
                if (i != ENERGY_INDEX && paramModel.level == SerialRankingListParamModel.LEVELS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(levelIcons[i]);
                    // setCompoundDrawables uses the drawable's existing bounds, so each icon is
                    // first sized to its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(i).setCompoundDrawables(null, drawable, null, null);
                    highlightLevel(i);
                    if (i == 1) {
                        mTextViews.get(1).setText("轿车");
                        // Assigned after highlightLevel, which resets an index only for a slot it
                        // deselects.
                        sedanIndex = -1;
                    } else if (i == 2) {
                        mTextViews.get(2).setText("SUV");
                        suvIndex = -1;
                    }
                    return;
                }
            }
            int len2 = SerialRankingListParamModel.SEDANS.length;
            for (int i = 0; i < len2; i++) {
                // Example: a level equal to SEDANS[2] puts sedanIcons[2] and arr_sedans[2] on slot
                // 1 and sets sedanIndex to 2.
                if (paramModel.level == SerialRankingListParamModel.SEDANS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(sedanIcons[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(1).setText(ResourceUtils.getStringArray(R.array.arr_sedans)[i]);
                    highlightLevel(1);
                    sedanIndex = i;
                    return;
                }
            }
            int len3 = SerialRankingListParamModel.SUVS.length;
            for (int i = 0; i < len3; i++) {
                if (paramModel.level == SerialRankingListParamModel.SUVS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(suvIcons[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(2).setText(ResourceUtils.getStringArray(R.array.arr_suvs)[i]);
                    highlightLevel(2);
                    suvIndex = i;
                    return;
                }
            }
        } else {
            // With the new-energy filter, only the energy slot is highlighted and level is not
            // consulted.
            Drawable drawable = SkinManager.getInstance().getDrawable(levelIcons[ENERGY_INDEX]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextViews.get(ENERGY_INDEX).setCompoundDrawables(null, drawable, null, null);
            highlightLevel(ENERGY_INDEX);
        }
    }

    private void initViews() {
        // Hides sales_ranking_buyer in the layout this fragment shares.
        getView().findViewById(R.id.sales_ranking_buyer).setVisibility(View.GONE);
        mCheckBoxes.get(0).setOnCheckedChangeListener(this);
        mCheckBoxes.get(1).setOnCheckedChangeListener(this);

        adapter = new SerialSecurityRankingAdapter();
        adapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Reacts only when the list is not being dragged by a finger, so steps during
                // settling or programmatic scrolling count.
                if (rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Near the top, with the first visible item below position 2, the bar is shown
                    // again if it is gone.
                    if (layoutManager.findFirstVisibleItemPosition() < 2) {
                        if (mConditionsBar.getVisibility() == View.GONE) {
                            setConditionsBarVisible(false);
                            conditionsBarListener.onConditionsBarShown();
                        }
                    } else {
                        // Farther down, a downward step whose px2dip value is at least 3 hides the
                        // bar, and an upward step of the same size shows it. Smaller steps leave
                        // it unchanged. The listener is notified only when the visibility actually
                        // flips.
                        if (dy > 0 && com.ralvadex.libcommon.tools.ResourceUtils.px2dip(mActivity, dy) >= 3) {
                            if (mConditionsBar.getVisibility() == View.VISIBLE) {
                                setConditionsBarVisible(true);
                                conditionsBarListener.onConditionsBarHidden();
                            }
                        } else if (dy < 0 && com.ralvadex.libcommon.tools.ResourceUtils.px2dip(mActivity, -dy) >= 3) {
                            if (mConditionsBar.getVisibility() == View.GONE) {
                                setConditionsBarVisible(false);
                                conditionsBarListener.onConditionsBarShown();
                            }
                        }
                    }
                }
            }
        });
        // Passes this fragment, which implements both refresh listener interfaces, so onRefresh
        // and onLoadmore land here.
        RefreshLayoutBinder.bind(mRefreshLayout, this, this);
        // Load more starts off, and the presenter turns it on later through setLoadMoreEnabled.
        mRefreshLayout.setEnableLoadmore(false);
        ((TextView) mEmptyView.findViewById(R.id.empty_view_text)).setText("暂无相关车型排行\n请修改筛选条件");
        findViewById(R.id.empty_edit_text).setVisibility(View.VISIBLE);
    }

    /**
     * The parameter means hide: false makes the bar and its shadow visible, and true hides both.
     */
    private void setConditionsBarVisible(boolean gone) {
        mConditionsBar.setVisibility(gone ? View.GONE : View.VISIBLE);
        mConditionsBarShadow.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // indexOf maps the button to 0 for price or 1 for dealer, and the switch ignores any other
        // value. A bold typeface marks a checkbox whose picker is open.
        int index = mCheckBoxes.indexOf(buttonView);
        buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        switch (index) {
            case 0:
                if (isChecked) {
                    ArrayList<String> list = new ArrayList<>();
                    Collections.addAll(list, ResourceUtils.getStringArray(R.array.arr_ranges));
                    // Opens the picker with priceIndex preselected. The picker reports back
                    // through onPositionSelected and, via REQUEST_PRICE, through onActivityResult.
                    RankingListConditionFragment fragment = RankingListConditionFragment.newInstance(TYPE_PRICE, list, priceIndex);
                    fragment.setOnPositionSelectListener(this);
                    fragment.setTargetFragment(this, REQUEST_PRICE);

                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fragment_slide_from_bottom, R.anim.fragment_slide_to_bottom);
                    // Every picker replaces into the same container, so opening one drops any
                    // other picker shown there.
                    transaction.replace(2131755404, fragment, TAG_PRICE);
                    // commitAllowingStateLoss lets the commit run even after the state has been
                    // saved, at the cost of the transaction possibly being lost on restore.
                    transaction.commitAllowingStateLoss();
                } else {
                    // Unchecking closes the picker that was added under TAG_PRICE.
                    removeConditionFragment(TAG_PRICE);
                }
                break;
            case 1:
                if (isChecked) {
                    ArrayList<String> list = new ArrayList<>();
                    Collections.addAll(list, ResourceUtils.getStringArray(R.array.arr_dealers));
                    RankingListConditionFragment fragment = RankingListConditionFragment.newInstance(TYPE_DEALER, list, dealerIndex);
                    fragment.setOnPositionSelectListener(this);
                    fragment.setTargetFragment(this, REQUEST_DEALER);

                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fragment_slide_from_bottom, R.anim.fragment_slide_to_bottom);
                    transaction.replace(2131755404, fragment, TAG_DEALER);
                    transaction.commitAllowingStateLoss();
                } else {
                    removeConditionFragment(TAG_DEALER);
                }
                break;
        }
    }

    @OnClick({R.id.sales_ranking_mb, R.id.sales_ranking_ht, R.id.sales_ranking_suv, R.id.sales_ranking_ne, R.id.sales_ranking_mpv})
    void onLevelClick(View view) {
        // Level clicks are dropped while the refresh layout reports that it is refreshing.
        if (mRefreshLayout.isRefreshing()) {
            return;
        }
        switch (mTextViews.indexOf(view)) {
            case 0:
                // Clicking the first button when it is already selected skips the filter update
                // but still refreshes.
                if (!view.isSelected()) {
                    highlightLevel(0);
                    paramModel.level = -1;
                    paramModel.energy = -1;
                    SerialRankingListActivity.sParamModel.init(paramModel);
                }
                mRefreshLayout.autoRefresh();
                break;
            case 1:
                ArrayList<String> sedanNames = new ArrayList<>();
                Collections.addAll(sedanNames, ResourceUtils.getStringArray(R.array.arr_sedans));
                // The sedan and SUV slots open a picker instead of filtering directly. The choice
                // arrives in onActivityResult under REQUEST_SEDAN or REQUEST_SUV.
                RankingListSedanFragment sedanFragment = RankingListSedanFragment.newInstance(TYPE_SEDAN, sedanIcons, sedanNames, sedanIndex);
                sedanFragment.setTargetFragment(this, REQUEST_SEDAN);

                FragmentTransaction sedanTransaction = getChildFragmentManager().beginTransaction();
                sedanTransaction.setCustomAnimations(R.anim.fragment_slide_from_bottom, R.anim.fragment_slide_to_bottom);
                sedanTransaction.replace(2131755404, sedanFragment, TAG_SEDAN);
                sedanTransaction.commitAllowingStateLoss();
                break;
            case 2:
                ArrayList<String> suvNames = new ArrayList<>();
                Collections.addAll(suvNames, ResourceUtils.getStringArray(R.array.arr_suvs));
                RankingListSedanFragment suvFragment = RankingListSedanFragment.newInstance(TYPE_SUV, suvIcons, suvNames, suvIndex);
                suvFragment.setTargetFragment(this, REQUEST_SUV);

                FragmentTransaction suvTransaction = getChildFragmentManager().beginTransaction();
                suvTransaction.setCustomAnimations(R.anim.fragment_slide_from_bottom, R.anim.fragment_slide_to_bottom);
                suvTransaction.replace(2131755404, suvFragment, TAG_SUV);
                suvTransaction.commitAllowingStateLoss();
                break;
            case ENERGY_INDEX:
                // Works as a toggle. highlightLevel runs first, so the isSelected check below
                // reads the new state. Example: with energy off, highlightLevel(3) selects it and
                // energy becomes NEW_ENERGY; a second click highlights slot 0 and clears both
                // level and energy.
                highlightLevel(view.isSelected() ? 0 : ENERGY_INDEX);
                if (view.isSelected()) {
                    paramModel.level = -1;
                    paramModel.energy = SerialRankingListParamModel.NEW_ENERGY;
                } else {
                    paramModel.level = -1;
                    paramModel.energy = -1;
                }
                // Copies the filter into the shared static model that onHiddenChanged compares
                // against.
                SerialRankingListActivity.sParamModel.init(paramModel);
                mRefreshLayout.autoRefresh();
                break;
            case 4:
                // Same toggle as the energy slot, but it sets level to LEVEL_MPV.
                highlightLevel(view.isSelected() ? 0 : 4);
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

    @OnClick(R.id.empty)
    void onEmptyViewClick() {
        // 不做处理
    }

    @OnClick(R.id.load_failure)
    void onErrorViewClick() {
    }

    @OnClick(R.id.layout_common_load_fail_refresh)
    public void loadAgainClick() {
        // Retry from the load-failure view; autoRefresh leads to onRefresh and a new
        // presenter.refresh call.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch first removes its picker, whether or not a choice was made, and applies the
        // result only on RESULT_OK.
        switch (requestCode) {
            case REQUEST_PRICE:
                removeConditionFragment(TAG_PRICE);
                if (resultCode == Activity.RESULT_OK) {
                    // position indexes PRICES and arr_ranges directly, so the picker must return a
                    // value inside those arrays; 0 shows the default caption.
                    int position = data.getIntExtra("position", 0);
                    priceIndex = position;
                    mCheckBoxes.get(0).setText(position == 0 ? "价格" : ResourceUtils.getStringArray(R.array.arr_ranges)[position]);
                    paramModel.priceRange = SerialRankingListParamModel.PRICES[position];
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_DEALER:
                removeConditionFragment(TAG_DEALER);
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("position", 0);
                    dealerIndex = position;
                    mCheckBoxes.get(1).setText(position == 0 ? "厂商" : ResourceUtils.getStringArray(R.array.arr_dealers)[position]);
                    paramModel.manu = SerialRankingListParamModel.DEALERS[position];
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_SEDAN:
                removeConditionFragment(TAG_SEDAN);
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("position", 0);
                    sedanIndex = position;
                    // -1 stands for the whole sedan group: default caption and icon, and level
                    // LEVEL_ALL_SEDAN. Any other position picks the matching entry in arr_sedans,
                    // sedanIcons and SEDANS.
                    mTextViews.get(1).setText(position == -1 ? "轿车" : ResourceUtils.getStringArray(R.array.arr_sedans)[position]);
                    Drawable icon = SkinManager.getInstance().getDrawable(position == -1 ? 2130839087 : sedanIcons[position]);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    mTextViews.get(1).setCompoundDrawables(null, icon, null, null);
                    highlightLevel(1);
                    paramModel.level = position == -1 ? SerialRankingListParamModel.LEVEL_ALL_SEDAN : SerialRankingListParamModel.SEDANS[position];
                    // Picking a sedan clears energy, which matches the highlight having moved off
                    // the energy slot.
                    paramModel.energy = -1;
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_SUV:
                removeConditionFragment(TAG_SUV);
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("position", 0);
                    suvIndex = position;
                    // Same mapping as the sedan branch, with -1 giving LEVEL_ALL_SUV and the
                    // entries taken from arr_suvs, suvIcons and SUVS.
                    mTextViews.get(2).setText(position == -1 ? "SUV" : ResourceUtils.getStringArray(R.array.arr_suvs)[position]);
                    Drawable icon = SkinManager.getInstance().getDrawable(position == -1 ? 2130839102 : suvIcons[position]);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    mTextViews.get(2).setCompoundDrawables(null, icon, null, null);
                    highlightLevel(2);
                    paramModel.level = position == -1 ? SerialRankingListParamModel.LEVEL_ALL_SUV : SerialRankingListParamModel.SUVS[position];
                    paramModel.energy = -1;
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onPositionSelected(int type) {
        // Called by the price or dealer picker once a position is picked. Unchecking the box makes
        // onCheckedChanged remove that picker and restore the normal typeface.
        switch (type) {
            case TYPE_PRICE:
                mCheckBoxes.get(0).setChecked(false);
                break;
            case TYPE_DEALER:
                mCheckBoxes.get(1).setChecked(false);
                break;
        }
    }

    /**
     * Does nothing when no fragment with the tag is attached, so it can be called for pickers that
     * were never opened.
     */
    private void removeConditionFragment(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void removeConditionFragments(String[] tags) {
        for (String tag : tags) {
            removeConditionFragment(tag);
        }
    }

    /**
     * Selects the button at index and deselects the rest. A deselected sedan or SUV slot also gets
     * its default icon and caption back, and its index reset to -2. Example: highlightLevel(3)
     * while slot 1 shows a sedan entry restores slot 1 and sets sedanIndex to -2.
     */
    private void highlightLevel(int index) {
        int len = mTextViews.size();
        for (int i = 0; i < len; i++) { //取消之前的高亮
            TextView view = mTextViews.get(i);
            if (i == index) {
                view.setSelected(true);
            } else {
                if (view.isSelected()) {
                    if (i == 1) {
                        Drawable drawable = SkinManager.getInstance().getDrawable(2130839087);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);
                        mTextViews.get(1).setText("轿车");
                        sedanIndex = -2;
                    } else if (i == 2) {
                        Drawable drawable = SkinManager.getInstance().getDrawable(2130839102);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);
                        mTextViews.get(2).setText("SUV");
                        suvIndex = -2;
                    }
                    view.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Only refresh receives paramModel; loadMore passes nothing, so any paging state lives in
        // the presenter.
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every refresh sends the current paramModel, so filter changes take effect through
        // autoRefresh.
        presenter.refresh(paramModel);
    }

    @Override
    public void showRankingList(List<SecurityRankingModel> list) {
        // Replaces the rows with the new result and scrolls back to the first row.
        adapter.setModels(list);
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void appendRankingList(List<SecurityRankingModel> list) {
        // Appends a page without scrolling.
        adapter.addModels(list);
    }

    @Override
    public void showLoadFailure(boolean failure) {
        // When the failure view shows, the conditions bar is brought back into view if it was
        // hidden, so the filters stay on screen.
        mLoadFailureView.setVisibility(failure ? View.VISIBLE : View.GONE);
        if (failure && mConditionsBar.getVisibility() == View.GONE) {
            setConditionsBarVisible(false);
            conditionsBarListener.onConditionsBarShown();
        }
    }

    @Override
    public void showEmptyView(boolean empty) {
        // Same as showLoadFailure: an empty result brings the conditions bar back if it was
        // hidden.
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty && mConditionsBar.getVisibility() == View.GONE) {
            setConditionsBarVisible(false);
            conditionsBarListener.onConditionsBarShown();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        mRefreshLayout.setEnableLoadmore(enable);
    }

    @Override
    public boolean isListEmpty() {
        // True when the adapter holds no rows.
        return adapter.getItemCount() <= 0;
    }

    @Override
    public boolean isActive() {
        return isAvailable();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is an adapter position. serialId is turned into a String by concatenation
        // before BrandActivity is started.
        SecurityRankingModel salesRankingModel = adapter.getModel(position);
        BrandActivity.start(mActivity, "" + salesRankingModel.serialId, salesRankingModel.serialName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding unchecks both boxes, which removes their pickers through onCheckedChanged. It
        // then removes every tag as well, which also catches an open sedan or SUV picker.
        if (hidden) { //隐藏之前清除所有的Condition Fragment
            mCheckBoxes.get(0).setChecked(false);
            mCheckBoxes.get(1).setChecked(false);
            removeConditionFragments(TAGS);
        }
        // When shown again, a change in the shared sParamModel is copied into paramModel, the
        // filters are redrawn with the same steps as initParams, and the list reloads.
        if (!hidden && !SerialRankingListActivity.sParamModel.equals(paramModel)) { //重新显示时同步筛选条件
            paramModel.init(SerialRankingListActivity.sParamModel);
            resetIndexes();
            syncPriceFilter();
            syncDealerFilter();
            syncLevelFilter();
            mRefreshLayout.autoRefresh();
        }
    }


}
