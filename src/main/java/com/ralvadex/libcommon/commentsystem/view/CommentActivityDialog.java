/*
 * Bottom-anchored dialog showing a title, a content text and an action label, built with the
 * nested Builder. The constructor inflates the layout and finds the three text views in init.
 * Builder.build then creates the dialog and passes its stored strings to config, which sets only
 * the non-empty ones and leaves the layout's own text otherwise. Tapping the action label
 * dismisses the dialog.
 */
package com.ralvadex.libcommon.commentsystem.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CommentActivityDialog extends AppCompatDialog {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mOperationTv;

    public CommentActivityDialog(Context context) {
        super(context, R.style.component_comment_bottom_dialog);
        init();
    }

    /**
     * Holds the strings until build; any left unset stay null, and config then skips them.
     */
    public static class Builder {
        private String mTitle;
        private String mContent;
        private String mOperation;

        public Builder setTitle(String title) {
            mTitle = title;

            return this;
        }

        public Builder setContent(String content) {
            mContent = content;

            return this;
        }

        public Builder setOperation(String operation) {
            mOperation = operation;

            return this;
        }

        public Dialog build(Activity activity) {
            CommentActivityDialog dialog = new CommentActivityDialog(activity);
            dialog.config(mTitle, mContent, mOperation);
            return dialog;
        }
    }

    private void init() {
        LinearLayout mContentRl = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.comment_dialog_bottom, null);
        setContentView(mContentRl);
        Window window = getWindow();
        if (window != null) {
            // Full width and content height, with bottom gravity, so the dialog sits at the bottom
            // edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        mTitleTv = (TextView) mContentRl.findViewById(R.id.comment_tv_title);
        mContentTv = (TextView) mContentRl.findViewById(R.id.comment_tv_content);
        mOperationTv = (TextView) mContentRl.findViewById(R.id.comment_tv_operation);
        // Both the back key and a touch outside the window cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Any exception from showing is caught and printed, so the caller keeps running and the
        // dialog simply stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions are swallowed here too, so dismissing a dialog that cannot be dismissed
            // does not reach the caller.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void config(String title, String content, String operation) {
        if (mTitleTv != null && !TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        if (mContentTv != null && !TextUtils.isEmpty(content)) {
            mContentTv.setText(content);
        }
        if (mOperationTv != null && !TextUtils.isEmpty(operation)) {
            mOperationTv.setText(operation);
            // The click listener is attached only when an operation text is given; otherwise this
            // code does not make the label clickable.
            mOperationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instrumentation enter and exit calls wrap the dismiss.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
