/*
 * Bottom-anchored confirmation dialog that asks whether to add a named page to the home screen.
 * The constructor inflates the layout and binds the views, so the setters can be called right
 * after construction and before show(). Each button handler runs its caller's Runnable and then
 * dismisses the dialog. show() adjusts the window layout params before calling the superclass.
 * Both show() and dismiss() print any exception and do not pass it on to the caller.
 */
package com.ralvadex.carmodel.shortlabel;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.address.view.SpannableTextHelper;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AddShortLabelDialog extends Dialog {

    private View confirmButton;
    private ImageView logoView;
    private TextView tipView;
    /**
     * Inflated with a null root in inflateContent; the other view fields and the cancel button are
     * all looked up inside it.
     */
    private View contentView;

    public AddShortLabelDialog(@NonNull Context context) {
        super(context, R.style.carmodel_libadapter_bottom_dialog);

        inflateContent();
    }

    private void inflateContent() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_pop_shortlabel_bottom, null, false);
        setContentView(contentView);
        // Touches outside the panel don't close it, so an outside tap can't close the dialog
        // without going through one of the two buttons.
        setCanceledOnTouchOutside(false);

        bindViews();
    }

    private void bindViews() {
        confirmButton = contentView.findViewById(R.id.tv_confirm);
        logoView = (ImageView) contentView.findViewById(R.id.shortlogo);
        tipView = (TextView) contentView.findViewById(R.id.tv_tip);
    }

    @Override
    public void show() {
        applyWindowLayout();

        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        // getAttributes() returns the window's own params object, so width, height and gravity are
        // written into it before super.show() adds the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils2.getScreenWidth();
        // Height comes from the y208 dimension resource, already in pixels as a float and
        // truncated to int.
        params.height = (int) getContext().getResources().getDimension(R.dimen.y208);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTipText(String labelName) {
        // The text before %s in the format is eight characters long, so the colored span covers
        // exactly the inserted name. For "排行榜" it runs from index 8 to 11. labelName must not be
        // null, since its length() is read.
        SpannableString tip = SpannableTextHelper.foregroundColor(
                (CharSequence) String.format("找车更方便，把“%s”添加至桌面？", labelName),
                8, 8 + labelName.length(),
                DensityUtils2.getColor(R.color.carmodel_c2E8CFF));
        tipView.setText(tip);
    }

    public void setConfirmListener(final Runnable confirmListener) {
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The caller's callback runs before dismiss(). confirmListener must be non-null or
                // the click throws.
                confirmListener.run();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public void setCancelListener(final Runnable cancelListener) {
        // The cancel button is looked up again on each call rather than kept in a field.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                cancelListener.run();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setLogoBackground(int resource) {
        logoView.setBackgroundResource(resource);
    }
}
