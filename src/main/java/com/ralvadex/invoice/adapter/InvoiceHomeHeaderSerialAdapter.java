/*
 * Binds cover beans to tiles that show a name and an image. setCovers swaps the list and redraws
 * every tile. The listener is fixed at construction and receives the tapped view, the cover's
 * brand id and the position.
 */
package com.ralvadex.invoice.adapter;

import presenter.BrandClickListener;
import presenter.StringUtils2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceHomeHeaderBean;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * Adapter for cover tiles. A tap reports the cover's id to a BrandClickListener.
 */
public class InvoiceHomeHeaderSerialAdapter extends RecyclerView.Adapter<InvoiceHomeHeaderSerialAdapter.ViewHolder> {

    private List<InvoiceHomeHeaderBean.CoverBean> covers;
    private Context context;
    private BrandClickListener<String> listener;

    public InvoiceHomeHeaderSerialAdapter(Context context, List<InvoiceHomeHeaderBean.CoverBean> covers, BrandClickListener<String> listener) {
        this.context = context;
        this.covers = covers;
        this.listener = listener;
    }

    public void setCovers(List<InvoiceHomeHeaderBean.CoverBean> covers) {
        this.covers = covers;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout params apply, but not attached; RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.invoice_home_serial, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No null check is needed here, because getItemCount returns 0 for a null list and binding
        // is never reached.
        InvoiceHomeHeaderBean.CoverBean cover = covers.get(position);
        holder.titleView.setText(StringUtils2.safeString(cover.getName()));
        ImageLoader.load(cover.getPic()).into(holder.imageView);
        String serialId = cover.getBrandId();
        // Only covers with a brand id can be tapped. The others get a null listener so a recycled
        // tile drops the listener left from its last cover.
        if (!TextUtils.isEmpty(serialId)) {
            holder.itemView.setOnClickListener(v -> dispatchItemClick(serialId, position, v));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    final void dispatchItemClick(String serialId, int position, View view) {
        if (listener != null) {
            // Passes the brand id, not a list index, as the item identity.
            listener.onItemClick(view, serialId, position);
        }
    }

    @Override
    public int getItemCount() {
        return covers == null ? 0 : covers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.carmodel_tangdou_text);
            imageView = (ImageView) itemView.findViewById(R.id.carmodel_tangdou_img);
        }
    }
}
