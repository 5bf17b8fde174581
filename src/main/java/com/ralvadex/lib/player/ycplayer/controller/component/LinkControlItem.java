package com.ralvadex.lib.player.ycplayer.controller.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.lib.player.R;

/**
 * One button of the cast control bar. Its type says what it does: 101 choose a device, 102 change
 * the quality (shows the quality's name), 103 choose a device again after the cast ended, 104 quit
 * casting.
 */
public class LinkControlItem extends FrameLayout {
    public static final int TYPE_DEVICE = 101;
    public static final int TYPE_QUALITY = 102;
    public static final int TYPE_RECONNECT = 103;
    public static final int TYPE_QUIT = 104;

    private TextView textView;
    private View leftLine;
    private View rightLine;
    private int type;
    private String qualityName;

    public LinkControlItem(@NonNull Context context) {
        this(context, null);
    }

    public LinkControlItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkControlItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.videoplayer_link_control_item, this);
        textView = (TextView) findViewById(R.id.link_control_text);
        leftLine = findViewById(R.id.link_left_line);
        rightLine = findViewById(R.id.link_right_line);
    }

    public void setQualityName(String qualityName) {
        this.qualityName = qualityName;
    }

    public void bindType(int type) {
        this.type = type;
        refresh();
    }

    /** Shows the text of the type (the quality's name for 102); the last button (104) has no line after it. */
    public void refresh() {
        String text;
        switch (type) {
            case TYPE_DEVICE:
                text = "选择设备";
                break;
            case TYPE_QUALITY:
                text = TextUtils.isEmpty(qualityName) ? "清晰度" : qualityName;
                break;
            case TYPE_RECONNECT:
                text = "重新投屏";
                break;
            case TYPE_QUIT:
                text = "退出投屏";
                break;
            default:
                text = "";
                break;
        }
        textView.setText(text);
        leftLine.setVisibility(GONE);
        rightLine.setVisibility(type == TYPE_QUIT ? GONE : VISIBLE);
    }
}
