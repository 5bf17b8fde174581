/*
 * Shows a three-column grid of cars and their configuration images for one year group, built from
 * a DiffCarYearGroupBean. initView inflates the layout and connects a span lookup, a
 * MultiTypeAdapter with four row types and a ConfigDetailImageItemDecoration to the items field.
 * setData first checks that the group's year matches the given id. It then adds, for each group,
 * an optional header and, for each car, a full-width name row followed by its image cells, ending
 * with a blank row. The first car of a group shows at most MAX_IMAGE_COUNT images and later cars
 * show all of theirs.
 */
package com.ralvadex.carmodel.widget;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigBlankAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigCarImageAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigCarNameAdapter;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DiffConfigGroupAdapter;
import com.ralvadex.carmodel.bean.DiffCarConfigBean;
import com.ralvadex.carmodel.bean.DiffCarGroupBean;
import com.ralvadex.carmodel.bean.DiffCarGroupRelationBean;
import com.ralvadex.carmodel.bean.DiffCarYearGroupBean;
import com.ralvadex.carmodel.bean.MultyTypeDiffConfigBlankBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarImageBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigCarNameBean;
import com.ralvadex.carmodel.bean.multi_type.MultyTypeDiffConfigGroupBean;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.ConfigDetailImageItemDecoration;
import com.ralvadex.libcommon.widgets.loading.Loading;

import java.util.ArrayList;
import java.util.List;

public class CarDifferenceConfigView extends FrameLayout {

    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The same list object is given to the adapter and the decoration; setData clears and refills
     * it and never replaces it.
     */
    private List<Object> items = new ArrayList<>();
    private FrameLayout loadingContainer;
    private Loading loading;
    /**
     * Cap on image cells for the first car of each group; later cars in the group are not capped.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    /**
     * Set by each setData call and copied into every car name row and image cell built in that
     * call.
     */
    public String serialId;

    public CarDifferenceConfigView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CarDifferenceConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarDifferenceConfigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Lets child views draw outside this view's bounds instead of being cut off at its edges.
        setClipChildren(false);
        View root = inflate(getContext(), R.layout.carmodel_view_difference_config, this);
        recyclerView = root.findViewById(R.id.carmodel_rlv);
        loadingContainer = root.findViewById(R.id.loading_container);
        loading = Loading.create(getContext(), loadingContainer);

