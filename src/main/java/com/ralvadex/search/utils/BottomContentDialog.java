/*
 * Shows a full-width dialog pinned to the bottom of the screen, with an optional title and a close
 * button, and it can only be created through Builder.create. The constructor inflates the layout
 * and sets up the window. create then calls bindContent to fill in the title and wire the close
 * button. DismissClickListener sends clicks back to onCloseClick, which dismisses the dialog. The
 * dialog can also be cancelled with the back key or a touch outside it.
 */
package com.ralvadex.search.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.search.R;

public class BottomContentDialog extends Dialog {

    private TextView closeView;
    private TextView titleView;

    private BottomContentDialog(Context context) {
        super(context, R.style.libadapter_bottom_dialog);
        initView();
    }

    private void initView() {
        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.search_dialog_bottom, null, false);
        setContentView(root);
        closeView = (TextView) root.findViewById(R.id.tv_close);
        titleView = (TextView) root.findViewById(R.id.tv_title);

        Window window = getWindow();
        // Without a window, the theme's own size and position apply and the bottom placement is
        // skipped.
        if (window != null) {
            // set as bottom window
            // set as width match
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void bindContent(String title, String[] items) {
        // A null or empty title hides the view so no blank row takes up space, but setText still
        // receives the value.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        closeView.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Package-private so that DismissClickListener, which lives in the same package, can call it.
     */
    final void onCloseClick(View v) {
        dismiss();
    }

    public static class Builder {

        private String title;
        private String[] items;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current title and items, so one builder
         * can create several dialogs.
         */
        public Dialog create(Activity activity) {
            Dialog dialog = new BottomContentDialog(activity);
            ((BottomContentDialog) dialog).bindContent(title, items);
            return dialog;
        }

    }

}
