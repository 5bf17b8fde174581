/*
 * Drives the mall home screen, which holds a subject banner, a pre-sale area, a horizontal row of
 * category radio buttons and a two-column list that supports load-more. loadData creates the
 * presenter, builds the views and then starts the presenter, which calls back into the show*,
 * bind* and load-more state methods. Checking a category calls presenter.selectCategory. Load-more
 * asks for topics when the presenter's category id is 0 and for the next page of products
 * otherwise. suppressCheckEvent links bindCategories to onCheckedChanged, and topicPositions and
 * topicCount build up across topic loads.
 */
package com.ralvadex.welfare.fragment;

import presenter.ProductListContract;
import presenter.MallIndexPresenter;

import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.recyclerview.HeaderAndFooterWrapper;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.R2;
import com.ralvadex.welfare.activity.SubjectDetailABActivity;
import com.ralvadex.welfare.adapter.IndexHeaderBannerAdapter;
import com.ralvadex.welfare.adapter.MallIndexAdapter;
import com.ralvadex.welfare.model.MallTopicModel;
import com.ralvadex.welfare.model.PreProductModel;
import com.ralvadex.welfare.model.ProductCategory;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.model.SubjectDetailItemData;
import com.ralvadex.welfare.model.SubjectItem;
import com.ralvadex.welfare.model.WelfareFragmentEvent;
import com.ralvadex.welfare.tools.EventBuilder;
import com.ralvadex.welfare.widget.CategoryButton;
import com.ralvadex.welfare.widget.IndexHeaderBannerView;
import com.ralvadex.welfare.widget.MallProductsOrderPopwindow;
import com.ralvadex.welfare.widget.ObservableHorizontalScrollView;
import com.ralvadex.welfare.widget.PreSaleAreaView;
import com.ralvadex.welfare.widget.ScrollViewListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as its own listener for category checks, the loading widget's
 * retry, horizontal header scrolling and load-more.
 */
public class MallIndexFragment extends BaseLazyFragment implements ProductListContract.MallIndexView, RadioGroup.OnCheckedChangeListener, Loading.LoadingListener, ScrollViewListener, OnLoadmoreListener {


    @BindView(R2.id.mall_home_list)
    RecyclerView mallHomeList;
    @BindView(R2.id.refresh_layout)
    BPRefreshLayout refreshLayout;
    @BindView(R2.id.subjects_container)
    IndexHeaderBannerView subjectsContainer;
    @BindView(R2.id.stickRVTabLayout)
    LinearLayout stickyFilterTab;
    @BindView(R2.id.rg_categories_index)
    RadioGroup rgCategoriesIndex;
    @BindView(R2.id.scrollView_header_index)
    ObservableHorizontalScrollView scrollViewHeaderIndex;
    @BindView(R2.id.fl_mall_content)
    FrameLayout mallContent;
    @BindView(R2.id.view_shade)
    View viewShade;
    @BindView(R2.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R2.id.presale_area)
    PreSaleAreaView preSaleAreaView;

    GridLayoutManager gridLayoutManager;
    ProductListContract.MallIndexPresenterContract presenter;
    private boolean pendingRefresh = false;
    /**
     * Set by bindCategories when setCategory is true; the next onCheckedChanged clears it and
     * skips presenter.selectCategory, so only one check change is swallowed.
     */
    private boolean suppressCheckEvent = false;
    MallIndexAdapter adapter;
    HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * Ordinary items take one of these two columns; items that span the full row use the layout
     * manager's span count, which is this value.
     */
    final int spanCount = 2;//default spanCount
    private Loading loading;
    private MallProductsOrderPopwindow orderPopwindow;
    /**
     * Positions of the topic headers in the list.
     */
    public List<Integer> topicPositions;

    /**
     * Incremented once per topic header that showTopics builds.
     */
    private int topicCount;

    /**
     * Set to true by showError and back to false by showContent.
     */
    public boolean loadFailed = false;

