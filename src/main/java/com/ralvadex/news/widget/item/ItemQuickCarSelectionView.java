/*
 * Shows a car-selection card made of three horizontal lists, for car type, car brand and car name,
 * each backed by its own QuickCarSelectionAdapter. Construction inflates the layout, binds the
 * three RecyclerViews and configures each list once. bindData then sorts the model's beans by
 * their type code into one sublist per list, and refreshAdapters pushes each sublist into its
 * adapter along with that code. The type constants are shared between the sorting in bindData and
 * the calls to setData, so both must use the same codes.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.QuickCarSelectionAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.NewsItemQuickCarSelectionBean;
import com.ralvadex.news.model.itemmodel.ItemQuickCarSelectionModel;
import com.ralvadex.news.widget.divider.CustomDividerItemDecoration;

import java.util.List;

public class ItemQuickCarSelectionView extends FrameLayout implements NewsItemView<INewsData> {

    /**
     * Type codes read from each bean's getType in bindData and passed back to the adapters, so
     * each adapter knows which kind of list it renders.
     */
    public static final int TYPE_CAR_NAME = 2;
    public static final int TYPE_CAR_TYPE = 3;
    public static final int TYPE_CAR_BRAND = 4;

    private Context context;
    private QuickCarSelectionAdapter carNameAdapter, carTypeAdapter, carBrandAdapter;
    /**
     * One sublist per type, filled by bindData. A type that has not appeared in any bound model
     * keeps its field null. beanList is not touched in this class.
     */
    private List<NewsItemQuickCarSelectionBean> carNameBeans, carTypeBeans, carBrandBeans, beanList;

    @BindView(R.id.recyclerView_carType_quickCarSelection)
    RecyclerView recyclerView_carType;
    @BindView(R.id.recyclerView_carBrand_quickCarSelection)
    RecyclerView recyclerView_carBrand;
    @BindView(R.id.recyclerView_carName_quickCarSelection)
    RecyclerView recyclerView_carName;

    public ItemQuickCarSelectionView(Context context) {
        super(context);
        initView(context);
    }

    public ItemQuickCarSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemQuickCarSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The order of steps matters: the layout must be inflated into this view before
     * ButterKnife.bind can find the three RecyclerViews, and the setup methods must run after
     * binding because they dereference those fields.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_quick_car_selection, this);
        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_F8F8F8));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Sets 12dp of horizontal and 8dp of vertical inner padding around the whole card, in
        // addition to the per-list padding set later.
        setPadding(DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(8.0F));
        setLayoutParams(params);
        ButterKnife.bind(this);
        setupCarTypeList();
        setupCarBrandList();
        setupCarNameList();
        // Tags the view with its simple class name, so other code can identify the card by tag.
        setTag(ItemQuickCarSelectionView.class.getSimpleName());
    }

    /**
     * Sets the analytics page and sends a show event. Nothing in this class calls it.
     */
    public void trackCarSelectionClick() {
        AnalyticsTracker.getInstance().setPage("chezhanxinchekapian").trackShow();
    }

    private void setupCarTypeList() {
        carTypeAdapter = new QuickCarSelectionAdapter(context);
        // A transparent rectangle that is 6dp wide and 0 high serves as the divider drawable, so
        // the decoration only inserts a 6dp gap between type items.
        CustomDividerItemDecoration dividerDecoration = new CustomDividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setSize(DensityUtils2.dp2px(6.0F), 0);
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setColor(Color.TRANSPARENT);
        dividerDecoration.setDrawable(mDrawable);
        LinearLayoutManager carTypeLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // With clipToPadding off, items scroll through the 12dp start and 16dp end padding instead
        // of being cut at the padding edge.
        recyclerView_carType.setClipToPadding(false);
        recyclerView_carType.setPadding(DensityUtils2.dp2px(12.0F), 0, DensityUtils2.dp2px(16.0F), 0);
        recyclerView_carType.setLayoutManager(carTypeLayoutManager);
        recyclerView_carType.addItemDecoration(dividerDecoration);
        recyclerView_carType.setAdapter(carTypeAdapter);
    }

    /**
     * Unlike the other two lists, the brand list gets no divider decoration and only 2dp of
     * padding on each side.
     */
    private void setupCarBrandList() {
        carBrandAdapter = new QuickCarSelectionAdapter(context);
        LinearLayoutManager carBrandLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_carBrand.setClipToPadding(false);
        recyclerView_carBrand.setPadding(DensityUtils2.dp2px(2.0F), 0, DensityUtils2.dp2px(2.0F), 0);
        recyclerView_carBrand.setLayoutManager(carBrandLayoutManager);
        recyclerView_carBrand.setAdapter(carBrandAdapter);
    }

    private void setupCarNameList() {
        carNameAdapter = new QuickCarSelectionAdapter(context);
        CustomDividerItemDecoration dividerDecoration = new CustomDividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable mDrawable = new GradientDrawable();
        // Same spacer technique as the type list, but with an 8dp gap between name items.
        mDrawable.setSize(DensityUtils2.dp2px(8.0F), 0);
        mDrawable.setShape(GradientDrawable.RECTANGLE);
        mDrawable.setColor(Color.TRANSPARENT);
        dividerDecoration.setDrawable(mDrawable);
        LinearLayoutManager carNameLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_carName.setClipToPadding(false);
        recyclerView_carName.setPadding(DensityUtils2.dp2px(12.0F), 0, DensityUtils2.dp2px(16.0F), 0);
        recyclerView_carName.setLayoutManager(carNameLayoutManager);
        recyclerView_carName.addItemDecoration(dividerDecoration);
        recyclerView_carName.setAdapter(carNameAdapter);
    }

    /**
     * Hands each sublist to its adapter together with its type code. The adapters are created in
     * the constructor, so the null checks only guard against a call made before setup.
     */
    private void refreshAdapters() {
        if (carBrandAdapter != null)
            carBrandAdapter.setData(carBrandBeans, TYPE_CAR_BRAND);
        if (carNameAdapter != null)
            carNameAdapter.setData(carNameBeans, TYPE_CAR_NAME);
        if (carTypeAdapter != null)
            carTypeAdapter.setData(carTypeBeans, TYPE_CAR_TYPE);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        // Callers must pass an ItemQuickCarSelectionModel, because this cast is made without a
        // type check.
        ItemQuickCarSelectionModel carSelectionModel = (ItemQuickCarSelectionModel) data;
        // An empty or null bean list returns before any field changes, so the adapters keep
        // whatever they showed before.
        if (CollectionUtils.isEmpty(carSelectionModel.getList())) return;
        // Beans are matched by type code, and beans with any other code are ignored. If two beans
        // share a code, the later one wins. For example, beans typed [2, 4, 2] leave carNameBeans
        // holding the third bean's list. A type that is absent from this model keeps its previous
        // sublist.
        for (NewsItemQuickCarSelectionBean bean : carSelectionModel.getList()) {
            if (bean.getType() == TYPE_CAR_NAME) {
                carNameBeans = bean.getList();
            } else if (bean.getType() == TYPE_CAR_BRAND) {
                carBrandBeans = bean.getList();
            } else if (bean.getType() == TYPE_CAR_TYPE) {
                carTypeBeans = bean.getList();
            }
        }
        // All three adapters are refreshed, including any whose sublist was carried over from an
        // earlier bind.
        refreshAdapters();
    }

    @Override
    public View getView() {
        // The card is its own item view.
        return this;
    }
}
