package presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A click on one list row, with the row's view, holder, bean and position.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int position);
}
