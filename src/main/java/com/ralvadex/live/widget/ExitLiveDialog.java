/*
 * Shows a confirmation dialog for leaving the live screen, with exit and continue buttons. The
 * constructors set the content view and bind its views, then route both buttons to one click
 * handler. A tap on exit notifies the registered listener, and a tap on either button closes the
 * dialog.
 */
package com.ralvadex.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.live.R;
import com.ralvadex.live.R2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description 直播界面退出弹窗
 */
@NBSInstrumented
public class ExitLiveDialog extends Dialog implements View.OnClickListener {

    @BindView(R2.id.tv_exit) TextView tvExit;
    @BindView(R2.id.tv_go_on) TextView tvGoOn;
    @BindView(R2.id.tv_tips) TextView tvTips;
    private OnExitClickListener mListener;

    public ExitLiveDialog(@NonNull Context context) {
        // With no theme given, the dialog uses the library's bottom dialog style.
        this(context, R.style.live_libadapter_bottom_dialog);
    }

    public ExitLiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews(){
        // The layout must be set before binding, because the bound views are looked up in the
        // dialog's content.
        setContentView(R.layout.live_activity_exit_live_dialog_layout);
        ButterKnife.bind(this);
        tvExit.setOnClickListener(this);
        // tvTips is bound but gets no listener, so only the two buttons close the dialog.
        tvGoOn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // If no listener is registered, exit only closes the dialog, the same as continue.
        if(v == tvExit && mListener != null){
            mListener.onExitClick();
        }
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnExitClickListener{
        void onExitClick();
    }

    /**
     * Can be called after construction; it replaces any earlier listener, and null turns exit into
     * a plain close.
     */
    public void setOnExitClickListener(OnExitClickListener listener){
        mListener = listener;
    }
}
