/*
 * Small focusable popup, 100 by 60 dp, that shows a fixed layout at the top of the window holding
 * a given view.
 */
package com.ralvadex.taoche.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;

public class AttentionPopup extends PopupWindow {

    private Context context;

    public AttentionPopup(Context context) {

        // Stored before initView, which inflates the layout with it.
        this.context = context;

        initView();

        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());

    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.taoche_view_difu_attention, null);
        setContentView(view);

        setWidth(DensityUtils2.dp2px(100));
        setHeight(DensityUtils2.dp2px(60));

    }

    public void show(View view) {
        // The content is measured with unspecified specs before it is shown at the top with no
        // offset.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAtLocation(view, Gravity.TOP, 0, 0);
    }
}
