/*
 * Shows a ranking list of car series. Above it sits a filter bar of three checkboxes (date, price,
 * dealer) and five level tabs (all, sedan, SUV, new energy, MPV). The filter starts as the
 * argument model copied into paramModel. The restore methods turn that model back into selected
 * indices, tab states, icons and labels. The presenter loads the date options first; onDatesLoaded
 * starts a refresh, and onRefresh asks the presenter to load the list for paramModel. Picker child
 * fragments report back through onActivityResult, which updates paramModel, copies it into the
 * shared SerialRankingListActivity.sParamModel and refreshes again. onHiddenChanged re-reads that
 * shared model when the fragment is shown again.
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
import android.util.Log;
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
import com.drarono.autoeasy.module.cartype.adapter.SerialSalesRankingAdapter;
import com.drarono.autoeasy.module.cartype.presenter.SalesRankingPresenterImpl;
import com.drarono.autoeasy.module.cartype.model.SalesRankingModel;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.widgets.refreshlayout.RefreshLayoutBinder;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车系销量排行榜列表
 * @see com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel
 */
public class SerialSalesRankingListFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        OnRefreshListener, OnRefreshLoadmoreListener, SalesRankingContract.SalesRankingView,
        RankingListConditionFragment.ConditionCallback, BaseRecyclerAdapter.ConditionDismissListener {
    //筛选条件码
    private static final int REQUEST_DATE = 1;
    /**
     * These request codes, together with REQUEST_DATE above, are set as each picker's target
     * request code. They come back as onActivityResult's requestCode and decide which filter the
     * result updates.
     */
    private static final int REQUEST_PRICE = 2;
    private static final int REQUEST_DEALER = 3;
    private static final int REQUEST_SEDAN = 4;
    private static final int REQUEST_SUV = 5;
    //FragmentTag
    private static final String TAG_DATE = "tag_date";
    private static final String TAG_PRICE = "tag_price";
    private static final String TAG_DEALER = "tag_dealer";
    private static final String TAG_SEDAN = "tag_sedan";
    private static final String TAG_SUV = "tag_suv";
    /**
     * Lists all five picker tags so that onHiddenChanged can remove whichever picker is open.
     * Every picker is added with replace into the same container, so only one of them sits in it
     * at a time.
     */
    private static final String[] TAGS = new String[]{TAG_DATE, TAG_PRICE, TAG_DEALER, TAG_SEDAN, TAG_SUV};
    //ConditionTab(0-：全部 1：轿车 2：SUV 3： 新能源 4：MPV)
    private static final int INDEX_ALL = 0;
    private static final int INDEX_SEDAN = 1;
    private static final int INDEX_SUV = 2;
    private static final int INDEX_NEW_ENERGY = 3;
    private static final int INDEX_MPV = 4;
    /**
     * Alias of INDEX_NEW_ENERGY. restoreLevelFilter uses it to skip the new-energy slot when
     * matching LEVELS, because that tab is chosen through paramModel.energy rather than
     * paramModel.level.
     */
    private static final int INDEX_ENERGY_TAB = INDEX_NEW_ENERGY;
    //级别图标资源码
    private int[] LEVEL_ICONS = new int[]{R.drawable.rank_sales_all, R.drawable.rank_sales_car, R.drawable.rank_sales_suv, R.drawable.rank_monitor_energy, R.drawable.rank_sales_mpv};
    private int[] SEDAN_ICONS = new int[]{R.drawable.rank_sales_sedan_small, R.drawable.rank_sales_sedan_mini, R.drawable.rank_sales_sedan_middle, R.drawable.rank_sales_sedan_high};//轿车图标
    private int[] SUV_ICONS = new int[]{R.drawable.rank_sales_suv_small, R.drawable.rank_sales_suv_mini, R.drawable.rank_sales_suv_middle, R.drawable.rank_sales_suv_high};//suv图标
    //条件层级存储
    private int selectedDateIndex;
    /**
     * Each index is a position in its picker's option list and in the matching PRICES or DEALERS
     * array. It is handed to the picker so the current choice can be shown.
     */
    private int selectedPriceIndex;
    private int selectedDealerIndex;
    /**
     * The sedan and SUV indices use three kinds of value: -2 means the tab is not selected, -1
     * means the whole category, and 0 to 3 means a sub-level from SEDANS or SUVS.
     */
    private int selectedSedanIndex = -2;//-1:全部  -2:未选中
    private int selectedSuvIndex = -2;//-1:全部  -2:未选中

    /**
     * Holds the raw date values from the presenter plus a trailing empty string. A picker position
     * reads dateLabels for display and dateValues for paramModel.date.
     */
    private ArrayList<String> dateValues = new ArrayList<>();//日期时间值队列
    private ArrayList<String> dateLabels = new ArrayList<>();//日期显示文字队列

    /**
     * The working filter handed to the presenter on every refresh. Each change is also copied into
     * SerialRankingListActivity.sParamModel through init, and onHiddenChanged compares the two.
     */
    private SerialRankingListParamModel paramModel = new SerialRankingListParamModel();//参数model
    private SalesRankingPresenterImpl mPresenter;
    private SerialSalesRankingAdapter mRankingAdapter;
    private LinearLayoutManager mLayoutManager;

    ////////////////////////////////////////////////////////界面ui////////////////////////////////////////////////////////////////////////////
    @BindView(R.id.car_page_rank_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    YCRefreshLayout mRefreshLayout;// 下拉刷新控件
    @BindView(R.id.empty)
    View mEmptyView;
    @BindView(R.id.top_shadow)
    View mConditionsBarShadow;
    @BindView(R.id.rl_brand_ranking_conditons)
    View mConditionsBar;
    @BindView(R.id.layout_load_failure)
    View mLoadFailureView;
    @BindViews({R.id.item_price, R.id.item_config, R.id.item_star_cli})
    List<CheckBox> mCheckBoxes;//日期、价格、厂商 Checkbox
    @BindViews({R.id.item_all, R.id.item_car, R.id.item_suv, R.id.item_month_nimo, R.id.item_star_mpv})
    List<TextView> mTextViews;//全部、轿车、SUV、新能源、MPV Textview
    private ConditionsBarListener mConditionsBarListener;

    /**
     * The cast throws ClassCastException for any other presenter type. The list is driven by the
     * presenter that onActivityCreated creates.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((SalesRankingContract.SalesRankingPresenter) presenter);
    }


    /**
     * Called when the scroll listener, or the empty or failure state, changes the bar's
     * visibility. setConditionsBarListener must be called before any of those happen, since these
     * calls are not null-checked.
     */
    public interface ConditionsBarListener {
        void onConditionsBarShown();

        void onConditionsBarHidden();
    }

    /**
     * Stores the model under the key "model". initParams reads it back with the same key, so the
     * two keys must stay equal.
     */
    public static SerialSalesRankingListFragment newInstance(SerialRankingListParamModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);

        SerialSalesRankingListFragment testFragment1 = new SerialSalesRankingListFragment();
        testFragment1.setArguments(bundle);
        return testFragment1;
    }


    public void setConditionsBarListener(ConditionsBarListener listener) {
        mConditionsBarListener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(R.layout.layout_brand_ranking_list, inflater, container);
    }

    /**
     * initParams needs the checkboxes and tabs already bound by bindView in onCreateView. The
     * presenter is built and started last, so its callbacks find the adapter, listeners and
     * refresh layout ready.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initParams();
        initViews();

        mPresenter = new SalesRankingPresenterImpl(this);
        mPresenter.start();
    }

    /**
     * Copies the argument model into paramModel, then rebuilds every filter index except the date
     * from it. The date index waits for dateValues, which setDateOptions fills later.
     */
    private void initParams() {
        paramModel.init((SerialRankingListParamModel) getArguments().getSerializable("model"));

        resetFilterIndices();
        restorePriceFilter();
        restoreDealerFilter();
        restoreLevelFilter();
    }

    /**
     * selectedDateIndex is left alone because it can only be derived once dateValues exists,
     * either in setDateOptions or by lookup in onHiddenChanged.
     */
    private void resetFilterIndices() {
        selectedPriceIndex = 0;
        selectedDealerIndex = 0;
        selectedSedanIndex = -2;
        selectedSuvIndex = -2;
    }

    /**
     * Finds paramModel.priceRange in PRICES with == and takes the first match. For example, a
     * match at index 2 sets selectedPriceIndex to 2 and labels the box with price[2]. Index 0 uses
     * the generic price label instead. If nothing matches, the index stays 0 and the label is not
     * touched.
     */
    private void restorePriceFilter() {
        for (int i = 0, size = SerialRankingListParamModel.PRICES.length; i < size; i++) {
            if (paramModel.priceRange == SerialRankingListParamModel.PRICES[i]) {
                selectedPriceIndex = i;
                mCheckBoxes.get(1).setText(i == 0 ? "价格" : ResourceUtils.getStringArray(R.array.price)[i]);
                return;
            }
        }
    }

    /**
     * Same search as for price, over DEALERS against paramModel.manu, with labels from the factory
     * array and a generic label for index 0.
     */
    private void restoreDealerFilter() {
        for (int i = 0, size = SerialRankingListParamModel.DEALERS.length; i < size; i++) {
            if (paramModel.manu == SerialRankingListParamModel.DEALERS[i]) {
                selectedDealerIndex = i;
                mCheckBoxes.get(2).setText(i == 0 ? "厂商" : ResourceUtils.getStringArray(R.array.factory)[i]);
                return;
            }
        }
    }

    /**
     * Checked in a fixed priority, and the first match returns: energy equal to NEW_ENERGY, then
     * the top-level LEVELS, then SEDANS, then SUVS. Each match sets the tab's top icon (bounds
     * set, since setCompoundDrawables needs them) and selects the tab. If nothing matches, no tab
     * selection is changed.
     */
    private void restoreLevelFilter() {
        if (paramModel.energy == SerialRankingListParamModel.NEW_ENERGY) {
            Drawable drawable = SkinManager.getInstance().getDrawable(LEVEL_ICONS[INDEX_NEW_ENERGY]);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextViews.get(INDEX_NEW_ENERGY).setCompoundDrawables(null, drawable, null, null);
            selectLevelTab(INDEX_NEW_ENERGY);
        } else {
            // A match in LEVELS at the sedan or SUV slot means the whole category. That tab then
            // gets its plain label and index -1 instead of a sub-level.
            for (int i = 0; i < SerialRankingListParamModel.LEVELS.length; i++) {
                if (i != INDEX_ENERGY_TAB && paramModel.level == SerialRankingListParamModel.LEVELS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(LEVEL_ICONS[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(i).setCompoundDrawables(null, drawable, null, null);
                    selectLevelTab(i);

                    if (i == INDEX_SEDAN) {
                        mTextViews.get(1).setText("轿车");
                        selectedSedanIndex = -1;
                    } else if (i == INDEX_SUV) {
                        mTextViews.get(2).setText("SUV");
                        selectedSuvIndex = -1;
                    }

                    return;
                }
            }

            // A sub-level match takes its icon and label from the same position. For example,
            // level == SEDANS[2] gives selectedSedanIndex 2, icon rank_sales_sedan_middle and
            // label estatestyle[2] on the sedan tab.
            for (int i = 0; i < SerialRankingListParamModel.SEDANS.length; i++) {
                if (paramModel.level == SerialRankingListParamModel.SEDANS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(SEDAN_ICONS[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(1).setText(ResourceUtils.getStringArray(R.array.estatestyle)[i]);
                    selectLevelTab(INDEX_SEDAN);
                    selectedSedanIndex = i;
                    return;
                }
            }

            for (int i = 0; i < SerialRankingListParamModel.SUVS.length; i++) {
                if (paramModel.level == SerialRankingListParamModel.SUVS[i]) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(SUV_ICONS[i]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(2).setText(ResourceUtils.getStringArray(R.array.suvstyle)[i]);
                    selectLevelTab(INDEX_SUV);
                    selectedSuvIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * Load-more starts off here and is switched only through setLoadmoreEnabled, which the
     * presenter calls.
     */
    private void initViews() {
        mCheckBoxes.get(0).setOnCheckedChangeListener(this);
        mCheckBoxes.get(1).setOnCheckedChangeListener(this);
        mCheckBoxes.get(2).setOnCheckedChangeListener(this);

        mRankingAdapter = new SerialSalesRankingAdapter();
        mRankingAdapter.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRankingAdapter);
        // onScrollStateChanged only logs. onScrolled decides whether the conditions bar is shown.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("Max", "onScrollStateChanged-" + newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 滚动状态停止
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 手指拖拽滚动中
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:// 滚动状态既不是停止又不是被拖拽; 手指抬起后滚动至停止时的状态
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("Max", "onScrolled(" + dx + ", " + dy + ")");
                // Scroll steps made while a finger drags are ignored, so the bar changes only
                // during flings, settling or programmatic scrolls. When the first visible row is 0
                // or 1, the bar is always brought back. Further down, a step whose px2dip value is
                // at least 3 hides a visible bar when moving down (dy > 0) and shows a hidden one
                // when moving up (dy < 0). For example, px2dip giving 4 for a positive dy hides
                // the bar.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mLayoutManager.findFirstVisibleItemPosition() < 2) {
                        if (mConditionsBar.getVisibility() == View.GONE) {
                            setConditionsBarHidden(false);
                            mConditionsBarListener.onConditionsBarShown();
                        }
                    } else if (dy > 0 && com.ralvadex.libcommon.tools.ResourceUtils.px2dip(mActivity, dy) >= 3 && mConditionsBar.getVisibility() == View.VISIBLE) {
                        setConditionsBarHidden(true);
                        mConditionsBarListener.onConditionsBarHidden();
                    } else if (dy < 0 && com.ralvadex.libcommon.tools.ResourceUtils.px2dip(mActivity, -dy) >= 3 && mConditionsBar.getVisibility() == View.GONE) {
                        setConditionsBarHidden(false);
                        mConditionsBarListener.onConditionsBarShown();
                    }
                }
            }
        });
        // Registers this fragment as both refresh and load-more listener. Pull-to-refresh and
        // every autoRefresh call in this class reach onRefresh.
        RefreshLayoutBinder.bind(mRefreshLayout, this, this);//刷新监听
        mRefreshLayout.setEnableLoadmore(false);//不可加载更多

        TextView emptyTv = (TextView) mEmptyView.findViewById(R.id.tv_delete_favorite);
        emptyTv.setText("暂无相关车型排行\n请修改筛选条件");
    }

    /**
     * The bar and its shadow always change together. Callers test only mConditionsBar's
     * visibility, so the two must stay in step.
     */
    private void setConditionsBarHidden(boolean hidden) {
        mConditionsBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
        mConditionsBarShadow.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击筛选条件
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // indexOf yields 0 to 2 for the three boxes. The box is bold while checked.
        int option = mCheckBoxes.indexOf(buttonView);
        buttonView.setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);//字体粗细
        switch (option) {
            case 0:
                if (isChecked) {
                    // Before dates arrive there is nothing to pick, so the box is unchecked again.
                    // That re-enters this method with false, and removeChildFragment finds no
                    // TAG_DATE picker to remove.
                    if (CollectionUtils.isEmpty(dateLabels)) {
                        buttonView.setChecked(false);
                        return;
                    }

                    RankingListConditionFragment condition = RankingListConditionFragment.newInstance(0, dateLabels, selectedDateIndex);
                    condition.setOnPositionSelectListener(this);
                    // With the target fragment set, the picker's result comes to onActivityResult
                    // here with REQUEST_DATE. commitAllowingStateLoss avoids an exception when the
                    // state is already saved, at the cost of possibly losing this transaction.
                    condition.setTargetFragment(this, REQUEST_DATE);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                    transaction.replace(R.id.carsysuntil, condition, TAG_DATE);
                    transaction.commitAllowingStateLoss();
                } else {
                    removeChildFragment(TAG_DATE);
                }
                break;

            case 1:
                if (isChecked) {
                    ArrayList<String> prices = new ArrayList<>();
                    Collections.addAll(prices, ResourceUtils.getStringArray(R.array.price));

                    // The list is rebuilt from R.array.price on each open. The chosen position
                    // later indexes PRICES, so the resource array and PRICES must have the same
                    // order and length.
                    RankingListConditionFragment condition = RankingListConditionFragment.newInstance(1, prices, selectedPriceIndex);
                    condition.setOnPositionSelectListener(this);
                    condition.setTargetFragment(this, REQUEST_PRICE);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                    transaction.replace(R.id.carsysuntil, condition, TAG_PRICE);
                    transaction.commitAllowingStateLoss();
                } else {
                    removeChildFragment(TAG_PRICE);
                }
                break;

            case 2:
                if (isChecked) {
                    ArrayList<String> dealers = new ArrayList<>();
                    Collections.addAll(dealers, ResourceUtils.getStringArray(R.array.factory));

                    // Dealer positions index DEALERS in onActivityResult, in the same way as
                    // prices.
                    RankingListConditionFragment condition = RankingListConditionFragment.newInstance(2, dealers, selectedDealerIndex);
                    condition.setOnPositionSelectListener(this);
                    condition.setTargetFragment(this, REQUEST_DEALER);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                    transaction.replace(R.id.carsysuntil, condition, TAG_DEALER);
                    transaction.commitAllowingStateLoss();
                } else {
                    removeChildFragment(TAG_DEALER);
                }
                break;
        }
    }

    /**
     * 级别
     */
    @OnClick({R.id.item_all, R.id.item_car, R.id.item_suv, R.id.item_month_nimo, R.id.item_star_mpv})
    void onLevelClick(View view) {
        // Taps on level tabs are dropped while a refresh is running.
        if (mRefreshLayout.isRefreshing()) {
            return;
        }

        int index = mTextViews.indexOf(view);
        switch (index) {
            // Tapping All when it is not selected clears level and energy to -1 and publishes the
            // model. The list is refreshed even if All was already selected.
            case INDEX_ALL://全部
                if (!view.isSelected()) {
                    selectLevelTab(INDEX_ALL);
                    paramModel.level = -1;
                    paramModel.energy = -1;//全部
                    SerialRankingListActivity.sParamModel.init(paramModel);
                }

                mRefreshLayout.autoRefresh();
                break;

            case INDEX_SEDAN://轿车
                ArrayList<String> cars = new ArrayList<>();
                Collections.addAll(cars, ResourceUtils.getStringArray(R.array.estatestyle));

                // Type 3 and the current sedan index (-2, -1 or 0 to 3) go to the picker. Tab
                // selection and paramModel change only when a result arrives under REQUEST_SEDAN.
                RankingListSedanFragment carFragment = RankingListSedanFragment.newInstance(3, SEDAN_ICONS, cars, selectedSedanIndex);
                carFragment.setTargetFragment(this, REQUEST_SEDAN);

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                transaction.replace(R.id.carsysuntil, carFragment, TAG_SEDAN);
                transaction.commitAllowingStateLoss();
                break;

            case INDEX_SUV://SUV
                ArrayList<String> suvs = new ArrayList<>();
                Collections.addAll(suvs, ResourceUtils.getStringArray(R.array.suvstyle));

                // Same as the sedan tab, with type 4, SUV_ICONS, the suvstyle labels and
                // REQUEST_SUV.
                RankingListSedanFragment suvFragment = RankingListSedanFragment.newInstance(4, SUV_ICONS, suvs, selectedSuvIndex);
                suvFragment.setTargetFragment(this, REQUEST_SUV);

                FragmentTransaction suvTransaction = getChildFragmentManager().beginTransaction();
                suvTransaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out);
                suvTransaction.replace(R.id.carsysuntil, suvFragment, TAG_SUV);
                suvTransaction.commitAllowingStateLoss();
                break;


            case INDEX_MPV://MPV
                // selectLevelTab runs first, so isSelected below reports the new state. Tapping an
                // unselected MPV selects it and sets level to LEVEL_MPV. Tapping it while selected
                // selects All, so the view ends up unselected and level and energy both become -1.
                selectLevelTab(view.isSelected() ? INDEX_ALL : INDEX_MPV);
                if (view.isSelected()) {
                    paramModel.level = SerialRankingListParamModel.LEVEL_MPV;
                    paramModel.energy = -1;//全部
                } else {
                    paramModel.level = -1;
                    paramModel.energy = -1;//全部
                }
                SerialRankingListActivity.sParamModel.init(paramModel);

                mRefreshLayout.autoRefresh();
                break;


            case INDEX_NEW_ENERGY://新能源
                // Works like the MPV toggle, but selecting sets energy to NEW_ENERGY and keeps
                // level at -1. Deselecting falls back to All.
                selectLevelTab(view.isSelected() ? INDEX_ALL : INDEX_NEW_ENERGY);
                if (view.isSelected()) {
                    paramModel.level = -1;
                    paramModel.energy = SerialRankingListParamModel.NEW_ENERGY;//新能源
                } else {
                    paramModel.level = -1;
                    paramModel.energy = -1;//全部
                }
                SerialRankingListActivity.sParamModel.init(paramModel);

                mRefreshLayout.autoRefresh();
                break;
        }
    }


    @OnClick(R.id.empty)
    void onEmptyViewClick() {
        // 防止消息穿透
    }

    @OnClick(R.id.layout_load_failure)
    void onErrorViewClick() {
        // 防止消息穿透
    }

    /**
     * 重新加载
     */
    @OnClick(R.id.bt_load_refresh)
    public void loadAgainClick() {
        // Empty dateValues means the date load never succeeded, so the dates are requested again,
        // and onDatesLoaded then starts the refresh. Otherwise only the list is refreshed.
        if (CollectionUtils.isEmpty(dateValues)) {
            mPresenter.loadDates();//重新加载筛选item
        } else {
            mRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case first removes its picker whatever the result code. Only on RESULT_OK does it
        // read data's "position" (default 0), update the index, label and paramModel, publish to
        // the shared model and refresh.
        switch (requestCode) {
            case REQUEST_DATE:
                removeChildFragment(TAG_DATE);
                if (resultCode == Activity.RESULT_OK) {
                    // The position indexes both dateLabels and dateValues. The last position
                    // carries the empty date value.
                    int position = data.getIntExtra("position", 0);
                    selectedDateIndex = position;
                    mCheckBoxes.get(0).setText(dateLabels.get(position));

                    paramModel.date = dateValues.get(position);
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_PRICE:
                removeChildFragment(TAG_PRICE);
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("position", 0);
                    selectedPriceIndex = position;
                    mCheckBoxes.get(1).setText(position == 0 ? "价格" : ResourceUtils.getStringArray(R.array.price)[position]);

                    paramModel.priceRange = SerialRankingListParamModel.PRICES[position];
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_DEALER:
                removeChildFragment(TAG_DEALER);
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("position", 0);
                    selectedDealerIndex = position;
                    mCheckBoxes.get(2).setText(position == 0 ? "厂商" : ResourceUtils.getStringArray(R.array.factory)[position]);

                    paramModel.manu = SerialRankingListParamModel.DEALERS[position];
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_SEDAN:
                removeChildFragment(TAG_SEDAN);
                if (resultCode == Activity.RESULT_OK) {
                    // -1 stands for the whole sedan category. For example, position 1 gives label
                    // estatestyle[1], icon rank_sales_sedan_mini and level SEDANS[1], while -1
                    // gives the plain label, rank_sales_car and LEVEL_ALL_SEDAN.
                    int position = data.getIntExtra("position", 0);
                    selectedSedanIndex = position;
                    mTextViews.get(1).setText(position == -1 ? "轿车" : ResourceUtils.getStringArray(R.array.estatestyle)[position]);
                    Drawable drawable = SkinManager.getInstance().getDrawable(position == -1 ? R.drawable.rank_sales_car : SEDAN_ICONS[position]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);
                    // The sedan index is set before selectLevelTab. That method resets only tabs
                    // other than the one selected, so this index survives while a previously
                    // selected SUV tab is reset to -2.
                    selectLevelTab(INDEX_SEDAN);

                    paramModel.level = position == -1 ? SerialRankingListParamModel.LEVEL_ALL_SEDAN : SerialRankingListParamModel.SEDANS[position];
                    // Energy goes back to -1, so a sedan choice never carries the new-energy
                    // filter with it.
                    paramModel.energy = -1;//全部
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_SUV:
                removeChildFragment(TAG_SUV);
                if (resultCode == Activity.RESULT_OK) {
                    // Mirrors the sedan case, with SUV_ICONS, suvstyle, SUVS and LEVEL_ALL_SUV for
                    // position -1.
                    int position = data.getIntExtra("position", 0);
                    selectedSuvIndex = position;
                    mTextViews.get(2).setText(position == -1 ? "SUV" : ResourceUtils.getStringArray(R.array.suvstyle)[position]);
                    Drawable drawable = SkinManager.getInstance().getDrawable(position == -1 ? R.drawable.rank_sales_suv : SUV_ICONS[position]);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);
                    selectLevelTab(INDEX_SUV);

                    paramModel.level = position == -1 ? SerialRankingListParamModel.LEVEL_ALL_SUV : SerialRankingListParamModel.SUVS[position];
                    paramModel.energy = -1;//全部
                    SerialRankingListActivity.sParamModel.init(paramModel);
                    mRefreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onPositionSelected(int type) {
        // The picker passes the type it was created with (0 to 2). Unchecking the matching box
        // re-enters onCheckedChanged with false, which removes that picker. Only the three
        // checkbox pickers register this callback.
        switch (type) {
            case 0:
                mCheckBoxes.get(0).setChecked(false);
                break;
            case 1:
                mCheckBoxes.get(1).setChecked(false);
                break;
            case 2:
                mCheckBoxes.get(2).setChecked(false);
                break;
        }
    }


    private void removeChildFragment(String tag) {
        // Does nothing when no fragment has the tag, so a picker that is not open can be named
        // without effect.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void removeChildFragments(String[] tags) {
        for (String tag : tags) {
            removeChildFragment(tag);
        }
    }


    /**
     * Marks exactly the given tab selected and deselects the others. A sedan or SUV tab being
     * deselected gets its category icon and label back and its index reset to -2. Tabs already
     * unselected are left as they are. An index outside 0 to 4 deselects every tab.
     */
    private void selectLevelTab(int selectedIndex) {
        for (int i = 0, size = mTextViews.size(); i < size; i++) {
            TextView textView = mTextViews.get(i);

            if ((i == selectedIndex)) {
                textView.setSelected(true);
            } else if (textView.isSelected()) {
                if (i == 1) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.rank_sales_car);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(1).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(1).setText("轿车");
                    selectedSedanIndex = -2;
                } else if (i == 2) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.rank_sales_suv);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTextViews.get(2).setCompoundDrawables(null, drawable, null, null);
                    mTextViews.get(2).setText("SUV");
                    selectedSuvIndex = -2;
                }
                textView.setSelected(false);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Always sends the current paramModel, so every filter change must be written to it before
        // autoRefresh.
        mPresenter.loadRankingList(paramModel);//榜单
    }


    /**
     * 日期数据加载完成
     */
    @Override
    public void onDatesLoaded(List<String> dates) {
        // The date default has to be set in paramModel before the first list refresh starts.
        setDateOptions(dates);
        mRefreshLayout.autoRefresh();
    }

    private void setDateOptions(List<String> dates) {
        dateValues.clear();
        dateValues.addAll(dates);
        // The appended empty value becomes the final option, shown with its fixed label rather
        // than a month.
        dateValues.add("");//最后一个日期为空
        //显示日期
        for (int i = 0, size = dateValues.size(); i < size; i++) {
            String dateVal = dateValues.get(i);
            if (StringUtils.isEqual(dateVal, "")) {
                dateLabels.add("近半年");
            } else {
                // A value with at least two "-" parts is shown as the last two characters of the
                // first part plus the year mark, and the second part plus the month mark. A month
                // "07" becomes "7", while "10" stays as it is. A value with no "-" is shown
                // unchanged.
                String[] dateArr = dateVal.split("-");//yyyy-MM
                if (dateArr.length >= 2) {
                    String year = dateArr[0];
                    if (year.length() >= 2) {
                        year = year.substring(year.length() - 2);//后两位年
                    }

                    String month = dateArr[1];
                    if (month.length() >= 2 && month.startsWith("0")) {
                        month = month.substring(1);//去"0"
                    }

                    dateLabels.add(year + "年" + month + "月");
                } else {
                    dateLabels.add(dateVal);
                }
            }
        }

        //默认选中第一个
        selectedDateIndex = 0;
        //日期和筛选条件赋值
        paramModel.date = dateValues.get(0);
        SerialRankingListActivity.sParamModel.init(paramModel);
        mCheckBoxes.get(0).setText(dateLabels.get(0));
    }

    @Override
    public void showRankingList(List<SalesRankingModel> rankings) {
        mRankingAdapter.setData(rankings);
        // Returning to the top brings the first rows into view, so the scroll listener shows the
        // bar again.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void appendRankingList(List<SalesRankingModel> rankings) {
        mRankingAdapter.appendData(rankings);
    }

    @Override
    public void setLoadFailureVisible(boolean visible) {
        // Whenever the failure view appears, a hidden bar is shown too and the listener is told,
        // so the filters stay reachable.
        mLoadFailureView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && mConditionsBar.getVisibility() == View.GONE) {
            setConditionsBarHidden(false);
            mConditionsBarListener.onConditionsBarShown();
        }
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        // Same rule as for the failure view: showing the empty view also brings back a hidden bar.
        mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && mConditionsBar.getVisibility() == View.GONE) {
            setConditionsBarHidden(false);
            mConditionsBarListener.onConditionsBarShown();
        }
    }

    @Override
    public boolean isListEmpty() {
        // The presenter reads this. A count of zero or less counts as empty.
        return mRankingAdapter.getItemCount() <= 0;
    }

    @Override
    public void onRefreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadmoreFinished() {
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public void setLoadmoreEnabled(boolean loadmoreEnabled) {
        mRefreshLayout.setEnableLoadmore(loadmoreEnabled);
    }

    @Override
    public boolean isActive() {
        return isAvailable();
    }

    public void bindPresenter(SalesRankingContract.SalesRankingPresenter presenter) {

    }


    @Override
    public void onItemClick(View itemView, int position) {
        // Opens BrandActivity with the row's csId turned into a string and its display name.
        SalesRankingModel stringModel = mRankingAdapter.getModel(position);
        BrandActivity.start(mActivity, stringModel.csId + "", stringModel.csShowName);
    }


    /**
     * 编辑筛选条件跳转到当前界面之后,将榜单列表的筛选条件赋值给筛选条件列表
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding first unchecks the three boxes, each of which removes its own picker through
        // onCheckedChanged. Removing all five tags then also clears an open sedan or SUV picker.
        super.onHiddenChanged(hidden);
        if (hidden) {
            mCheckBoxes.get(0).setChecked(false);
            mCheckBoxes.get(1).setChecked(false);
            mCheckBoxes.get(2).setChecked(false);
            removeChildFragments(TAGS);//移除子fragment
        }

        //如果是显示
        if (!hidden && !SerialRankingListActivity.sParamModel.equals(paramModel)) {

            //初始化Fragment筛选条件
            paramModel.init(SerialRankingListActivity.sParamModel);
            // The filter is rebuilt only when the shared model differs from paramModel by equals,
            // so showing the fragment with no outside change triggers no reload.
            resetFilterIndices();
            restorePriceFilter();
            restoreDealerFilter();
            restoreLevelFilter();
            // The date is found by value in dateValues. If it is not there, selectedDateIndex and
            // the date label keep their previous values while paramModel.date takes the shared
            // value.
            int dateIndex = dateValues.indexOf(paramModel.date);
            if (dateIndex >= 0) {
                selectedDateIndex = dateIndex;
                mCheckBoxes.get(0).setText(dateLabels.get(dateIndex));
            }

            //界面刷新
            mRefreshLayout.autoRefresh();
        }

    }
}