    public MallIndexFragment() {
        // The title is looked up in WelfareFragmentEvent using the class's simple name.
        setPtitle(WelfareFragmentEvent.getValueByKey(MallIndexFragment.class.getSimpleName()));
        setVisible(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welfare_fragment_mall_home;
    }

    public static MallIndexFragment newInstance() {
        MallIndexFragment mallContentFragment = new MallIndexFragment();
        return mallContentFragment;
    }

    /**
     * Must run before the presenter delivers data, because every show* method uses adapter,
     * headerFooterWrapper or refreshLayout, which are set up here. Pull-to-refresh is turned off,
     * so only load-more pages in new data.
     */
    private void initViews() {
        loading = Loading.create(getContext(), mallContent);
        loading.setLoadingListener(this);
        refreshLayout.init();
        refreshLayout.getFooterView().setRefreshFooterAllloaded("没有更多啦！");//Config noMoreData
        refreshLayout.setEnableRefresh(false);//Disable refresh
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(this);//Set loadmore listener
        gridLayoutManager = new GridLayoutManager(mActivity, spanCount);
        mallHomeList.setLayoutManager(gridLayoutManager);
        adapter = new MallIndexAdapter();
        // The RecyclerView gets the wrapper rather than the adapter, so data changes are signalled
        // through headerFooterWrapper.
        headerFooterWrapper = new HeaderAndFooterWrapper(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<SubjectDetailItemData> items = adapter.getItems();
                if (!CollectionUtils.isEmpty(items)) {
                    // Wrapper positions count header views first, so the header count is
                    // subtracted to index the adapter's items. With one header, list position 3
                    // reads item 2.
                    int type = items.get(position - headerFooterWrapper.getHeadersCount()).typeInSubjectDetail();
                    // types 2 and 3 take the full row
                    if (type != 2 && type != 3) {
                        return 1;
                    }
                    return gridLayoutManager.getSpanCount();
                }
                // Returns one column whenever the adapter has no items.
                return 1;
            }
        });
        mallHomeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // A 5dp gap converted to pixels, applied to one side of each item.
            int spacing = DensityUtils.dp2px(5);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // When the checked category id is 0, the side is chosen per item: type-3 views get
                // no offset and a ProductItem with its right flag set gets the gap on its right.
                // In every other category the side alternates by position, so even positions get a
                // right gap and odd positions a left gap.
                if (rgCategoriesIndex.getCheckedRadioButtonId() == 0) {
                    if (adapter.getItemViewType(pos) == 3) {
                        return;
                    }
                    SubjectDetailItemData data = (SubjectDetailItemData) adapter.getItems().get(pos);
                    if (data instanceof ProductItem) {
                        if (((ProductItem) data).right) {
                            outRect.right = spacing;
                        } else {
                            outRect.left = spacing;
                        }
                    }
                } else {
                    if ((pos % 2) == 0) {
                        outRect.right = spacing;
                    } else {
                        outRect.left = spacing;
                    }
                }
            }
        });
        mallHomeList.setAdapter(headerFooterWrapper);
        rgCategoriesIndex.setOnCheckedChangeListener(this);
        scrollViewHeaderIndex.setOnObservableHorizontalListener(this);
    }

    /**
     * Scrolls so that position sits just below the sticky tab, whose measured height is used as
     * the offset.
     */
    private void scrollToSection(int position) {
        int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
        int stickyHeight = stickyFilterTab.getMeasuredHeight();
        if (position <= firstVisibleItem) {
            gridLayoutManager.scrollToPositionWithOffset(position, stickyHeight);
        } else if (position <= lastVisibleItem) {
            // Only a visible item has a child view, and it is indexed from the first visible item.
            // With first visible item 4, position 6, a child top of 300px and a tab height of
            // 120px, the list scrolls by 180px.
            int top = mallHomeList.getChildAt(position - firstVisibleItem).getTop();
            mallHomeList.scrollBy(0, top - stickyHeight);
        } else {
            gridLayoutManager.scrollToPositionWithOffset(position, stickyHeight);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout loadmoreLayout) {
        // Category 0 pages topics; any other category sends a click event and then asks for
        // products after the adapter's last item id, or after "" when there is no adapter.
        if (presenter.getCategoryId() == 0) {
            presenter.loadTopics();
        } else {
            EventBuilder.create().setCtitle("jiazaigengduo").setDtype("slide").sendClick();
            presenter.loadProducts(adapter == null ? "" : adapter.getLastItemId2());
        }
    }

    @Override
    public void showProducts(List<ProductItem> items, boolean refresh) {
        // Load-more is re-enabled here because showEmpty turns it off.
        refreshLayout.setEnableLoadmore(true);
        // An empty first page shows the empty state. Otherwise the items replace the list on
        // refresh or are appended after it, and a refresh scrolls back to the top.
        if (refresh && CollectionUtils.isEmpty(items)) {
            adapter.showEmpty();
            headerFooterWrapper.notifyDataSetChanged();
        } else {
            adapter.addProducts(items, refresh);
            headerFooterWrapper.notifyDataSetChanged();
            if (refresh) {
                scrollToSection(0);
            }
        }
    }

    @Override
    public void showSubjects(List<SubjectItem> subjects) {
        bindSubjects(subjects);
    }

    @Override
    public void showCategories(List<ProductCategory> categories, boolean setCategory) {
        bindCategories(categories, setCategory);
    }

    @Override
    public void showPreSale(List<PreProductModel> list, boolean preSaleDisplay) {
        bindPreSale(list, preSaleDisplay);
    }

    @Override
    public void showTopics(List<MallTopicModel> result, boolean refresh) {
        // Runs on every load-more page, but on a refresh only when topics came back; an empty
        // refresh shows the empty state instead.
        if ((!refresh) || (!CollectionUtils.isEmpty(result))) {
            List<ProductItem> items = new ArrayList<>();
            // Flattens each topic into a header item that carries the topic name, followed by its
            // products. Header indexes are counted within this batch only, so topics holding 3 and
            // 2 products record positions 0 and 4.
            for (MallTopicModel model : result) {
                List<ProductItem> products = model.getProdcutList();
                ProductItem topic = new ProductItem();
                topic.topic = model.getTopicName();
                items.add(topic);
                if (topicPositions == null) {
                    topicPositions = new ArrayList<>();
                }
                topicPositions.add(items.size() - 1);
                topicCount++;
                for (int i = 0; i < products.size(); i++) {
                    ProductItem product = products.get(i);
                    if (i % 2 == 0) {
                        product.isRight();
                    }
                    items.add(product);
                }
            }
            adapter.addProducts(items, refresh);
            headerFooterWrapper.notifyDataSetChanged();
            if (refresh) {
                scrollToSection(0);
            }
        } else {
            adapter.showEmpty();
            headerFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty() {
        // Unlike the empty branches in showProducts and showTopics, this path also switches
        // load-more off.
        refreshLayout.setEnableLoadmore(false);
        adapter.showEmpty();
        headerFooterWrapper.notifyDataSetChanged();
    }

    private void bindPreSale(List<PreProductModel> list, boolean preSaleDisplay) {
        preSaleAreaView.bindData(list);
        // The area becomes visible every time this is called, whatever the flag.
        preSaleAreaView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadmore();
        // Turns nested scrolling back on after onCheckedChanged switched it off for a category
        // change.
        mallHomeList.setNestedScrollingEnabled(true);
    }

    @Override
    public void showError() {
        if (loading != null) {
            loading.setStatus(Loading.Status.ERROR);
        }
        loadFailed = true;
    }

    @Override
    public void showLoading() {
        if (loading != null) {
            loading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void showContent() {
        if (loading != null) {
            loading.setStatus(Loading.Status.SUCCESS);
        }
        loadFailed = false;
    }

    @Override
    public void updateLoadmoreState() {
        // An empty list, a null first item or a first item whose type is not 2 marks loading as
        // finished with no more data, which shows the footer text set in initViews. When the first
        // item is type 2, load-more is switched off instead.
        if (adapter.getItemCount() == 0 || adapter.getItems().get(0) == null || ((SubjectDetailItemData) adapter.getItems().get(0)).typeInSubjectDetail() != 2) {
            refreshLayout.finishLoadmore(0, true, true);//Show no more data
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void resetNoMoreData() {
        refreshLayout.resetNoMoreData();
    }

    @Override
    public void setLoadmoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    @Override
    public boolean isActive() {
        // True only while the host activity exists, is not finishing and the fragment is added.
        return mActivity != null && !mActivity.isFinishing() && isAdded();
    }

    @Override
    public void initPresenter() {
        presenter = new MallIndexPresenter(this);
    }

    @Override
    public void reload(Loading.Status status) {
        // Called by the loading widget's retry, and restarts the presenter from the beginning.
        presenter.start();
    }

    @Override
    public void loadData() {
        initPresenter();
        // Order matters: the presenter must exist before listeners can reach it, and start comes
        // last so its callbacks find the views ready.
        initViews();
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once loading is null, the null checks in showError, showLoading and showContent skip
        // status changes on a destroyed view.
        if (loading != null) {
            loading = null;
        }
        if (mallHomeList != null) {
            mallHomeList.clearOnScrollListeners();
        }
    }

    /**
     * A null list hides the banner. Height is the 192dp design height multiplied by screen width over
     * 375dp. At density 3 on a 1080px screen, scale is 1080/1125 = 0.96 and height is 576*0.96 =
     * 552px.
     */
    public void bindSubjects(List<SubjectItem> subjects) {
        if (subjects == null) {
            subjectsContainer.setVisibility(View.GONE);
        } else {
            int width = DensityUtils.getScreenWidth(getParentActivity());
            // subjectItemView's design width is 375dp, height is 192dp
            float scale = (float) width / (float) DensityUtils.dp2px(375);
            int height = (int) (DensityUtils.dp2px(192) * scale);
            ViewGroup.LayoutParams pagerParams = subjectsContainer.getLayoutParams();
            pagerParams.height = height;
            subjectsContainer.setLayoutParams(pagerParams);
            // The same width and height pair sizes both the banner view and its adapter, so the
            // pages match the container.
            int[] size = new int[]{width, pagerParams.height};
            subjectsContainer.init(size);
            subjectsContainer.setAdapter(new IndexHeaderBannerAdapter(size, subjects));
            subjectsContainer.startNextPage();
        }

    }

    /**
     * Builds one subject card and returns null for a null subject. Dark subjects get the dark
     * title color plus a text shadow. A click logs the subject id and opens
     * SubjectDetailABActivity with its id, dark flag and cover.
     */
    private View createSubjectView(final SubjectItem subject) {
        if (subject == null) {
            return null;
        }
        View view = DensityUtils.inflate(mActivity, R.layout.welfare_v_item_subject, subjectsContainer, false);
        ImageView ivSubjectCover = (ImageView) view.findViewById(R.id.iv_subject_cover);
        TextView tvSubjectTitle = (TextView) view.findViewById(R.id.tv_subject_title);
        tvSubjectTitle.setText(subject.name);
        if (subject.isDark()) {
            tvSubjectTitle.setTextColor(ResourceUtils.getColor(R.color.welfare_c_subject_title_dark));
            tvSubjectTitle.setShadowLayer(1, 0, 0, ResourceUtils.getColor(R.color.welfare_c_tx_4D222222));
        } else {
            tvSubjectTitle.setTextColor(ResourceUtils.getColor(R.color.welfare_c_subject_title_light));
        }
        ImageLoader.load(subject.cover).into(ivSubjectCover);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventBuilder.create().setCid(subject.id).setCtitle("zhuanti").sendClick();
                SubjectDetailABActivity.start(mActivity, subject.id, subject.isDark(), subject.cover);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    public void bindCategories(List<ProductCategory> categories, boolean setCategory) {
        // The flag must be set before the buttons are rebuilt and the first one is checked,
        // because that check fires onCheckedChanged.
        suppressCheckEvent = setCategory;
        rgCategoriesIndex.removeAllViews();
        int size = categories.size();
        for (int i = 0; i < size; i++) {
            View view = createCategoryButton(categories.get(i));
            rgCategoriesIndex.addView(view);
        }
        ((CategoryButton) rgCategoriesIndex.getChildAt(0)).setChecked(true);
    }

    private View createCategoryButton(ProductCategory category) {
        CategoryButton button = (CategoryButton) DensityUtils.inflate(mActivity, R.layout.welfare_v_item_category, rgCategoriesIndex, false);
        button.setText(category.name);
        // The category id becomes the view id, so onCheckedChanged gets it as checkedId and passes
        // it to the presenter.
        button.setId(category.id);
        return button;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clears the finished state left by the previous category, so the new one can load more
        // pages.
        refreshLayout.setLoadmoreFinished(false);
        RadioButton button = (RadioButton) rgCategoriesIndex.findViewById(checkedId);
        button.setChecked(true);
        if (!suppressCheckEvent) {
            mallHomeList.setNestedScrollingEnabled(false);
            // The click is logged only when the parent fragment is selected, but the category is
            // loaded in either case.
            if (isParentFragmentSelected()) {
                EventBuilder.create().setCtitle("leibie").sendClick();
            }
            presenter.selectCategory(checkedId);//Show products in the category of checkedId
        } else {
            suppressCheckEvent = false;
        }
    }

    @Override
    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
        // Moves the reported scroll view to the position given in the callback.
        scrollView.scrollTo(l, t);
    }

    private void onSelectedChanged(boolean selected) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onLoadStart() {
    }
}
