package presenter;

import android.support.v7.widget.RecyclerView;

/**
 * Helper class for determining the orientation of a {@link RecyclerView}.
 */
public interface OrientationProvider {
    /**
     * Determines the orientation of the given {@link RecyclerView}.
     *
     * @param parent The {@link RecyclerView} to determine the orientation of.
     * @return {@link LinearLayoutManager#HORIZONTAL} or
     * {@link LinearLayoutManager#VERTICAL}.
     */
    int getOrientation(RecyclerView parent);

    /**
     * Determines if the given {@link RecyclerView} is laying out items in reverse order.
     *
     * @param parent The {@link RecyclerView} to determine if layout is reversed.
     * @return {@code true} if this {@link LinearLayoutManager} is laying out in reverse
     * order.
     */
    boolean isReverseLayout(RecyclerView parent);
}
