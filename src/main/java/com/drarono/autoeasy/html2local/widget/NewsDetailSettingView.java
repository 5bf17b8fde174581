/*
 * A reading-settings panel with a three-stop font-size bar, a day/night toggle and a cancel button
 * that dismisses the fragment passed to setDialogFragment. During inflation, findViews reads the
 * stored text size to place the bar and highlight one label, and sets the toggle from SkinManager.
 * Moving the bar recolors the labels and sends a size string to Center.textSizeChanged. Flipping
 * the toggle notifies the optional DayBlackChangeListener, switches the skin and repaints the
 * panel.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.support.v4.app.GeneralDialogFragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.utils.accounts.NewsTextSizeSettings;
import com.drarono.changeskin.SkinManager;

public class NewsDetailSettingView extends RelativeLayout implements View.OnClickListener {
    protected ToggleButton switchDayNight;
    protected NewsSetSizeSeekbar seekBar;
    protected TextView textSizeSmall;
    protected TextView textSizeMiddle;
    protected TextView textSizeBig;
    protected Button cancel;
    private GeneralDialogFragment dialogFragment;
    private DayBlackChangeListener mDayChangeListener;

    public NewsDetailSettingView(Context context) {
        super(context);
        init(context);
    }

    public NewsDetailSettingView(Context context, DayBlackChangeListener dayChangeListener) {
        super(context);
        // The listener is optional; only this constructor sets it, and the toggle handler checks
        // it for null.
        mDayChangeListener = dayChangeListener;
        init(context);
    }

    public NewsDetailSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dt_setting_view, this, true);
        findViews();
        // The panel background follows the active skin; the toggle handler repeats this after each
        // skin switch.
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.c3));
        seekBar.setListener(new NewsSetSizeSeekbar.SeekBarChangeListener() {
            @Override
            public void changed(NewsSetSizeSeekbar.SeekLoc oldLoc, NewsSetSizeSeekbar.SeekLoc newLoc) {
                EventTracker.onEvent(getContext(), "toutiao-article-sangedian-font-click");

                String value = null;

                // LEFT maps to "18" and MIDDLE to "20"; any other location is treated as RIGHT and
                // maps to "22".
                if (newLoc == NewsSetSizeSeekbar.SeekLoc.LEFT) {
                    textSizeSmall.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
                    textSizeMiddle.setTextColor(SkinManager.getInstance().getColor(R.color.about_link_white));
                    textSizeBig.setTextColor(SkinManager.getInstance().getColor(R.color.about_link_white));
                    value = "18";
                } else if (newLoc == NewsSetSizeSeekbar.SeekLoc.MIDDLE) {
                    textSizeMiddle.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
                    textSizeSmall.setTextColor(SkinManager.getInstance().getColor(R.color.about_link_white));
                    textSizeBig.setTextColor(SkinManager.getInstance().getColor(R.color.about_link_white));
                    value = "20";
                } else {
                    textSizeBig.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
                    textSizeSmall.setTextColor(SkinManager.getInstance().getColor(R.color.about_link_white));
                    textSizeMiddle.setTextColor(SkinManager.getInstance().getColor(R.color.about_link_white));
                    value = "22";
                }

                Center.textSizeChanged(value);
            }
        });

    }

    /**
     * 获取当前字体大小位置
     *
     * @return
     */
    private NewsSetSizeSeekbar.SeekLoc getNowProgress() {
        // The stored size is truncated to int before comparing, so 20.0 becomes "20" and selects
        // MIDDLE. Any value other than 20 or 22, such as 18 or 19, falls back to LEFT.
        String fontSize = String.valueOf((int) NewsTextSizeSettings.getNewsTextSize());
        NewsSetSizeSeekbar.SeekLoc loc = NewsSetSizeSeekbar.SeekLoc.LEFT;
        if ("20".equals(fontSize)) {
            loc = NewsSetSizeSeekbar.SeekLoc.MIDDLE;
        } else if ("22".equals(fontSize)) {
            loc = NewsSetSizeSeekbar.SeekLoc.RIGHT;
        }
        return loc;
    }

    private void findViews() {
        switchDayNight = (ToggleButton) findViewById(R.id.switch_day_night);
        seekBar = (NewsSetSizeSeekbar) findViewById(R.id.news_seek);
        textSizeSmall = (TextView) findViewById(R.id.tv_small);
        textSizeMiddle = (TextView) findViewById(R.id.tv_Middle);
        textSizeBig = (TextView) findViewById(R.id.tv_big);
        cancel = (Button) findViewById(R.id.btn_cancel);

        // At start only the selected label is colored t6; the other two keep the color from the
        // layout.
        NewsSetSizeSeekbar.SeekLoc loc = getNowProgress();
        seekBar.setLoc(loc);
        if (loc == NewsSetSizeSeekbar.SeekLoc.LEFT) {
            textSizeSmall.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
        } else if (loc == NewsSetSizeSeekbar.SeekLoc.MIDDLE) {
            textSizeMiddle.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
        } else {
            textSizeBig.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
        }


        // The checked state is set before the listener is attached, so this initial value does not
        // switch the skin or notify anyone.
        switchDayNight.setChecked(SkinManager.getInstance().isNight());

        switchDayNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.onEvent(getContext(), "toutiao-article-sangedian-nightmode-click");
                // The listener is told the new mode before SkinManager switches to the night skin
                // or removes the skin.
                if (isChecked) {
                    if (mDayChangeListener != null) {
                        mDayChangeListener.isNight(true);
                    }
                    SkinManager.getInstance().changeSkin("night");
                } else {
                    if (mDayChangeListener != null) {
                        mDayChangeListener.isNight(false);
                    }
                    SkinManager.getInstance().removeAnySkin();
                }
                // After the skin changes, the bottom bar and panel backgrounds are reloaded from
                // the new skin, and the label at the bar's current position is recolored t6.
                findViewById(R.id.ll_bottom)
                        .setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.share_dialog_bottombg));
                setBackgroundColor(SkinManager.getInstance().getColor(R.color.c3));
                invalidate();
                if (seekBar.getNowLoc() == NewsSetSizeSeekbar.SeekLoc.LEFT) {
                    textSizeSmall.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
                } else if (seekBar.getNowLoc() == NewsSetSizeSeekbar.SeekLoc.MIDDLE) {
                    textSizeMiddle.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
                } else {
                    textSizeBig.setTextColor(SkinManager.getInstance().getColor(R.color.t6));
                }
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogFragment must have been set through setDialogFragment before the cancel
                // button is tapped.
                dialogFragment.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns this so it can be chained onto the constructor when the view is built for the
     * dialog.
     */
    public NewsDetailSettingView setDialogFragment(GeneralDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
        return this;
    }

    public interface DayBlackChangeListener {
        /**
         * Receives the toggle's new checked state: true switches to night mode, false returns to
         * day mode.
         */
        void isNight(boolean isNight);
    }
}
