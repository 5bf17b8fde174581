/*
 * Reads the orientation and reverse-layout flag from the RecyclerView's layout manager, which must
 * be a LinearLayoutManager or a subclass of it. Both getters look the manager up again on each
 * call, so a manager set later is picked up.
 */
package presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Obtains the orientation and reverse layout from a {@link LinearLayoutManager}.
 */
public class LinearOrientationProvider implements OrientationProvider {
	@Override
	public int getOrientation(RecyclerView parent) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		checkLayoutManager(layoutManager);
		return ((LinearLayoutManager) layoutManager).getOrientation();
	}

	@Override
	public boolean isReverseLayout(RecyclerView parent) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		checkLayoutManager(layoutManager);
		return ((LinearLayoutManager) layoutManager).getReverseLayout();
	}

	private void checkLayoutManager(RecyclerView.LayoutManager layoutManager) {
		// instanceof is also false for null, so a RecyclerView with no layout manager throws this
		// IllegalStateException too.
		if (!(layoutManager instanceof LinearLayoutManager)) {
			throw new IllegalStateException("StickyListHeadersDecoration can only be used " +
					"with a LinearLayoutManager.");
		}
	}
}
