package com.ralvadex.carservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.RefuelOilCodeBean;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

/**
 * A dialog at the bottom of the screen listing a station's oil numbers, the selected one in bold
 * colour. Tapping one closes the dialog and tells the listener; any close tells onDismiss.
 */
public class BottomOilNumberDialog extends Dialog {

    private final FuelOilType.OilTypeListener listener;
    private final LinearLayout listLayout;

    public BottomOilNumberDialog(Context context, FuelOilType.OilTypeListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(context.getResources().getColor(R.color.carservice_c_ffffff));
        setContentView(listLayout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BottomOilNumberDialog.this.listener.onDismiss();
            }
        });
    }

    public void setOilCodes(List<RefuelOilCodeBean> oilCodes, RefuelOilCodeBean selected) {
        listLayout.removeAllViews();
        if (oilCodes == null) {
            return;
        }
        int padding = DensityUtils2.dp2px(14.0F);
        for (final RefuelOilCodeBean oilCode : oilCodes) {
            TextView item = new TextView(getContext());
            item.setText(oilCode.oilCode);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(getContext().getResources().getColor(oilCode == selected
                    ? R.color.carservice_c_FF4B3B : R.color.carservice_c_222222));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onSelected(oilCode);
                }
            });
            listLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
