package com.ralvadex.taoche.widget.seekbar;

/**
 * Told when a RangeSeekBar's range moves and when a drag of one thumb starts and stops.
 */
public interface OnRangeChangeListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
