/*
 * Lists recorded HTTP transactions, one row each, showing URL, duration, start time, method and
 * activity name. Each row's background color depends on its error and duration. Every bind
 * attaches a TransactionClickListener that calls openDetail. openDetail puts the transaction in an
 * Intent bundle and starts DetailResultListActivity. setTransactions swaps in a new list and
 * refreshes all rows.
 */
package com.drarono.android.ychp.adapter;

import presenter.DefaultLimits;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.android.ychp.R;
import com.drarono.android.ychp.model.HttpTransaction;
import com.drarono.android.ychp.view.DetailResultListActivity;

import java.util.ArrayList;
import java.util.List;

public class SimpleResultListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setTransactions is called.
     */
    private List<HttpTransaction> transactions = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder only returns ResultViewHolder.
        bindResultHolder((ResultViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createResultHolder(viewGroup, viewType);
    }

    public void setTransactions(List<HttpTransaction> list) {
        this.transactions = list;
        notifyDataSetChanged();
    }

    @NonNull
    public ResultViewHolder createResultHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ychp_layout_result_list, parent, false);
        return new ResultViewHolder(view);
    }

    public void bindResultHolder(@NonNull ResultViewHolder holder, int position) {
        final HttpTransaction transaction = transactions.get(position);
        holder.urlView.setText(transaction.getUrl());

        // Grey for failed requests, red for slow ones
        if (!TextUtils.isEmpty(transaction.getError())) {
            holder.itemView.setBackgroundColor(Color.parseColor("#999999"));
        } else if (transaction.getDuration() >= DefaultLimits.DEFAULT_LIMIT) {
            holder.itemView.setBackgroundColor(Color.parseColor("#ff9999"));
        } else {
            // White must be set explicitly, because a recycled holder would otherwise keep the
            // previous row's color.
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.durationView.setText(transaction.getDurationString());
        holder.timeView.setText(transaction.getRequestStartTimeString());
        holder.methodView.setText(transaction.getMethod());
        holder.nameView.setText(transaction.getActivityName());
        // A new listener is made on each bind and captures the current transaction. That way a
        // recycled row opens the transaction it now shows, not an older one.
        holder.itemView.setOnClickListener(new TransactionClickListener(holder, transaction));
    }

    static final void openDetail(ResultViewHolder holder, HttpTransaction transactionHolder, View v) {
        // The row view's context is used both to build and to start the Intent.
        Intent intent = new Intent(holder.itemView.getContext(), DetailResultListActivity.class);
        Bundle bundle = new Bundle();
        // The whole transaction goes into the bundle as a Serializable under the key "transition".
        bundle.putSerializable("transition", transactionHolder);
        intent.putExtras(bundle);

        holder.itemView.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public List<HttpTransaction> getTransactions() {
        // Returns the adapter's own list object, not a copy.
        return transactions;
    }

    static class ResultViewHolder extends RecyclerView.ViewHolder {
        private TextView urlView;
        private TextView durationView;
        private TextView timeView;
        private TextView methodView;
        private TextView nameView;

        ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            urlView = (TextView) itemView.findViewById(R.id.result_list_url);
            durationView = (TextView) itemView.findViewById(R.id.result_list_duration);
            timeView = (TextView) itemView.findViewById(R.id.result_list_time);
            methodView = (TextView) itemView.findViewById(R.id.result_list_method);
            nameView = (TextView) itemView.findViewById(R.id.result_list_name);
        }
    }
}
