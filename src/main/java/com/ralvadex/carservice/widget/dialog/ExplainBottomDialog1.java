/*
 * Same bottom explanation panel as ExplainBottomDialog, but with its own layout and a height from
 * a different dimension resource. The constructor inflates the layout and wires the close view
 * through ExplainBottomDialog1CloseListener back to onCloseClick. setContent sets scrollable text.
 * show sizes and anchors the window first. Any exception thrown while showing or dismissing is
 * printed, not passed on.
 */
package com.ralvadex.carservice.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class ExplainBottomDialog1 extends Dialog {

    private View     contentView;
    private TextView contentText;

    public ExplainBottomDialog1(@NonNull Context context) {
        super(context, R.style.carservice_libadapter_bottom_dialog);
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carservice_pop_explain_bottom_1,
                null, false);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews() {
        // The close view must exist in this layout; the listener routes its click to onCloseClick.
        contentView.findViewById(R.id.carservice_explain_close).setOnClickListener(
                new ExplainBottomDialog1CloseListener(this));
        contentText = (TextView) contentView.findViewById(R.id.carservice_tv_explain_content);
    }

    final void onCloseClick(View v) {
        dismiss();
    }

    /**
     * The scrolling movement method lets text longer than the fixed window height scroll.
     */
    public void setContent(String content) {
        contentText.setText(content);
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void show() {
        // Width and height are reapplied on every show, before the window is added.
        adjustWindow();
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adjustWindow() {

        Window window = getWindow();
        // The attribute object is edited in place: width is the screen width, height is the
        // dimension resource converted to whole pixels.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils2.getScreenWidth();
        layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.y407);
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
