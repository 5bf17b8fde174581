/*
 * RecyclerView adapter for parameter search results: setData stores the result labels and the
 * typed keyword, and each bound row shows its label with the first keyword match coloured. Tapping
 * a normal row goes through ParamSearchClickListener to notifyClick, which passes the label to the
 * OnParamClickListener given to setListener, while the no-match row gets a shared static listener
 * instead.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.ArrayList;

public class ParamSearchAdapter extends RecyclerView.Adapter<ParamSearchAdapter.ViewHolder> {

    private Context context;
    private CharSequence keyword;
    private ArrayList<String> items;
    private OnParamClickListener listener;

    public ParamSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.carmodel_param_search_item, parent, false));
    }

    public void setListener(OnParamClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(items)) {
            String label = items.get(position);
            // placeholder entry shown when nothing matches; it is greyed out and not clickable
            if (TextUtils.equals("未找到相关参数", label)) {
                holder.label.setEnabled(false);
                holder.label.setText(label);
                holder.label.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_A7A7A7));
                holder.itemView.setOnClickListener(ParamSearchStaticClickListener.INSTANCE);
            } else {
                // Colour and enabled state are reset here because a recycled holder may last have
                // shown the greyed placeholder.
                holder.label.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_101010));
                holder.label.setEnabled(true);
                // Only the first occurrence is coloured; label "front track" with keyword "track"
                // gives start 6 and end 11, and an empty keyword gives start 0 and end 0, an empty
                // span.
                final int startIndex = label.indexOf(getKeyword());
                SpannableString text = SpanUtils.setForegroundColor((CharSequence) label, startIndex,
                        startIndex + getKeyword().length(), DensityUtils2.getColor(R.color.carmodel_c_3377FF));
                holder.label.setText(text);
                // A new listener per bind captures this row's label and replaces any listener left
                // from the row's previous use.
                holder.itemView.setOnClickListener(new ParamSearchClickListener(this, label));
            }
        }
    }

    /**
     * The view argument is not used, and with no listener set the click is dropped.
     */
    final void notifyClick(String label, View v) {
        if (listener != null) {
            listener.onClick(label);
        }
    }

    static final void ignoreClick(View v) {

    }

    @Override
    public int getItemCount() {
        // A null list, as before setData is first called, means zero rows.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.carmodel_tv_param_search);
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller refreshes after setting new data.
     */
    public void setData(ArrayList<String> items, CharSequence keyword) {
        this.items = items;
        this.keyword = keyword;
    }

    /**
     * A null keyword becomes an empty string so indexOf and length work in onBindViewHolder.
     */
    private String getKeyword() {
        return keyword == null ? "" : keyword.toString();
    }

    public interface OnParamClickListener {
        void onClick(String keyword);
    }
}
