/*
 * Shows a bottom-anchored dialog with a title and a body text: construction inflates the layout,
 * allows cancelling by touching outside and wires two close controls that both dismiss. The text
 * setters work because construction has already bound their views; callers then call show, which
 * first sizes the window to the full screen width and a fixed dimension height. Both show and
 * dismiss catch and print exceptions instead of letting them reach the caller.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ExplainBottomDialog extends Dialog {

    private View contentView;
    private TextView titleText;
    private TextView contentText;

    public ExplainBottomDialog(@NonNull Context context) {
        super(context, R.style.carmodel_libadapter_bottom_dialog);
        initContentView();
    }

    private void initContentView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_pop_explain_bottom, null, false);

        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        bindViews();
    }


    private void bindViews() {

        contentView.findViewById(R.id.tv_close).setOnClickListener(v -> onCloseClick(v));

        contentView.findViewById(R.id.carmodel_explain_close).setOnClickListener(v -> onExplainCloseClick(v));

        titleText = ((TextView) contentView.findViewById(R.id.carmodel_tv_explain_title));
        contentText = ((TextView) contentView.findViewById(R.id.carmodel_tv_explain_content));
    }

    final void onExplainCloseClick(View view) {
        dismiss();
    }

    final void onCloseClick(View view) {
        dismiss();
    }


    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setContentText(String content) {
        contentText.setText(content);
    }

    @Override
    public void show() {
        applyWindowSize();
        try {
            super.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width comes from the screen width and height from the x400 dimension converted to pixels;
     * these go into the window's attribute object and the window is anchored at the bottom before
     * super.show runs.
     */
    private void applyWindowSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils2.getScreenWidth();
        layoutParams.height = ((int) getContext().getResources().getDimension(R.dimen.x400));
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


}
