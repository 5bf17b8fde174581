/*
 * Shows the record control as a RelativeLayout that inflates its own layout and keeps the
 * ImageView with id iv_record. Each constructor runs initView, so the button is found before any
 * state method runs. showStartRecord and showStopRecord swap the button's background drawable.
 * setRecording always applies the stop drawable and reports the recording state only through the
 * selected flag.
 */
package com.ralvadex.interaction.record;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvadex.interaction.R;
import com.ralvadex.libcommon.tools.ResourceUtils;

/**
 * 录制控制按钮
 */
public class ComposeRecordBtn extends RelativeLayout {

    private Context context;
    private ImageView recordButton;

    public ComposeRecordBtn(Context context) {
        super(context);
        initView(context);
    }

    public ComposeRecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ComposeRecordBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, which is what
     * lets findViewById locate iv_record. If the layout lacks that id, recordButton stays null and
     * the state methods throw.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.interaction_compose_record_btn, this);
        // The cast requires iv_record to be an ImageView in the layout; otherwise it throws
        // ClassCastException.
        recordButton = (ImageView) findViewById(R.id.iv_record);
    }

    /**
     * 显示初始状态
     */
    public void showStartRecord() {
        Drawable bkgDrawable = ResourceUtils.getDrawable(R.drawable.interaction_skin_w_shape_start_record);
        recordButton.setBackgroundDrawable(bkgDrawable);
    }


    /**
     * 显示停止状态
     */
    public void showStopRecord() {
        Drawable bkgDrawable = ResourceUtils.getDrawable(R.drawable.interaction_skin_w_shape_stop_record);
        recordButton.setBackgroundDrawable(bkgDrawable);
    }


    /**
     * Whatever isRecording is, the stop drawable is applied. Only the selected state changes, so
     * any difference between recording and idle must come from that drawable's handling of
     * selection.
     */
    public void setRecording(boolean isRecording) {
        Drawable bkgDrawable = ResourceUtils.getDrawable(R.drawable.interaction_skin_w_shape_stop_record);
        recordButton.setBackgroundDrawable(bkgDrawable);
        recordButton.setSelected(isRecording);
    }
}
