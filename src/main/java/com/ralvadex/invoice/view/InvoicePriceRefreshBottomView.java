/*
 * A FrameLayout that shows the fixed invoice bottom layout and holds no data or state; each
 * constructor inflates that layout once.
 */
package com.ralvadex.invoice.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvadex.carmodel.invoice.R;

public class InvoicePriceRefreshBottomView extends FrameLayout{

    public InvoicePriceRefreshBottomView(@NonNull Context context) {
        super(context);
        initView();
    }

    public InvoicePriceRefreshBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InvoicePriceRefreshBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's children directly to this frame layout.
        inflate(getContext(), R.layout.invoice_bottom_view, this);
    }

}
