package com.ralvadex.shortvideo.widget.shortvideo;

/**
 * The range slider of the music panels: its listener gets the start and end of the chosen range
 * as percentages of the track.
 */
public class RangeSlider {
    public interface RangeListener {
        void onRangeChanged(int whichSlider, int start, int end);
    }
}
