/*
 * Shows series search results as text rows; tapping a row opens the invoice price list for that
 * series. The results list is never null, because it starts empty and setResults ignores null. A
 * row's title is its showname, or its name when showname is empty. The same text is passed as the
 * keyword when the list page is opened.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;
import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.SerialSearchResult;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 发票价格大全/车系搜索页
 */
public class SerialSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SerialSearchResult> results = new ArrayList<>();

    public SerialSearchAdapter(Context context) {
        this.context = context;
    }

    public List<SerialSearchResult> getResults() {
        return results;
    }

    /**
     * Keeps the given list itself rather than a copy, and does not notify, so the caller must
     * refresh the adapter.
     */
    public void setResults(List<SerialSearchResult> results) {
        if (results != null) {
            this.results = results;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }

    public SerialSearchViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters set on the item's root in XML are not
        // applied.
        View view = View.inflate(context, R.layout.carmodel_invoice_search_item, null);
        return new SerialSearchViewHolder(view);
    }

    /**
     * Returns true when there are no results or when the first result's showname ends with "搜索结果".
     * A null first result or a null showname gives false.
     */
    public boolean isShowingSearchHeader() {
        if (CollectionUtils.isEmpty((Collection<?>) results)) {
            return true;
        }
        if (results.get(0) != null && results.get(0).showname != null) {
            return results.get(0).showname.endsWith("搜索结果");
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolderItem((SerialSearchViewHolder) holder, position);
    }

    public void bindViewHolderItem(SerialSearchViewHolder holder, int position) {
        final SerialSearchResult result = results.get(position);
        if (result == null) {
            return;
        }
        // id 为 0 的结果不可跳转，隐藏箭头
        if (result.id == 0) {
            holder.arrowImage.setVisibility(View.INVISIBLE);
        } else {
            holder.arrowImage.setVisibility(View.VISIBLE);
        }
        final String keyword = TextUtils.isEmpty(result.showname) ? result.name : result.showname;
        holder.nameText.setText(keyword);
        holder.itemView.setOnClickListener(new SerialSearchClickListener(this, result, keyword));
    }

    /**
     * Does nothing for id 0, the same case whose arrow is hidden. Otherwise it passes the id as
     * text together with the keyword, and the last two arguments are empty strings.
     */
    final void openSerialList(SerialSearchResult result, String keyword, View v) {
        if (result.id != 0) {
            Intent i = InvoicePriceSerialListActivity.createIntent(context, StringUtils2.safeString("" + result.id), StringUtils2.safeString(keyword), "", "");
            context.startActivity(i);
        }
    }

    @Override
    public int getItemCount() {
        // No null check is needed here because results is never null.
        return results.size();
    }

    public class SerialSearchViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView arrowImage;

        public SerialSearchViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.carmodel_tv_serial_name);
            arrowImage = (ImageView) itemView.findViewById(R.id.carmodel_arrow_right);
        }
    }
}
