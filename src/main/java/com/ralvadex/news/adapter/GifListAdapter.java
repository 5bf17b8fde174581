/*
 * Backs a grid of GIF photo thumbnails: setPhotos supplies the list, setGridConfig picks the
 * column count and the image click callback, and getView builds one cell per photo with a height
 * chosen by column count, a GIF badge and a compressed thumbnail. Each cell's root carries its
 * position as a tag, and onClick reads that tag back to hand the position plus the whole list to
 * the image click callback.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.GIFPhotoBean;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.ItemImageListView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GifListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * setPhotos replaces this list without calling notifyDataSetChanged, so the grid refreshes
     * only when the caller triggers it.
     */
    private List<GIFPhotoBean> photos = new ArrayList<>();
    private NewsItemActions clickListener;
    private Context context;
    private int columns;
    private int spacing;
    private ItemImageListView.OnImageClickListener imageClickListener;

    public GifListAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(List<GIFPhotoBean> photos) {
        this.photos = photos;
    }

    public void setGridConfig(int spacing, int columns, ItemImageListView.OnImageClickListener imageClickListener) {
        this.columns = columns;
        this.spacing = spacing;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int getCount() {
        // Reports 0 whenever CollectionUtils.isEmpty holds for the list, so no cells are drawn.
        return CollectionUtils.isEmpty(photos) ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return CollectionUtils.isEmpty(photos) ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is not reused, so no state from a
        // previous position carries into this one.
        View view = ResourceUtils.inflate(parent.getContext(), R.layout.news_adapter_list_image_item, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_iv);
        TextView tv_gif = (TextView) view.findViewById(R.id.tv_gif_listImageItem);

        RelativeLayout.LayoutParams layoutParams;
        // Only columns == 2 gets the two-column height; any other value, including the 0 held
        // before setGridConfig is called, falls back to the three-column height.
        if (columns == 2) {
            int height = ImageUrlUtils.getGridItemHeight(parent.getContext(), 41, 2);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        } else {
            int height = ImageUrlUtils.getGridItemHeight(parent.getContext(), 41, 3);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        // The badge shows only when the label equals the GIF string resource exactly; a null label
        // compares false and hides it.
        if(ResourceUtils.getString(R.string.news_gif).equals(photos.get(position).getLabel())){
            tv_gif.setVisibility(View.VISIBLE);
        }else {
            tv_gif.setVisibility(View.GONE);
        }
        imageView.setLayoutParams(layoutParams);
        String path = photos.get(position).getPath();

        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.colum_root);
        root.setOnClickListener(this);
        // The tag is an Integer position that onClick casts back with (int).
        root.setTag(position);

        ImageLoader.load(NewsTools.compressImageUrl(path, 240), 0, imageView);
        return view;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks are ignored until setGridConfig supplies a callback; the callback receives the
        // full list along with the tapped index.
        if (imageClickListener != null) {
            int position = (int) v.getTag();
            imageClickListener.onClick(position, photos);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
