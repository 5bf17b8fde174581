/*
 * Base list adapter over a caller-supplied List. Count and items come from the list, and the id
 * equals the position, so subclasses only build each row in getView.
 */
package presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {

    protected List<T> items;

    public ItemListAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Keeps the caller's list by reference and notifies so that the attached view redraws.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
