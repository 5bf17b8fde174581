/*
 * Click callbacks for list items that receive an int instead of the item.
 */
package presenter;

import android.view.View;

public interface ItemClickListener2<T> {

    void onItemClick(final View itemView, int data);

    boolean onItemLongClick(final View itemView, int data);
}
