/*
 * Shows exhibition items as rows of an image and a title, and forwards a tap on a row to an
 * AutoShowListener with that item's url and position. The adapter is itself the click listener for
 * every row, and it finds the tapped item from the position stored as the row's tag at bind time.
 * Each click is bracketed by NBSActionInstrumentation enter and exit calls, and exit runs on each
 * return path.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.autoshow.AutoShowCommonFiled;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ExhibitionColumAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<AutoShowCommonFiled> items = new ArrayList<>();
    private Context context;
    private AutoShowListener itemClickListener;

    public ExhibitionColumAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(AutoShowListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ExhibitionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ExhibitionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_autoshow_exhibition, parent, false);
        return new ExhibitionViewHolder(view);
    }

    public void bindItemViewHolder(ExhibitionViewHolder holder, int position) {
        // Any exception while binding, such as a null item or missing fields, is printed and the
        // row is left as it was.
        try {
            AutoShowCommonFiled item = items.get(position);
            ImageLoader.loadImage(item.image, DensityUtils2.dp2px(0.0F), holder.image);
            holder.title.setText(item.title);
            // One listener is shared by all rows, and the tag set next is what tells them apart in
            // onClick.
            holder.rootView.setOnClickListener(this);
            holder.rootView.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AutoShowCommonFiled> items) {
        // Stored by reference, and getItems returns the same list, so a caller's edits change what
        // the adapter shows without a notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<AutoShowCommonFiled> getItems() {
        return items;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag holds the position from the row's last bind and is unboxed from the Integer set
        // in bindItemViewHolder.
        int position = (int) v.getTag();
        // The range check stops a stale tag from indexing past a list that has since shrunk or
        // been replaced.
        if (CollectionUtils.isEmpty(items) || position < 0 | position >= items.size()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoShowCommonFiled dataSource = items.get(position);
        if (dataSource == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Without a listener the tap is ignored, though the exit call below still runs.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(context, dataSource.url, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    class ExhibitionViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView image;
        private TextView title;

        ExhibitionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            image = (ImageView) itemView.findViewById(R.id.car_image);
            title = (TextView) itemView.findViewById(R.id.car_name);
        }
    }
}
