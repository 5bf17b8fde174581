/*
 * Binds each FullServiceBean to one cell of a recycler grid. The base adapter calls getLayoutId to
 * inflate the cell and convert to fill it, which sets the title text and starts loading the bean's
 * image into the icon view.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 服务建议GridView适配器
 *
 */

public class ServiceSugerBeanAdapter extends CommonRecycleViewAdapter<FullServiceBean> {
    public ServiceSugerBeanAdapter(Context context, List<FullServiceBean> lsitData) {
        super(context, lsitData);
    }


    @Override
    public void convert(CommonRecyclerViewHolder holder, int position, FullServiceBean bean) {
        holder.setText4(R.id.carservice_tv_fs_name, bean.getTitle());
        ImageView icon = (ImageView) holder.getView(R.id.carservice_iv_fs_icon);
        // The image loads through ImageLoader's builder, and setDefaultType picks the light small
        // default style the loader applies to this icon.
        ImageLoader.load(bean.getImage())
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                .into(icon);
    }

    @Override
    public int getLayoutId(int itemViewType) {
        // Every item uses the same layout, whatever itemViewType is passed.
        return R.layout.carservice_grideview_service_item;
    }

}
