/*
 * Shows a single add-entry row in a compare list and reports taps on it. convert attaches a
 * CompareAddClickListener that calls back into dispatchClick. dispatchClick then forwards the tap
 * to the OnAddClickListener given to the constructor, when one is set.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;

public class CompareAddAdapter extends BaseMultiTypeAdapter<Integer, BaseWrapperMultiTypeViewHolder> {

    private OnAddClickListener listener;

    public CompareAddAdapter(Context context, OnAddClickListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface OnAddClickListener {

        void onAddClicked();
    }


    @Override
    public int getLayoutId() {
        return R.layout.carmodel_compare_add_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull Integer bean) {
        // The Integer bean carries no data used here; a new listener is created on each bind.
        holder.itemView.setOnClickListener(new CompareAddClickListener(this));
    }

    /**
     * Entry point for CompareAddClickListener; a null listener makes taps do nothing.
     */
    final void dispatchClick(View v) {
        if (this.listener != null) {
            listener.onAddClicked();
        }
    }
}
