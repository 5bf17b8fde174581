/*
 * Shows a centered confirmation dialog from the clues_commit_success_exit_dialog layout, sized to
 * the full screen width and the x434 dimension. Its confirm text, its close image and a touch
 * outside all close it, and nothing is reported back to the caller. setDialogData only stores a
 * title, message, count and button text in fields. Failures in show() and dismiss() are absorbed
 * rather than thrown.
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
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CommitSuccessExitDialog extends Dialog {
    private Activity activity;
    private TextView confirmView;
    private String title;
    private String message;
    private int count;
    private String buttonText;
    private View contentView;

    public CommitSuccessExitDialog(@NonNull Activity context) {
        super(context, R.style.clues_dialog);
        activity = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.clues_commit_success_exit_dialog, null, false);
        confirmView = contentView.findViewById(R.id.clues_textview_confrim);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        bindClickListeners();
    }

    /**
     * Both controls call the overridden dismiss(), so an exception there is printed instead of
     * crashing the click handler.
     */
    private void bindClickListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        contentView.findViewById(R.id.clues_img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void show() {
        // Sizing happens before super.show(). Any exception from showing is swallowed without
        // logging.
        updateWindowSize();
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same sizing as the auth-code dialog: full screen width, the x434 dimension as
     * height, and center gravity.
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

    /**
     * 设置入参
     */
    public void setDialogData(String title, String message, int count, String buttonText) {
        // Each call overwrites all four fields. No view is updated here.
        this.title = title;
        this.message = message;
        this.count = count;
        this.buttonText = buttonText;
    }
}
