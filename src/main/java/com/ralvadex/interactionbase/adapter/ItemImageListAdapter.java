/*
 * Adapter that shows attachment photos as cells in an adapter view; setPhotos and setLayout supply
 * the photos, the column count and the click listener before display. getView builds each cell,
 * sets the image height from the column count, marks GIF photos and stores the position as a tag
 * on the cell's root. The adapter itself handles clicks for every cell, reading that tag back and
 * passing the index and the whole photo list to the listener.
 */
package com.ralvadex.interactionbase.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interactionbase.R;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.ImageLoadHelper;
import com.ralvadex.interactionbase.view.ItemImageListView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemImageListAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private ItemImageListView.ImageClickListener onItemClickListener;
    private List<AttachmentPhoto> photos = new ArrayList<AttachmentPhoto>(); // 展示图片的集合
    private int imageSpacing;//图之间的空隙
    private int columnCount; // 多图模式下显示的列数

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so a view already on
     * screen changes only on its next refresh.
     */
    public void setPhotos(List<AttachmentPhoto> photos) {
        this.photos = photos;

    }
    public void setLayout(int space, int columnCount, ItemImageListView.ImageClickListener listener) {
        this.columnCount = columnCount;
        this.imageSpacing = space;
        onItemClickListener = listener;
    }


    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(photos) ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty or null list instead of indexing it.
        return CollectionUtils.isEmpty(photos) ? null : photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell view is inflated on every call; convertView is not reused.
        View view = DensityUtils2.inflate(parent.getContext(), R.layout.interaction_base_adapter_list_image_item, parent, false);
        ImageView iv = (ImageView) view.findViewById(R.id.item_iv);
        TextView gifView = (TextView) view.findViewById(R.id.tv_gif);
        if (photos != null && photos.get(position) != null && photos.get(position).type == 1) {
            gifView.setVisibility(View.VISIBLE);
        } else {
            gifView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams params = null;
        // Exactly 2 columns use the two-column span width; every other value, including 0 before
        // setLayout runs, uses three.
        if (columnCount == 2) {
            int w = CommonUtils.getSpanWidth(parent.getContext(), 41, 2);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w);
        } else {
            int w = CommonUtils.getSpanWidth(parent.getContext(), 41, 3);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w);
        }
        iv.setLayoutParams(params);
        AttachmentPhoto photo = photos.get(position);
        String url = photo != null ? photo.fullPath : null;
        RelativeLayout root = (RelativeLayout) view.findViewById(R.id.colum_root);
        root.setOnClickListener(this);
        // onClick reads this position tag back, because one listener serves every cell.
        root.setTag(position);
        ImageLoadHelper.loadLightSmall(url, 0, iv);
        return view;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int position = (Integer) v.getTag();
        // The tag is checked against the current list size because the list may have been replaced
        // after the cell was built.
        if (!CollectionUtils.isEmpty(photos) && position < photos.size() && onItemClickListener != null) {
            onItemClickListener.onClick(position, photos);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
