/*
 * Binds FullServiceBean entries to grid cells that show each title and its icon, loaded with the
 * light small default image type. The list passed at construction is null, and every row uses the
 * single layout returned by getLayoutId.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

public class CheckViolationSugarAdapter extends CommonRecycleViewAdapter<FullServiceBean> {
    public CheckViolationSugarAdapter(Context context) {
        super(context, null);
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
        return R.layout.carservice_grideview_service_item;
    }
}
