/*
 * A confirmation dialog with a title and up to two buttons. setAllInfo fills the texts and hides
 * any button that has none, and a click on either button reports to the optional listener and then
 * closes the dialog.
 */
package com.ralvadex.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;

@NBSInstrumented
public class CommonLiveDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_titile)
    TextView tvTitle;

    @BindView(R.id.bt_negative)
    TextView tvNegative;

    @BindView(R.id.bt_positive)
    TextView tvPositive;
    /**
     * Optional; set through setOnCommonDialogClickListener, and it can be replaced or cleared with
     * null at any time.
     */
    private OnCommonDialogClickListener mListener;

    /**
     * Uses the bottom-dialog style from the live module when no theme is given.
     */
    public CommonLiveDialog(@NonNull Context context) {
        this(context, com.ralvadex.live.R.style.live_libadapter_bottom_dialog);
    }

    public CommonLiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        setContentView(com.ralvadex.live.R.layout.live_activity_exit_live_dialog_layout);
        ButterKnife.bind(this);
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    public void setAllInfo(String title, String negative, String positive) {
        tvTitle.setText(title);
        // Null or empty text hides the button with GONE, so it takes no space. Non-empty text
        // shows it again, which matters when the same dialog is reused.
        if (!TextUtils.isEmpty(negative)) {
            tvNegative.setText(negative);
            tvNegative.setVisibility(View.VISIBLE);
        } else {
            tvNegative.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(positive)) {
            tvPositive.setText(positive);
            tvPositive.setVisibility(View.VISIBLE);
        } else {
            tvPositive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener, the click still closes the dialog. The listener runs before dismiss,
        // so the dialog is still showing when it is called.
        if (this.mListener != null) {
            if (v == tvNegative) {
                this.mListener.onNegativeClick();
            } else if (v == tvPositive) {
                this.mListener.onPositiveClick();
            }
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnCommonDialogClickListener(OnCommonDialogClickListener listener) {
        this.mListener = listener;
    }


    public interface OnCommonDialogClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
