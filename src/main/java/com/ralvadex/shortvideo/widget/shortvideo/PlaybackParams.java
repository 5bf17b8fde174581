/*
 * Plain mutable holder for a label, an offset, a duration and an enabled flag, accessed only
 * through getters and setters with no checks or conversions.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

public class PlaybackParams {
    private String label;
    private int offset;
    private int duration;
    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
