/*
 * Feeds a list-backed Android view with rows of message text and a round avatar, read from the
 * public msg and userLogoPath fields of each entry. It inflates the same row layout and view ids
 * as ChatFlipperAdapter and follows the same holder-in-tag recycling in getView.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.SummarizeBeen;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class SummarizeBeenAdapter extends BaseAdapter {

    private   Context context;
    private   List<SummarizeBeen> items;

    public SummarizeBeenAdapter(Context context, List<SummarizeBeen> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // No entries gives zero rows, so getView is not asked for any position.
        if (!CollectionUtils.isEmpty(items)) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * getItem and getItemId return fixed values, so neither identifies an entry.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SummarizeBeenViewHolder holder = null;
        if (convertView == null) {
            holder = new SummarizeBeenViewHolder();
            // Only reached for a fresh row; the lookups below run once and are cached in the
            // holder through setTag.
            convertView = View.inflate(context, R.layout.carmodel_view_filpper_adapter_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.riv_icon);
            holder.content = (TextView) convertView.findViewById(R.id.tv_message_content);
            convertView.setTag(holder);
        } else {
            holder = (SummarizeBeenViewHolder) convertView.getTag();
        }
        // Text and avatar are rebound on each call so a recycled row does not keep the previous
        // entry's content.
        holder.content.setText(items.get(position).msg);
        // The path is expanded with the default format into a URL and loaded circle-cropped into
        // the icon.
        ImageLoader.load(ImageUrlUtils.getImageUrl(items.get(position).userLogoPath, ImageUrlUtils.DEFAULT_FORMAT)).setCircleCrop(true).into(holder.icon);
        return convertView;
    }

    static  class SummarizeBeenViewHolder {
        public ImageView icon;
        public TextView content;
    }
}
