/*
 * Builds a full-width dialog pinned to the bottom of the window, holding a vertical stack of text
 * buttons, an optional custom title view and an optional cancel text. Callers fill a Builder,
 * whose create() constructs the dialog and then calls configure() to fill the content container.
 * Each button click goes through a DialogClickListener bound to this dialog. Clicks on the cancel
 * text and the title icon go through TextClickListener and IconClickListener, which call back
 * onTextClick or onIconClick here, so the caller's listener runs before the dialog is dismissed.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.library.ylog.YLog;

public class BottomMultiBtnDialog extends Dialog {
    private LinearLayout   contentContainer;
    private TextView       cancelText;
    private ImageView      cancelIcon;
    private TextView       titleText;
    private FrameLayout    rootView;
    /**
     * Used for any button whose DialogButton returns no listener, so such a button only dismisses
     * the dialog. This one instance is shared by all those buttons, and createButton binds it to
     * this same dialog each time.
     */
    private DialogClickListener defaultClickListener = new DialogClickListener() {
        @Override
        public void onClick(Dialog dialog) {
            dismiss();
        }
    };

    /**
     * Private, so instances come only from Builder.create(), which calls configure() afterwards;
     * the constructor alone leaves the content container without buttons.
     */
    private BottomMultiBtnDialog(@NonNull Context context) {
        super(context, R.style.carservice_ui_bottom_dialog);
        initView();
    }

    private void initView() {
        rootView = (FrameLayout) DensityUtils2.inflate(getContext(), R.layout.carservice_dialog_bottom_ui,
                null);
        setContentView(rootView);

        // cancelText and contentContainer must be found here, because configure and the button
        // helpers use both without null checks.
        cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.ll_content);
        Window window = getWindow();
        // The window may be null, so size and gravity are set only when it exists: full width,
        // height wrapping the content, anchored at the bottom.
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        setCancelable(true);
        // Outside touches do not cancel at this point, but Builder.create turns that back on after
        // configuring, so Builder-made dialogs do close on an outside touch.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Buttons are appended first and the title view is inserted afterwards, so index counts
     * children of the content container after the buttons and their dividers are in. Each button
     * adds two children, a button and a divider. With two buttons added to an empty container
     * (positions 0 to 3), index 2 puts the title before the second button and its divider at 3. A
     * title view must contain iv_cancel, because that view gets a click listener without a null
     * check.
     */
    private void configure(View titleView, int index, DialogButton[] buttons, String text, View.OnClickListener listener) {
        if (null != titleView) {
            cancelIcon = (ImageView) titleView.findViewById(R.id.iv_cancel);
            cancelIcon.setOnClickListener(new IconClickListener(this, listener));
        }
        // A null or empty text hides the cancel text, and the listener is then reachable only
        // through the title icon.
        if (!TextUtils.isEmpty(text)) {
            cancelText.setText(text);
            cancelText.setOnClickListener(new TextClickListener(this, listener));
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        if (!CollectionUtils.isEmpty(buttons)) {
            addButtons(buttons);
        }
        if (null != titleView) {
            contentContainer.addView(titleView, index);
            View divider = DensityUtils2.inflate(getContext(), R.layout.carservice_ui_ln1_horizontal,
                    rootView, false);
            contentContainer.addView(divider, index + 1);
        }
    }

    /**
     * Runs the caller's listener, if one was given, and only then dismisses. The dialog is
     * dismissed even when the listener is null.
     */
    final void onIconClick(View.OnClickListener clickListener, View view) {
        if (null != clickListener) {
            clickListener.onClick(view);
        }
        dismiss();
    }

    /**
     * Same contract as onIconClick, for the cancel text.
     */
    final void onTextClick(View.OnClickListener clickListener, View view) {
        if (null != clickListener) {
            clickListener.onClick(view);
        }
        dismiss();
    }

    /**
     * Each button is followed by its own divider, so the last button also ends with a divider.
     */
    private void addButtons(DialogButton[] buttons) {
        for (DialogButton db : buttons) {
            contentContainer.addView(createButton(db));
            addDivider();
        }
    }

    private TextView createButton(DialogButton button) {
        TextView buttonText = (TextView) DensityUtils2.inflate(getContext(),
                R.layout.carservice_ui_dialog_mottom_btn, rootView, false);
        buttonText.setText(button.getText());
        // -1 is the DialogButton default and means the color from the button layout is kept.
        if (button.getTextColor() != -1) {
            buttonText.setTextColor(button.getTextColor());
        }
        DialogClickListener clickListener = button.getClickListener();
        if (null == clickListener) {
            clickListener = defaultClickListener;
        }
        // bind stores this dialog in the listener and returns that same object, so a
        // DialogClickListener shared between dialogs points at whichever dialog bound it last.
        buttonText.setOnClickListener(clickListener.bind(this));
        return buttonText;
    }

    private void addDivider() {
        View view = DensityUtils2.inflate(getContext(), R.layout.carservice_ui_ln1_horizontal, rootView,
                false);
        contentContainer.addView(view);
    }

    /**
     * Collects the arguments for configure. Unset fields stay null or 0: a null title view or
     * button array is skipped, and titleIndex defaults to 0.
     */
    public static class Builder {
        private int                     titleIndex;
        private View                    titleView;
        private String                  title;
        private View.OnClickListener    listener;
        private DialogButton[]          buttons;

        public Builder buttons2(DialogButton... buttons) {
            this.buttons = buttons;
            return this;
        }

        /**
         * afterIdx is passed on unchanged as the insertion index in the content container; see
         * configure for how it counts.
         */
        public Builder titleView2(View titleView, int afterIdx) {
            this.titleView = titleView;
            this.titleIndex = afterIdx;
            return this;
        }

        public Builder title(String text) {
            this.title = text;
            return this;
        }

        public Builder listener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Having neither buttons nor a title view only logs a debug message, and a dialog with at
         * most the cancel text is still returned. Each call builds a new dialog from the builder's
         * current state.
         */
        public Dialog create(Context context) {
            if (null == buttons && null == titleView) {
                YLog.d("u need call buttons() or titleView() at least,");
            }
            BottomMultiBtnDialog dialog = new BottomMultiBtnDialog(context);
            dialog.configure(titleView, titleIndex, buttons, title, listener);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
