package com.ralvadex.personalcenter.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu that slides up from the bottom of the screen: one row per button, in the order they are
 * added, and a cancel row below them. The buttons' listeners decide whether the dialog closes.
 */
public class BottomDialog extends Dialog {

    public static final String BUTTON_CANCEL = "取消";

    private final LinearLayout buttons;
    private final TextView cancel;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F4F4F4"));
        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel = newRow(context, BUTTON_CANCEL);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = dp(context, 8);
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static BottomDialog create(Context context) {
        return new BottomDialog(context);
    }

    public BottomDialog setCancelButton(String text, View.OnClickListener listener) {
        cancel.setText(text);
        if (listener != null) {
            cancel.setOnClickListener(listener);
        }
        return this;
    }

    public BottomDialog addButton(String text, View.OnClickListener listener) {
        TextView row = newRow(getContext(), text);
        row.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = buttons.getChildCount() == 0 ? 0 : 1;
        buttons.addView(row, params);
        return this;
    }

    private static TextView newRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.parseColor("#222222"));
        row.setBackgroundColor(Color.WHITE);
        int padding = dp(context, 15);
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
