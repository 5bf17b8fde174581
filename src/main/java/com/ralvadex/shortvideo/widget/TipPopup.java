package com.ralvadex.shortvideo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;

/**
 * The small tip shown above the delete-part button on its first tap: tap again to delete.
 */
public class TipPopup extends PopupWindow {
    public TipPopup(Context context) {
        super(context);
        TextView tip = new TextView(context);
        tip.setText(R.string.shortvideo_tip_delete_part);
        tip.setTextColor(Color.WHITE);
        int padding = ClickGuard.dp2px(context, 6f);
        tip.setPadding(padding, padding, padding, padding);
        tip.setBackgroundColor(0xCC000000);
        setContentView(tip);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the tip above anchor, moved by xoff and yoff pixels. */
    public void showTip(View anchor, int xoff, int yoff) {
        if (anchor.getWindowToken() == null) {
            return;
        }
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = getContentView().getMeasuredHeight();
        showAsDropDown(anchor, xoff, -(anchor.getHeight() + height) - yoff);
    }
}
