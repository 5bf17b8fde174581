/*
 * Grid adapter for a full-service list where each Tagslist entry is a category title, an empty
 * spacer cell or a service tile, chosen by its itemType. The type decides both which layout is
 * inflated and how the row is filled. A span lookup makes category and spacer rows fill a whole
 * grid row while service tiles take one column each, and only service tiles are clickable.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 适用于包含全服务的GridView的Adapter
 *
 */
public class MoreServiceAdapter extends CommonRecycleViewAdapter<FullServiceBean.Tagslist> {

    /**
     * The three type values must stay distinct, since each selects its own layout in getLayoutId
     * and its own branch in convert.
     */
    public static final int CATEGORY_TYPE = 57777;
    private static final int SPACE_TYPE = 57778;
    private static final int SERVICE_TYPE = 57779;

    public MoreServiceAdapter(Context context, List<FullServiceBean.Tagslist> data) {
        super(context, data);
    }

    @Override
    public int getDataViewType(int position) {
        if (data.get(position).itemType == 1) {           //表示分类
            return CATEGORY_TYPE;
        } else if (data.get(position).itemType == 2) {    //表示空白单元格
            return SPACE_TYPE;
        } else {                                          // 表示服务
            return SERVICE_TYPE;
        }
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, int position, FullServiceBean.Tagslist item) {
        // Spacer cells match neither branch, so their layout is shown without any data.
        if (holder.getItemViewType() == CATEGORY_TYPE) {
            holder.setText4(R.id.carservice_more_service_tv, item.categoryTitle);
        } else if (holder.getItemViewType() == SERVICE_TYPE) {
            holder.setText4(R.id.carservice_tv_fs_name, item.getTitle());
            ImageView iv = (ImageView) holder.getView(R.id.carservice_iv_fs_icon);
            // Service icons are loaded with the light small default image type set on the request.
            ImageLoader.load(item.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(iv);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == CATEGORY_TYPE) {
            return R.layout.carservice_more_service_category;
        } else if (viewType == SPACE_TYPE) {
            return R.layout.carservice_more_service_space;
        } else {
            return R.layout.carservice_grideview_service_item;
        }
    }

    /**
     * 除服务项外的 item 都占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Replaces any lookup set earlier without delegating to it; with a span count of 4, a
            // category row takes all 4 spans and up to four services share each following row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == SERVICE_TYPE) {
                        return 1;
                    } else {
                        return gridLayoutManager.getSpanCount();
                    }

                }
            });
        }
    }

    @Override
    protected boolean isItemClickable(int viewType) {
        return viewType == SERVICE_TYPE;
    }
}
