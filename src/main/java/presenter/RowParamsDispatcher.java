/*
 * Holds a set of RowScroller objects and passes one scroll offset to each of them. A row receives
 * the pivot only when it is added.
 */
package presenter;

import com.ralvadex.carmodel.params.row.RowScroller;

import java.util.HashSet;
import java.util.Set;

public class RowParamsDispatcher {
    private Set<RowScroller> rowParams;
    private int pivotX;
    private int pivotY;

    public RowParamsDispatcher() {
        rowParams = new HashSet<RowScroller>();
    }

    public void addRowParam(RowScroller Row) {
        Row.setPivot(pivotX, pivotY);
        rowParams.add(Row);
    }

    public void clearRowParams() {
        rowParams.clear();
    }

    public void applyRowParams(int left, int top) {
        for (RowScroller Row : rowParams) {
            Row.scroll(left, top);
        }
    }

    /**
     * The first argument is top and is stored as pivotY, and rows added earlier keep their old
     * pivot.
     */
    public void setPivot(int top, int left) {
        this.pivotX = left;
        this.pivotY = top;
    }
}
