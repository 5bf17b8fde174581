/*
 * Binds a list of auto-show car model cards, each with image, title, name and an optional tag, and
 * reports taps and exposure to outside code. A click goes to the AutoShowListener with a context
 * captured when holders are created and the source string set by setSource. Exposure callbacks on
 * each holder send an analytics event carrying that same source and a 1-based position. setItems
 * may replace the list at any time and rebinds everything.
 */
package com.ralvadex.news.adapter;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.autoshow.AutoShowCarModel;
import com.ralvadex.news.widget.item.AutoShowListener;

import java.util.List;

public class AutoShowCarModelAdapter extends RecyclerView.Adapter<AutoShowCarModelAdapter.ViewHolder> {
    private List<AutoShowCarModel.AutoShowCarModelItem> items;
    private AutoShowListener itemClickListener;
    private Context context;
    /**
     * Sent with both click callbacks and exposure events; null until setSource is called.
     */
    private String source;

    public AutoShowCarModelAdapter(List<AutoShowCarModel.AutoShowCarModelItem> items) {
        this.items = items;
    }

    public void setItems(List<AutoShowCarModel.AutoShowCarModelItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here so onItemClick can hand a context to the listener; it holds the parent
        // context of the most recently created holder.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_autoshow_itemview_car_model_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AutoShowCarModel.AutoShowCarModelItem item = items.get(position);
        // A null entry returns early and leaves the recycled holder showing whatever it was last
        // bound with.
        if (item == null) {
            return;
        }
        ImageLoader.loadCornerImage(item.image, DensityUtils2.dp2px(0), holder.mCarImg);
        holder.mCarName.setText(item.title);
        holder.mCarNote.setText(item.name);
        // Both branches set visibility because holders are recycled and may still carry a tag from
        // an earlier item.
        if (TextUtils.isEmpty(item.tag)) {
            holder.mCarTag.setVisibility(View.GONE);
        } else {
            holder.mCarTag.setVisibility(View.VISIBLE);
            holder.mCarTag.setText(item.tag);
        }

        // The lambda captures item and position at bind time, so a click reports them as of the
        // last bind.
        holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
    }

    final void onItemClick(AutoShowCarModel.AutoShowCarModelItem item, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(context, item, position, source);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(AutoShowListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Non-static so exposure callbacks can read the adapter's current items and source.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements ItemExposureListener {
        @BindView(2131493413)
        ImageView mCarImg;

        @BindView(2131494132)
        TextView mCarName;

        @BindView(2131494133)
        TextView mCarNote;

        @BindView(2131494134)
        TextView mCarTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onExposure(int pos) {
            // Skips positions outside the current list. Index 0 is sent as position 1.
            if (!CollectionUtils.isEmpty(items) && pos < items.size()) {
                AutoShowCarModel.AutoShowCarModelItem item = items.get(pos);
                AnalyticsTracker.getInstance().setId(item.id)
                        .setType("car_model")
                        .setSource(source)
                        .setPosition(pos + 1)
                        .send();
            }
        }

        @Override
        public void onUnexposure(int pos) {
            // Unexposure handling and the exposed check are left to ExposureHelper, with this
            // holder passed in.
            ExposureHelper.dispatchUnexposure(this, pos);
        }

        @Override
        public boolean isExposed() {
            return ExposureHelper.canExpose(this);
        }

    }

}
