package presenter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * tempRect is reused on every draw call to avoid allocating during drawing.
 */
public class HeaderDrawer {
	private final Rect tempRect = new Rect();

	private final OrientationProvider orientation;
	private final MarginRectHelper marginHelper;

	private HeaderDrawer(OrientationProvider orientation, MarginRectHelper marginHelper) {
		this.orientation = orientation;
		this.marginHelper = marginHelper;
	}

	public HeaderDrawer(OrientationProvider orientation) {
		this(orientation, new MarginRectHelper());
	}

	/**
	 * Draws the header view onto the canvas, optionally clipping it to the parent's
	 * padding and the header's margins.
	 *
	 * @param parent       The {@link RecyclerView} the header will be drawn above.
	 * @param c            The canvas to draw the header onto.
	 * @param header       The sticky header view that will be drawn.
	 * @param headerOffset The offset of the header.
	 */
	public void drawHeader(RecyclerView parent, Canvas c, View header, Rect headerOffset) {
		// The save/restore pair keeps the clip and the translation from leaking into later drawing
		// on the same canvas.
		c.save();
		if (parent.getLayoutManager().getClipToPadding()) {
			calculateHeaderBounds(tempRect, parent, header);
			c.clipRect(tempRect);
		}
		c.translate(headerOffset.left, headerOffset.top);
		header.draw(c);
		c.restore();
	}

	/**
	 * The bounds are the parent's content area, trimmed on the trailing side by the header's right
	 * margin (vertical) or bottom margin (horizontal). For example, width 1080, right padding 16
	 * and right margin 8 give a right edge of 1056.
	 */
	private void calculateHeaderBounds(Rect bounds, RecyclerView parent, View header) {
		// The margins are read into bounds first. Only right or bottom is used before set
		// overwrites them all.
		marginHelper.getMargins(bounds, header);
		if (orientation.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
			bounds.set(parent.getPaddingLeft(),
					parent.getPaddingTop(),
					parent.getWidth() - parent.getPaddingRight() - bounds.right,
					parent.getHeight() - parent.getPaddingBottom());
		} else {
			bounds.set(parent.getPaddingLeft(),
					parent.getPaddingTop(),
					parent.getWidth() - parent.getPaddingRight(),
					parent.getHeight() - parent.getPaddingBottom() - bounds.bottom);
		}
	}
}
