/*
 * Binds FullServiceBean entries to grid cells that show each title and an icon loaded with the
 * light small default image type, and adds a bounds-checked item lookup.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class AddCarToolsAdapter extends CommonRecycleViewAdapter<FullServiceBean> {
    public AddCarToolsAdapter(Context context, List<FullServiceBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, int position, FullServiceBean item) {
        holder.setText4(R.id.carservice_tv_fs_name, item.getTitle());
        ImageView ivIcon = (ImageView) holder.getView(R.id.carservice_iv_fs_icon);
        ImageLoader.load(item.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                .into(ivIcon);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every row uses this one layout, whatever the viewType.
        return R.layout.carservice_add_car_success_grideview_service_item;
    }

    /**
     * Returns null, rather than throwing, when the list is empty or the position is at or past its
     * end.
     */
    public FullServiceBean getItem(int position) {
        if (CollectionUtils.isEmpty(data) || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }
}
