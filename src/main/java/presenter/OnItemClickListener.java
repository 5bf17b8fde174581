package presenter;

import android.view.View;

/**
 * Click and long-press on a row of a RecyclerView adapter; position is the data position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);

    /**
     * Return true to consume the long press.
     */
    boolean onItemLongClick(View view, int position);
}
