/*
 * Shows car-series search results as a name row with a right arrow, one view type only. On bind,
 * each row picks showname over name and attaches a SerialSearchClickListener carrying that name. A
 * tap then calls openSerialList, which opens the series price list only for results with a
 * non-zero id.
 */
package com.ralvadex.invoice.adapter;

import presenter.CollectionUtils;
import presenter.StringUtils;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.SerialSearchResult;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;

import java.util.ArrayList;
import java.util.List;

public class SerialSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list, so getItemCount works before any results are set.
     */
    private List<SerialSearchResult> results = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SerialSearchViewHolder.
        bindSearchItem((SerialSearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return inflateViewHolder(parent, viewtype);
    }

    public SerialSearchAdapter(Context context) {
        this.context = context;
    }

    public List<SerialSearchResult> getResults() {
        return results;
    }

    /**
     * A null argument is ignored and the previous list is kept. The list is not copied, and no
     * change notification is sent from here.
     */
    public void setResults(List<SerialSearchResult> results) {
        if (results != null) {
            this.results = results;
        }
    }

    public SerialSearchViewHolder inflateViewHolder(ViewGroup parent, int viewtype) {
        View view = View.inflate(context, R.layout.invoice_search_item, null);
        return new SerialSearchViewHolder(view);
    }

    /**
     * An empty or null list counts as title-only. Otherwise only the first entry is checked: a
     * null entry or null showname gives false, and for example a showname of "X搜索结果" gives true.
     */
    public boolean hasSearchTitleOnly() {
        if (CollectionUtils.isEmpty(results)) {
            return true;
        }
        if (results.get(0) == null || results.get(0).showname == null) {
            return false;
        }
        return results.get(0).showname.endsWith("搜索结果");
    }


    public void bindSearchItem(SerialSearchViewHolder viewHolder, int position) {
        SerialSearchResult result = results.get(position);
        if (result == null) {
            return;
        }
        // Id 0 hides the arrow with INVISIBLE, which keeps its layout space so names stay aligned;
        // openSerialList also ignores such rows.
        if (result.id == 0) {
            viewHolder.arrowView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        }
        String name;
        // An empty showname falls back to name, and the chosen text is both shown and passed to
        // the listener.
        if (TextUtils.isEmpty(result.showname)) {
            name = result.name;
        } else {
            name = result.showname;
        }
        viewHolder.nameView.setText(name);
        // A fresh listener per bind replaces any one left on a recycled view.
        viewHolder.itemView.setOnClickListener(new SerialSearchClickListener(this, result, name));
    }

    final void openSerialList(SerialSearchResult result, String name, View view) {
        // Rows with id 0 are not navigable, so a tap on them does nothing.
        if (result.id != 0) {
            // The numeric id becomes a string by concatenation, for example 123 becomes "123". The
            // last two arguments are passed as empty strings.
            Intent intent = InvoicePriceSerialListActivity.createIntent(context, StringUtils2.safeString("" + result.id), StringUtils2.safeString(name), "", "");
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public class SerialSearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView arrowView;

        public SerialSearchViewHolder(View root) {
            super(root);
            nameView = (TextView) root.findViewById(R.id.carmodel_tv_serial_name);
            arrowView = (ImageView) root.findViewById(R.id.carmodel_arrow_right);
        }
    }
}
