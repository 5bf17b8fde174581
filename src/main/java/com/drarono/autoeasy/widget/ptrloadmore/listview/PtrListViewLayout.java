/*
 * List-view variant of the pull layout that hands the base class its header and footer views: the
 * animated PtrDraroNoHeader and a PtrLoadMoreFooterView.
 */
package com.drarono.autoeasy.widget.ptrloadmore.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.autoeasy.widget.ptrloadmore.PtrAbsListViewLayout;
import com.drarono.autoeasy.widget.ptrloadmore.footer.PtrLoadMoreFooterView;
import com.drarono.autoeasy.widget.ptrloadmore.header.PtrDraroNoHeader;

public class PtrListViewLayout extends PtrAbsListViewLayout {

    public PtrListViewLayout(Context context) {
        super(context);
    }

    public PtrListViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrListViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getPtrHeaderView() {
        // Builds a new header on each call, so no state from an earlier instance carries over.
        return new PtrDraroNoHeader(getContext()) ;
    }

    @Override
    public View getPtrFooterView() {
        return new PtrLoadMoreFooterView(getContext());
    }
}
