/*
 * Shows a panel with a status label, an info text and a fill button, all inflated from one layout
 * whenever either constructor runs. Clicking the button logs an event through EventTracker and
 * then calls the FillListener given to setListener. With no listener set, the click does nothing
 * and no event is logged. Callers switch the button and status label on or off and replace the
 * info text as needed.
 */
package com.ralvadex.carservice.view;

import com.ralvadex.carmodel.utils.EventTracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;

public class LackOfInfoView extends LinearLayout {

    private TextView fillButton;
    private TextView statusText;
    private TextView infoText;

private FillListener listener;

    public void setListener(FillListener listener) {
        this.listener = listener;
    }

    public LackOfInfoView(Context context) {
        super(context);
        initView();
    }

    public LackOfInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing true attaches the inflated views as children of this LinearLayout, which is why
        // findViewById on this view finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.carservice_view_car_violation_lack_info, this, true);
        fillButton = (TextView) findViewById(R.id.carservice_txt_fill);
        statusText = (TextView) findViewById(R.id.carservice_txt_status);
        fillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFillClicked(view);
            }
        });
        infoText = (TextView) findViewById(R.id.carservice_txt_info);
    }

    /**
     * Both the tracking call and the callback sit behind the null check, so clicks made before
     * setListener leave no trace.
     */
    final void onFillClicked(View v) {
        if (null != listener) {
            EventTracker.onEvent("xiugaixinxi", "tanceng");
            listener.onFill();
        }
    }

    /**
     * Null or empty info leaves the current text in place, which at first is the layout's text,
     * rather than clearing it.
     */
    public void setInfo(String info) {
        if (!TextUtils.isEmpty(info)){
            infoText.setText(info);
        }
    }

    public void setFillVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        fillButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStatusVisible(boolean visible) {
        statusText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Implemented by the host to react when the fill button is pressed.
     */
    public interface FillListener {
        void onFill();
    }


}
