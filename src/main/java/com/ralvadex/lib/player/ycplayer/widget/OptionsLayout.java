/*
 * Shows a titled list of options in a frame, filled by setOptions with a caller's adapter and item
 * click listener. Each visibility change and every touch are also passed to an AutoHideHandler
 * built for this view.
 */
package com.ralvadex.lib.player.ycplayer.widget;

import presenter.AutoHideHandler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvadex.lib.player.R;

public class OptionsLayout extends FrameLayout {
    TextView titleView;
    ListView optionsList;

    private AutoHideHandler autoHideHandler = new AutoHideHandler(this);

    public OptionsLayout(Context context) {
        this(context, null);
    }

    public OptionsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OptionsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.videoplayer_yc_options_layout, this);
        titleView = findViewById(R.id.tv_option_title);
        optionsList = findViewById(R.id.lv_options);

        setClickable(true);
    }

    public void setOptions(String title, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        // An empty or null title hides the title row and clears its text.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
        optionsList.setAdapter(adapter);
        optionsList.setOnItemClickListener(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every call, hiding included, removes any pending message 100 and posts a new one 3000 ms
        // later, so only one is queued and the delay restarts.
        super.setVisibility(visibility);
        autoHideHandler.removeMessages(100);
        autoHideHandler.sendEmptyMessageDelayed(100, 3000L);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to the handler before normal dispatch; the dispatch result is unchanged.
        if (autoHideHandler != null) {
            autoHideHandler.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