        // Group headers, car name rows and the blank row span all 3 columns, and each image cell
        // takes 1, so images fill rows of three. A name row that follows 2 images starts a new
        // line because it needs all 3 spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items != null && items.size() > position) {
                    Object data = items.get(position);
                    if (data != null && data instanceof MultyTypeDiffConfigGroupBean || data instanceof MultyTypeDiffConfigCarNameBean || data instanceof MultyTypeDiffConfigBlankBean) {
                        return 3;
                    }
                }
                return 1;
            }
        });
        adapter = new MultiTypeAdapter();
        adapter.register(MultyTypeDiffConfigGroupBean.class, new DiffConfigGroupAdapter(getContext()));
        adapter.register(MultyTypeDiffConfigCarNameBean.class, new DiffConfigCarNameAdapter(getContext()));
        adapter.register(MultyTypeDiffConfigCarImageBean.class, new DiffConfigCarImageAdapter(getContext()));
        adapter.register(MultyTypeDiffConfigBlankBean.class, new DiffConfigBlankAdapter(getContext()));
        adapter.setItems(items);

        ConfigDetailImageItemDecoration decoration = new ConfigDetailImageItemDecoration(getContext(), items);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds items for one year group. carId is compared with data.year, not with any car's id.
     * A mismatch, null data or an empty group list shows the empty state and refreshes the
     * now-empty grid.
     */
    public void setData(String carId, DiffCarYearGroupBean data, String serialId, int includeYearSpace) {
        // Numbers car rows 1, 2, 3 across all groups rather than per group: groups with 2 cars and
        // 1 car give indices 1, 2, 3.
        int carIdCount = 0;
        this.serialId = serialId;
        items.clear();
        if (data == null || !data.year.equalsIgnoreCase(carId) || CollectionUtils.isEmpty(data.diffCarGroupDTOList)) {
            showEmpty();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            List<DiffCarGroupBean> diffCarGroupBeans = data.diffCarGroupDTOList;
            MultyTypeDiffConfigGroupBean groupBean;
            MultyTypeDiffConfigCarNameBean carNameBean;

            for (int i = 0; i < diffCarGroupBeans.size(); i++) {
                DiffCarGroupBean groupBeans = diffCarGroupBeans.get(i);
                // A group with an empty name gets no header row, but its cars are still listed.
                if (!TextUtils.isEmpty(groupBeans.groupName)) {
                    groupBean = new MultyTypeDiffConfigGroupBean();
                    groupBean.groupName = groupBeans.groupName;
                    items.add(groupBean);
                }
                List<DiffCarGroupRelationBean> diffCarGroupRelationBeans = groupBeans.diffCarGroupRelationDTOList;
                if (!CollectionUtils.isEmpty(diffCarGroupRelationBeans)) {
                    for (int j = 0; j < diffCarGroupRelationBeans.size(); j++) {
                        DiffCarGroupRelationBean relationBean = diffCarGroupRelationBeans.get(j);
                        carNameBean = new MultyTypeDiffConfigCarNameBean();
                        carNameBean.carId = relationBean.carId;
                        carNameBean.groupId = relationBean.groupId;
                        carNameBean.insertConfigSum = relationBean.insertConfigSum;
                        carNameBean.name = relationBean.name;
                        carNameBean.referPrice = relationBean.referPrice;
                        carNameBean.referPriceSub = relationBean.referPriceSub;
                        carNameBean.serialId = this.serialId;
                        carNameBean.basicConfigSum = relationBean.basicConfigSum;
                        carNameBean.carGroupIndex = ++carIdCount;
                        carNameBean.pvRatio = relationBean.pvRatio;
                        items.add(carNameBean);

                        MultyTypeDiffConfigCarImageBean imageBean;
                        // Copying leaves the bean's own list unchanged when the supply entry is
                        // appended. A null list starts as an empty copy, so a car with only a
                        // supply entry still gets one image.
                        List diffCarConfigDTOList = relationBean.diffCarConfigDTOList == null ? new ArrayList() : new ArrayList(relationBean.diffCarConfigDTOList);
                        List diffCarConfigDTOSupplyList = relationBean.diffCarConfigDTOSupplyList;
                        // The first supply entry is appended to a copy of the bean's own config list. It
                        // then counts toward size and the image limit below.
                        if (!CollectionUtils.isEmpty(diffCarConfigDTOSupplyList)) {
                            diffCarConfigDTOList.add(diffCarConfigDTOSupplyList.get(0));
                        }
                        if (!CollectionUtils.isEmpty(diffCarConfigDTOList)) {
                            int size = diffCarConfigDTOList.size();
                            // Total for the car, the sum of its two parsed config counts. The
                            // first-car branch uses it to work out how many configs remain beyond
                            // the cap.
                            int count = CarModelUtils.parseIntSafe(relationBean.insertConfigSum) + CarModelUtils.parseIntSafe(relationBean.basicConfigSum);
                            // Example: 12 entries give limit 9, and 4 entries give limit 4.
                            int limit = size > MAX_IMAGE_COUNT ? MAX_IMAGE_COUNT : size;
                            if (j == 0) {// 分组内第一款车型最多取 MAX_IMAGE_COUNT 个配置
                                for (int k = 0; k < limit; k++) {
                                    // Every entry, the appended supply entry included, must be a
                                    // DiffCarConfigBean or this cast throws.
                                    DiffCarConfigBean bean = (DiffCarConfigBean) diffCarConfigDTOList.get(k);
                                    imageBean = new MultyTypeDiffConfigCarImageBean();
                                    // Passes count - limit and mode 1. Example: insertConfigSum 5
                                    // and basicConfigSum 8 give count 13; with 11 entries the
                                    // limit is 9, so 4 is passed.
                                    imageBean.setDiffCarConfigBean(diffCarConfigDTOList, bean, k, count - limit, this.serialId, bean.carId, limit, 1, bean.configId, includeYearSpace);
                                    items.add(imageBean);
                                }
                            } else {// 其余车型取全部配置
                                for (int k = 0; k < size; k++) {
                                    DiffCarConfigBean bean = (DiffCarConfigBean) diffCarConfigDTOList.get(k);
                                    imageBean = new MultyTypeDiffConfigCarImageBean();
                                    // Passes the parsed basicConfigSum, the full size and mode 2,
                                    // in place of the remainder and limit used for the first car.
                                    imageBean.setDiffCarConfigBean(diffCarConfigDTOList, bean, k, CarModelUtils.parseIntSafe(relationBean.basicConfigSum), this.serialId, bean.carId, size, 2, bean.configId, includeYearSpace);
                                    items.add(imageBean);
                                }
                            }
                        }
                    }
                }
            }

            // adapter is set in initView, so after construction this always appends the closing
            // full-width blank row before refreshing.
            if (adapter != null) {
                items.add(new MultyTypeDiffConfigBlankBean());
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Puts the Loading helper, created over loadingContainer in initView, into its EMPTY status
     * with the fixed message.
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
}
