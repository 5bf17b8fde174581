/*
 * Shows the imported-car home tab: a pull-to-refresh brand list topped by two header views (hot
 * brands and featured models), with a letter index bar beside it. After onViewCreated builds the
 * loading view, refresh layout, list and index bar, loadData asks the presenter for the header and
 * the brand list, each under its own tag. The presenter answers through onRequestSuccess or
 * onRequestFail, and the tag picks which handler runs. Each handler unwraps CacheResult, then
 * HttpResult with status 1, then the payload, sets the matching loaded flag on the presenter and
 * fills the views. Touching a letter on the index bar scrolls the list to that letter's group.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.HomeImportPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.ImportBrandListAdapter;
import com.ralvadex.carmodel.bean.ImportBrandBean;
import com.ralvadex.carmodel.bean.ImportBrandGroupBean;
import com.ralvadex.carmodel.bean.ImportHeaderBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.carmodel.view.activity.ImportSerialListActivity;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.carmodel.widget.home.ImportBrandView;
import com.ralvadex.carmodel.widget.home.ImportFeaturedCarView;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-进口车
 *
 */
@NBSInstrumented
public class HomeImportFragment extends BaseLazyFragment implements
        QuickIndexBar.OnLetterChangeListener, Loading.LoadingListener, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * These views are bound by ButterKnife in onCreateView and cleared by unbinder in
     * onDestroyView, so they are null outside that window; hideFloatText checks for null for this
     * reason.
     */
    @BindView(R2.id.carmodel_parent)
    RelativeLayout mLoadingParent;
    @BindView(R2.id.carmodel_sectionindex_footer)
    TextView mFloatText;
    @BindView(R2.id.carmodel_container_smart)
    BPRefreshLayout mRefreshLayout;
    @BindView(R2.id.carmodel_rv_recommend_car)
    RecyclerView mRecyclerView;
    @BindView(R2.id.carmodel_sectionindex)
    QuickIndexBar mQuickIndexBar;

    /**
     * 头部数据加载tag
     */
    private final String headerDataTag = "TAG_HEADER_DATA";

    /**
     * 品牌列表数据加载tag
     */
    private final String brandListTag = "TAG_BRAND_LIST";

    /**
     * Set in onCreateView; onDestroyView calls unbind on it with no null check, so it depends on
     * onCreateView having run first.
     */
    private Unbinder unbinder;
    /**
     * Built in setupLoading over mLoadingParent. It turns to SUCCESS on any successful request and
     * to ERROR only when both the header and the brand list have failed to load.
     */
    private Loading loadingView;

    /**
     * 品牌列表项数据封装
     */
    private List<ImportBrandBean> brandList = new ArrayList<>();

    /**
     * 品牌列表适配器
     */
    private ImportBrandListAdapter brandListAdapter;

    /**
     * 包裹品牌列表适配器，增加头视图
     */
    private HeaderAndFooterWrapper headerAdapter;

    /**
     * 头视图布局加载器
     */
    private LayoutInflater layoutInflater;

    /**
     * 热门品牌头视图
     */
    private View brandHeaderView;

    /**
     * 品牌列表头部的推荐车型头视图
     */
    private View featuredCarView;

    /**
     * 品牌列表布局管理器
     */
    private LinearLayoutManager layoutManager;

    /**
     * Builds a new HomeImportPresenter bound to this fragment; the rest of the class casts the
     * inherited presenter field to this type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createImportPresenter();
    }

    /**
     * Returns a fresh presenter on every call, the same way createPresenter does.
     */
    @Override
    public Object getPresenter() {
        return createImportPresenter();
    }

    public HomeImportPresenter createImportPresenter() {
        return new HomeImportPresenter(this);
    }

    /**
     * The page title is looked up in FragmentEvent by the class's simple name, so renaming the
     * class changes that lookup key.
     */
    public HomeImportFragment() {
        setPtitle(FragmentEvent.getValueByKey(this.getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeImportFragment", container);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.carmodel_fragment_home_import_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setupRecyclerView needs this inflater for the two header views, so it must be set before
        // onViewCreated runs initViews.
        layoutInflater = LayoutInflater.from(activity);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeImportFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadData, because the result callbacks use loadingView, the
        // adapters, the header views and the index bar.
        initViews();
        loadData();
    }

    private void initViews() {
        setupLoading();
        setupRefresh();
        setupRecyclerView();
        setupQuickIndex();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeImportFragment");
        super.onResume();
        // Hides the floating letter on resume so it does not stay on screen if the page was left
        // while a letter was still pressed.
        hideFloatText();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carmodel.view.fragment.HomeImportFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除和当前Fragment绑定的黄油刀
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void hideFloatText() {
        if (mFloatText != null) {
            mFloatText.setVisibility(View.INVISIBLE);
        }
    }

    private void setupLoading() {
        // The fragment is the listener, so tapping retry on the error state calls reload.
        loadingView = Loading.create(activity, mLoadingParent);
        loadingView.setLoadingListener(this);
    }

    private void setupRefresh() {
        mRefreshLayout.init();
        // Load-more is turned off, so pull-to-refresh is the only gesture, and it leads to
        // onRefresh.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The adapter holds the same brandList object that showBrandList fills. The RecyclerView's
     * adapter is the header wrapper, not brandListAdapter, so later changes must be notified on
     * headerAdapter.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        brandListAdapter = new ImportBrandListAdapter(activity, brandList);
        brandListAdapter.setOnBrandClickListener(new ImportBrandListAdapter.OnBrandClickListener() {
            @Override
            public void onClick(ImportBrandBean brand) {
                // A null brand is ignored; otherwise the serial-list screen opens with that
                // brand's id and name.
                if (brand == null) {
                    return;
                }
                String brandId = brand.getBrandId();
                String brandName = brand.getBrandName();
                activity.startActivity(ImportSerialListActivity.
                        newIntent(activity, brandId, brandName));
            }
        });
        // Both headers are inflated with the list as parent so they get its layout params, but
        // attachToRoot is false so the wrapper can own them.
        brandHeaderView = layoutInflater.inflate(R.layout.carmodel_home_import_brand_view, mRecyclerView, false);
        featuredCarView = layoutInflater.inflate(R.layout.carmodel_home_import_featured_view, mRecyclerView, false);
        headerAdapter = new HeaderAndFooterWrapper(brandListAdapter);
        headerAdapter.addHeaderView(brandHeaderView);
        headerAdapter.addHeaderView(featuredCarView);
        mRecyclerView.setAdapter(headerAdapter);
    }

    private void setupQuickIndex() {
        // The pressed and default colors are the same, so pressing a letter does not change how
        // the bar is drawn.
        mQuickIndexBar.setColorPressed(getResources().getColor(R.color.carmodel_c_646464));
        mQuickIndexBar.setColorDefault(getResources().getColor(R.color.carmodel_c_646464));
        // getDimension returns pixels as a float, and the cast drops the fraction.
        mQuickIndexBar.setTextSize((int) getResources().getDimension(R.dimen.s13));
        mQuickIndexBar.setOnLetterChangeListener(this);
    }

    @Override
    public void onViewReady() {
    }

    /**
     * Runs from onViewCreated, lazyLoad and reload, so both requests can be sent more than once.
     * The third argument is true here and false in onRefresh.
     */
    private void loadData() {
        ((HomeImportPresenter) presenter).loadImportHeader(headerDataTag, this, true);
        ((HomeImportPresenter) presenter).loadBrandList(brandListTag, this, true);
    }

    /**
     * 展示头部数据
     *
     * @param data 头部数据
     */
    private void showHeaderData(ImportHeaderBean data) {
        // A null header bean leaves both header views as they were.
        if (data == null) {
            return;
        }
        // The hot master brands go to the brand widget inside the first header, and the hot models
        // go to the widget inside the featured header.
        ImportBrandView topBrandView = (ImportBrandView) brandHeaderView.findViewById(R.id.carmodel_import_brand_view);
        if (topBrandView != null) {
            topBrandView.setDataToView(data.getHotMasterBrands());
        }

        ImportFeaturedCarView importFeaturedCarView = (ImportFeaturedCarView) featuredCarView.findViewById(R.id.carmodel_import_featured_car_view);
        if (topBrandView != null) {
            importFeaturedCarView.setData(data.getHotModels());
        }
    }

    /**
     * 展示品牌列表
     */
    private void showBrandList(List<ImportBrandGroupBean> data) {
        // Null or empty data returns before the index bar is shown.
        if (data == null || data.isEmpty()) {
            // The index bar is only shown and given letters after at least one group has arrived.
            return;
        }
        ((HomeImportPresenter) presenter).groupBrands(brandList, data);
        brandListAdapter.setBrands(brandList);
        // Notifying the wrapper rather than the inner adapter is what refreshes the attached
        // RecyclerView.
        headerAdapter.notifyDataSetChanged();
        mQuickIndexBar.setVisibility(View.VISIBLE);
        mQuickIndexBar.setLetterArr(((HomeImportPresenter) presenter).buildGroupTitles(brandList));
    }

    /**
     * A second entry point to loadData besides onViewCreated, called by the lazy-loading base
     * class.
     */
    @Override
    public void lazyLoad() {
        loadData();
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onRequestStart(String taskId) {

    }

    @Override
    public void onRequestSuccess(String taskId, Object value) {
        // One success is enough to clear the loading state, even if the other request later fails.
        loadingView.setStatus(Loading.Status.SUCCESS);
        // A switch can use these tags as case labels only because both are final Strings set from
        // literals; if either stops being a compile-time constant, this will not compile.
        switch (taskId) {
            case headerDataTag:
                if (value instanceof CacheResult) {
                    CacheResult result = (CacheResult) value;
                    handleHeaderResult(result);
                }
                break;
            case brandListTag:
                // The refresh spinner stops only when the brand list answers, not the header. A
                // header success on its own leaves it spinning until the brand list succeeds or
                // any request fails.
                mRefreshLayout.finishRefresh();
                if (value instanceof CacheResult) {
                    CacheResult result = (CacheResult) value;
                    handleBrandResult(result);
                }
                break;

        }
    }

    /**
     * Each failed check returns silently with the loaded flag unset. For example, an HttpResult
     * with status 0 stops at the status check, and neither the views nor the flag change.
     */
    private void handleHeaderResult(CacheResult result) {
        Object value = result.getValue();
        if (value == null || false == value instanceof HttpResult) {
            return;
        }
        HttpResult httpResult = (HttpResult) value;
        int status = httpResult.status;
        if (status != 1) {
            return;
        }
        Object detail = httpResult.data;
        if (detail == null || false == detail instanceof ImportHeaderBean) {
            return;
        }
        // The flag is set before the views are filled, and onRequestFail reads it to decide
        // whether to show the error screen.
        if (presenter != null) {
            //标记头部数据获取成功
            ((HomeImportPresenter) presenter).headerLoaded = true;
        }
        showHeaderData((ImportHeaderBean) detail);
    }

    private void handleBrandResult(CacheResult result) {
        Object value = result.getValue();
        if (value == null || false == value instanceof HttpResult) {
            return;
        }
        HttpResult httpResult = (HttpResult) value;
        int status = httpResult.status;
        if (status != 1) {
            return;
        }
        Object detail = httpResult.data;
        // The payload must be an ArrayList itself, so a List of any other class is dropped. Its
        // elements are not checked before the unchecked cast to a list of groups.
        if (detail == null || false == detail instanceof ArrayList) {
            return;
        }
        if (presenter != null) {
            //标记品牌列表加载成功
            ((HomeImportPresenter) presenter).brandListLoaded = true;
        }
        showBrandList((List<ImportBrandGroupBean>) detail);
    }


    /**
     * Any failure stops the refresh spinner. The error screen appears only if neither part has
     * ever loaded: if the header loaded and the brand list then fails, the old content stays with
     * no error state.
     */
    @Override
    public void onRequestFail(String taskId, Throwable msg) {
        mRefreshLayout.finishRefresh();
        if (presenter != null && !((HomeImportPresenter) presenter).brandListLoaded
                && !((HomeImportPresenter) presenter).headerLoaded) {
            loadingView.setStatus(Loading.Status.ERROR, "网络错误", "点击重试");
        }
    }

    /**
     * Pull-to-refresh asks for both parts again with false as the third argument. Results come
     * back through the same tag callbacks.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ((HomeImportPresenter) presenter).loadImportHeader(headerDataTag, this, false);
        ((HomeImportPresenter) presenter).loadBrandList(brandListTag, this, false);
    }

    /**
     * The letter "热" jumps to adapter position 0, the top of the list. Any other letter uses only
     * its first character to look up a brand position. Only a position above 0 scrolls, to
     * position + 1 in the wrapped list: a lookup result of 4 scrolls to 5, while 0 or below leaves
     * the list where it is.
     */
    @Override
    public void onLetterChanged(String letter) {
        mFloatText.setVisibility(View.VISIBLE);
        mFloatText.setText(letter);
        if ("热".equals(letter)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        char c = letter.charAt(0);
        int position = brandListAdapter.getPositionForLetter(c);
        if (position > 0 && layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position + 1, 0);
        }
    }

    @Override
    public void onLetterReleased() {
        mFloatText.setVisibility(View.INVISIBLE);
    }

    /**
     * Only a retry from the ERROR state sets the view back to START and sends both requests again;
     * other statuses are ignored.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.ERROR) {
            loadingView.setStatus(Loading.Status.START);
            loadData();
        }
    }

    /**
     * The instrumentation session begin calls come before super and the end calls come after it,
     * so the timing covers the base class's lifecycle work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeImportFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carmodel.view.fragment.HomeImportFragment");
    }

}
