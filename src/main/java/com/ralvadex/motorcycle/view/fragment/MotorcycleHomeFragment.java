/*
 * Shows a three-column grid of recommended items, followed by brand sections, each a letter header
 * and its master brand rows. A side letter index scrolls to a section. onViewCreated sets up the
 * views and asks the presenter to load with two tags, and the request callbacks tell the tags
 * apart. Each success refills its own list, recommendItems or brandItems, and refreshList rebuilds
 * displayItems from both, so one result never wipes out the other. The loading overlay mainly
 * follows the brand request, and a reload after failure calls loadData again with both tags.
 */
package com.ralvadex.motorcycle.view.fragment;

import presenter.CollectionUtils;
import presenter.LetterItemBinder;
import presenter.MasterItemBinder;
import presenter.MotorcycleHomePresenter;
import presenter.RecommendItemBinder;
import presenter.StringUtils2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.widget.QuickIndexBar;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.motorcycle.R;
import com.ralvadex.motorcycle.bean.MotorcycleHomeBrandBean;
import com.ralvadex.motorcycle.bean.MotorcycleHomeBrandResponseBean;
import com.ralvadex.motorcycle.bean.MotorcycleHomeRecommendResponseBean;
import com.ralvadex.motorcycle.bean.multi.MotorcycleHomeLetterBean;
import com.ralvadex.motorcycle.bean.multi.MotorcycleHomeMasterItemBean;
import com.ralvadex.motorcycle.bean.multi.MotorcycleHomeRecommendBean;
import com.luck.picture.lib.adapter.WrapContentGridLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MotorcycleHomeFragment extends BaseCarModelFragment implements QuickIndexBar.OnLetterChangeListener,
        Loading.LoadingListener {

    public NBSTraceUnit traceUnit;

    /**
     * The presenter passes these tags back in each callback, and matching ignores case.
     */
    private String recommendTag = "S_TAG_RECOMMEND";
    private String brandTag = "S_TAG_BRAND";

    private QuickIndexBar quickIndexBar;//侧方索引
    private TextView floatTipView;//中心提示

    /**
     * displayItems is the one list that the adapter and the span lookup read, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<Object> displayItems = new ArrayList<>();
    private List<Object> recommendItems = new ArrayList<>();
    private List<Object> brandItems = new ArrayList<>();
    /**
     * Brand initials in response order. 热 is put first once they are built, and the result becomes
     * the index bar's letters.
     */
    private List<String> initials = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private WrapContentGridLayoutManager layoutManager;

    private Loading loading;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Object getPresenter() {
        return newPresenter();
    }

    public MotorcycleHomeFragment() {
        setPtitle("xuanchemotuocheye");
        setParentFragmentSelected(false);
    }

    public MotorcycleHomePresenter newPresenter() {
        return new MotorcycleHomePresenter(this);
    }

    /**
     * Attaches an empty argument bundle, since the fragment takes no parameters.
     */
    public static MotorcycleHomeFragment newInstance() {
        MotorcycleHomeFragment fragment = new MotorcycleHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment", container);
        View view = inflater.inflate(R.layout.motorcycle_home_fragment, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment");
        return view;
    }

    /**
     * initViews must come before loadData so the overlay, adapter and layout manager exist before
     * any callback uses them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadData();
    }


    /**
     * With no presenter, nothing is requested and the screen stays as it is.
     */
    private void loadData() {
        if (presenter != null) {
            ((MotorcycleHomePresenter) presenter).loadData(recommendTag, brandTag);
        }
    }

    /**
     * The loading overlay covers the motorcycle_content view, and the adapter maps each bean class
     * to its row binder.
     */
    private void initViews(View view) {
        loading = Loading.create(getParentActivity(), (ViewGroup) view.findViewById(R.id.motorcycle_content));
        loading.setLoadingListener(MotorcycleHomeFragment.this);
        RecyclerView rlv = (RecyclerView) view.findViewById(R.id.motorcycle_rlv);
        quickIndexBar = (QuickIndexBar) view.findViewById(R.id.motorcycle_quick_index);
        floatTipView = (TextView) view.findViewById(R.id.motorcycle_tv_float_tip);
        adapter = new MultiTypeAdapter();
        adapter.register(MotorcycleHomeRecommendBean.class, new RecommendItemBinder(getParentActivity()));
        adapter.register(MotorcycleHomeLetterBean.class, new LetterItemBinder(getParentActivity()));
        adapter.register(MotorcycleHomeMasterItemBean.class, new MasterItemBinder(getParentActivity()));
        adapter.setItems(displayItems);
        layoutManager = new WrapContentGridLayoutManager(getParentActivity(), 3);
        // Letter headers and master brand rows take all 3 columns, while recommended items take 1,
        // so three share a row. Positions past the end of displayItems get 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (displayItems != null && displayItems.size() > position) {
                    Object item = displayItems.get(position);
                    if (item != null && (item instanceof MotorcycleHomeLetterBean || item instanceof MotorcycleHomeMasterItemBean)) {
                        return 3;
                    }
                }
                return 1;
            }
        });
        rlv.setLayoutManager(layoutManager);
        rlv.setAdapter(adapter);
    }

    /**
     * Only the recommended request shows the loading state. The brand request starts without
     * changing the overlay.
     */
    @Override
    public void onRequestStart(String requestTag) {
        if (recommendTag.equalsIgnoreCase(requestTag)) {
            if (loading != null) {
                loading.setStatus(Loading.Status.START);
            }
        } else if (brandTag.equalsIgnoreCase(requestTag)) {
        }
    }

    @Override
    public void onRequestSuccess(String requestTag, Object data) {
        // Success is shown before the data is checked, so even a result of the wrong type clears
        // the loading state. Such a result leaves the list untouched.
        if (recommendTag.equalsIgnoreCase(requestTag)) {

            showSuccess();
            if (data != null && data instanceof MotorcycleHomeRecommendResponseBean) {
                recommendItems.clear();
                MotorcycleHomeRecommendResponseBean responseBean = (MotorcycleHomeRecommendResponseBean) data;
                int i = 0;
                if (!CollectionUtils.isEmpty(responseBean.carList)) {
                    for (; i < responseBean.carList.size(); i++) {
                        MotorcycleHomeRecommendBean bean = responseBean.carList.get(i);
                        // pointIndex counts from 1: the first car gets 1 and the third gets 3.
                        bean.pointIndex = i + 1;
                        recommendItems.add(bean);
                    }
                }
                // The list is rebuilt even with an empty car list, so old recommended rows go.
                refreshList();
            }
        } else if (brandTag.equalsIgnoreCase(requestTag)) {
            if (data != null && data instanceof MotorcycleHomeBrandResponseBean) {
                MotorcycleHomeBrandResponseBean responseBean = (MotorcycleHomeBrandResponseBean) data;
                // A brand result with no brands, like one of the wrong type, shows the empty
                // state. Earlier brand rows stay, because the lists are cleared only inside this
                // branch.
                if (!CollectionUtils.isEmpty(responseBean.brandList)) {
                    initials.clear();
                    brandItems.clear();
                    List<MotorcycleHomeBrandBean> list = responseBean.brandList;
                    MotorcycleHomeBrandBean homeBrandBean;
                    // Example: brand A with masters m1 and m2, then brand B with m3, gives the
                    // rows [A, m1, m2, B, m3] and the initials [A, B]. A brand with an empty
                    // initial adds its masters after the previous header, without a header of its
                    // own.
                    for (int i = 0; i < list.size(); i++) {
                        homeBrandBean = list.get(i);//某品牌
                        if (!TextUtils.isEmpty(homeBrandBean.initial)) {//首字母
                            initials.add(homeBrandBean.initial);
                            brandItems.add(new MotorcycleHomeLetterBean(homeBrandBean.initial));
                        }
                        if (!CollectionUtils.isEmpty(homeBrandBean.masterBrandList)) {
                            List<MotorcycleHomeMasterItemBean> masterBrandList = homeBrandBean.masterBrandList;
                            for (int i1 = 0; i1 < masterBrandList.size(); i1++) {
                                MotorcycleHomeMasterItemBean masterBrandBean = masterBrandList.get(i1);//某主品牌
                                brandItems.add(masterBrandBean);
                            }
                        }
                    }
                    refreshList();
                    showSuccess();
                    // 热 is added only after the headers are built, so it has no header row and
                    // onLetterChanged handles it by name; the example's index becomes [热, A, B].
                    // If no brand has an initial, the index bar keeps its current visibility and
                    // letters.
                    if (!CollectionUtils.isEmpty(initials)) {
                        quickIndexBar.setVisibility(View.VISIBLE);
                        initials.add(0, "热");
                        quickIndexBar.setLetterArr(initials.toArray(new String[initials.size()]));
                        quickIndexBar.setOnLetterChangeListener(this);
                    }
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        }

    }

    /**
     * These status helpers skip the overlay when initViews has not created it yet.
     */
    private void showEmpty() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY);
        }
    }

    private void showSuccess() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
    }

    /**
     * A failed recommended request leaves the overlay as it is. Only a brand failure shows the
     * failure state, from which reload retries.
     */
    @Override
    public void onRequestFail(String requestTag, Throwable e) {
        if (recommendTag.equalsIgnoreCase(requestTag)) {

        } else if (brandTag.equalsIgnoreCase(requestTag)) {
            showFailure();
        }
    }

    private void showFailure() {
        if (loading != null) {
            loading.setStatus(Loading.Status.FAILURE);
        }
    }

    /**
     * Recommended items come first, so they shift header positions by their count. With 4
     * recommended items, the first brand header sits at position 4.
     */
    private void refreshList() {
        displayItems.clear();
        displayItems.addAll(recommendItems);
        displayItems.addAll(brandItems);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 热 scrolls to position 0, the top of the recommended items. Any other letter scrolls its
     * header flush to the top.
     */
    @Override
    public void onLetterChanged(String initial) {
        if (floatTipView != null) {
            floatTipView.setVisibility(View.VISIBLE);
            floatTipView.setText(StringUtils2.safeString(initial));
        }
        if (layoutManager != null) {
            if ("热".equals(initial)) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                // A result of -1 (no matching header) leaves the list where it is.
                int position = findPositionByLetter(initial);
                if (position >= 0) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }

    /**
     * Returns the first header whose initial matches, ignoring case, so with duplicate initials
     * the later headers are never reached. Returns -1 when nothing matches or the list is empty.
     */
    private int findPositionByLetter(String letter) {
        if (!CollectionUtils.isEmpty(displayItems)) {
            for (int i = 0; i < displayItems.size(); i++) {
                Object item = displayItems.get(i);
                if (item != null && item instanceof MotorcycleHomeLetterBean) {
                    MotorcycleHomeLetterBean bean = (MotorcycleHomeLetterBean) item;
                    if (StringUtils2.safeString(bean.initial).equalsIgnoreCase(letter)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void onLetterReleased() {
        if (floatTipView != null) {
            floatTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the failure state starts a new load, and other statuses are ignored.
     */
    @Override
    public void reload(Loading.Status status) {
        if (status == Loading.Status.FAILURE) {
            loadData();
        }
    }

    /**
     * Each NBS begin or start call comes before super and each end call after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.motorcycle.view.fragment.MotorcycleHomeFragment");
    }
}
