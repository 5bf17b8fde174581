package com.ralvadex.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.shortvideo.R;

/**
 * The record-speed bar: five choices, slowest (0) to fastest (4), 2 being normal, as the
 * recorder's speed constants go. Tapping one selects it and tells the listener.
 */
public class VideoRecordSpeedView extends LinearLayout implements View.OnClickListener {

    public interface OnSpeedChangeListener {
        void onSpeedChanged(int speed);
    }

    private OnSpeedChangeListener listener;
    private int speed = 2;

    public VideoRecordSpeedView(Context context) {
        this(context, null);
    }

    public VideoRecordSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] labels = getResources().getStringArray(R.array.shortvideo_record_speeds);
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setTag(i);
            item.setOnClickListener(this);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setSpeed(speed);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(i == speed);
            item.setTextColor(i == speed ? 0xFF24E2FF : 0xFFFFFFFF);
        }
    }

    public int getSpeed() {
        return speed;
    }

    public void setOnRecordSppeDChange(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int chosen = (Integer) v.getTag();
        if (chosen == speed) {
            return;
        }
        setSpeed(chosen);
        if (listener != null) {
            listener.onSpeedChanged(chosen);
        }
    }
}
