/*
 * Shows a scrolling three-column grid of configuration differences grouped by category, built from
 * a DifferenceConfigTypeDTOList. Every constructor runs initView, which inflates the layout and
 * connects a span lookup, a MultiTypeAdapter with four row types and a
 * ConfigDetailImageItemDecoration to the single items field. setData rebuilds that list: an
 * optional compare row, then each category's title row followed by one image cell per config, then
 * a closing blank row. When there are no categories it shows the Loading empty state instead. The
 * class also serves as a TabLayout tab listener and lets callers attach scroll listeners through
 * addScrollListener.
 */
package com.ralvadex.carmodel.widget;

import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigBlankAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigDetailImageAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigDetailTitleAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigDetailCompareAdapter;
import com.ralvadex.carmodel.bean.DifferenceCarCategoryDTOList;
import com.ralvadex.carmodel.bean.DifferenceCarConfigDTOList;
import com.ralvadex.carmodel.bean.DifferenceConfigTypeDTOList;
import com.ralvadex.carmodel.bean.MultyTypeDiffConfigBlankBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarDetailImageBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigDetailCompareBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigDetailTitleBean;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.ConfigDetailImageItemDecoration;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

public class CarDifferenceConfigDetailView extends FrameLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Held as a field so getCurrentCategoryName can ask it for the first visible position.
     */
    private GridLayoutManager layoutManager;
    private Loading loading;
    private LinearLayout loadingContainer;
    public String carSerialId;
    /**
     * Set by every setData call, including the empty-data branch, before the list is rebuilt.
     */
    public String currentCarId;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Row model for the grid. It is created once and passed to both the adapter and the item
     * decoration in initView; setData clears and refills this same list and never assigns a new
     * one.
     */
    private List<Object> items = new ArrayList<>();

    public CarDifferenceConfigDetailView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CarDifferenceConfigDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarDifferenceConfigDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View root = inflate(getContext(), R.layout.carmodel_view_difference_config_detail, this);
        recyclerView = root.findViewById(R.id.carmodel_rlv);
        loadingContainer = root.findViewById(R.id.loading_container);
        loading = Loading.create(getContext(), loadingContainer);
        // Three columns: full-width rows claim all 3 spans and each image cell claims 1, so images
        // sit three to a row. Example: title, 4 images, title lays out as [title], [img img img],
        // [img], [title], with the last title wrapping because only 2 spans are free.
        layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Guards against a position past the end of items; such a position falls through
                // to a one-span cell.
                if (items != null && items.size() > position) {
                    Object data = items.get(position);
                    if (data != null && data instanceof MultyTypeDiffConfigDetailTitleBean || data instanceof MultyTypeDiffConfigDetailCompareBean || data instanceof MultyTypeDiffConfigBlankBean) {
                        return 3;
                    }
                }
                return 1;
            }
        });
        // Ties each row bean class to the adapter that draws it; setData only ever adds beans of
        // these four classes.
        adapter = new MultiTypeAdapter();
        adapter.register(MultyTypeDiffConfigDetailTitleBean.class, new DiffConfigDetailTitleAdapter(getContext()));
        adapter.register(MultyTypeDiffConfigDetailCompareBean.class, new DiffConfigDetailCompareAdapter(getContext()));
        adapter.register(MultyTypeDiffConfigCarDetailImageBean.class, new DiffConfigDetailImageAdapter(getContext()));
        adapter.register(MultyTypeDiffConfigBlankBean.class, new DiffConfigBlankAdapter(getContext()));
        ConfigDetailImageItemDecoration decoration = new ConfigDetailImageItemDecoration(getContext(), items);
        adapter.setItems(items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds items from scratch. Example: two categories with 2 and 0 configs and no compare row
     * give title, img, img, title, blank.
     */
    public void setData(DifferenceConfigTypeDTOList data, String carId, String preCarName, String configSum, int includeYearSpace) {
        items.clear();
        currentCarId = carId;
        // Null data or an empty category list shows the Loading empty state; items has already
        // been cleared above.
        if (data == null || CollectionUtils.isEmpty(data.diffCarCategoryDTOList)) {
            showEmpty();
        } else {
            List<String> categoryLists = new ArrayList<>();
            String categoryName;
            MultyTypeDiffConfigDetailTitleBean titleBean;
            MultyTypeDiffConfigCarDetailImageBean imageBean;
            List<DifferenceCarCategoryDTOList> differenceCarCategoryDTOLists = data.diffCarCategoryDTOList;
            MultyTypeDiffConfigDetailCompareBean compareBean = null;
            // The compare row is added only when both strings are non-empty, configSum gives a
            // value above zero through CarModelUtils.parseIntSafe, and includeYearSpace equals 2;
            // any other includeYearSpace value skips it.
            if (!TextUtils.isEmpty(preCarName) && !TextUtils.isEmpty(configSum) && CarModelUtils.parseIntSafe(configSum) > 0 && includeYearSpace == 2) {
                compareBean = new MultyTypeDiffConfigDetailCompareBean();
                compareBean.preCarName = preCarName;
                compareBean.insertConfigSum = configSum;
                items.add(compareBean);
            }
            for (int i = 0; i < differenceCarCategoryDTOLists.size(); i++) {
                DifferenceCarCategoryDTOList cate = differenceCarCategoryDTOLists.get(i);
                titleBean = new MultyTypeDiffConfigDetailTitleBean();
                categoryName = StringUtils2.safeString(cate.categoryName);
                titleBean.categoryName = categoryName;
                // The compare row sits above the first title, so it takes the first category's
                // name. getCurrentCategoryName then reports that category while the compare row is
                // the first visible row.
                if (i == 0 && compareBean != null) {
                    compareBean.categoryName = categoryName;
                }
                items.add(titleBean);
                categoryLists.add(categoryName);
                // A category with a null or empty config list still gets its title row, just no
                // image cells.
                if (!CollectionUtils.isEmpty(cate.diffCarConfigDTOList)) {
                    List<DifferenceCarConfigDTOList> configList = cate.diffCarConfigDTOList;
                    for (int j = 0; j < configList.size(); j++) {
                        DifferenceCarConfigDTOList config = configList.get(j);
                        imageBean = new MultyTypeDiffConfigCarDetailImageBean();
                        // Each image cell gets its index j within the category, the category's
                        // config count, the category name, and both the viewed car id and the
                        // config's own car id.
                        imageBean.setDiffCarConfigBean(config, j, carId, config.carId, configList.size(), categoryName);
                        items.add(imageBean);
                    }
                }
            }
            // adapter is assigned in initView, which every constructor runs, so after construction
            // this appends the full-width blank row and refreshes the grid.
            if (adapter != null) {
                items.add(new MultyTypeDiffConfigBlankBean());
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Puts the Loading helper, created over loadingContainer in initView, into its EMPTY status
     * with the fixed message; the items list is not touched here.
     */
    private void showEmpty() {
        if (loading != null) {
            loading.setStatus(Loading.Status.EMPTY, "暂无数据", "");
        }
    }

    /**
     * Removing the listener before adding it means repeated calls with the same listener object
     * leave it registered once.
     */
    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private int findCategoryPosition(String title) {
        int pos = -1;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                Object object = items.get(i);
                if (object != null && object instanceof MultyTypeDiffConfigDetailTitleBean && title.equalsIgnoreCase(((MultyTypeDiffConfigDetailTitleBean) object).categoryName)) {
                    return i;
                }
            }
        }
        return pos;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabStyler.setUnselectedStyle(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void onCategoryChanged(String title) {

    }

    /**
     * Reads the category of the row at the position given by findFirstVisibleItemPosition. That
     * row can be a title, image or compare row. A blank row or an out-of-range position yields an
     * empty string.
     */
    private String getCurrentCategoryName() {
        String title = "";
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            if (items != null && items.size() > position) {
                Object object = items.get(position);
                if (object != null && object instanceof MultyTypeDiffConfigDetailTitleBean) {
                    title = StringUtils2.safeString(((MultyTypeDiffConfigDetailTitleBean) object).categoryName);
                } else if (object != null && object instanceof MultyTypeDiffConfigCarDetailImageBean) {
                    title = StringUtils2.safeString(((MultyTypeDiffConfigCarDetailImageBean) object).categroyName);
                } else if (object != null && object instanceof MultyTypeDiffConfigDetailCompareBean) {
                    title = StringUtils2.safeString(((MultyTypeDiffConfigDetailCompareBean) object).categoryName);
                }
            }
        }
        return title;
    }
}
