package com.drarono.autoeasy.tool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarono.autoeasy.widget.BaseItemView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * List adapter whose rows are BaseItemViews of one class: the rows are made through that class's
 * (Context) constructor, and bindItem shows an item in its row.
 */
public class ItemAdapter<T> extends BaseAdapter {
    protected final Object father;
    protected final Context context;
    protected List<T> datas;
    private final Class<? extends BaseItemView<T>> itemClass;

    public ItemAdapter(Object father, Context context, List<T> datas, Class<? extends BaseItemView<T>> itemClass) {
        this.father = father;
        this.context = context;
        this.datas = datas;
        this.itemClass = itemClass;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemView<T> itemView;
        if (itemClass.isInstance(convertView)) {
            itemView = (BaseItemView<T>) convertView;
        } else {
            itemView = createItemView();
        }
        bindItem(itemView, getItem(position), position);
        return itemView;
    }

    /**
     * Shows the item in its row; by default through the row's bindData.
     */
    protected void bindItem(BaseItemView<T> itemView, T item, int position) {
        itemView.bindData(item, position);
    }

    private BaseItemView<T> createItemView() {
        try {
            Constructor<? extends BaseItemView<T>> constructor = itemClass.getConstructor(Context.class);
            return constructor.newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("No (Context) constructor in " + itemClass.getName(), e);
        }
    }
}
