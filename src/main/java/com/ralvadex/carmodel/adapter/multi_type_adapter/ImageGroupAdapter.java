/*
 * Binds an official image group row. When the group's image list has entries, it fills the row's
 * nested RecyclerView with a two-column vertical staggered grid. In that grid, an inner
 * MultiTypeAdapter shows each CarRelatedImageBean, wrapped in a MultiTypeImageGroupItemBean,
 * through an ImageDetailInnerAdapter. When the list is null or empty, the grid is hidden instead.
 * Every bind builds a fresh layout manager, item list and inner adapter.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.bean.CarRelatedImageGroupBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupItemBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeOfficialImageGroupItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.common.base.adapter.multitype.Items;
import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class ImageGroupAdapter extends BaseMultiTypeAdapter<MultiTypeOfficialImageGroupItemBean, BaseWrapperMultiTypeViewHolder> {
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Half the screen width minus 40dp in pixels, computed once when the adapter is built. For
     * example, a 1080-pixel-wide screen at density 3 gives 540 - 120 = 420.
     */
    private final int itemWidth = ((DensityUtils2.getScreenWidth() / 2) - DensityUtils2.dp2px(40.0f));
    /**
     * Set in the constructor from the x2 dimension resource, in pixels.
     */
    private final float imageSpacing;

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_image_detail_offical_multi_adapter;
    }

    public ImageGroupAdapter(Context context) {
        super(context);
        this.imageSpacing = context.getResources().getDimension(R.dimen.x2);
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder baseWrapperMultiTypeViewHolder, @NonNull MultiTypeOfficialImageGroupItemBean multiTypeOfficialImageGroupItemBean) {
        CarRelatedImageGroupBean carRelatedImageBean = multiTypeOfficialImageGroupItemBean.getCarRelatedImageBean();
        // A null or empty list hides the grid and returns. This stops a recycled row from still
        // showing an earlier group; the visible path below sets VISIBLE again.
        if (carRelatedImageBean.getList() == null || carRelatedImageBean.getList().size() <= 0) {
            baseWrapperMultiTypeViewHolder.getView(R.id.carmodel_rlv).setVisibility(View.GONE);
            return;
        }
        RecyclerView recyclerView = (RecyclerView) baseWrapperMultiTypeViewHolder.getView(R.id.carmodel_rlv);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // With nested scrolling off, the inner grid does not scroll on its own inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that changes to the adapter's contents do not change the grid's own
        // size.
        recyclerView.setHasFixedSize(true);
        Items items = new Items();
        addImageItems(carRelatedImageBean, items);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
        // Only MultiTypeImageGroupItemBean is registered, which matches the wrappers that
        // addImageItems builds.
        multiTypeAdapter.register(MultiTypeImageGroupItemBean.class, new ImageDetailInnerAdapter(getContext()));
        multiTypeAdapter.setItems(items);
        recyclerView.setAdapter(multiTypeAdapter);
    }

    /**
     * Clears the target list, then wraps each image bean in order with one wrapper per image. For
     * example, three images give three items in the same order.
     */
    private void addImageItems(CarRelatedImageGroupBean carRelatedImageGroupBean, Items items) {
        if (carRelatedImageGroupBean != null && carRelatedImageGroupBean.getList().size() > 0) {
            items.clear();
            List<CarRelatedImageBean> list = carRelatedImageGroupBean.getList();
            for (int i = 0; i < list.size(); i++) {
                MultiTypeImageGroupItemBean multiTypeImageGroupItemBean = new MultiTypeImageGroupItemBean();
                multiTypeImageGroupItemBean.setCarRelatedImageBean(list.get(i));
                items.add(multiTypeImageGroupItemBean);
            }
        }
    }

    /**
     * Creates a two-column vertical staggered layout manager on first call and returns that same
     * instance later. It is separate from the managers that convert creates per bind.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        if (this.layoutManager == null) {
            this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        return this.layoutManager;
    }
}
