/*
 * Bottom view for the serial price refresh area: a FrameLayout holding a fixed inflated layout,
 * with no behaviour of its own. Every constructor calls initView after super, so the layout is
 * attached whether the view is built in code or inflated from XML.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.invoice.R;

public class InvoiceSerialPriceRefreshBottomView extends FrameLayout {
    public InvoiceSerialPriceRefreshBottomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public InvoiceSerialPriceRefreshBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InvoiceSerialPriceRefreshBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root adds the inflated views as children of this FrameLayout.
        inflate(getContext(), R.layout.invoice_view_serial_invoice_bottom_view, this);
    }
}
