package com.ralvadex.lib.player.ycplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ralvadex.lib.player.R;

/**
 * A 0..100 seek bar between two icons (attributes left_icon and right_icon), used for the volume
 * and brightness in the more menu.
 */
public class SeekBarWithIcon extends LinearLayout {
    private SeekBar seekBar;

    public SeekBarWithIcon(Context context) {
        this(context, null);
    }

    public SeekBarWithIcon(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarWithIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.videoplayer_yc_seekbar_with_icon, this);
        ImageView leftIcon = (ImageView) findViewById(R.id.icon_label_left);
        ImageView rightIcon = (ImageView) findViewById(R.id.icon_label_right);
        seekBar = (SeekBar) findViewById(R.id.seekbar_with_icon);
        seekBar.setMax(100);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBarWithIcon);
            int left = a.getResourceId(R.styleable.SeekBarWithIcon_left_icon, 0);
            int right = a.getResourceId(R.styleable.SeekBarWithIcon_right_icon, 0);
            a.recycle();
            if (left != 0) {
                leftIcon.setImageResource(left);
            }
            if (right != 0) {
                rightIcon.setImageResource(right);
            }
        }
    }

    /** Sets the bar to a percentage (0..100). */
    public void setParcent(int percent) {
        seekBar.setProgress(Math.max(0, Math.min(100, percent)));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }
}
