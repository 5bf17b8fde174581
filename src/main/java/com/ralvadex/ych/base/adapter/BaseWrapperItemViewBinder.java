/*
 * Binder base whose view holders are always BaseWrapperMultiTypeViewHolder, inflated from the
 * subclass's layout id with the constructor's context. Binding splits on payloads: none means a
 * full bind through the two-argument onBindViewHolder, otherwise only onBindPayload runs, once per
 * non-null payload.
 */
package com.ralvadex.ych.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseWrapperItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    public LayoutInflater inflater;
    private Context context;

    public BaseWrapperItemViewBinder(Context context) {
        this.context = context;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }

    }

    public abstract int getLayoutId();

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater,
                                    @NonNull ViewGroup parent) {
        // The passed inflater is ignored and the cast is unchecked, so VH must be
        // BaseWrapperMultiTypeViewHolder or a supertype of it.
        return (VH) BaseWrapperMultiTypeViewHolder.create(context, parent,
                getLayoutId());
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        if (payloads.size() == 0) {
            super.onBindViewHolder(holder, item, payloads);
        } else {
            int changePosition = payloads.size();
            // Example: payloads [a, null, b] call onBindPayload twice and skip the full bind.
            for (int i = 0; i < payloads.size(); i++) {
                Object changeObj = payloads.get(i);
                if (changeObj != null) {
                    onBindPayload(changeObj, item, holder);
                }
            }

        }
    }

    public void onBindPayload(Object payload, @NonNull T item, @NonNull VH holder) {

    }
}
