/*
 * Shows a bottom-anchored dialog with a close button and one answer text. Construction inflates
 * the layout and finds the answer view, show sizes the window before displaying it, and setAnswer
 * fills the text through ClueParams.formatText.
 */
package com.ralvadex.clues.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RedPacketDetailDialog extends Dialog {
    private Context context;
    private View rootView;
    private TextView answerView;

    public RedPacketDetailDialog(@NonNull Context context) {
        super(context, R.style.clues_bottom_dialog_top);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with no parent and set as the content view before bindListeners runs,
     * because bindListeners looks its views up in rootView.
     */
    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.clues_red_packet_dialog, null, false);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        bindListeners();
    }

    private void bindListeners() {
        rootView.findViewById(R.id.clues_iamgeview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                RedPacketDetailDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // answerView is found during construction, so setAnswer can be called any time after the
        // constructor returns.
        answerView = (TextView) rootView.findViewById(R.id.clues_tv_qa_answer);
    }


    @Override
    public void show() {
        // Window attributes are set before super.show(): full screen width, a height from the x418
        // dimension, and bottom gravity. Any exception from the base show is caught and not
        // rethrown.
        adjustWindow();
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    private void adjustWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils2.getScreenWidth();
        layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.x418);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setAnswer(String content) {
        answerView.setText(ClueParams.formatText(content));
    }
}
