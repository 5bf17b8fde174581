/*
 * 车型参数页颜色 dialog that lists colour sub-items in a RecyclerView grid of three columns, or six when
 * wideLayout is set. The constructor stores the list and the flag, then inflates and wires the
 * views at once. The cancel text and the background view each get a listener; these call back into
 * onCancelClick and onBgClick, and both methods dismiss. show sets the window to full size with
 * bottom gravity before showing, and both show and dismiss print any exception from the base
 * Dialog instead of throwing it.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.ParamColorsAdapter;
import com.ralvadex.carmodel.bean.param.TableCellBean;

import java.util.List;

/**
 * 车型参数页 颜色dialog
 */

public class ParamColorsBottomDialog extends Dialog {

    private Context context;
    /**
     * This flag picks the grid span in bindViews: 6 columns when true, 3 when false.
     */
    private boolean wideLayout;
    private View contentView;
    private RecyclerView recyclerView;

    /**
     * The list is handed to the adapter as is, and each element becomes one grid cell.
     */
    private List<TableCellBean.SublistBean> sublists;

    private TextView titleView;
    private TextView cancelView;

    public ParamColorsBottomDialog(@NonNull Context context, List<TableCellBean.SublistBean> sublists, boolean wideLayout) {
        super(context, R.style.carmodel_libadapter_bottom_dialog);
        this.context = context;
        this.sublists = sublists;
        this.wideLayout = wideLayout;
        // initView is called after the fields are assigned, because bindViews reads sublists and
        // wideLayout while building the adapter.
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.carmodel_param_colors_bottom, null, false);
        setContentView(contentView);
        // With this set, a touch outside the content cancels the dialog, on top of the two click
        // listeners set up below.
        setCanceledOnTouchOutside(true);
        bindViews();
    }

    private void bindViews() {
        // The listener keeps a reference to this dialog and calls onCancelClick, which dismisses.
        contentView.findViewById(R.id.carmodel_param_colors_dialog_tv_cancel).setOnClickListener(new ParamColorsCancelListener(this));
        contentView.findViewById(R.id.carmodel_param_colors_dialog_bg_view).setOnClickListener(new ParamColorsDismissListener(this));
        recyclerView = (RecyclerView) contentView.findViewById(R.id.carmodel_param_colors_rcv);

        ParamColorsAdapter paramColorsAdapter = new ParamColorsAdapter(context);
        paramColorsAdapter.setItems(sublists);
        // Worked example: 12 colours with wideLayout false give 4 rows of 3, and with wideLayout
        // true they give 2 rows of 6.
        recyclerView.setLayoutManager(new GridLayoutManager(context, wideLayout ? 6 : 3));
        recyclerView.setAdapter(paramColorsAdapter);
    }

    final void onCancelClick(View view) {
        dismiss();
    }

    final void onBgClick(View view) {
        dismiss();
    }

    @Override
    public void show() {
        // The window size and gravity are set first, so they are in place when super.show attaches
        // the window.
        configureWindow();
        // Any exception from the base show is caught and its stack trace printed, so callers of
        // show never see it.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Width and height are both MATCH_PARENT, so the window spans the screen and the bottom
        // gravity sets the content's anchor.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        // As in show, exceptions from the base dismiss are printed instead of propagating to the
        // click handlers that call this.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
