/*
 * Builds the title bar shown over the camera screen: a layout is inflated into this LinearLayout,
 * the close icon finishes the hosting Activity, and the title text is a prompt whose wording
 * depends on a photo type code. Each of the three constructors runs initView, so the title view is
 * looked up before any caller can pass a code through refreshPhotoType.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TitleMaskView extends LinearLayout {

    private ImageView close;

    private TextView txt_title;

    int photoType;

    public TitleMaskView(Context context) {
        super(context);
        initView();
    }

    public TitleMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing true attaches the inflated children directly to this view, which is why the
        // findViewById lookups below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.bd_ocr_activity_camera_title_mask, this, true);
        close = (ImageView) findViewById(R.id.img_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Context context = getContext();
                // finish runs only when the view's context is an Activity itself; if the context
                // is some other wrapper, the click does nothing beyond the instrumentation calls.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        txt_title = (TextView) findViewById(R.id.txt_title);
    }

    /**
     * Stores the code even when the title view is missing. Codes 1, 2 and 3 map to driver's
     * licence, vehicle licence and purchase invoice; any other value, including 0 or a negative,
     * falls to a generic object-being-photographed label.
     */
    public void refreshPhotoType(int photoType) {
        this.photoType = photoType;
        if (txt_title != null) {
            String type;
            switch (photoType) {
                case 1:
                    type = "驾驶证";
                    break;
                case 2:
                    type = "行驶证";
                    break;
                case 3:
                    type = "购车发票";
                    break;
                default:
                    type = "被拍摄物";
                    break;
            }
            // For example, code 2 gives a prompt asking the user to place the front of the vehicle
            // licence inside the capture area.
            String tip = String.format("请将%s正面置于拍照区域内", type);
            txt_title.setText(tip);
        }
    }
}
