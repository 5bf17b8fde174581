/*
 * Builds a centered dialog from the clues_auth_code_dialog layout, sized to the full screen width,
 * with an input field, a get-code text view and cancel and commit buttons. The constructor
 * inflates and wires every view at once, so the listener can be set any time before a tap. Cancel
 * and commit taps go to the optional AuthCodeActionListener together with this dialog instance.
 * The dialog never dismisses itself on either button, so closing it is left to the listener;
 * touching outside still cancels it.
 */
package com.ralvadex.clues.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AuthCodeDialog extends Dialog {
    private Activity activity;
    private View contentView;
    private TextView cancelView;
    private TextView commitView;

    public AuthCodeDialog(@NonNull Activity context) {
        super(context, R.style.clues_dialog);
        activity = context;
        initView();
    }

    private TextView authCodeButton;
    private EditText authCodeEdit;

    private void initView() {
        // A null parent is passed, so the root's own layout params from the XML are not applied
        // when it is inflated.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.clues_auth_code_dialog, null, false);
        authCodeEdit = contentView.findViewById(R.id.clues_edittext_auth);
        authCodeButton = contentView.findViewById(R.id.clues_tv_get_auth);

        cancelView = contentView.findViewById(R.id.clues_cancel);
        commitView = contentView.findViewById(R.id.clues_commit);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // onContentReady is an empty hook. It runs after setContentView, so any view it touches
        // already exists.
        onContentReady();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit instrumentation calls bracket the listener call. They are not
                // in a finally block, so the exit call is skipped if the listener throws.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // With no listener set, the tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onCancelClicked(AuthCodeDialog.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (listener != null) {
                    listener.onCommitClicked(AuthCodeDialog.this);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void show() {
        // The window attributes are adjusted before super.show(), so the window is first shown
        // with them.
        updateWindowSize();
        // Any exception from super.show() is swallowed without logging, so show() never throws to
        // the caller.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the full screen width from DensityUtils2 and the x434 dimension as the height into
     * the object returned by getAttributes(), and centers the window.
     */
    private void updateWindowSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtils2.getScreenWidth();
        lp.height = (int) (getContext().getResources().getDimension(R.dimen.x434));
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void dismiss() {
        // Exceptions from super.dismiss() are printed and not rethrown.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onContentReady() {
    }

    private AuthCodeActionListener listener;

    /**
     * Replaces any earlier listener. Passing null turns both buttons into no-ops.
     */
    public void setListener(AuthCodeActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the dialog itself, so the receiver can dismiss it or read its fields.
     */
    public interface AuthCodeActionListener {

        //点击了取消
        void onCancelClicked(AuthCodeDialog dialog);

        //点击了提交
        void onCommitClicked(AuthCodeDialog dialog);
    }

}
