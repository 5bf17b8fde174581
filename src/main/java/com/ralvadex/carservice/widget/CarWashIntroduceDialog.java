/*
 * Bottom-anchored, full-width dialog that shows the car-wash introduction layout and closes on its
 * close icon, the back key or a touch outside the window.
 */
package com.ralvadex.carservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralvadex.carservice.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CarWashIntroduceDialog extends Dialog implements View.OnClickListener {

    public CarWashIntroduceDialog(@NonNull Context context) {
        super(context, R.style.carservice_ShareDialog);
        initViews();
    }

    public CarWashIntroduceDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.carservice_ShareDialog);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.carservice_view_dialog_car_wash_introduce, null);
        setContentView(view);
        Window window = getWindow();
        // The width is set after setContentView and equals the screen's pixel width, so the dialog
        // spans the display.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ImageView close = (ImageView) findViewById(R.id.carservice_close_iv);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Only the close icon is wired to this listener, so any other id does nothing.
        if (id == R.id.carservice_close_iv) {
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
