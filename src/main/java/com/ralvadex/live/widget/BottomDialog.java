/*
 * A bottom-anchored dialog that lists caller-supplied buttons, one row each, with a separate
 * cancel row. Builder collects the buttons and a dark flag; build creates the dialog, and config
 * then styles it and installs the list adapter. The constructor is private, so that path is the
 * only way to obtain one. Each row dismisses the dialog before running its button's listener, and
 * show, dismiss and cancel discard any exception the base class throws.
 */
package com.ralvadex.live.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.live.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class BottomDialog extends Dialog {

    private boolean dark = false;
    private LinearLayout mRootView;
    private ListView mListView;
    private TextView tvCancel;
    /**
     * Upper bound for the list height, converted from 290dp to pixels once, when the dialog is
     * created.
     */
    private int maxHeight = DensityUtils2.dp2px(290.0F);

    private BottomDialog(@NonNull Context context) {
        super(context, R.style.live_libadapter_bottom_dialog);
        init();
    }

    private void init() {
        mRootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.live_bottom_dialog, null, false);
        setContentView(mRootView);
        tvCancel = mRootView.findViewById(R.id.tv_cancel);
        mListView = mRootView.findViewById(R.id.listview);

        Window window = getWindow();
        window.getAttributes();
        // Full width, as tall as the content, and pinned to the bottom edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // cap the list height once after its first layout
        mListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only the first layout is checked, because the listener removes itself, so a list
                // that grows later is not capped again. With a cap of 580px, a 700px list is set
                // to 580px and a 400px list is left alone.
                if (mListView.getHeight() > maxHeight) {
                    mListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
                }
                mListView.removeOnLayoutChangeListener(this);
            }
        });
    }

    private void config(boolean dark, final DialogButton... buttons) {

        // Stored before the adapter is set, because getItemView reads it when rows are first
        // created.
        this.dark = dark;

        if (this.dark) {
            mRootView.setBackgroundResource(R.drawable.live_d_dialog_bottom_bg_dark);
            tvCancel.setBackgroundResource(R.color.live_c_2d2d2d);
            tvCancel.setTextColor(ResourceUtils.getColor(R.color.live_c_white));
        } else {
            mRootView.setBackgroundResource(R.drawable.live_d_dialog_bottom_bg);
            tvCancel.setBackgroundResource(R.color.live_c_white);
            tvCancel.setTextColor(ResourceUtils.getColor(R.color.live_c_222222));
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The adapter holds the buttons array as passed, and its length is the row count.
                return buttons.length;
            }

            @Override
            public DialogButton getItem(int position) {
                return buttons[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemView itemView;
                // Recycled views are reused only when they are ItemViews; their text colour was
                // set when they were created and is not reapplied.
                if (convertView == null || !(convertView instanceof ItemView)) {
                    itemView = getItemView();
                } else {
                    itemView = (ItemView) convertView;
                }
                itemView.setData(getItem(position));
                // The dialog reference is set on every bind, so a recycled row always dismisses
                // this dialog.
                itemView.setDialog(BottomDialog.this);
                return itemView;
            }
        });


    }


    /**
     * Creates a row and picks white text for the dark theme, or the light-theme text colour
     * otherwise.
     */
    private ItemView getItemView() {
        ItemView itemView = new ItemView(getContext());
        if (dark) {
            itemView.textView.setTextColor(ResourceUtils.getColor(R.color.live_c_white));
        } else {
            itemView.textView.setTextColor(ResourceUtils.getColor(R.color.live_c_222222));
        }
        return itemView;
    }

    @NBSInstrumented
    private static class ItemView extends FrameLayout implements View.OnClickListener {

        TextView textView;

        BottomDialog bottomDialog;

        private DialogButton mData;

        public ItemView(@NonNull Context context) {
            super(context);
            init();
        }

        public ItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        void init() {
            inflate(getContext(), R.layout.live_bottom_dialog_item, this);
            textView = findViewById(R.id.tv_text);
            setOnClickListener(this);
        }

        public void setData(DialogButton data) {
            mData = data;
            textView.setText(mData.text());
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Dismisses first, then calls the button's listener with this row as the clicked view;
            // the adapter must already have set both bottomDialog and mData.
            bottomDialog.dismiss();
            mData.clickListener().onClick(ItemView.this);
            NBSActionInstrumentation.onClickEventExit();
        }

        public void setDialog(BottomDialog bottomDialog) {
            this.bottomDialog = bottomDialog;
        }
    }

    @Override
    public void show() {
        // Any exception from the base dialog is caught and dropped, so the caller gets no sign
        // that the dialog was not shown.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
        }
    }

    // ------------------------- just build -----------------------------------

    public static class Builder {

        private boolean dark;
        private DialogButton[] mButtons;
        private View.OnClickListener mCancelClick;

        public Builder buttons(DialogButton... items) {
            mButtons = items;
            return this;
        }

        public Builder dark(boolean value) {
            dark = value;
            return this;
        }

        /**
         * Needs an Activity as the window context. buttons should be called first, since the
         * adapter reads the array's length.
         */
        public Dialog build(Activity activity) {
            BottomDialog dialog = new BottomDialog(activity);
            dialog.config(dark, mButtons);
            return dialog;
        }
    }
}
