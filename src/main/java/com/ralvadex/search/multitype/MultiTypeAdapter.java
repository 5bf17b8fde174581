package com.ralvadex.search.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.search.multitypeview.BaseItemProvider;
import com.ralvadex.search.multitypeview.BaseWrapperMultiTypeViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over items of several classes: each class is registered with the
 * BaseItemProvider that makes and fills its rows. An item whose class (or a superclass) is not
 * registered throws when its row is asked for.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<BaseItemProvider<?, ?>> providers = new ArrayList<>();
    private List<?> items = Collections.emptyList();

    public <T> void register(Class<? extends T> clazz, BaseItemProvider<T, ?> provider) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            classes.add(clazz);
            providers.add(provider);
        }
    }

    public void setItems(List<?> items) {
        this.items = items == null ? Collections.emptyList() : items;
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> clazz = items.get(position).getClass();
        while (clazz != null) {
            int index = classes.indexOf(clazz);
            if (index >= 0) {
                return index;
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("No provider registered for " + items.get(position).getClass().getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return providers.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        BaseItemProvider<Object, BaseWrapperMultiTypeViewHolder> provider =
                (BaseItemProvider<Object, BaseWrapperMultiTypeViewHolder>) providers.get(getItemViewType(position));
        provider.bindViewHolder((BaseWrapperMultiTypeViewHolder) holder, items.get(position), payloads);
    }
}
