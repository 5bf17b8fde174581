package presenter;

import android.view.View;

/**
 * Told which item of a list of brands (or their serials) was tapped: the tapped view, the item's
 * id or name, and its position.
 */
public interface BrandClickListener<T> {

    void onItemClick(View view, T data, int position);
}
