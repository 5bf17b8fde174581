/*
 * Shows a motorcycle brand's serial list as one flat RecyclerView, with each brand-title row
 * followed by its serial rows and a sticky brand header above the list. onCreateView reads the
 * arguments set by newInstance, binds the views, sets up the scroll listener and adapter, and asks
 * the presenter for brand data under TAG_GET_BRAND_DATA. The presenter reports back through
 * onRequestStart, onRequestSuccess and onRequestFail. These drive the Loading overlay and rebuild
 * the shared items list, which both the adapter and the scroll listener read. The lifecycle
 * overrides wrap the base calls with performance-session trace hooks.
 */
package com.ralvadex.motorcycle.view.fragment;

import presenter.AdPlacementMapper;
import presenter.ItemClickListener;
import presenter.SerialItemBinder;
import presenter.SerialTitleBinder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.motorcycle.R;
import com.ralvadex.motorcycle.presenter.SerialListPresenter;
import com.ralvadex.motorcycle.R2;
import com.ralvadex.motorcycle.bean.BrandSerialListBean;
import com.ralvadex.motorcycle.bean.multi.MotorcycleSerialListItemBean;
import com.ralvadex.motorcycle.bean.multi.MotorcycleSerialListTitleBean;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class SerialListFragment extends BaseCarModelFragment
        implements Loading.LoadingListener {
    /**
     * Tag sent with the brand-list request; the callbacks compare it to this value without regard
     * to case and ignore any other tag.
     */
    public static final String TAG_GET_BRAND_DATA = "S_TAG_GET_BRAND_DATA";
    @BindView(R2.id.motorcycle_content)
    FrameLayout mContentView;
    @BindView(R2.id.motorcycle_recycler_veiw)
    RecyclerView mRecyclerView;
    @BindView(R2.id.motorcycle_textview_brand_tip)
    TextView mSubTitle;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;
    private Loading loadingView;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    /**
     * Height of the sticky header, refreshed on each scroll state change; it sets how far the
     * header is pushed up.
     */
    private int subTitleHeight;

    /**
     * One list shared by the adapter, set once in initAdapter, and by the scroll listener;
     * onRequestSuccess clears and refills this same instance rather than replacing it.
     */
    private Items items = new Items();
    /**
     * Adapter position of the first visible row as last seen by the scroll listener; it starts at
     * 0, which is the first title row.
     */
    int currentSectionIndex;
    String masterId;
    String masterName;
    String saleState;
    public NBSTraceUnit _nbs_trace;

    @SuppressLint("ValidFragment")
    public SerialListFragment() {
    }

    /**
     * Stores the three values under the keys "masterId", "masterName" and "saleState", and
     * readArguments reads them back by the same keys.
     */
    public static SerialListFragment newInstance(String masterId, String masterName, String saleState) {
        SerialListFragment fragment = new SerialListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("masterId", masterId);
        bundle.putString("masterName", masterName);
        bundle.putString("saleState", saleState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.motorcycle.view.fragment.SerialListFragment", container);

        View view = inflater.inflate(R.layout.motorcycle_fragment_serial_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Order matters: loadBrandData uses masterId and saleState, so the arguments are read
        // first, and initViews creates the layout manager and Loading overlay before the adapter
        // is attached and the request starts.
        readArguments();
        initViews();
        initAdapter();
        loadBrandData();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.motorcycle.view.fragment.SerialListFragment");
        return view;
    }

    /**
     * 初始化 RecyclerView 数据适配器
     */
    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        // Serial rows get a click listener that only sends an analytics event and skips rows with
        // no data or no serial bean; with saleState "1" the tab is "zaishoutab", and with any
        // other value it is "weishoutab".
        adapter.register(MotorcycleSerialListItemBean.class, new SerialItemBinder(activity, new ItemClickListener<MotorcycleSerialListItemBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, MotorcycleSerialListItemBean data, int position) {
                if (data == null || data.getBrandSerialBean() == null)
                    return;
                AnalyticsTracker.getInstance()
                        .setPage("chexingliebiao")
                        .setTab(StringUtils.equals("1", saleState) ? "zaishoutab" : "weishoutab")
                        .setPosition(position)
                        .setSerialId(data.getBrandSerialBean().getSerialId())
                        .setModule("car_model")
                        .send();
            }
        }));
        adapter.register(MotorcycleSerialListTitleBean.class, new SerialTitleBinder(activity));
        // The adapter holds the shared items list, so later changes only need
        // notifyDataSetChanged.
        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife set in onCreateView.
        unbinder.unbind();
    }

    @Override
    public BasePresenter createPresenter() {
        return createSerialListPresenter();
    }

    @Override
    public Object getPresenter() {
        return createSerialListPresenter();
    }

    /**
     * Builds a presenter bound to this fragment, and this fragment receives its request callbacks.
     */
    public SerialListPresenter createSerialListPresenter() {
        return new SerialListPresenter(this);
    }

    /**
     * Reads back the values stored by newInstance; it calls getArguments() with no null check, so
     * the arguments must already be set.
     */
    private void readArguments() {
        masterId = getArguments().getString("masterId");
        masterName = getArguments().getString("masterName");
        saleState = getArguments().getString("saleState");
    }

    private void initViews() {
        // The header stays hidden until onRequestSuccess has rows to show.
        mSubTitle.setVisibility(View.GONE);
        // The overlay sits over mContentView, and this fragment is its listener, so a retry from
        // the overlay calls reload.
        loadingView = Loading.create(activity, mContentView);
        loadingView.setLoadingListener(this);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Cached here because the header's height is only known after layout.
                subTitleHeight = mSubTitle.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Push the sticky header up while the next brand title reaches it
                View nextIndicatorView = layoutManager.findViewByPosition(currentSectionIndex + 1);
                // Only a TextView at the next position pushes the header. Once that view's top is
                // within the header height, the header moves up by the overlap; for example, a
                // height of 60 and a top of 40 give setY(-20). Otherwise the header stays at 0.
                if (nextIndicatorView instanceof TextView) {
                    if (nextIndicatorView.getTop() <= subTitleHeight) {
                        mSubTitle.setY(-(subTitleHeight - nextIndicatorView.getTop()));
                    } else {
                        mSubTitle.setY(0);
                    }
                }
                // When the first visible position changes, the header snaps back to 0 and shows
                // that row's brand; serial rows keep their brand name as their title, so a serial
                // row shows the same text as its title row.
                if (currentSectionIndex != layoutManager.findFirstVisibleItemPosition()) {
                    currentSectionIndex = layoutManager.findFirstVisibleItemPosition();
                    mSubTitle.setY(0);
                    Object item = items.get(currentSectionIndex);
                    if (item instanceof MotorcycleSerialListTitleBean) {
                        mSubTitle.setText(((MotorcycleSerialListTitleBean) item).getBrandName());
                    } else if (item instanceof MotorcycleSerialListItemBean) {
                        mSubTitle.setText(((MotorcycleSerialListItemBean) item).getTitle());
                    }
                }

            }
        });
    }

    public void onSectionChanged(int position) {

    }

    /**
     * Requests the brand list for masterId, passed through AdPlacementMapper.safeString, and for
     * saleState, with this fragment as the callback; the cast relies on the presenter built by
     * createPresenter.
     */
    private void loadBrandData() {
        ((SerialListPresenter) presenter).loadBrandList(TAG_GET_BRAND_DATA, AdPlacementMapper.safeString(masterId), saleState, this);
    }

    @Override
    public void onRequestStart(String tag) {
        loadingView.setStatus(Loading.Status.START);
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_GET_BRAND_DATA.equalsIgnoreCase(tag)) {
            // SUCCESS is set first and is replaced by EMPTY when nothing can be shown; a result of
            // any other type also ends in EMPTY.
            loadingView.setStatus(Loading.Status.SUCCESS);
            if (result instanceof BrandSerialListBean) {
                BrandSerialListBean brandSerialListBean = (BrandSerialListBean) result;
                if (CollectionUtils.isEmpty(brandSerialListBean.brandSerialList)) {
                    loadingView.setStatus(Loading.Status.EMPTY, "暂无车型信息", "");
                } else {
                    // For example, brand A with two serials, brand B with none and brand C with
                    // one give [title A, A, A, title C, C]; null brands and brands without serials
                    // add nothing.
                    items.clear();
                    for (int i = 0; i < brandSerialListBean.brandSerialList.size(); i++) {
                        BrandSerialListBean.BrandSerialBean brandSerialBean = brandSerialListBean.brandSerialList.get(i);
                        if (brandSerialBean == null)
                            continue;
                        if (CollectionUtils.isEmpty(brandSerialBean.getSerialList()))
                            continue;
                        String brandName = brandSerialBean.getBrandName();
                        MotorcycleSerialListTitleBean serialTitleBean = new MotorcycleSerialListTitleBean();
                        serialTitleBean.setBrandName(brandName);
                        serialTitleBean.setBrandId(brandSerialBean.getBrandId());
                        items.add(serialTitleBean);
                        for (int j = 0; j < brandSerialBean.getSerialList().size(); j++) {
                            MotorcycleSerialListItemBean serialItemBean = new MotorcycleSerialListItemBean();
                            // Each serial row stores its brand name as its title, so the sticky
                            // header can show it when this row is the first visible one.
                            serialItemBean.setTitle(serialTitleBean.getBrandName());
                            serialItemBean.setBrandSerialBean(brandSerialBean.getSerialList().get(j));
                            items.add(serialItemBean);
                        }
                    }
                    // The header starts on the first brand that has rows and stays GONE, as set
                    // in initViews, until rows are added.
                    adapter.notifyDataSetChanged();
                    // The list can still be empty here when every brand was null or had no
                    // serials.
                    if (items.isEmpty()) {
                        loadingView.setStatus(Loading.Status.EMPTY, "暂无车型信息", "");
                    } else {
                        // Index 0 is always a title row, because each brand adds its title before
                        // its serials.
                        mSubTitle.setText(((MotorcycleSerialListTitleBean) items.get(0)).getBrandName());
                        mSubTitle.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                loadingView.setStatus(Loading.Status.EMPTY, "暂无车型信息", "");
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_GET_BRAND_DATA.equalsIgnoreCase(tag)) {
            // The error state offers a retry action, which leads to reload being called with
            // ERROR.
            loadingView.setStatus(Loading.Status.ERROR, "加载失败，请重试", "点击重试");
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // Only the ERROR state starts a new request; the overlay is also set to START directly
        // here.
        if (status == Loading.Status.ERROR) {
            loadBrandData();
            if (loadingView != null) {
                loadingView.setStatus(Loading.Status.START);
            }
        }
    }

    public void setOnToggleListener(OnToggleListener listener) {
    }

    public interface OnToggleListener {
        void onToggle(boolean isOpen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trace hooks bracket the super call in this and the other lifecycle overrides below.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.motorcycle.view.fragment.SerialListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.motorcycle.view.fragment.SerialListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.motorcycle.view.fragment.SerialListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.motorcycle.view.fragment.SerialListFragment");
    }
}
