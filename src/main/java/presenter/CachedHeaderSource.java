/*
 * Builds sticky-header views for a RecyclerView on demand and keeps one view per header id.
 * getHeaderView asks the adapter for the id of a position, returns the cached view if present, and
 * otherwise creates, binds, measures and lays out a new one. The orientation provider decides
 * which axis is measured exactly. A cached view is returned without rebinding, so header content
 * that changes stays stale until clearCache is called.
 */
package presenter;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.ralvadex.carmodel.widget.util.rlvItemDecoration.StickHeaderItemDecoration.StickyHeaderAdapter;

public class CachedHeaderSource implements HeaderSource {

    private final StickyHeaderAdapter adapter;
    private final OrientationProvider orientation;
    /**
     * Keyed by header id, so all positions sharing an id share one view, bound with the data of
     * whichever position first requested it.
     */
    private final LongSparseArray<View> viewCache = new LongSparseArray<>();

    public CachedHeaderSource(StickyHeaderAdapter adapter, OrientationProvider orientation) {
        this.adapter = adapter;
        this.orientation = orientation;
    }

    @Override
    public View getHeaderView(RecyclerView parent, int adapterPosition) {
        long headerId = adapter.getHeaderId(adapterPosition);
        View headerView = viewCache.get(headerId);
        if (headerView == null) {
            // Create, measure and lay out the header once, then cache it by its header id.
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            // Binding happens only on a cache miss; later positions with the same id get the
            // already bound view.
            adapter.onBindHeaderViewHolder(holder, adapterPosition);
            headerView = holder.itemView;
            // getChildMeasureSpec below reads the width and height from the layout params, so a
            // header without any gets WRAP_CONTENT on both axes instead.
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec;
            int heightSpec;
            // Vertical lists give the header the parent's exact width and leave its height
            // unspecified so it takes its natural height; horizontal lists swap the two axes.
            if (orientation.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                        View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                        View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                        View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                        View.MeasureSpec.EXACTLY);
            }

            // Padding is subtracted from the parent size; with width 1080 and 16 padding on each
            // side, a MATCH_PARENT header gets EXACTLY 1048 and a WRAP_CONTENT one gets AT_MOST
            // 1048.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);

            // Laid out at the origin; HeaderDrawer places it on screen by translating the canvas
            // before drawing.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            viewCache.put(headerId, headerView);
        }
        return headerView;
    }

    @Override
    public void clearCache() {
        // Drops every cached view, so the next getHeaderView call for any id creates and binds a
        // fresh one.
        viewCache.clear();
    }
}
