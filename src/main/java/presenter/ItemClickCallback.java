/*
 * Callback for an item event carrying position, data, view and event type.
 */
package presenter;

import android.view.View;

/**
 * 携带 T 类型数据的条目事件回调。
 */
public interface ItemClickCallback<T> {
    void onItemClick(int position, T item, View view, int eventType);
}
