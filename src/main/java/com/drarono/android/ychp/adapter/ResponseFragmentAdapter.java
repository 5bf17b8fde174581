/*
 * Shows key/value rows like the request list, but inflates the response row layout. The last row
 * hides its key view, so only its value is visible. setRows replaces the list and redraws every
 * row.
 */
package com.drarono.android.ychp.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.android.ychp.R;

import java.util.ArrayList;
import java.util.List;

public class ResponseFragmentAdapter extends RecyclerView.Adapter {
    public List<String[]> rows = new ArrayList<String[]>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindKeyValueHolder((KeyValueViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createKeyValueHolder(viewGroup, viewType);
    }

    public void setRows(List<String[]> list) {
        this.rows = list;
        notifyDataSetChanged();
    }

    @NonNull
    public KeyValueViewHolder createKeyValueHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ychp_layout_response_list, parent, false);
        return new KeyValueViewHolder(view);
    }

    public void bindKeyValueHolder(@NonNull KeyValueViewHolder holder, int pos) {
        // Each row array needs at least two elements: the key at index 0 and the value at index 1.
        final String[] cols = rows.get(pos);
        // The last row shows only its value
        if (pos == rows.size() - 1) {
            holder.keyView.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so visibility must be reset here. Otherwise a holder that once
            // showed the last row would keep its key hidden. With 3 rows, position 2 hides the key
            // and positions 0 and 1 show it.
            holder.keyView.setVisibility(View.VISIBLE);
        }
        // The key text is still set on the hidden view; only its visibility differs.
        holder.keyView.setText(cols[0]);
        holder.valueView.setText(cols[1]);
    }

    static class KeyValueViewHolder extends RecyclerView.ViewHolder {
        private TextView keyView;
        private TextView valueView;

        public KeyValueViewHolder(@NonNull View itemView) {
            super(itemView);
            keyView = (TextView) itemView.findViewById(R.id.request_list_key);
            valueView = (TextView) itemView.findViewById(R.id.request_list_value);
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list this is 0, so bindKeyValueHolder is never called and its last-row
        // check never sees size minus one as -1.
        return rows.size();
    }
}
