package com.ralvadex.carmodel.common.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvadex.carmodel.common.base.adapter.multitype.ItemViewBinder;

import java.util.List;

/**
 * Binder of one item type whose holder is a BaseWrapperMultiTypeViewHolder over the layout that
 * getLayoutId names; subclasses fill the views in convert.
 */
public abstract class BaseMultiTypeAdapter<T, VH extends BaseWrapperMultiTypeViewHolder> extends ItemViewBinder<T, VH> {

    protected LayoutInflater inflater;
    private final Context context;

    public BaseMultiTypeAdapter(Context context) {
        this.context = context;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    public abstract int getLayoutId();

    protected abstract void convert(@NonNull VH holder, @NonNull T item);

    /**
     * With payloads, each one goes to convertPayload instead of a full bind.
     */
    protected void convert(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            convert(holder, item);
            return;
        }
        for (Object payload : payloads) {
            if (payload != null) {
                convertPayload(payload, item, holder);
            }
        }
    }

    public void convertPayload(Object payload, @NonNull T item, @NonNull VH holder) {
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return (VH) BaseWrapperMultiTypeViewHolder.create(context, parent, getLayoutId());
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        convert(holder, item);
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        convert(holder, item, payloads);
    }
}
