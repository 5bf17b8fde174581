/*
 * Base binder that keeps a Context and builds every row holder through
 * BaseWrapperMultiTypeViewHolder.create with the subclass's getLayoutId. Binding is split in two:
 * a full bind goes to bindItem, while an update carrying payloads goes to bindPayload once per
 * non-null payload and skips bindItem.
 */
package com.ralvadex.interactionbase.adapter.multitype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvadex.interactionbase.adapter.multitype.view.ItemViewBinder;

import java.util.List;

/**
 * @desc Context适配器
 */

public abstract class ContextItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
    private Context context;
    /**
     * Stays null when the constructor is given a null context.
     */
    public LayoutInflater layoutInflater;

    public ContextItemViewBinder(Context context) {
        this.context = context;
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
    }

    @NonNull
    @Override
    protected VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater passed in by the adapter is not used; the holder is built from the stored
        // context and the layout id. The cast to VH is unchecked, so VH has to be
        // BaseWrapperMultiTypeViewHolder or a supertype of it, or a cast fails later where the
        // holder is used as VH.
        BaseWrapperMultiTypeViewHolder viewHolder = BaseWrapperMultiTypeViewHolder.create(context, parent, getLayoutId());
        return (VH) viewHolder;
    }

    public abstract int getLayoutId();

    public Context getContext() {
        return context;
    }

    @Override
    protected void bindViewHolderWithPayloads(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        // Example: payloads [null, "title"] give one bindPayload call with "title" and no bindItem
        // call. An empty list falls back to the parent's full bind, which ends in bindItem.
        if (payloads != null && payloads.size() != 0) {
            if (payloads != null && payloads.size() > 0) {
                for (int i = 0; i < payloads.size(); i++) {
                    Object obj = payloads.get(i);
                    if (obj != null) {
                        bindPayload(obj, item, holder);
                    }
                }
            }
        } else {
            super.bindViewHolderWithPayloads(holder, item, payloads);
        }
    }

    /**
     * Does nothing by default, so a payload update leaves the row as it was unless a subclass
     * overrides this.
     */
    public void bindPayload(Object obj, @NonNull T item, @NonNull VH holder) {
    }

    @Override
    protected void bindViewHolder(@NonNull VH holder, @NonNull T item) {
        bindItem(holder, item);
    }

    /**
     * Fills the row from its item; bindViewHolder hands each item here.
     */
    protected void bindItem(@NonNull VH holder, @NonNull T item) {
    }
}
