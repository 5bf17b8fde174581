package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.SuggerBeanItem;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageLoader;

/**
 * The service entries of the personal centre: an icon above its title.
 */
public class ServiceAdapter extends SuperAdapter<SuggerBeanItem> {

    public ServiceAdapter(Context context) {
        super(context, R.layout.personcenter_item_service);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, SuggerBeanItem item) {
        holder.setText(R.id.tv_title, item.getTitle());
        ImageView icon = holder.getView(R.id.iv_icon);
        ImageLoader.load(item.getImage()).into(icon);
    }
}
